/*
 * Defines how the event list screen and its presenter talk: the view exposes display and refresh
 * operations, and the presenter receives tab, search, favourite and launch actions.
 * ChirpeEventPresenter implements the presenter side and calls these view methods from its Rx
 * subscribers on the main thread.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.multi_event;

import a2z.Mobile.BaseMultiEvent.rewrite.base.mvp.Presenter;
import a2z.Mobile.BaseMultiEvent.rewrite.base.mvp.View2;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.ChirpeEvent;

import java.util.List;

public interface EventContract {
    interface EventView extends View2 {

        void showResultCount(Integer resultCount);

        void showEvents(List<ChirpeEvent> events);

        /**
         * The presenter passes its endReached flag as the boolean.
         */
        void showEventsForTab(List<ChirpeEvent> events, boolean offlineMode, int tab);

        void setLoading(boolean loading);

        void updateEvents(List<ChirpeEvent> events);

        void setRefreshing(boolean refreshing);

        /**
         * reachable is the result of the presenter's check of the event URL.
         */
        void showEventLaunched(ChirpeEvent e, boolean reachable);

        void showEmptyState();

        void showLoading();

        void clearEvents();

        void showEventSource(ChirpeEvent e, String tag);

        void showEventError(ChirpeEvent e);

        void onRefresh();

        void onRetry();
    }

    interface EventPresenter extends Presenter<EventView> {
        void onTabSelected(int itemId);

        void onEventLaunch(ChirpeEvent e, String source);

        void onFavoriteChanged(ChirpeEvent e, boolean favorited);

        void onSearchQuery(CharSequence query);

        void onSearch(String query);

        void onDestroy();
    }
}
