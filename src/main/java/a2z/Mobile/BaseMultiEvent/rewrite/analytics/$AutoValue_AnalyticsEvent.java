/*
 * Holds the fourteen column values of one analytics event row in final fields, and rejects a null
 * activity, activity value or activity category at construction. The getters, toString, equals and
 * hashCode read those same fields, and equals and hashCode walk them in one shared order. The
 * nested AutoValueBuilder collects values one by one. It starts empty through
 * AnalyticsEvent.builder() or pre-filled through toBuilder(). Its build() reports every missing
 * required value at once and then passes all fourteen values to the AutoValue_AnalyticsEvent
 * constructor.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.analytics;

abstract class $AutoValue_AnalyticsEvent extends AnalyticsEvent {

  /**
   * May be null, for example for an event that has no stored row yet; it is exposed through
   * getId() and printed as "_id".
   */
  private final Integer rowId;

  private final String activity;

  private final String activityValue;

  private final String activityCategory;

  private final String currentPage;

  private final String referrer;

  private final String userId;

  private final String sessionId;

  private final String eventId;

  private final String applicationId;

  private final String timeStamp;

  private final Boolean isUploaded;

  private final Integer tryCount;

  private final String strActivityValue;

  /**
   * Only activity, activityValue and activityCategory are checked; the other eleven values are
   * stored as given, nulls included.
   */
  $AutoValue_AnalyticsEvent(
      Integer rowId,
      String activity,
      String activityValue,
      String activityCategory,
      String currentPage,
      String referrer,
      String userId,
      String sessionId,
      String eventId,
      String applicationId,
      String timeStamp,
      Boolean isUploaded,
      Integer tryCount,
      String strActivityValue) {
    this.rowId = rowId;
    // The checks run in parameter order, so when several required values are null the exception
    // names the first one, and no object is produced.
    if (activity == null) {
      throw new NullPointerException("Null Activity");
    }
    this.activity = activity;
    if (activityValue == null) {
      throw new NullPointerException("Null ActivityValue");
    }
    this.activityValue = activityValue;
    if (activityCategory == null) {
      throw new NullPointerException("Null ActivityCategory");
    }
    this.activityCategory = activityCategory;
    this.currentPage = currentPage;
    this.referrer = referrer;
    this.userId = userId;
    this.sessionId = sessionId;
    this.eventId = eventId;
    this.applicationId = applicationId;
    this.timeStamp = timeStamp;
    this.isUploaded = isUploaded;
    this.tryCount = tryCount;
    this.strActivityValue = strActivityValue;
  }

  /**
   * The getter name differs from the field: getId() returns rowId.
   */
  @Override
  public Integer getId() {
    return rowId;
  }

  @Override
  public String getActivity() {
    return activity;
  }

  @Override
  public String getActivityValue() {
    return activityValue;
  }

  @Override
  public String getActivityCategory() {
    return activityCategory;
  }

  @Override
  public String getCurrentPage() {
    return currentPage;
  }

  @Override
  public String getReferrer() {
    return referrer;
  }

  @Override
  public String getUserId() {
    return userId;
  }

  @Override
  public String getSessionId() {
    return sessionId;
  }

  @Override
  public String getEventId() {
    return eventId;
  }

  @Override
  public String getApplicationId() {
    return applicationId;
  }

  /**
   * Spelled getTimestamp, while the field and the builder setter use timeStamp.
   */
  @Override
  public String getTimestamp() {
    return timeStamp;
  }

  @Override
  public Boolean getIsUploaded() {
    return isUploaded;
  }

  @Override
  public Integer getTryCount() {
    return tryCount;
  }

  @Override
  public String getStrActivityValue() {
    return strActivityValue;
  }

  @Override
  public String toString() {
    // The labels match the column names created by AnalyticsDatabaseHelper, so a printed event can
    // be compared directly with a table row.
    return "AnalyticsEvent{"
         + "_id=" + rowId + ", "
         + "Activity=" + activity + ", "
         + "ActivityValue=" + activityValue + ", "
         + "ActivityCategory=" + activityCategory + ", "
         + "CurrentPage=" + currentPage + ", "
         + "Referrer=" + referrer + ", "
         + "UserId=" + userId + ", "
         + "SessionId=" + sessionId + ", "
         + "EventId=" + eventId + ", "
         + "ApplicationId=" + applicationId + ", "
         + "TimeStamp=" + timeStamp + ", "
         + "IsUploaded=" + isUploaded + ", "
         + "TryCount=" + tryCount + ", "
         + "StrActivityValue=" + strActivityValue
        + "}";
  }

  /**
   * Accepts any AnalyticsEvent and compares through its getters, so two events with equal values
   * are equal whatever their concrete class.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof AnalyticsEvent) {
      AnalyticsEvent that = (AnalyticsEvent) o;
      // The row id takes part, so an unsaved event with a null id never equals the same content
      // once stored with an id. The three required fields call equals directly because the
      // constructor never lets them be null. isUploaded uses Boolean.equals, so null and false
      // differ.
      return ((this.rowId == null) ? (that.getId() == null) : this.rowId.equals(that.getId()))
           && (this.activity.equals(that.getActivity()))
           && (this.activityValue.equals(that.getActivityValue()))
           && (this.activityCategory.equals(that.getActivityCategory()))
           && ((this.currentPage == null) ? (that.getCurrentPage() == null) : this.currentPage.equals(that.getCurrentPage()))
           && ((this.referrer == null) ? (that.getReferrer() == null) : this.referrer.equals(that.getReferrer()))
           && ((this.userId == null) ? (that.getUserId() == null) : this.userId.equals(that.getUserId()))
           && ((this.sessionId == null) ? (that.getSessionId() == null) : this.sessionId.equals(that.getSessionId()))
           && ((this.eventId == null) ? (that.getEventId() == null) : this.eventId.equals(that.getEventId()))
           && ((this.applicationId == null) ? (that.getApplicationId() == null) : this.applicationId.equals(that.getApplicationId()))
           && ((this.timeStamp == null) ? (that.getTimestamp() == null) : this.timeStamp.equals(that.getTimestamp()))
           && ((this.isUploaded == null) ? (that.getIsUploaded() == null) : this.isUploaded.equals(that.getIsUploaded()))
           && ((this.tryCount == null) ? (that.getTryCount() == null) : this.tryCount.equals(that.getTryCount()))
           && ((this.strActivityValue == null) ? (that.getStrActivityValue() == null) : this.strActivityValue.equals(that.getStrActivityValue()));
    }
    return false;
  }

  /**
   * Multiplies by 1000003 and then XORs in each field's hash, with 0 for null, in the same field
   * order as equals, so equal events hash alike. Example: h starts at 1 and becomes 1000003. For
   * rowId 5, 1000003 ^ 5 gives 1000006. Later multiplications overflow int and wrap silently,
   * which is harmless for hashing.
   */
  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (rowId == null) ? 0 : rowId.hashCode();
    h$ *= 1000003;
    h$ ^= activity.hashCode();
    h$ *= 1000003;
    h$ ^= activityValue.hashCode();
    h$ *= 1000003;
    h$ ^= activityCategory.hashCode();
    h$ *= 1000003;
    h$ ^= (currentPage == null) ? 0 : currentPage.hashCode();
    h$ *= 1000003;
    h$ ^= (referrer == null) ? 0 : referrer.hashCode();
    h$ *= 1000003;
    h$ ^= (userId == null) ? 0 : userId.hashCode();
    h$ *= 1000003;
    h$ ^= (sessionId == null) ? 0 : sessionId.hashCode();
    h$ *= 1000003;
    h$ ^= (eventId == null) ? 0 : eventId.hashCode();
    h$ *= 1000003;
    h$ ^= (applicationId == null) ? 0 : applicationId.hashCode();
    h$ *= 1000003;
    h$ ^= (timeStamp == null) ? 0 : timeStamp.hashCode();
    h$ *= 1000003;
    h$ ^= (isUploaded == null) ? 0 : isUploaded.hashCode();
    h$ *= 1000003;
    h$ ^= (tryCount == null) ? 0 : tryCount.hashCode();
    h$ *= 1000003;
    h$ ^= (strActivityValue == null) ? 0 : strActivityValue.hashCode();
    return h$;
  }

  /**
   * The builder gets its own copy of every value, so changes made through it never affect this
   * event, whose fields are final.
   */
  @Override
  public AnalyticsEventBuilder toBuilder() {
    return new AutoValueBuilder(this);
  }

  /**
   * Mutable counterpart of the event; every field starts null until a setter or the copying
   * constructor fills it.
   */
  static final class AutoValueBuilder extends AnalyticsEventBuilder {
    private Integer rowId;
    private String activity;
    private String activityValue;
    private String activityCategory;
    private String currentPage;
    private String referrer;
    private String userId;
    private String sessionId;
    private String eventId;
    private String applicationId;
    private String timeStamp;
    private Boolean isUploaded;
    private Integer tryCount;
    private String strActivityValue;
    /**
     * Used by AnalyticsEvent.builder(); with all fields null, build() fails until the three
     * required setters have been called.
     */
    AutoValueBuilder() {
    }
    /**
     * Private, so only toBuilder() reaches it; it copies through the source's getters, so any
     * AnalyticsEvent can be the source.
     */
    private AutoValueBuilder(AnalyticsEvent source) {
      this.rowId = source.getId();
      this.activity = source.getActivity();
      this.activityValue = source.getActivityValue();
      this.activityCategory = source.getActivityCategory();
      this.currentPage = source.getCurrentPage();
      this.referrer = source.getReferrer();
      this.userId = source.getUserId();
      this.sessionId = source.getSessionId();
      this.eventId = source.getEventId();
      this.applicationId = source.getApplicationId();
      this.timeStamp = source.getTimestamp();
      this.isUploaded = source.getIsUploaded();
      this.tryCount = source.getTryCount();
      this.strActivityValue = source.getStrActivityValue();
    }
    @Override
    public AnalyticsEventBuilder setRowId(Integer rowId) {
      this.rowId = rowId;
      return this;
    }
    @Override
    public AnalyticsEventBuilder setActivity(String activity) {
      // The required setters reject null at once, so the error surfaces at the caller, not later
      // in build().
      if (activity == null) {
        throw new NullPointerException("Null Activity");
      }
      this.activity = activity;
      return this;
    }
    @Override
    public AnalyticsEventBuilder setActivityValue(String activityValue) {
      if (activityValue == null) {
        throw new NullPointerException("Null ActivityValue");
      }
      this.activityValue = activityValue;
      return this;
    }
    @Override
    public AnalyticsEventBuilder setActivityCategory(String activityCategory) {
      if (activityCategory == null) {
        throw new NullPointerException("Null ActivityCategory");
      }
      this.activityCategory = activityCategory;
      return this;
    }
    @Override
    public AnalyticsEventBuilder setCurrentPage(String currentPage) {
      this.currentPage = currentPage;
      return this;
    }
    @Override
    public AnalyticsEventBuilder setReferrer(String referrer) {
      this.referrer = referrer;
      return this;
    }
    @Override
    public AnalyticsEventBuilder setUserId(String userId) {
      this.userId = userId;
      return this;
    }
    @Override
    public AnalyticsEventBuilder setSessionId(String sessionId) {
      this.sessionId = sessionId;
      return this;
    }
    @Override
    public AnalyticsEventBuilder setEventId(String eventId) {
      this.eventId = eventId;
      return this;
    }
    @Override
    public AnalyticsEventBuilder setApplicationId(String applicationId) {
      this.applicationId = applicationId;
      return this;
    }
    @Override
    public AnalyticsEventBuilder setTimeStamp(String timeStamp) {
      this.timeStamp = timeStamp;
      return this;
    }
    @Override
    public AnalyticsEventBuilder setIsUploaded(Boolean isUploaded) {
      this.isUploaded = isUploaded;
      return this;
    }
    @Override
    public AnalyticsEventBuilder setTryCount(Integer tryCount) {
      this.tryCount = tryCount;
      return this;
    }
    @Override
    public AnalyticsEventBuilder setStrActivityValue(String strActivityValue) {
      this.strActivityValue = strActivityValue;
      return this;
    }
    @Override
    public AnalyticsEvent build() {
      // Each absent name is appended with a leading space so that all gaps appear in one message.
      // Example: with only activity set, build() throws "Missing required properties:
      // ActivityValue ActivityCategory".
      String missing = "";
      if (activity == null) {
        missing += " Activity";
      }
      if (activityValue == null) {
        missing += " ActivityValue";
      }
      if (activityCategory == null) {
        missing += " ActivityCategory";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Reached only when the three required values are non-null, so the constructor's own null
      // checks cannot fire from here.
      return new AutoValue_AnalyticsEvent(
          this.rowId,
          this.activity,
          this.activityValue,
          this.activityCategory,
          this.currentPage,
          this.referrer,
          this.userId,
          this.sessionId,
          this.eventId,
          this.applicationId,
          this.timeStamp,
          this.isUploaded,
          this.tryCount,
          this.strActivityValue);
    }
  }

}
