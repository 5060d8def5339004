/*
 * Binds city names to note_item rows and filters them. The cities list is only ever replaced
 * whole, by filter or setCities, never edited in place. Each bind writes its position to
 * AppConstants.lastPosition, which CityFragment reads back. Tapping a row opens a CityWebFragment
 * with the city name in its arguments.
 */
package com.vellarex.omsai.mystapp.citylist;

import android.support.v7.widget.RecyclerView;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vellarex.omsai.mystapp.HomeActivity;
import com.vellarex.omsai.mystapp.R;
import com.vellarex.omsai.mystapp.utils.AppConstants;

import java.util.ArrayList;
import java.util.List;

public class CityNameAdapter extends RecyclerView.a {
    private List<String> cities;

    public CityNameAdapter(List<String> cities) {
        this.cities = cities;
    }

    @Override
    public int a() {
        return cities.size();
    }

    public CityNameViewHolder createHolder(ViewGroup parent, int viewType) {
        View vh = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.note_item, parent, false);
        return new CityNameViewHolder(vh);

    }

    @Override
    public void a(RecyclerView.w holder, int position) {
        bind((CityNameViewHolder) holder, position);

    }

    public void bind(CityNameViewHolder holder, int position) {
        holder.setCity(cities.get(position));
        // remembered so the list can be scrolled back to it
        AppConstants.lastPosition = position;
    }

    /**
     * Empty text copies the whole list. Otherwise item and query are both lowercased and trimmed
     * and matched by substring, so "pun" matches " Pune". A query of only spaces trims to "" and
     * matches every item. A null list gives an empty result.
     */
    public void filter(String text,List<String> list) {
        List<String> filteredList = new ArrayList<>();
        if (text.isEmpty()) {
            if(list!=null) {
                filteredList.addAll(list);
            }
        }else{
            text = text.toLowerCase();
            if(list!=null) {
                for (String item : list) {
                    if (item.trim().toLowerCase().contains(text.trim())) {
                        filteredList.add(item);
                    }
                }
            }
        }
        cities=filteredList;
        e();
    }
    public void setCities(List<String> newCities) {
        // The list is replaced only when the size differs or a new name is missing from it, so the
        // same names in another order keep the old order. An update of a different size replaces a
        // filtered list and drops the filter; an example is the full list arriving while a search
        // is active.
        if (newCities.size() != cities.size() || !cities.containsAll(newCities)) {
            cities = newCities;
            e();
        }
    }

    @Override
    public RecyclerView.w b(ViewGroup parent, int viewType) {
        return createHolder(parent,viewType);
    }

    public static class CityNameViewHolder extends RecyclerView.w implements View.OnClickListener {
        private String city;
        TextView titleView;

        public CityNameViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.note_title);
            itemView.setOnClickListener(this);
        }

        public void setCity(String city) {
            this.city = city;
            this.titleView.setText(city);
        }

        @Override
        public void onClick(View v) {
            Bundle args = new Bundle();
            // The key "name" must match the one CityWebFragment reads from its arguments.
            args.putString("name", city);
            CityWebFragment frag = new CityWebFragment();
            frag.g(args);
            HomeActivity.showFragmentWithAd(frag,"cityWeb",true);
        }
    }
}
