/*
 * Pairs a Navigation with an optional CursorEvent as a Navigation.NavigationRow value. navigation
 * must not be null, while event may be. Equality and the hash cover both fields and compare with
 * any NavigationRow through its base getters.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

final class NavigationEvent extends Navigation.NavigationRow {
  private final Navigation navigation;

  private final CursorEvent event;

  /**
   * Returns the same object as getEvent, typed as its base.
   */
  @Override
  public EventBase getEventBase() {
    return getEvent();
  }

  @Override
  public NavigationBase getNavigationBase() {
    return getNavigation();
  }

  NavigationEvent(
      Navigation navigation,
      CursorEvent event) {
    // Rejects a null navigation at construction, since equals and hashCode call methods on it
    // without a check.
    if (navigation == null) {
      throw new NullPointerException("Null Navigation");
    }
    this.navigation = navigation;
    this.event = event;
  }

  public Navigation getNavigation() {
    return navigation;
  }

  public CursorEvent getEvent() {
    return event;
  }

  @Override
  public String toString() {
    return "NavigationEvent{"
      + "Navigation=" + navigation + ", "
      + "Event=" + event
      + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Navigation.NavigationRow) {
      Navigation.NavigationRow that = (Navigation.NavigationRow) o;
      // A null event equals only a row whose getEventBase is also null.
      return (this.navigation.equals(that.getNavigationBase()))
           && ((this.event == null) ? (that.getEventBase() == null) : this.event.equals(that.getEventBase()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.navigation.hashCode();
    h *= 1000003;
    // A null event contributes 0 before the hash is returned.
    h ^= (event == null) ? 0 : this.event.hashCode();
    return h;
  }

}
