/*
 * Adds no stored event values: the constructor passes all twenty-one arguments straight to the
 * parent, so the parent's null checks still apply. The only new state is the cached result of
 * getAddress, which stays null until the first successful call.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

import java.util.Calendar;

abstract class $$AutoValue_ChirpeEvent extends $$$AutoValue_ChirpeEvent {
  /**
   * Declared volatile so that a thread seeing a non-null value in the unlocked first check sees
   * the assigned reference without entering the lock.
   */
  private volatile String actualLocation;

  $$AutoValue_ChirpeEvent(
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
    super(
        eventId,
        externalEventId,
        name,
        alias,
        location,
        description,
        industry,
        city,
        state,
        country,
        startDate,
        endDate,
        url,
        iconUrl,
        favorited,
        lastLaunch,
        downloaded,
        keywords,
        premium,
        shortName,
        launchCount);
  }

  // Computed once on first access and cached (double-checked locking).
  @Override
  public String getAddress() {
    if (actualLocation == null) {
      synchronized (this) {
        if (actualLocation == null) {
          // If the inherited getAddress returns null, the field is left null and the exception is
          // thrown. The next call then takes the lock and tries the inherited method again.
          actualLocation = super.getAddress();
          if (actualLocation == null) {
            throw new NullPointerException("ActualLocation() cannot return null");
          }
        }
      }
    }
    return actualLocation;
  }

}
