package com.vellarex.omsai.mystapp.places;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Only nextPageToken and status pass through the Parcel. results and htmlAttributions are null in
 * any unparceled copy.
 */
public class PlacesResponse implements Parcelable {

    @com.google.a.a.b(a = "html_attributions")
    @com.google.a.a.a_2
    private List<Object> htmlAttributions = null;
    @com.google.a.a.b(a = "results")
    @com.google.a.a.a_2
    private List<Place> results = null;
    @com.google.a.a.b(a = "next_page_token")
    @com.google.a.a.a_2
    private String nextPageToken;
    @com.google.a.a.b(a = "status")
    @com.google.a.a.a_2
    private String status;

    /**
     * Read order must match writeToParcel: token first, then status.
     */
    protected PlacesResponse(Parcel in) {
        nextPageToken = in.readString();
        status = in.readString();
    }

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

    /**
     * Write order must match the read order in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(nextPageToken);
        dest.writeString(status);
    }
}
