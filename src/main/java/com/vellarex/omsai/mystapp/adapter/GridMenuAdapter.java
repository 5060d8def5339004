/*
 * Feeds a grid with one cell per label. Each cell is inflated or reused, then filled with the
 * label at its position and a drawable chosen by that position.
 */
package com.vellarex.omsai.mystapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.vellarex.omsai.mystapp.R;

public class GridMenuAdapter extends BaseAdapter {

    private Context context;
    /**
     * Its length sets the item count, and each position indexes this array directly.
     */
    private final String[] labels;


    public GridMenuAdapter(Context context, String[] labels) {
        this.context = context;
        this.labels = labels;

    }

    public int getCount() {
        return labels.length;
    }

    /**
     * getItem and getItemId return a fixed null and 0, so callers must work from the position
     * alone.
     */
    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View grid;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);


        // Label and icon are set on every call, so a recycled cell shows its new position's item.
        if (convertView == null) {

            // Inflated with a null parent, so the root's layout parameters from the XML are not
            // applied against the grid.
            grid = inflater.inflate(R.layout.grid_item, null);
        } else {
            grid = convertView;
        }

        TextView textView = (TextView) grid.findViewById(R.id.grid_item_label);

        textView.setText(labels[position]);

        ImageView imageView = (ImageView) grid.findViewById(R.id.grid_item_image);


        // Icons follow the position, not the label text, so labels must be passed in the matching
        // order: position 0 gets the launcher icon, position 2 the railway icon, and so on up to
        // 9.
        if (position == 0) {

            imageView.setImageResource(R.mipmap.ic_launcher);


        }

        else if (position == 1)
            imageView.setImageResource(R.drawable.my_city);

        else if (position == 2)
            imageView.setImageResource(R.drawable.ic_railway);

        else if (position == 3)
            imageView.setImageResource(R.drawable.ic_travels);

        else if (position == 4)
            imageView.setImageResource(R.drawable.ic_mhinfo);

        else if (position == 5)
            imageView.setImageResource(R.drawable.news_logo);

        else if (position == 6)
            imageView.setImageResource(R.drawable.ic_direction);

        else if (position == 7)
            imageView.setImageResource(R.drawable.ic_nearby);



        else if (position == 8)
            imageView.setImageResource(R.drawable.ic_more);

        else if (position == 9)
            imageView.setImageResource(R.drawable.kidsapp);


        return grid;
    }

}
