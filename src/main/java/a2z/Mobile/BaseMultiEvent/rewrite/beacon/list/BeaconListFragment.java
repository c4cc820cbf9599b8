/*
 * Lists the beacon messages of one event, each shown as a pair of delivery log and message. The
 * event id passed to newInstance is read back in createPresenterFactory to open that event's
 * database for the presenter. The presenter drives the view through setLoading, showEmpty and
 * showBeacons, search text goes to presenter.search on every change, and tapping a row opens
 * BeaconDetailActivity with both halves of the pair. Views are bound in onCreateView and released
 * in onDestroyView, so the view callbacks assume a live view between those two points.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.beacon.list;

import a2z.Mobile.BaseMultiEvent.A2zApplication;
import a2z.Mobile.BaseMultiEvent.rewrite.base.fragment.MvpFragment;
import a2z.Mobile.BaseMultiEvent.rewrite.base.mvp.PresenterProvider;
import a2z.Mobile.BaseMultiEvent.rewrite.beacon.detail.BeaconDetailActivity;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.BeaconMessage;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.BeaconMessageLog;
import a2z.Mobile.BaseMultiEvent.rewrite.data.storage.DatabaseManager;
import a2z.Mobile.BaseMultiEvent.rewrite.data.storage.MessageManager;
import a2z.Mobile.BaseMultiEvent.utils.TextHelper;
import a2z.Mobile.BaseMultiEvent.widget.DividerItemDecoration2;
import a2z.Mobile.Event2410.R;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.util.Pair;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mikepenz.iconics.IconicsDrawable;

import java.io.IOException;
import java.util.List;

/**
 * MVP fragment that is both the list view contract and the adapter's click listener.
 */
public class BeaconListFragment extends MvpFragment<BeaconListPresenterImpl, BeaconListContract.BeaconListView> implements BeaconListContract.BeaconListView, BeaconMessageAdapter.ItemClickListener {
    @BindView(R.id.generic_swipe_refresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.empty_text_top)
    TextView emptyTextTop;
    @BindView(R.id.empty_image)
    ImageView emptyImage;
    @BindView(R.id.empty_text_bottom)
    TextView emptyTextBottom;
    @BindView(R.id.empty_state_layout)
    RelativeLayout emptyStateLayout;
    @BindView(R.id.generic_list)
    RecyclerView recyclerView;
    /**
     * Bottom padding, in pixels, reserved for the navigation ad while it shows.
     */
    @BindDimen(R.dimen.tile_height)
    int navAdHeight;

    private Unbinder unbinder;
    /**
     * Filled by setPresenter; the search listener depends on it being set before text is typed.
     */
    private BeaconListContract.BeaconListPresenter presenter;
    private BeaconMessageAdapter adapter;
    private SearchView searchView;

    public BeaconListFragment() {
    }

    /**
     * Stores the event id under "chirpeevent"; createPresenterFactory reads that same key.
     */
    public static BeaconListFragment newInstance(String chirpeEvent) {
        BeaconListFragment fragment = new BeaconListFragment();
        Bundle arguments = new Bundle();
        arguments.putString("chirpeevent", chirpeEvent);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        setupList(view);
        setHasOptionsMenu(true);
        return view;
    }

    private void setupList(View view) {
        // Pull to refresh is turned off, so the layout serves only as a spinner driven by
        // setLoading.
        swipeRefreshLayout.setEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        adapter = new BeaconMessageAdapter(this);
        recyclerView.addItemDecoration(new DividerItemDecoration2(view.getContext(), LinearLayoutManager.VERTICAL, 0.0F));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void setLoading(boolean isLoading) {
        // Presenter callbacks can arrive after onDestroyView has nulled the bound fields, so a
        // missing view skips the update.
        if (getView() == null || swipeRefreshLayout == null)
            return;
        swipeRefreshLayout.setRefreshing(isLoading);
    }

    @Override
    public void showEmpty() {
        // Only reveals the empty state; rows already in the adapter stay as they are.
        emptyStateLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showBeacons(List<Pair<BeaconMessageLog, BeaconMessage>> messages) {
        // Hides any empty state shown earlier before handing the pairs to the adapter.
        emptyStateLayout.setVisibility(View.GONE);
        adapter.setItems(messages);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.fragment_search_menu, menu);
        searchView = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.action_search));

        // The query hint is text looked up by id in the message manager.
        searchView.setQueryHint(MessageManager.getInstance(getContext()).getMessage(6243));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submission to SearchView, since filtering already happens
                // on each change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Every keystroke, including clearing the field to "", is forwarded to the
                // presenter.
                presenter.search(newText);
                return true;
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound views, which the guard in setLoading checks; the fragment is
        // then handed to the application's reference watcher.
        unbinder.unbind();
        A2zApplication.getRefWatcher(getActivity()).watch(this);
    }

    @Override
    public Bundle getViewBundle() {
        return new Bundle();
    }

    @Override
    protected PresenterProvider<BeaconListPresenterImpl> createPresenterFactory() {
        // Returns null when there are no arguments or the database cannot be opened; the
        // IOException is only logged.
        if (getArguments() != null) {
            String chirpeEvent = getArguments().getString("chirpeevent");
            try {
                return new BeaconListPresenterFactory(DatabaseManager.getInstance(getActivity()).openDatabase(chirpeEvent));
            } catch (IOException e) {
                timber.log.Timber.e(e);
            }
        }
        return null;
    }

    @Override
    protected void onAdClosed() {
        // Removes the ad padding that onViewCreated added once the ad is closed.
        swipeRefreshLayout.setPadding(0, 0, 0, 0);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if(shouldShowNavAd())
            swipeRefreshLayout.setPadding(0, 0, 0, navAdHeight);
    }

    @Override
    protected void setPresenter(BeaconListPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onItemClick(int position) {
        // The adapter returns an untyped item, cast here to the log and message pair; first is the
        // log and second is the message.
        Pair<BeaconMessageLog, BeaconMessage> item = (Pair<BeaconMessageLog, BeaconMessage>) adapter.getItem(position);
        Intent intent = new Intent(getActivity(), BeaconDetailActivity.class);
        intent.putExtra("animate_exit", true);
        // The extra keys match those BeaconDetailActivity reads in onCreate.
        intent.putExtra("beacon_message", (Parcelable) item.second);
        intent.putExtra("beacon_message_log", (Parcelable) item.first);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.activity_open_enter, R.anim.activity_open_exit);
    }

    @Override
    protected void initViews() {
        // The empty-state icon name comes from app string 6547, drawn light grey at 80dp; strings
        // 6546 and 6548 fill the texts above and below it.
        IconicsDrawable drawable = new IconicsDrawable(getContext(), TextHelper.toFaIcon(getAppString(6547))).color(Color.LTGRAY).sizeDp(80);
        emptyImage.setImageDrawable(drawable);

        emptyTextTop.setText(getAppString(6546));
        emptyTextBottom.setText(getAppString(6548));
    }
}
