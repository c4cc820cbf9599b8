/*
 * Defines the video list's view and presenter contract. The view receives the video list, a
 * refreshing flag and a ready signal. The presenter additionally takes search text changes, which
 * the fragment sends lower-cased on every keystroke.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.video;

import a2z.Mobile.BaseMultiEvent.rewrite.base.mvp.Presenter;
import a2z.Mobile.BaseMultiEvent.rewrite.base.mvp.View2;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.MediaLibrary;

import java.util.List;

public interface VideoListContract {
    public interface MediaLibraryViewContract extends View2 {
        void showVideos(List<MediaLibrary> videos);
        void setRefreshing(boolean isRefreshing);
        void onReady();
    }

    public interface MediaLibraryPresenterContract extends Presenter<MediaLibraryViewContract> {
        void onSearchQueryChanged(String newText);
    }
}
