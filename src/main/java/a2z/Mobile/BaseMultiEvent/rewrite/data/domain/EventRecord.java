/*
 * Holds one Event row as an immutable value, built from the fifteen column values that the cursor
 * mappers pass through. Its getters return the fields as stored. toString labels each field with
 * its column name, and equals and hashCode cover all fifteen fields in the same order, so two
 * records built from the same row compare equal and hash alike.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

/**
 * Every field is final and set once in the constructor, so an instance never changes after it is
 * built.
 */
final class EventRecord extends CursorEvent {
  private final long eventId;
  private final long externalEventId;
  private final String name;
  private final String alias;
  private final String location;
  private final String description;
  private final String industry;
  private final String city;
  private final String state;
  private final String country;
  private final String startDate;
  private final String endDate;
  private final String url;
  private final String iconUrl;
  private final Long rowId;

  /**
   * Stores the arguments as given, with no validation. Any of the strings and rowId may be null,
   * and the equals, hashCode and toString methods below handle null for each of them.
   */
  EventRecord(
      long eventId,
      long externalEventId,
      String name,
      String alias,
      String location,
      String description,
      String industry,
      String city,
      String state,
      String country,
      String startDate,
      String endDate,
      String url,
      String iconUrl,
      Long rowId) {
    this.eventId = eventId;
    this.externalEventId = externalEventId;
    this.name = name;
    this.alias = alias;
    this.location = location;
    this.description = description;
    this.industry = industry;
    this.city = city;
    this.state = state;
    this.country = country;
    this.startDate = startDate;
    this.endDate = endDate;
    this.url = url;
    this.iconUrl = iconUrl;
    this.rowId = rowId;
  }

  @Override
  public long getEventId() {
    return eventId;
  }

  @Override
  public long getExternalEventId() {
    return externalEventId;
  }

  @Override
  public String getName() {
    return name;
  }

  @Override
  public String getAlias() {
    return alias;
  }

  @Override
  public String getLocation() {
    return location;
  }

  @Override
  public String getDescription() {
    return description;
  }

  @Override
  public String getIndustry() {
    return industry;
  }

  @Override
  public String getCity() {
    return city;
  }

  @Override
  public String getState() {
    return state;
  }

  @Override
  public String getCountry() {
    return country;
  }

  @Override
  public String getStartDate() {
    return startDate;
  }

  @Override
  public String getEndDate() {
    return endDate;
  }

  @Override
  public String getUrl() {
    return url;
  }

  @Override
  public String getIconUrl() {
    return iconUrl;
  }

  @Override
  public Long getRowId() {
    return rowId;
  }

  @Override
  public String toString() {
    // Uses the column names (EventID, URL, _id) as labels rather than the field names, and a null
    // field prints as the text null.
    return "Event{"
        + "EventID=" + eventId
        + ", ExternalEventID=" + externalEventId
        + ", Name=" + name
        + ", Alias=" + alias
        + ", Location=" + location
        + ", Description=" + description
        + ", Industry=" + industry
        + ", City=" + city
        + ", State=" + state
        + ", Country=" + country
        + ", StartDate=" + startDate
        + ", EndDate=" + endDate
        + ", URL=" + url
        + ", IconURL=" + iconUrl
        + ", _id=" + rowId
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any CursorEvent, not only EventRecord, and reads the other side through its getters.
    // This lets an object of another CursorEvent subclass with the same values compare equal.
    if (o instanceof CursorEvent) {
      CursorEvent that = (CursorEvent) o;
      // The two primitive ids are compared with ==. Each nullable field counts as equal when both
      // sides are null or when equals holds, so a null never causes an exception.
      return (this.eventId == that.getEventId())
           && (this.externalEventId == that.getExternalEventId())
           && ((this.name == null) ? (that.getName() == null) : this.name.equals(that.getName()))
           && ((this.alias == null) ? (that.getAlias() == null) : this.alias.equals(that.getAlias()))
           && ((this.location == null) ? (that.getLocation() == null) : this.location.equals(that.getLocation()))
           && ((this.description == null) ? (that.getDescription() == null) : this.description.equals(that.getDescription()))
           && ((this.industry == null) ? (that.getIndustry() == null) : this.industry.equals(that.getIndustry()))
           && ((this.city == null) ? (that.getCity() == null) : this.city.equals(that.getCity()))
           && ((this.state == null) ? (that.getState() == null) : this.state.equals(that.getState()))
           && ((this.country == null) ? (that.getCountry() == null) : this.country.equals(that.getCountry()))
           && ((this.startDate == null) ? (that.getStartDate() == null) : this.startDate.equals(that.getStartDate()))
           && ((this.endDate == null) ? (that.getEndDate() == null) : this.endDate.equals(that.getEndDate()))
           && ((this.url == null) ? (that.getUrl() == null) : this.url.equals(that.getUrl()))
           && ((this.iconUrl == null) ? (that.getIconUrl() == null) : this.iconUrl.equals(that.getIconUrl()))
           && ((this.rowId == null) ? (that.getRowId() == null) : this.rowId.equals(that.getRowId()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1, and for each field multiplies by 1000003 and then XORs in that field's hash,
    // with null contributing 0. Because the result depends on field order, changing the order here
    // would change every hash. For example, with eventId 1, h becomes 1 × 1000003 = 1000003, and
    // XOR with (0 ^ 1) gives 1000002.
    int h = 1;
    h *= 1000003;
    // A long is folded by XORing its high 32 bits into its low 32 bits, and the compound
    // assignment then keeps only the low 32 bits of the result as an int.
    h ^= (eventId >>> 32) ^ eventId;
    h *= 1000003;
    h ^= (externalEventId >>> 32) ^ externalEventId;
    h *= 1000003;
    h ^= (name == null) ? 0 : name.hashCode();
    h *= 1000003;
    h ^= (alias == null) ? 0 : alias.hashCode();
    h *= 1000003;
    h ^= (location == null) ? 0 : location.hashCode();
    h *= 1000003;
    h ^= (description == null) ? 0 : description.hashCode();
    h *= 1000003;
    h ^= (industry == null) ? 0 : industry.hashCode();
    h *= 1000003;
    h ^= (city == null) ? 0 : city.hashCode();
    h *= 1000003;
    h ^= (state == null) ? 0 : state.hashCode();
    h *= 1000003;
    h ^= (country == null) ? 0 : country.hashCode();
    h *= 1000003;
    h ^= (startDate == null) ? 0 : startDate.hashCode();
    h *= 1000003;
    h ^= (endDate == null) ? 0 : endDate.hashCode();
    h *= 1000003;
    h ^= (url == null) ? 0 : url.hashCode();
    h *= 1000003;
    h ^= (iconUrl == null) ? 0 : iconUrl.hashCode();
    h *= 1000003;
    h ^= (rowId == null) ? 0 : rowId.hashCode();
    return h;
  }

}
