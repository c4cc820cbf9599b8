/*
 * Defines the analytics event as an abstract value type with getters from AnalyticsEventRow and
 * Parcelable support, whose concrete instances come from $AutoValue_AnalyticsEvent. Database rows
 * become events through the factory mapper. New events are assembled with builder(), and existing
 * ones are copied and changed through toBuilder(). toParams() turns an event into the string map
 * used for upload.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.analytics;

import android.database.Cursor;
import android.os.Parcelable;

import io.reactivex.functions.Function;

import java.util.HashMap;

/**
 * Entity Representing Database Table Row
 */
abstract class AnalyticsEvent implements AnalyticsEventRow, Parcelable {
  /**
   * The lambda takes the fourteen column values in the same order as the AutoValue_AnalyticsEvent
   * constructor, so the ordering of both must stay in step.
   */
  static final EventTableMapper<AnalyticsEvent> factory = new EventTableMapper<>((
      rowId,
      activity,
      activityValue,
      activityCategory,
      currentPage,
      referrer,
      userId,
      sessionId,
      eventId,
      applicationId,
      timeStamp,
      isUploaded,
      tryCount,
      strActivityValue) -> new AutoValue_AnalyticsEvent(
      rowId,
      activity,
      activityValue,
      activityCategory,
      currentPage,
      referrer,
      userId,
      sessionId,
      eventId,
      applicationId,
      timeStamp,
      isUploaded,
      tryCount,
      strActivityValue));
  /**
   * Adapts the row mapper's map method into an RxJava Function, so that a Cursor can be turned
   * into an event inside a reactive chain.
   */
  public static final Function<Cursor, AnalyticsEvent> cursorMapper = factory.createRowMapper()::map;
  /**
   * Built by a second createRowMapper() call, separate from the one behind cursorMapper.
   */
  public static final com.squareup.sqldelight.RowMapper<AnalyticsEvent> marshal = factory.createRowMapper();

  public static AnalyticsEventBuilder builder() {
    // Returns a fresh, empty builder each time; activity, activityValue and activityCategory must
    // be set before build() succeeds.
    return new $AutoValue_AnalyticsEvent.AutoValueBuilder();
  }

  abstract public AnalyticsEventBuilder toBuilder();

  /**
   * Building POST Request Parameter For Transmission
   */
  final HashMap<String, String> toParams() {
    // Produces twelve entries. Several keys differ from the column names (userTrackerId for
    // UserId, activityName for Activity). platformId is the fixed string "3" for every event.
    // rowId, isUploaded and tryCount are not sent, and a null getter result is stored as a null
    // value.
    HashMap<String, String> params = new HashMap<>();
    params.put("currentPage", getCurrentPage());
    params.put("referrer", getReferrer());
    params.put("userTrackerId", getUserId());
    params.put("sessionTrackerId", getSessionId());
    params.put("platformId", "3");
    params.put("applicationId", getApplicationId());
    params.put("eventId", getEventId());
    params.put("activityCategory", getActivityCategory());
    params.put("activityName", getActivity());
    params.put("activityValue", getActivityValue());
    // Unlike the other keys, this one starts with a capital letter.
    params.put("TimeStamp", getTimestamp());
    params.put("strActivityValue", getStrActivityValue());
    return params;
  }

  /**
   * Implemented by $AutoValue_AnalyticsEvent.AutoValueBuilder; every setter returns the builder so
   * that calls can be chained.
   */
  public abstract static class AnalyticsEventBuilder {
    abstract public AnalyticsEventBuilder setRowId(Integer id);

    abstract public AnalyticsEventBuilder setActivity(String activity);

    abstract public AnalyticsEventBuilder setActivityValue(String activityValue);

    abstract public AnalyticsEventBuilder setActivityCategory(String activityCategory);

    abstract public AnalyticsEventBuilder setCurrentPage(String currentPage);

    abstract public AnalyticsEventBuilder setReferrer(String referrer);

    abstract public AnalyticsEventBuilder setUserId(String userId);

    abstract public AnalyticsEventBuilder setSessionId(String sessionId);

    abstract public AnalyticsEventBuilder setEventId(String eventId);

    abstract public AnalyticsEventBuilder setApplicationId(String applicationId);

    abstract public AnalyticsEventBuilder setTimeStamp(String timeStamp);

    abstract public AnalyticsEventBuilder setIsUploaded(Boolean isUploaded);

    abstract public AnalyticsEventBuilder setTryCount(Integer tryCount);

    abstract public AnalyticsEventBuilder setStrActivityValue(String strActivityValue);

    abstract public AnalyticsEvent build();
  }
}
