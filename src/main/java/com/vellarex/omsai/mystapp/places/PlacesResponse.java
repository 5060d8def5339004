/*
 * Gson model for a places search reply that is also Parcelable. The parcel carries only
 * nextPageToken and status, so an instance rebuilt from a Parcel has null results and
 * htmlAttributions.
 */
package com.vellarex.omsai.mystapp.places;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PlacesResponse implements Parcelable {

    @SerializedName("html_attributions")
    @Expose
    private List<Object> htmlAttributions = null;
    @SerializedName("results")
    @Expose
    private List<Place> results = null;
    @SerializedName("next_page_token")
    @Expose
    private String nextPageToken;
    @SerializedName("status")
    @Expose
    private String status;

    /**
     * Fields are read in the same order writeToParcel writes them; changing one order without the
     * other swaps token and status.
     */
    protected PlacesResponse(Parcel in) {
        nextPageToken = in.readString();
        status = in.readString();
    }

    /**
     * Parcelable requires this creator. It rebuilds instances through the Parcel constructor.
     */
    public static final Creator<PlacesResponse> CREATOR = new Creator<PlacesResponse>() {
        @Override
        public PlacesResponse createFromParcel(Parcel in) {
            return new PlacesResponse(in);
        }

        @Override
        public PlacesResponse[] newArray(int size) {
            return new PlacesResponse[size];
        }
    };

    public List<Place> getResults() {
        return results;
    }

    public String getStatus() {
        return status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(nextPageToken);
        dest.writeString(status);
    }
}
