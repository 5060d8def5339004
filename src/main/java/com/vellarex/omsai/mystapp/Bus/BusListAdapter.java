/*
 * Binds a cursor of timetable rows to two-line list items: newView inflates the platform's
 * two-line layout, and bindView fills both lines from the cursor's current row.
 */
package com.vellarex.omsai.mystapp.Bus;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.TextView;

/**
 * One row per timetable entry: the time, then "source - destination".
 */
public class BusListAdapter extends CursorAdapter {

    /**
     * CursorAdapter needs an "_id" column in the cursor. Flags 0 turns off auto-requery and the
     * content observer, so new data shows only after another cursor is swapped in.
     */
    public BusListAdapter(Context context, Cursor cursor) {
        super(context, cursor, 0);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
    }

    /**
     * The time, source and destination columns must exist, or getColumnIndexOrThrow throws
     * IllegalArgumentException. A null source or destination shows as "null" in the second line.
     */
    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        ((TextView) view.findViewById(android.R.id.text1))
                .setText(cursor.getString(cursor.getColumnIndexOrThrow("time")));
        ((TextView) view.findViewById(android.R.id.text2))
                .setText(cursor.getString(cursor.getColumnIndexOrThrow("source")) + " - "
                        + cursor.getString(cursor.getColumnIndexOrThrow("destination")));
    }
}
