/*
 * Supplies a grid of news sources as icon cells. Tapping a cell opens that source in a
 * CityWebFragment when the network is available, or shows a toast otherwise. Three static arrays
 * are parallel by index: urls gives both the item count and the address, titles gives the label
 * passed along, and icons gives the image, so any entry added to one needs the same index in the
 * other two. Cells are recycled through a NewsViewHolder kept as the view's tag.
 */
package com.vellarex.omsai.mystapp.adapter;

import android.content.Context;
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

public class NewsGridAdapter extends BaseAdapter {

    private Context context;

    /**
     * Array order sets grid order. Entries are grouped as Marathi, then Hindi, then English
     * sources, matching the groups in titles and icons.
     */
    static final String[] urls = new String[]{
            "http://googleweblight.com/?lite_url=http://m.dailyhunt.in/news/india/marathi",
            "http://googleweblight.com/?lite_url=http://www.lokmat.com/",
            "http://googleweblight.com/?lite_url=http://www.loksatta.com/",
            "http://googleweblight.com/?lite_url=http://www.saamana.com/",
            "http://googleweblight.com/?lite_url=http://www.dainikaikya.com/",
            "http://googleweblight.com/?lite_url=http://beta1.esakal.com/",
            "https://googleweblight.com/?lite_url=http://divyamarathi.bhaskar.com",
            "http://googleweblight.com/?lite_url=http://maharashtratimes.indiatimes.com/",
            "http://googleweblight.com/?lite_url=http://abpmajha.abplive.in/",

            "http://googleweblight.com/?lite_url=http://m.dailyhunt.in/news/india/hindi",
            "http://googleweblight.com/?lite_url=http://www.bhaskar.com/",
            "http://www.amarujala.com/",
            "http://googleweblight.com/?lite_url=http://navbharattimes.indiatimes.com/",
            "http://googleweblight.com/?lite_url=http://www.dailyhindinews.com/",
            "http://googleweblight.com/?lite_url=http://www.oneindia.com/",

            "http://googleweblight.com/?lite_url=http://m.dailyhunt.in/news/india/english",
            "http://timesofindia.indiatimes.com/",
            "http://googleweblight.com/?lite_url=http://www.hindustantimes.com/",
            "http://googleweblight.com/?lite_url=http://www.thehindu.com/",
            "http://googleweblight.com/?lite_url=http://indianexpress.com/",
            "http://googleweblight.com/?lite_url=http://www.deccanherald.com/",
            "http://googleweblight.com/?lite_url=http://economictimes.indiatimes.com/",
            "http://googleweblight.com/?lite_url=http://www.forbesindia.com/",
    };

    static final String[] titles = new String[]{
            "DailyNewsHunt-Marathi",
            "लोकमत" ,
            "लोकसत्ता",
            "सामना",
            "Dainik Aikya",
            "eSakal",
            "Divya Marathi",
            "महाराष्ट्र टाईम्स",
            "ABP Majha",

            "DailyNewsHunt-Hindi",
            "Dainik Bhaskar",
            "Amar Ujala",
            "नवभारत टाइम्स",
            "Daily Hindi News",
            "oneindia.com",

            "DailyNewsHunt-English",
            "Times of India",
            "Hindustan Times",
            "The Hindu",
            "The Indian Express",
            "Deccanherald",
            "The Economic Times",
            "Forbes",
    };

    /**
     * Needs an entry for every index of urls, since getView reads icons[position] for each
     * position below getCount().
     */
    static final int[] icons = new int[]{
            R.drawable.dailyhunt, R.drawable.lokmat, R.drawable.loksatta, R.drawable.saamana,
            R.drawable.dainikaikya,  R.drawable.esakal, R.drawable.divya_marathi, R.drawable.maharashtratimes, R.drawable.ic_abp,
            R.drawable.dailyhunt_hindi, R.drawable.bhaskar, R.drawable.amarujala, R.drawable.navbharattimes, R.drawable.dailyhindinews, R.drawable.oneindia,
            R.drawable.dailyhunt,  R.drawable.toi, R.drawable.hindustantimes, R.drawable.thehindu, R.drawable.indianexpress, R.drawable.deccanherald, R.drawable.economictimes,
            R.drawable.forbes
    };


    public NewsGridAdapter(Context context) {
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


        final NewsViewHolder holder;
        // The holder is created only with a new view and is fetched from the tag on reuse, which
        // saves the findViewById lookups for recycled cells.
        if (convertView == null) {
            holder = new NewsViewHolder();
            convertView = inflater.inflate(R.layout.news_grid_item, null);

            holder.icon = (ImageView) convertView.findViewById(R.id.grid_item_image);
            holder.container = (LinearLayout) convertView.findViewById(R.id.llGrid);
            convertView.setTag(holder);
        } else {
            holder = (NewsViewHolder) convertView.getTag();
        }
        // Set on every call because a recycled cell may still show another position's icon.
        holder.icon.setImageResource(icons[position]);

        // Each bind installs a new listener in place of the old one. Because position is final, a
        // click reads the entry for the position the cell was last bound to.
        holder.container.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Packs the title and url under the keys title and url, then hands the bundle to
                // the fragment through g.
                Bundle bundle = new Bundle();

                bundle.putString("title", titles[position]);
                bundle.putString("url", urls[position]);

                CityWebFragment fragment = new CityWebFragment();

                fragment.g(bundle);


                // Connectivity is checked at click time, after the fragment is built. When
                // offline, the fragment is dropped and only the toast appears.
                if(NetworkUtils.isNetworkAvailable(context)) {

                    HomeActivity.showFragmentWithAd(fragment, "cityWeb", true);
                }
                else{
                    Toast.makeText(context, R.string.no_internet_connection, Toast.LENGTH_LONG).show();
                }


            }
        });
        return convertView;
    }
    /**
     * Caches one cell's icon and its clickable container. It is stored as that cell's tag.
     */
    public class NewsViewHolder {
        ImageView icon;
        LinearLayout container;
    }



}
