/*
 * Holds an immutable analytics event with seven non-null properties and the builder that creates
 * it. Each setter rejects null at once, and build() reports every property still unset in one
 * exception, so a built instance never holds a null field. equals and hashCode work from all seven
 * fields, which lets events act as keys or be compared by content.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.analytics;

/**
 * Only created through AnalyticsEventValueBuilder, since the constructor is private.
 */
final class AnalyticsEventValue extends AnalyticsEvent2 {

  private final String activity;
  private final String value;
  private final String category;
  private final String currentPage;
  private final String valueString;
  private final String referrer;
  private final Boolean futureReferrer;

  private AnalyticsEventValue(
      String activity,
      String value,
      String category,
      String currentPage,
      String valueString,
      String referrer,
      Boolean futureReferrer) {
    this.activity = activity;
    this.value = value;
    this.category = category;
    this.currentPage = currentPage;
    this.valueString = valueString;
    this.referrer = referrer;
    this.futureReferrer = futureReferrer;
  }

  @Override
  String getActivity() {
    return activity;
  }

  @Override
  String getValue() {
    return value;
  }

  @Override
  String getCategory() {
    return category;
  }

  @Override
  String getCurrentPage() {
    return currentPage;
  }

  @Override
  String getValueString() {
    return valueString;
  }

  @Override
  String getReferrer() {
    return referrer;
  }

  @Override
  Boolean getFutureReferrer() {
    return futureReferrer;
  }

  /**
   * Lists every field under its property name, e.g. Event{Activity=Open, Value=, ...}.
   */
  @Override
  public String toString() {
    return "Event{"
        + "Activity=" + activity + ", "
        + "Value=" + value + ", "
        + "Category=" + category + ", "
        + "CurrentPage=" + currentPage + ", "
        + "ValueString=" + valueString + ", "
        + "Referrer=" + referrer + ", "
        + "FutureReferrer=" + futureReferrer
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any AnalyticsEvent2 and compares through its getters, so equality does not depend on
    // the concrete class; the fields can be dereferenced because the builder rejects nulls.
    if (o instanceof AnalyticsEvent2) {
      AnalyticsEvent2 that = (AnalyticsEvent2) o;
      return (this.activity.equals(that.getActivity()))
          && (this.value.equals(that.getValue()))
          && (this.category.equals(that.getCategory()))
          && (this.currentPage.equals(that.getCurrentPage()))
          && (this.valueString.equals(that.getValueString()))
          && (this.referrer.equals(that.getReferrer()))
          && (this.futureReferrer.equals(that.getFutureReferrer()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Mixes each field's hash in turn by multiplying by 1000003 and XOR-ing, over the same seven
    // fields used by equals, so equal events give equal hashes.
    int h = 1;
    h *= 1000003;
    h ^= activity.hashCode();
    h *= 1000003;
    h ^= value.hashCode();
    h *= 1000003;
    h ^= category.hashCode();
    h *= 1000003;
    h ^= currentPage.hashCode();
    h *= 1000003;
    h ^= valueString.hashCode();
    h *= 1000003;
    h ^= referrer.hashCode();
    h *= 1000003;
    h ^= futureReferrer.hashCode();
    return h;
  }

  static final class AnalyticsEventValueBuilder extends AnalyticsEventBuilder {
    /**
     * Builder state; a field stays null until its setter runs, which build() treats as missing.
     */
    private String activity;
    private String value;
    private String category;
    private String currentPage;
    private String valueString;
    private String referrer;
    private Boolean futureReferrer;

    @Override
    public AnalyticsEventBuilder setActivity(String activity) {
      // Rejects null at set time so the failure points at the offending call rather than at
      // build().
      if (activity == null) {
        throw new NullPointerException("Null Activity");
      }
      this.activity = activity;
      return this;
    }

    @Override
    public AnalyticsEventBuilder setValue(String value) {
      if (value == null) {
        throw new NullPointerException("Null Value");
      }
      this.value = value;
      return this;
    }

    @Override
    public AnalyticsEventBuilder setCategory(String category) {
      if (category == null) {
        throw new NullPointerException("Null Category");
      }
      this.category = category;
      return this;
    }

    @Override
    public AnalyticsEventBuilder setCurrentPage(String currentPage) {
      if (currentPage == null) {
        throw new NullPointerException("Null CurrentPage");
      }
      this.currentPage = currentPage;
      return this;
    }

    @Override
    public AnalyticsEventBuilder setValueString(String valueString) {
      if (valueString == null) {
        throw new NullPointerException("Null ValueString");
      }
      this.valueString = valueString;
      return this;
    }

    @Override
    public AnalyticsEventBuilder setReferrer(String referrer) {
      if (referrer == null) {
        throw new NullPointerException("Null Referrer");
      }
      this.referrer = referrer;
      return this;
    }

    @Override
    public AnalyticsEventBuilder setFutureReferrer(Boolean futureReferrer) {
      if (futureReferrer == null) {
        throw new NullPointerException("Null FutureReferrer");
      }
      this.futureReferrer = futureReferrer;
      return this;
    }

    @Override
    public AnalyticsEvent2 build() {
      // Gathers the names of all unset properties before failing; e.g. a builder from newBuilder
      // with neither activity nor category set throws "Missing required properties: Activity
      // Category".
      String missing = "";
      if (activity == null) {
        missing += " Activity";
      }
      if (value == null) {
        missing += " Value";
      }
      if (category == null) {
        missing += " Category";
      }
      if (currentPage == null) {
        missing += " CurrentPage";
      }
      if (valueString == null) {
        missing += " ValueString";
      }
      if (referrer == null) {
        missing += " Referrer";
      }
      if (futureReferrer == null) {
        missing += " FutureReferrer";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AnalyticsEventValue(
          activity,
          value,
          category,
          currentPage,
          valueString,
          referrer,
          futureReferrer);
    }
  }

}
