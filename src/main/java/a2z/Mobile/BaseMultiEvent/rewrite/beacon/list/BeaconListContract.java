/*
 * Defines the two roles of the beacon message list. The presenter can be asked to search, and the
 * view can show a loading state, a list of log-and-message pairs, or an empty state.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.beacon.list;

import a2z.Mobile.BaseMultiEvent.rewrite.base.mvp.Presenter;
import a2z.Mobile.BaseMultiEvent.rewrite.base.mvp.View2;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.BeaconMessage;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.BeaconMessageLog;

import android.support.v4.util.Pair;

import java.util.List;

public interface BeaconListContract {

    interface BeaconListView extends View2 {
        void setLoading(boolean isLoading);

        void showBeacons(List<Pair<BeaconMessageLog, BeaconMessage>> items);

        void showEmpty();
    }

    interface BeaconListPresenter extends Presenter<BeaconListView> {
        void search(String query);
    }
}
