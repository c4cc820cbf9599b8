/*
 * Shows the current event's notes in a two-column grid with section headers and lets the user open
 * one note or share all of them. The event id comes from the fragment arguments, and the presenter
 * factory opens that event's database and preferences. The presenter then drives the screen
 * through the NotesView methods. Headers collected by showNotes take effect only when showSections
 * installs the SectionAdapter, which wraps NotesAdapter, on the RecyclerView; until then the list
 * has no adapter. clearAll empties the headers and the items.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.notes.list;

import a2z.Mobile.BaseMultiEvent.A2zApplication;
import a2z.Mobile.BaseMultiEvent.rewrite.sections.SectionAdapter;
import a2z.Mobile.BaseMultiEvent.rewrite.base.fragment.MvpFragment;
import a2z.Mobile.BaseMultiEvent.rewrite.base.mvp.PresenterProvider;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.NoteItem;
import a2z.Mobile.BaseMultiEvent.rewrite.data.storage.AppSettingsManager;
import a2z.Mobile.BaseMultiEvent.rewrite.data.storage.DatabaseManager;
import a2z.Mobile.BaseMultiEvent.rewrite.data.storage.PreferencesHelper;
import a2z.Mobile.BaseMultiEvent.rewrite.notes.detail.NoteActivity;
import a2z.Mobile.BaseMultiEvent.utils.TextHelper;
import a2z.Mobile.BaseMultiEvent.widget.ListSpacingItemDecoration;
import a2z.Mobile.Event2410.R;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mikepenz.iconics.IconicsDrawable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Displays a list of all user's notes
 */

