package a2z.Mobile.BaseMultiEvent.utils;

import android.content.Context;
import android.icu.text.SimpleDateFormat;
import android.text.format.DateUtils;

import java.text.ParseException;
import java.util.Date;
import java.util.Locale;

/** Parses and formats the date strings the event data carries (ICU patterns, e.g. "cccc" for the weekday). */
public final class DateFormatter {

    private DateFormatter() {
    }

    /** The date the text gives in the pattern, or null when the text does not fit it. */
    public static Date parse(String text, String pattern) {
        if (text == null) {
            return null;
        }
        try {
            return new SimpleDateFormat(pattern, Locale.US).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    /** The time the text gives in the pattern, in milliseconds; 0 when the text does not fit it. */
    public static long parseToMillis(String text, String pattern) {
        Date date = parse(text, pattern);
        return date == null ? 0L : date.getTime();
    }

    /** The time of a "M/d/yyyy" date (a press release's or show special's date), in milliseconds. */
    public static long parseEpoch(String text) {
        return parseToMillis(text, "M/d/yyyy");
    }

    /** The date written in the pattern, or null for no date. */
    public static String reformat(Date date, String pattern) {
        return date == null ? null : new SimpleDateFormat(pattern, Locale.US).format(date);
    }

    /**
     * A session day label, "EEEE, dd MMMM yyyy", shortened for a tab: "Tue, Mar 10". The label
     * itself when it does not fit the pattern.
     */
    public static String format(Context context, String dayLabel) {
        Date date = parse(dayLabel, "EEEE, dd MMMM yyyy");
        if (date == null) {
            return dayLabel;
        }
        return DateUtils.formatDateTime(context, date.getTime(),
                DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_NO_YEAR
                        | DateUtils.FORMAT_ABBREV_ALL);
    }

    /** "Mar 10 – 12, 2026": the days from start to end, both given in the pattern. */
    public static String formatRange(Context context, String start, String end, String pattern) {
        Date startDate = parse(start, pattern);
        Date endDate = parse(end, pattern);
        if (startDate == null) {
            return "";
        }
        // formatDateRange takes its end as exclusive: a millisecond past a midnight end keeps that day
        long endMillis = (endDate == null ? startDate.getTime() : endDate.getTime()) + 1;
        return DateUtils.formatDateRange(context, startDate.getTime(), endMillis,
                DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_ABBREV_MONTH);
    }
}
