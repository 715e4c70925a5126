/*
 * Small helpers: midnight of the current day, dp-to-pixel conversion and a blank-text check.
 */
package org.selrivo;

import android.content.Context;

import java.util.Calendar;

public class MyUtil {
    /**
     * The start of today, local time, in milliseconds.
     */
    public static long getTodayTimestamp() {
        Calendar calendar = Calendar.getInstance();
        // Clearing the hour through the millisecond in the default time zone gives one value for
        // the whole day: any call on a given day returns that day's 00:00:00.000.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * dp times the display density, rounded: 40 at density 3 gives 120.
     */
    public static int convertDipToPixels(Context context, float dp) {
        // Math.round on a float returns an int and rounds halves up: 10dp at density 1.5 is 15,
        // and 1dp at density 1.5 gives 2.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * True when the text is not null and not blank.
     */
    public static boolean isValid(String str) {
        // trim drops leading and trailing spaces and control characters, so a string of only
        // spaces counts as not valid.
        return str != null && str.trim().length() > 0;
    }
}
