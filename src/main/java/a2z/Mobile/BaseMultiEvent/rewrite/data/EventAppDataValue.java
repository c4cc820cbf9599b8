/*
 * Immutable holder behind EventAppData.create that stores the five lists as given. It rejects
 * nulls at construction and defines equality and hashing over all five lists.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data;

import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.AppSettings;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.Beacon;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.Interface;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.Message;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.Navigation;

import java.util.List;

final class EventAppDataValue extends EventAppData {

  private final List<AppSettings> appSettings;
  private final List<Navigation> navigation;
  private final List<Interface> interfaceList;
  private final List<Message> message;
  private final List<Beacon> beacons;

  /**
   * Each list is null-checked before it is stored, and a null list throws NullPointerException
   * naming that field; the appSettings message reads "appSetting".
   */
  EventAppDataValue(
      List<AppSettings> appSettings,
      List<Navigation> navigation,
      List<Interface> interfaceList,
      List<Message> message,
      List<Beacon> beacons) {
    if (appSettings == null) {
      throw new NullPointerException("Null appSetting");
    }
    this.appSettings = appSettings;
    if (navigation == null) {
      throw new NullPointerException("Null navigation");
    }
    this.navigation = navigation;
    if (interfaceList == null) {
      throw new NullPointerException("Null interfaceList");
    }
    this.interfaceList = interfaceList;
    if (message == null) {
      throw new NullPointerException("Null message");
    }
    this.message = message;
    if (beacons == null) {
      throw new NullPointerException("Null beacons");
    }
    this.beacons = beacons;
  }

  @Override
  public List<AppSettings> getAppSettings() {
    return appSettings;
  }

  @Override
  public List<Navigation> getNavigation() {
    return navigation;
  }

  @Override
  public List<Interface> getInterfaceList() {
    return interfaceList;
  }

  @Override
  public List<Message> getMessage() {
    return message;
  }

  @Override
  public List<Beacon> getBeacons() {
    return beacons;
  }

  @Override
  public String toString() {
    return "EventAppData{"
        + "appSetting=" + appSettings + ", "
        + "navigation=" + navigation + ", "
        + "interfaceList=" + interfaceList + ", "
        + "message=" + message + ", "
        + "beacons=" + beacons
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any EventAppData counts as equal when all five lists are equal through its getters, so
    // another subclass with the same lists compares equal; list equality checks elements in order.
    if (o instanceof EventAppData) {
      EventAppData that = (EventAppData) o;
      return (this.appSettings.equals(that.getAppSettings()))
           && (this.navigation.equals(that.getNavigation()))
           && (this.interfaceList.equals(that.getInterfaceList()))
           && (this.message.equals(that.getMessage()))
           && (this.beacons.equals(that.getBeacons()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each step multiplies by 1000003 and XORs in the next list's hash, with int overflow
    // wrapping; an empty appSettings list has hash 1, so the first steps give 1000003, then
    // 1000002.
    int h = 1;
    h *= 1000003;
    h ^= appSettings.hashCode();
    h *= 1000003;
    h ^= navigation.hashCode();
    h *= 1000003;
    h ^= interfaceList.hashCode();
    h *= 1000003;
    h ^= message.hashCode();
    h *= 1000003;
    h ^= beacons.hashCode();
    return h;
  }

}
