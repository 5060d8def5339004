/*
 * Supplies a grid of promotional links, using the same cell layout and holder pattern as the news
 * grid. The urls, titles and icons arrays run in parallel by position, and urls sets the count. A
 * tap first checks connectivity. The store entry opens through an external intent, every other
 * entry opens in a CityWebFragment, and with no network a toast is shown instead.
 */
package com.vellarex.omsai.mystapp.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.vellarex.omsai.mystapp.HomeActivity;
import com.vellarex.omsai.mystapp.R;
import com.vellarex.omsai.mystapp.CityWebFragment;
import com.vellarex.omsai.mystapp.utils.NetworkUtils;

public class PromoGridAdapter extends BaseAdapter {

    private Context context;

    /**
     * In this array, only the last entry matches the store check in the click handler; the others
     * open inside the app.
     */
    static final String[] urls = new String[]{
            "https://in.bookmyshow.com/movies/",
            "http://www.hotstar.com/",
            "http://www.ozee.com/",
            "https://www.makemytrip.com/bus-tickets",
            "http://ezrecharge.in/",
            "https://www.freecharge.in/",
            "https://www.flipkart.com/",
            "https://www.snapdeal.com/",
            "http://amazon.in/",
            "https://play.google.com/store/apps/details?id=com.vellarex.childstory",
    };

    static final String[] titles = new String[]{
            "Movies-Book My Show",
            "hotstar" ,
            "OZEE",
            "MakeMyTrip",
            "EZRecharge",
            "FreeRecharge.in",
            "Flipkart",
            "Snapdeal",
            "Amazon",
            "Kids Story app"
    };

    static final int[] icons = new int[]{
            R.drawable.bookmyshow, R.drawable.ic_hotstar, R.drawable.ozee, R.drawable.ic_mmt,
            R.drawable.ic_ezrecharge, R.drawable.rechargein,  R.drawable.ic_flipcart, R.drawable.snap, R.drawable.amazon, R.drawable.ic_kids_story
    };


    public PromoGridAdapter(Context context) {
        this.context = context;

    }

    public int getCount() {
        return urls.length;
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);


        final PromoViewHolder holder;
        if (convertView == null) {
            holder = new PromoViewHolder();
            convertView = inflater.inflate(R.layout.news_grid_item, null);

            holder.icon = (ImageView) convertView.findViewById(R.id.grid_item_image);
            holder.container = (LinearLayout) convertView.findViewById(R.id.llGrid);
            convertView.setTag(holder);
        } else {
            holder = (PromoViewHolder) convertView.getTag();
        }
        // Rebound on each call so a reused cell shows this position's icon.
        holder.icon.setImageResource(icons[position]);

        holder.container.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Bundle bundle = new Bundle();

                bundle.putString("title", titles[position]);
                bundle.putString("url", urls[position]);

                CityWebFragment fragment = new CityWebFragment();

                fragment.g(bundle);


                // When offline, neither branch runs, including the store intent.
                if(NetworkUtils.isNetworkAvailable(context)) {

                    // The store entry is detected by a substring of its url, so any url containing
                    // that host would take this branch.
                    if(urls[position].contains("play.google.com")) {

                        // Do it with market:// scheme
                        try {
                            // startActivity throws ActivityNotFoundException when nothing handles
                            // the market URI, and the catch retries the same app id as an https
                            // address.
                            context.startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("market://details?id=com.vellarex.childstory")));
                        } catch (ActivityNotFoundException anfe) {
                            // No market app is available, fall back to the browser
                            context.startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("https://play.google.com/store/apps/details?id=com.vellarex.childstory")));
                        }

                    }
                    else
                    HomeActivity.showFragmentWithAd(fragment, "cityWeb", true);
                }
                else{
                    Toast.makeText(context, R.string.no_internet_connection, Toast.LENGTH_LONG).show();
                }


            }
        });
        return convertView;
    }
    public class PromoViewHolder {
        ImageView icon;
        LinearLayout container;
    }



}
