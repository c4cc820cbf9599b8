/*
 * Lets the user search events by typing into a text field and shows the matching events in a list.
 * Every keystroke sends the current text to the presenter through onSearch, and the Done key sends
 * it through onSearchQuery. Results come back through updateEvents, which diffs them into the
 * adapter. Choosing an event ends the activity, returning the chosen result through onIntent.
 * Refresh, retry and tab callbacks from the view contract are accepted but do nothing here.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.multi_event;

import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.ChirpeEvent;
import a2z.Mobile.BaseMultiEvent.widget.DividerItemDecoration2;
import a2z.Mobile.Event2410.R;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputEditText;
import android.support.v4.app.NavUtils;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.List;

public class EventSearchActivity extends BaseEventActivity {

    /**
     * These fields are filled by ButterKnife.bind in onCreate and are null before that call.
     */
    @BindView(R.id.events_search) TextInputEditText eventsSearch;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.eventList) RecyclerView eventList;
    @BindView(R.id.listSwipeRefresh) SwipeRefreshLayout listSwipeRefresh;
    @BindView(R.id.main_coordinator) CoordinatorLayout mainCoordinator;
    @BindView(R.id.clear_search_input) ImageView clearSearchInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_search);
        ButterKnife.bind(this);

        // setupRecyclerView must run before any search result arrives, because updateEvents writes
        // to chirpeAdapter, which setupRecyclerView creates.
        setupToolbar();
        setupRecyclerView();
        setupSearch();
    }

    private void setupSearch() {
        eventsSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // presenter stays null until setPresenter, so text typed before then triggers
                // no search.
                if (presenter != null) {
                     presenter.onSearch(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the clear button only while there is text; for example, deleting the last
                // character hides it.
                clearSearchInput.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });

        eventsSearch.setOnEditorActionListener((v, actionId, event) -> onSearchAction(v, actionId, event));
    }

    private boolean onSearchAction(TextView v, int actionId, KeyEvent event) {
        // Only the Done action is consumed, and only when a presenter exists; returning false
        // leaves all other actions to the default handling.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            if (presenter != null) {
                presenter.onSearchQuery(v.getText());
                return true;
            }
        }
        return false;
    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    private void setupRecyclerView() {
        eventList.setLayoutManager(new LinearLayoutManager(this));
        // The activity serves as both the item listener and the context, and false selects the
        // regular rather than the dense row layout.
        chirpeAdapter = new ChirpeEventAdapter(this, this, false);

        eventList.addItemDecoration(new DividerItemDecoration2(this,
            LinearLayoutManager.VERTICAL,
            (int) getResources().getDimension(R.dimen.keyline_2)));

        // chirpeAdapter is wrapped, and the list shows the wrapper, while data updates still go to
        // chirpeAdapter directly.
        alphaInAdapter = new jp.wasabeef.recyclerview.adapters.AlphaInAnimationAdapter(chirpeAdapter, 0.25f);
        alphaInAdapter.setInterpolator(new DecelerateInterpolator());
        eventList.setAdapter(alphaInAdapter);

        // Pull to refresh is turned off, which matches the empty onRefresh below.
        listSwipeRefresh.setEnabled(false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // Up navigation goes to the parent activity declared for this screen rather than
            // simply finishing it.
            NavUtils.navigateUpFromSameTask(this);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void updateEvents(List<ChirpeEvent> events) {
        // Uses the diffing update so that rows matching both queries stay in place as the query
        // changes.
        chirpeAdapter.updateEvents(events);
    }

    @Override
    public void setRefreshing(boolean refreshing) {

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onRetry() {

    }

    @Override
    protected void showMessage(String message) {
        Snackbar.make(mainCoordinator, message, Snackbar.LENGTH_SHORT).show();
    }

    @OnClick(R.id.clear_search_input)
    public void onClick() {
        eventsSearch.setText("");
    }

    @Override
    public void onIntent(Intent data) {
        // Hands the intent back to the caller as this activity's result and then closes the search
        // screen.
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void showEventsForTab(List<ChirpeEvent> events, boolean offlineMode, int tab) {}
}
