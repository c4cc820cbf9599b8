/*
 * Shows the current event's videos in a list and opens a tapped video in an external player.
 * MvpFragment gets a MediaLibraryPresenter from createPresenterFactory, which opens the database
 * named by the "chirpeevent" argument, and hands it over through setPresenter. The presenter then
 * drives the view through showVideos and setRefreshing. Search text from the options menu goes to
 * the presenter in lower case, and taps arrive from VideoAdapter as positions. Bottom padding
 * reserves room for the nav ad while it shows and is removed in onAdClosed.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.video;

import a2z.Mobile.BaseMultiEvent.A2zApplication;
import a2z.Mobile.BaseMultiEvent.rewrite.analytics.AnalyticsEvent2;
import a2z.Mobile.BaseMultiEvent.rewrite.analytics.AnalyticsManager;
import a2z.Mobile.BaseMultiEvent.rewrite.base.fragment.MvpFragment;
import a2z.Mobile.BaseMultiEvent.rewrite.base.mvp.PresenterProvider;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.MediaLibrary;
import a2z.Mobile.BaseMultiEvent.rewrite.data.storage.DatabaseManager;
import a2z.Mobile.BaseMultiEvent.rewrite.data.storage.MessageManager;
import a2z.Mobile.Event2410.R;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.io.IOException;
import java.util.List;

public class VideoListFragment
        extends MvpFragment<MediaLibraryPresenter, VideoListContract.MediaLibraryViewContract>
        implements VideoAdapter.ItemClickListener,
        VideoListContract.MediaLibraryViewContract {
    @BindView(R.id.generic_swipe_refresh)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * The pixel size of tile_height, filled at bind time and used as the bottom padding when the
     * nav ad shows.
     */
    @BindDimen(R.dimen.tile_height)
    int navAdHeight;

    private SearchView searchView;

    @BindView(R.id.generic_list)
    RecyclerView recyclerView;

    private VideoAdapter adapter;
    /**
     * Assigned only through setPresenter, and onQueryTextChange calls it on every keystroke.
     */
    private VideoListContract.MediaLibraryPresenterContract presenter;
    private Unbinder unbinder;

    /**
     * The event id travels in the arguments under "chirpeevent", where createPresenterFactory
     * reads it back to open that event's database.
     */
    public static VideoListFragment newInstance(String eventId) {
        VideoListFragment fragment = new VideoListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("chirpeevent", eventId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(
                R.layout.fragment_list,
                container,
                false);

        // The Unbinder is kept for onDestroyView. setupList must come after binding because it
        // uses the bound swipeRefreshLayout and recyclerView.
        unbinder = ButterKnife.bind(this, view);
        setupList(view);
        // Without this call, the fragment's onCreateOptionsMenu, and with it the search box, is
        // never invoked.
        setHasOptionsMenu(true);

        return view;
    }

    private void setupList(View view) {
        // Pull gestures are disabled, so the refresh indicator changes only through setRefreshing.
        swipeRefreshLayout.setEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        adapter = new VideoAdapter(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void setRefreshing(boolean isRefreshing) {
        // Unbinding nulls swipeRefreshLayout, so these checks turn calls that arrive after the
        // view is destroyed into no-ops.
        if(getView() != null && swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(isRefreshing);
        }
    }

    @Override
    public void showVideos(List<MediaLibrary> videos) {
        this.adapter.setItems(videos);
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.fragment_search_menu, menu);
        MenuItem searchItem = menu.findItem(R.id.action_search);
        searchView = (SearchView) MenuItemCompat.getActionView(searchItem);

        searchView.setQueryHint(MessageManager.getInstance(this.getContext()).getMessage(6243));

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to the SearchView's default handling, since
                // filtering already happens as the text changes.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Every change sends the whole current text in lower case, so typing "ABC" reaches
                // the presenter as "abc". Returning true marks the change as handled.
                presenter.onSearchQueryChanged(newText.toLowerCase());
                return true;
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound views, which is why setRefreshing and onAdClosed depend on the
        // view still being alive.
        unbinder.unbind();
        A2zApplication.getRefWatcher(getActivity()).watch(this);
    }

    @Override
    public Bundle getViewBundle() {
        // This view supplies no arguments of its own; the event id is consumed in
        // createPresenterFactory instead.
        return new Bundle();
    }

    @Override
    protected void setPresenter(MediaLibraryPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onItemClick(int pos) {
        // The position is read from getAdapterPosition at tap time and indexes the adapter's
        // current item list.
        MediaLibrary item = (MediaLibrary)adapter.getItem(pos);

        AnalyticsEvent2 event = AnalyticsEvent2.newBuilder()
                .setActivity("PlayVideo").setCategory("VideoList").setCurrentPage("VideoList")
                .setValue(item.getExternalAssetId())
                .build();
        AnalyticsManager.getInstance(getContext()).trackEvent(event);

        Intent intent = new Intent();
        intent.setAction(android.content.Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(String.format("http://media.example/videos/%s/play.mp4", item.getExternalAssetId())), "video/*");
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Snackbar.make(swipeRefreshLayout, "Unable to play video", Snackbar.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onReady() {

    }

    @Override
    protected PresenterProvider<MediaLibraryPresenter> createPresenterFactory() {
        // Returns null when the arguments are missing or the database fails to open. In the
        // failure case the IOException is passed to Timber.e.
        Bundle b = getArguments();
        if(b != null) {
            String eventId = b.getString("chirpeevent");
            try {
                com.squareup.sqlbrite2.BriteDatabase db = DatabaseManager.getInstance(getActivity()).openDatabase(eventId);
                return new MediaLibraryPresenterFactory(db);
            } catch (IOException e) {
                timber.log.Timber.e(e);
            }
        }
        return null;
    }

    @Override
    protected void onAdClosed() {
        // Removes the bottom padding that onViewCreated added for the ad.
        swipeRefreshLayout.setPadding(0, 0, 0, 0);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Example: if tile_height resolves to 150 px, the swipe layout gets 150 px of bottom
        // padding while the nav ad shows.
        if(shouldShowNavAd()) {
            swipeRefreshLayout.setPadding(0, 0, 0, navAdHeight);
        }
    }
}
