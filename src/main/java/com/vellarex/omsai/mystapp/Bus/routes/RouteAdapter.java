/*
 * Lists RouteInfo rows in a RecyclerView: a() gives the count, b(...) creates holders and a(...)
 * binds them. Clicking a row opens a CityBusWebFragment that receives the row's name, detail and
 * type. filterRoutes narrows a full list by source or destination, and setRoutes swaps in a new
 * list only when it differs. Each call to bindHolder writes the bound position to
 * HomeActivity.lastPosition, which RouteListFragment reads back to scroll.
 */
package com.vellarex.omsai.mystapp.Bus.routes;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vellarex.omsai.mystapp.HomeActivity;
import com.vellarex.omsai.mystapp.R;
import com.vellarex.omsai.mystapp.model.RouteInfo;

import java.util.ArrayList;
import java.util.List;

public class RouteAdapter extends RecyclerView.a {

    /**
     * Always the list currently shown; filterRoutes and setRoutes replace it and never change its
     * contents.
     */
    private List<RouteInfo> routes;

    public RouteAdapter(List<RouteInfo> routes) {

        this.routes = routes;
    }

    @Override
    public int a() {
        return routes.size();
    }
    public RouteViewHolder createHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.note_item,parent,false);

        return new RouteViewHolder(view);
    }
    @Override
    public void a(RecyclerView.w holder, int position) {

        // The cast assumes every holder came from b(...), which creates only RouteViewHolder
        // instances.
        bindHolder((RouteViewHolder) holder, position);
    }
    public void bindHolder(RouteViewHolder holder, int position) {

        holder.bind(routes.get(position));
        // Set on every bind, so it ends as the last row bound, which can be any row that scrolled
        // into view rather than a clicked one.
        HomeActivity.lastPosition=position;
    }

    /**
     * Expects the full list, not the current one, so shortening the query widens the results
     * again. A null routesList gives an empty list.
     */
    public void filterRoutes(String queryText, List<RouteInfo> routesList) {

        List<RouteInfo> filteredRoutes = new ArrayList<>();

        if (queryText.isEmpty()) {
            if (routesList != null) {
                filteredRoutes.addAll(routesList);
            }
        } else {
            // Lowercases and trims the query. Example: " Pune " becomes "pune", which matches
            // source "Pune Station" or destination "PUNE".
            String filterPattern = queryText.toLowerCase();

            if (routesList != null) {
                for (RouteInfo route : routesList) {
                    // Adding "" turns a null source into "null", so a query such as "nul" matches
                    // routes without a source.
                    String source = route.getSource() + "";
                    String dest = route.getDest() + "";
                    if (source.trim().toLowerCase().contains(filterPattern.trim()) || dest.trim().toLowerCase().contains(filterPattern.trim())){
                        filteredRoutes.add(route);
                    }
                }
            }
        }
        this.routes = filteredRoutes;
        e();
    }

    public void setRoutes(List<RouteInfo> newRoutes) {

        // Replaces the list when the size differs or any new route is missing, as judged by
        // RouteInfo equality. An equal-sized list with the same routes leaves the shown list as it
        // is, even while a filter is active.
        if (newRoutes.size() != routes.size() ||!routes.containsAll(newRoutes)) {
            this.routes = newRoutes;
            e();
        }
    }
    /**
     * ViewHolder
    */

    public static class RouteViewHolder extends  RecyclerView.w implements View.OnClickListener {

        /**
         * Row view for one route. It keeps the bound RouteInfo, so a click always uses the latest
         * data bound to that row.
         */
        TextView titleText;
        private RouteInfo route;

        public RouteViewHolder(View view) {

            super(view);
            titleText = (TextView) view.findViewById(R.id.note_title);
            view.setOnClickListener(this);
        }

        public void bind(RouteInfo route) {

            this.route = route;
            // A non-null type shows the source alone; a null type shows "source to dest".
            if (route.getType() != null) {
                titleText.setText(route.getSource());
            } else{
                titleText.setText(route.getSource()+ " to "+route.getDest());
            }
        }


        @Override
        public void onClick(View view) {

            Bundle bundle = new Bundle();
            if (route.getType() != null) {
                bundle.putString("name", route.getSource());
            } else{
                bundle.putString("name", route.getSource()+ " to "+route.getDest());
            }

            // Adding "" keeps the description non-null; a missing detail arrives as the text
            // "null".
            bundle.putString("description", route.getDetail()+ "");
            // Passed even when null, because CityBusWebFragment keeps its table header only when
            // type is null.
            bundle.putString("type", route.getType());
            CityBusWebFragment fragInfo = new CityBusWebFragment();
            fragInfo.g(bundle);

            HomeActivity.showFragmentWithAd(fragInfo, "cityWeb", true);
        }
    }
 /**
  * Delegates to createHolder, so every holder is a RouteViewHolder.
  */
 @Override
        public RecyclerView.w b(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }
}
