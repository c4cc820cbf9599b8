/*
 * Holds one immutable event record of twenty-one values. The constructor sets every value once,
 * and the getters overriding ChirpeEvent read them back. Every String argument is rejected when
 * null, so the String getters never return null. lastLaunch is the only reference stored without a
 * check. toString renders all values in a fixed, labelled order.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

import java.util.Calendar;

/**
 * Being abstract, it can only be instantiated through a subclass, which must pass all twenty-one
 * values up through this constructor.
 */
abstract class $$$AutoValue_ChirpeEvent extends ChirpeEvent {

  private final int eventId;
  private final int externalEventId;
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
  private final boolean favorited;
  /**
   * Not null-checked in the constructor, so getLastLaunch can return null. The Calendar passed in
   * is stored by plain assignment.
   */
  private final Calendar lastLaunch;
  private final boolean downloaded;
  private final String keywords;
  private final boolean premium;
  private final String shortName;
  private final long launchCount;

  $$$AutoValue_ChirpeEvent(
      int eventId,
      int externalEventId,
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
      boolean favorited,
      Calendar lastLaunch,
      boolean downloaded,
      String keywords,
      boolean premium,
      String shortName,
      long launchCount) {
    // The two int identifiers are primitives and need no null check. Zero and negative values are
    // accepted unchanged.
    this.eventId = eventId;
    this.externalEventId = externalEventId;
    // Checks run in parameter order and stop at the first null. For example, if name and alias are
    // both null, the message is "Null Name" and alias is never examined; the half-built object is
    // discarded with the exception.
    if (name == null) {
      throw new NullPointerException("Null Name");
    }
    this.name = name;
    if (alias == null) {
      throw new NullPointerException("Null Alias");
    }
    this.alias = alias;
    if (location == null) {
      throw new NullPointerException("Null Location");
    }
    this.location = location;
    if (description == null) {
      throw new NullPointerException("Null Description");
    }
    this.description = description;
    if (industry == null) {
      throw new NullPointerException("Null Industry");
    }
    this.industry = industry;
    if (city == null) {
      throw new NullPointerException("Null City");
    }
    this.city = city;
    if (state == null) {
      throw new NullPointerException("Null State");
    }
    this.state = state;
    if (country == null) {
      throw new NullPointerException("Null Country");
    }
    this.country = country;
    if (startDate == null) {
      throw new NullPointerException("Null StartDate");
    }
    this.startDate = startDate;
    if (endDate == null) {
      throw new NullPointerException("Null EndDate");
    }
    this.endDate = endDate;
    if (url == null) {
      throw new NullPointerException("Null URL");
    }
    this.url = url;
    if (iconUrl == null) {
      throw new NullPointerException("Null IconURL");
    }
    this.iconUrl = iconUrl;
    // favorited, lastLaunch, downloaded, premium and launchCount are stored without checks. Of
    // these, only lastLaunch can be null, since the rest are primitives.
    this.favorited = favorited;
    this.lastLaunch = lastLaunch;
    this.downloaded = downloaded;
    if (keywords == null) {
      throw new NullPointerException("Null Keywords");
    }
    this.keywords = keywords;
    this.premium = premium;
    if (shortName == null) {
      throw new NullPointerException("Null ShortName");
    }
    this.shortName = shortName;
    this.launchCount = launchCount;
  }

  @Override
  public int getEventId() {
    return eventId;
  }

  @Override
  public int getExternalEventId() {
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
  public boolean isFavorited() {
    return favorited;
  }

  @Override
  public Calendar getLastLaunch() {
    return lastLaunch;
  }

  @Override
  public boolean isDownloaded() {
    return downloaded;
  }

  @Override
  public String getKeywords() {
    return keywords;
  }

  @Override
  public boolean isPremium() {
    return premium;
  }

  @Override
  public String getShortName() {
    return shortName;
  }

  @Override
  public long getLaunchCount() {
    return launchCount;
  }

  @Override
  public String toString() {
    // Concatenation turns a null lastLaunch into the text null rather than throwing. The labels
    // use capitalised keys such as EventID and URL, not the field names.
    return "ChirpeEvent{"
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
        + ", Favorited=" + favorited
        + ", LastLaunch=" + lastLaunch
        + ", Downloaded=" + downloaded
        + ", Keywords=" + keywords
        + ", Premium=" + premium
        + ", ShortName=" + shortName
        + ", LaunchCount=" + launchCount
        + "}";
  }

}
