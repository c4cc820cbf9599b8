package a2z.Mobile.BaseMultiEvent.utils;

import android.content.Context;
import android.text.format.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Parses and formats the date strings the event data carries. */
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
    public static long toMillis(String text, String pattern) {
        Date date = parse(text, pattern);
        return date == null ? 0L : date.getTime();
    }

    public static String format(Date date, String pattern) {
        return date == null ? null : new SimpleDateFormat(pattern, Locale.US).format(date);
    }

    /** "Mar 10 – 12, 2026": the days from start to end, both given in the pattern. */
    public static String formatRange(Context context, String start, String end, String pattern) {
        Date startDate = parse(start, pattern);
        Date endDate = parse(end, pattern);
        if (startDate == null) {
            return "";
        }
        long endMillis = endDate == null ? startDate.getTime() : endDate.getTime();
        return DateUtils.formatDateRange(context, startDate.getTime(), endMillis,
                DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_ABBREV_MONTH);
    }
}
