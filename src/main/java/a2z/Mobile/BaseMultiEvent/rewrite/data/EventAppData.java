/*
 * Holds the five lists loaded for an event app: settings, navigation, interface entries, messages
 * and beacons. create is the only factory shown and returns EventAppDataValue, which rejects null
 * lists.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data;

import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.AppSettings;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.Beacon;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.Interface;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.Message;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.Navigation;

import java.util.List;

public abstract class EventAppData {

    /**
     * The arguments are passed through in the same order, so each list must be given in its
     * matching position.
     */
    public static EventAppData create(
            List<AppSettings> appSetting,
            List<Navigation> navigation,
            List<Interface> interfaceList,
            List<Message> messageList,
            List<Beacon> beacons
    ) {
        return new EventAppDataValue(appSetting, navigation,interfaceList, messageList, beacons);
    }

    public abstract List<AppSettings> getAppSettings();

    public abstract List<Navigation> getNavigation();

    public abstract List<Interface> getInterfaceList();

    public abstract List<Message> getMessage();

    public abstract List<Beacon> getBeacons();

}
