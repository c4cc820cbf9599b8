/*
 * Describes one analytics event as seven required properties and creates it through a builder.
 * newBuilder returns AnalyticsEventValue's builder with value, valueString, currentPage and
 * referrer already set to empty strings and the future-referrer flag set to true, so a caller must
 * still set activity and category before build() succeeds. A helper also appends a single query
 * parameter to a URL.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.analytics;

public abstract class AnalyticsEvent2
{

    public static AnalyticsEventBuilder newBuilder()
    {
        return new AnalyticsEventValue.AnalyticsEventValueBuilder()
                .setValueString("")
                .setValue("")
                .setCurrentPage("")
                .setReferrer("")
                .setFutureReferrer(true);
    }

    public static String appendQueryParam(String url, String param, String value)
    {
        // Puts a "?" between url and parameter on every call, e.g. ("page", "id", 5) gives
        // "page?id=5"; the value is inserted as given.
        return String.format("%s?%s=%s", url, param, value);
    }

    public static String appendQueryParam(String url, String param, int value)
    {
        return appendQueryParam(url, param, String.valueOf(value));
    }

    abstract String getActivity();

    abstract String getValue();

    abstract String getCategory();

    abstract String getCurrentPage();

    abstract String getValueString();

    abstract String getReferrer();

    abstract Boolean getFutureReferrer();

    public static abstract class AnalyticsEventBuilder
    {
        public abstract AnalyticsEventBuilder setActivity(String activity);

        public abstract AnalyticsEventBuilder setValue(String value);

        public abstract AnalyticsEventBuilder setCategory(String category);

        public abstract AnalyticsEventBuilder setCurrentPage(String currentPage);

        public abstract AnalyticsEventBuilder setValueString(String valueString);

        public abstract AnalyticsEventBuilder setReferrer(String referrer);

        public abstract AnalyticsEventBuilder setFutureReferrer(Boolean val);

        public abstract AnalyticsEvent2 build();
    }
}
