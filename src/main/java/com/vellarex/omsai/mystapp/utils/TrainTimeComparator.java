/*
 * Converts each departure time to minutes since midnight and compares the totals.
 */
package com.vellarex.omsai.mystapp.utils;

import com.vellarex.omsai.mystapp.adapter.TrainRecord;

import java.util.Comparator;

/**
 * Orders trains by departure time, "H:M": hours first, then minutes.
 */
public class TrainTimeComparator implements Comparator<TrainRecord> {

    @Override
    public int compare(TrainRecord first, TrainRecord second) {
        return Integer.compare(minutes(first.getDepartureTime()), minutes(second.getDepartureTime()));
    }

    private static int minutes(String time) {
        String[] parts = time.split(":");
        // "7:05" gives 7*60+5 = 425 and "12:30" gives 750, so 7:05 sorts first. Text without a
        // colon throws ArrayIndexOutOfBoundsException, and non-digits throw NumberFormatException.
        return Integer.parseInt(parts[0]) * 60 + Integer.parseInt(parts[1]);
    }
}