public class NotesFragment
        extends MvpFragment<NotesListPresenter, NotesContract.NotesView>
        implements NotesAdapter.OnNoteClickListener, NotesContract.NotesView {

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
    private NotesAdapter adapter;
    private Unbinder unbinder;
    private String eventId;
    NotesContract.NotesPresenter presenter;
    /**
     * Wraps the notes adapter and inserts section header rows; the RecyclerView displays it once
     * showSections runs.
     */
    SectionAdapter sectionAdapter;

    /**
     * Header positions gathered by showNotes, applied together in showSections and emptied by
     * clearAll.
     */
    List<SectionAdapter.SectionHeader> sections;


    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads the notes, passing false to mark the refresh as not user-initiated;
        // the guard covers a presenter that setPresenter has not yet delivered.
        if (presenter != null)
            presenter.refresh(false);
    }

    @Override
    protected PresenterProvider<NotesListPresenter> createPresenterFactory() {
        // Uses the eventId read from the arguments in onCreate to open that event's database and
        // preferences.
        try {
            return new NotesListPresenterFactory(DatabaseManager.getInstance(getActivity())
                    .openDatabase(eventId), PreferencesHelper.getInstance(getContext()).getPreferences(eventId));
        } catch (IOException e) {
            timber.log.Timber.e(e);
            // On an IOException the error is logged and no factory is returned.
            return null;
        }
    }

    @Override
    protected void setPresenter(NotesListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null)
            eventId = getArguments().getString("chirpeevent");

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        setupViews(view);
        setHasOptionsMenu(true);
        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_notes, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.action_share_all) {
            // The share text is built from the adapter's current items, grouped by kind.
            String shareBody = adapter.buildShareText(getContext());

            Intent sharingIntent = new Intent();
            sharingIntent.setAction(Intent.ACTION_SEND);
            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
            // Message 6466 is a format string whose argument is the AppName setting; message 6465
            // titles the chooser.
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, String.format(getAppString(6466),AppSettingsManager.getInstance().getSetting("AppName")));
            sharingIntent.setType("text/plain");
            startActivity(Intent.createChooser(sharingIntent, getAppString(6465)));
        }
        // The superclass result is returned even after the share item has been handled.
        return super.onOptionsItemSelected(item);
    }

    private void setupViews(View view) {
        // The swipe gesture is disabled, so the user cannot start a refresh by pulling the list.
        swipeRefreshLayout.setEnabled(false);
        recyclerView.setLayoutManager(new GridLayoutManager(view.getContext(), 2));
        adapter = new NotesAdapter(this);
        int gridPadding = getResources().getDimensionPixelSize(R.dimen.social_grid_padding);
        recyclerView.addItemDecoration(new ListSpacingItemDecoration(gridPadding));
        sections = new ArrayList<>();
        // The RecyclerView's adapter is not set here; showSections installs this SectionAdapter
        // later.
        sectionAdapter = new SectionAdapter(getActivity(), R.layout.section, R.id.section_text, recyclerView, adapter);

    }

    public static NotesFragment newInstance(String eventId) {
        NotesFragment fragment = new NotesFragment();
        Bundle args = new Bundle();
        // The event id is stored under the key that onCreate reads back.
        args.putString("chirpeevent", eventId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        // The presenter may report after the view is gone; with no view or no bound layout the
        // call is ignored.
        if (getView() == null || swipeRefreshLayout == null) {
            return;
        }

        swipeRefreshLayout.setRefreshing(refreshing);
    }

    @Override
    public void showNotes(List<NoteItem> results) {
        emptyStateLayout.setVisibility(View.GONE);
        // A batch's kind is judged by its first item, and its header goes at the current item
        // count, the index where the batch will start. For example, a batch of three sessions
        // followed by a batch of booths puts headers at 0 and 3. An empty batch adds no header.
        if (results.size() > 0 && results.get(0).getSession() != null)
            sections.add(new SectionAdapter.SectionHeader(adapter.getItemCount(), getAppString(6462)));
        if (results.size() > 0 && results.get(0).getBooth() != null)
            sections.add(new SectionAdapter.SectionHeader(adapter.getItemCount(), getAppString(6463)));
        if (results.size() > 0 && results.get(0).getNote() != null)
            sections.add(new SectionAdapter.SectionHeader(adapter.getItemCount(), getAppString(6464)));
        adapter.addItems(results);
    }

    @Override
    public void showSections() {
        SectionAdapter.SectionHeader[] sectionsArray = new SectionAdapter.SectionHeader[sections.size()];
        sectionAdapter.setSections(sections.toArray(sectionsArray));
        recyclerView.setAdapter(sectionAdapter);
    }

    @Override
    public void showEmptyState() {
        emptyStateLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void clearAll() {
        sections.clear();
        // Sections are cleared in both places so that stale headers are not reused at the
        // positions of the next load.
        sectionAdapter.clearSections();
        adapter.clear();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the view fields to null, which setRefreshing checks for once the view is
        // destroyed.
        unbinder.unbind();
        A2zApplication.getRefWatcher(getActivity()).watch(this);
    }


    @Override
    public void onNoteClick(NoteItem note, int position) {
        Intent intent = new Intent(getActivity(), NoteActivity.class);
        // The tapped item is passed as an extra, and animate_exit is set to true for NoteActivity
        // to read.
        intent.putExtra("note_item", note);
        intent.putExtra("animate_exit", true);
        getActivity().startActivity(intent);
        getActivity().overridePendingTransition(R.anim.activity_open_enter, R.anim.activity_open_exit);
    }

    @Override
    public Bundle getViewBundle() {
        // No view state is saved; an empty bundle is returned.
        Bundle bundle = new Bundle();
        return bundle;
    }

    @Override
    protected void initViews() {

        // Message 6535 is converted by TextHelper.toFaIcon into an icon, drawn light gray at 80dp
        // for the empty state.
        IconicsDrawable icon = new IconicsDrawable(getContext(), TextHelper.toFaIcon(getAppString(6535)))
                .color(Color.LTGRAY)
                .sizeDp(80);
        emptyImage.setImageDrawable(icon);
        emptyTextTop.setText(getAppString(6534));
        emptyTextBottom.setText(getAppString(6536));
    }
}
