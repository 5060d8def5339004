/*
 * Supplies autocomplete suggestions for a text field. Typed text reaches the Filter from
 * getFilter, whose performFiltering calls fetchPredictions. That method runs a blocking places
 * query with the current bounds and filter and wraps each returned item in a Prediction.
 * publishResults then swaps the shared predictions list, and getCount, getItem and getPrediction
 * all read that one list. setBounds changes only the bounds used by later queries.
 */
package com.vellarex.omsai.mystapp.map;

import android.content.Context;
import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.c;
import com.google.android.gms.location.places.AutocompleteFilter;
import com.google.android.gms.location.places.o;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

/**
 * Never fills ArrayAdapter's own storage; getCount and getItem are overridden to read predictions
 * instead.
 */
public class PlaceAutocompleteAdapter extends ArrayAdapter implements Filterable {

	Context context;

	/**
	 * ArrayAdapter's default getView shows each item's toString, so every row shows fullText.
	 */
	public class Prediction {
		public CharSequence placeId;
		public CharSequence fullText;

		Prediction(CharSequence placeId, CharSequence fullText) {
			this.placeId = placeId;
			this.fullText = fullText;
		}

		@Override
		public String toString() {
			return fullText.toString();
		}
	}

	private LatLngBounds bounds;
	private final AutocompleteFilter filter;
	private final c apiClient;
	/**
	 * Null until the first published result, and set to null again when a non-null constraint
	 * yields no results list.
	 */
	private ArrayList<Prediction> predictions;

	public PlaceAutocompleteAdapter(Context context, int resource, c apiClient, LatLngBounds bounds, AutocompleteFilter filter) {
		super(context, resource);
		this.apiClient = apiClient;
		this.bounds = bounds;
		this.filter = filter;
		this.context = context;
	}

	/**
	 * Returns null rather than an empty list when apiClient.i() is false or the status check
	 * fails. It is called from performFiltering, so the wait happens on the Filter's worker
	 * thread.
	 */
	private ArrayList<Prediction> fetchPredictions(CharSequence constraint) {
		ArrayList<Prediction> newPredictions = null;

		if (apiClient.i()) {
			Log.i("PlaceAutocomplete", "Starting autocomplete query for: " + constraint);

			// Blocks for up to 60 seconds waiting for the predictions
			com.google.android.gms.location.places.c results = o.e.a(apiClient,
					constraint.toString(), bounds, filter).a(60, TimeUnit.SECONDS);
			final Status status = results.e();
			if (!status.d()) {
				Log.e("PlaceAutocomplete", "Error getting autocomplete prediction API call: " + status.b() + status.e().b());
				// results.a() is called on both the error path and the success path, after the
				// needed values are read.
				results.a();
			} else {
				Log.i("PlaceAutocomplete", "Query completed. Received " + results.b() + " predictions.");
				Iterator<com.google.android.gms.location.places.b> iter = results.iterator();
				newPredictions = new ArrayList<Prediction>(results.b());
				while (iter.hasNext()) {
					com.google.android.gms.location.places.b prediction = iter.next();
					// prediction.a() becomes placeId and prediction.a(null) becomes fullText.
					newPredictions.add(new Prediction(prediction.a(), prediction.a(null)));
				}
				results.a();
			}
		} else {
			Log.e("PlaceAutocomplete", "Google API client is not connected for autocomplete query.");
		}

		return newPredictions;
	}

	public Prediction getPrediction(int position) {
		return predictions.get(position);
	}

	public void setBounds(LatLngBounds bounds) {
		this.bounds = bounds;
	}

	@Override
	public int getCount() {
		// Null predictions count as zero rows, so the list is empty before any query and after a
		// failed one.
		return predictions == null ? 0 : predictions.size();
	}

	@Override
	public Filter getFilter() {
		Filter filter = new Filter() {

			@Override
			protected FilterResults performFiltering(CharSequence constraint) {
				FilterResults filterResults = new FilterResults();
				// A null constraint skips the query and returns count 0 with null values.
				if (constraint != null) {
					// Query the autocomplete API for the entered constraint
					ArrayList<Prediction> newPredictions = fetchPredictions(constraint);
					// A failed fetch leaves values null; publishResults then sets predictions to
					// null, which empties the list through getCount.
					if (newPredictions != null) {
						// Results
						filterResults.values = newPredictions;
						filterResults.count = newPredictions.size();
					}
				}
				return filterResults;
			}

			@Override
			protected void publishResults(CharSequence contraint, FilterResults results) {
				// The list is swapped here, on the UI thread, just before its views are told.
				if (contraint != null)
					predictions = (ArrayList<Prediction>) results.values;
				// Example: two predictions give count 2 and notifyDataSetChanged; a failed fetch
				// or a null constraint gives count 0 and notifyDataSetInvalidated.
				if (results != null && results.count > 0) {
					notifyDataSetChanged();
				} else {
					notifyDataSetInvalidated();
				}
			}
		};
		return filter;
	}

	@Override
	public Object getItem(int position) {
		return getPrediction(position);
	}

}
