/*
 * Turns millisecond values into display strings, mostly assembled from app string resources, and
 * maps calendars to a whole-day index counted from a fixed reference instant. daysSinceEpoch and
 * calendarForDay convert in opposite directions over that index; the formatters don't depend on
 * each other.
 */
package com.zenralix.security.utility;

import android.content.Context;

import com.zenralix.security.LBEApplication;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public final class TimeUtils {
    /**
     * Built with GregorianCalendar in the default time zone when the class loads, so the day index
     * depends on that zone.
     */
    private static long epochMillis = new GregorianCalendar(2000, 0, 1, 0, 0,
            0).getTimeInMillis();
    private static long millisPerDay = 86400000;

    public static int daysSinceEpoch(Calendar cal) {
        if (cal == null) {
            cal = new GregorianCalendar();
        }
        // Integer division truncates toward zero, so an instant half a day before the reference
        // gives 0, the same as half a day after it.
        return (int) ((cal.getTimeInMillis() - epochMillis) / millisPerDay);
    }

    public static String formatDateTime(long millis) {
        SimpleDateFormat format = new SimpleDateFormat();
        format.applyPattern("yy-MM-dd HH:mm:ss");
        return format.format(new Date(millis));
    }

    /**
     * Splits value into days, hours, minutes and seconds and appends at most maxSegments nonzero
     * units. Each test is strictly greater-than, so exactly 86400000 gives 0 days and 24 hours,
     * and exactly 60000 gives 60 seconds. 90061000 gives 1 of each unit, and with maxSegments 2
     * only days and hours are kept.
     */
    public static String formatDuration(long value, int maxSegments) {
        int segmentCount;
        Context context = LBEApplication.getInstance();
        if (value < 0) {
            // Negative input returns a single resource string.
            return context.getString(2131231414);
        }
        long days = 0;
        long hours = 0;
        long minutes = 0;
        long seconds = 0;
        if (value > 86400000) {
            days = value / 86400000;
            value -= 86400000 * days;
        }
        if (value > 3600000) {
            hours = value / 3600000;
            value -= 3600000 * hours;
        }
        if (value > 60000) {
            minutes = value / 60000;
            value -= 60000 * minutes;
        }
        seconds = value / 1000;
        StringBuilder builder = new StringBuilder();
        // Days are appended even when maxSegments is 0 or less; only the later units are limited.
        if (days > 0) {
            builder.append(days).append(context.getString(2131231409));
            segmentCount = maxSegments - 1;
        } else {
            segmentCount = maxSegments;
        }
        if (segmentCount > 0) {
            // With days shown but zero hours, the 2131231413 string is appended in place of the
            // hours when smaller units follow; the minutes branch does the same.
            if (hours > 0) {
                builder.append(hours).append(context.getString(2131231410));
                segmentCount--;
            } else if (days > 0 && (minutes > 0 || seconds > 0)) {
                builder.append(context.getString(2131231413));
            }
            if (segmentCount > 0) {
                if (minutes > 0) {
                    builder.append(minutes)
                            .append(context.getString(2131231411));
                    segmentCount--;
                } else if ((days > 0 || hours > 0) && seconds > 0) {
                    builder.append(context.getString(2131231413));
                }
                // Seconds are added when nonzero or when nothing else was written, so an input of
                // 0 still yields a number, unless maxSegments is 0 or less, which leaves the
                // result empty.
                if (segmentCount > 0 && (seconds > 0 || builder.length() == 0)) {
                    builder.append(seconds).append(
                            context.getString(2131231412));
                }
            }
        }
        return builder.toString();
    }

    /**
     * Floors msecs to whole seconds and picks one of three resource formats by the largest nonzero
     * unit. 5000000 ms gives 5000 s, which is 1 hour with 1400 s left, or 23 minutes, formatted
     * with 1 and 23. Exactly 3600 s gives 0 hours and 60 minutes.
     */
    public static String formatElapsed(Context context, float msecs) {
        int days = 0;
        int hours = 0;
        int minutes = 0;
        int seconds = (int) Math.floor((double) (msecs / 1000.0f));
        StringBuilder builder = new StringBuilder();
        if (seconds > 86400) {
            days = seconds / 86400;
            seconds -= days * 86400;
        }
        if (seconds > 3600) {
            hours = seconds / 3600;
            seconds -= hours * 3600;
        }
        if (seconds > 60) {
            minutes = seconds / 60;
        }
        Object[] args;
        if (days > 0) {
            args = new Object[2];
            args[0] = Integer.valueOf(days);
            args[1] = Integer.valueOf(hours);
            builder.append(context.getString(2131231205, args));
        } else if (hours > 0) {
            args = new Object[2];
            args[0] = Integer.valueOf(hours);
            args[1] = Integer.valueOf(minutes);
            builder.append(context.getString(2131231206, args));
        } else {
            args = new Object[1];
            args[0] = Integer.valueOf(minutes);
            builder.append(context.getString(2131231207, args));
        }
        return builder.toString();
    }

    public static Calendar calendarForDay(int day) {
        Calendar result = new GregorianCalendar();
        // Day 3 maps to three fixed 86400000 ms steps after the reference instant.
        result.setTimeInMillis((((long) day) * millisPerDay) + epochMillis);
        return result;
    }

    /**
     * Builds a SimpleDateFormat pattern from resource strings. One fixed pattern is used when
     * cal.get(1) differs from nowCal's or dayMilli and dayNow are more than 2 apart. Otherwise the
     * pattern is a part chosen by that difference, then a part chosen by hour (below 6, 12, 14,
     * 18, or later), then a common suffix.
     */
    public static String formatRelativeDate(long msecs) {
        Context context = LBEApplication.getInstance();
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(msecs);
        Calendar nowCal = Calendar.getInstance();
        int dayMilli = cal.get(6);
        int dayNow = Calendar.getInstance().get(6);
        int hour = cal.get(11);
        SimpleDateFormat formatter = new SimpleDateFormat();
        StringBuilder pb = new StringBuilder();
        if (cal.get(1) != nowCal.get(1) || Math.abs(dayNow - dayMilli) > 2) {
            pb.append(context.getString(2131231407));
        } else {
            if (dayNow == dayMilli) {
                pb.append(context.getString(2131231397));
            } else if (dayNow == dayMilli + 1) {
                pb.append(context.getString(2131231398));
            } else if (dayNow == dayMilli + 2) {
                pb.append(context.getString(2131231399));
            } else if (dayNow == dayMilli - 1) {
                pb.append(context.getString(2131231400));
            } else {
                pb.append(context.getString(2131231401));
            }
            if (hour < 6) {
                pb.append(context.getString(2131231402));
            } else if (hour < 12) {
                pb.append(context.getString(2131231403));
            } else if (hour < 14) {
                pb.append(context.getString(2131231404));
            } else if (hour < 18) {
                pb.append(context.getString(2131231405));
            } else {
                pb.append(context.getString(2131231406));
            }
            pb.append(context.getString(2131231408));
        }
        formatter.applyPattern(pb.toString());
        return formatter.format(new Date(msecs));
    }

    public static String formatClock(long msecs) {
        // Hours don't wrap at 24: 5400000 gives 01:30 and 90000000 gives 25:00, and leftover
        // seconds are dropped.
        int hours = (int) (msecs / 3600000);
        int minutes = (int) ((msecs - (((long) hours) * 3600000)) / 60000);
        String minDayDiffFormat = "%02d:%02d";
        Object[] args = new Object[2];
        args[0] = Integer.valueOf(hours);
        args[1] = Integer.valueOf(minutes);
        return String.format(minDayDiffFormat, args);
    }

    public static String formatDurationDefault(long msecs) {
        return formatDuration(msecs, 10);
    }
}
