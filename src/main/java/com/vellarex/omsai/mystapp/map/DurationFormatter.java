/*
 * Turns a count of seconds into an hours-and-minutes label.
 */
package com.vellarex.omsai.mystapp.map;

public class DurationFormatter {

    /**
     * Whole hours and minutes, e.g. "1 hour 5 mins", "2 hours", "45 mins"; seconds are dropped.
     */
    public static String formatDuration(int seconds) {
        int hours = seconds / 3600;
        int mins = seconds % 3600 / 60;
        String text = hours == 0 ? "" : hours + (hours == 1 ? " hour" : " hours");
        // Minutes are left out on a whole hour, so 7200 gives "2 hours". They are kept when hours
        // are zero, so 30 gives "0 mins".
        if (mins > 0 || hours == 0) {
            text += (hours == 0 ? "" : " ") + mins + (mins == 1 ? " min" : " mins");
        }
        return text;
    }
}
