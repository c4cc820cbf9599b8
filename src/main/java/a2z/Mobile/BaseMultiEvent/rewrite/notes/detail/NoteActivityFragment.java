/*
 * Editor view for one note, which may be a session note, a booth note or a free-standing personal
 * note. It is built through newInstance or newInstanceWithItem, which store the event id and an
 * optional NoteItem in the arguments. The event id selects the database and preferences handed to
 * NotePresenterFactory. The presenter reads the bundle from getViewBundle and calls either
 * showNote with the item or focusTitleField for a blank note. Menu actions forward save and delete
 * to the presenter, which answers through finishEditing. The textChanged flag is kept across state
 * saves and stops showNote from overwriting text the user has already typed.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.notes.detail;

import a2z.Mobile.BaseMultiEvent.rewrite.base.fragment.MvpFragment;
import a2z.Mobile.BaseMultiEvent.rewrite.base.mvp.PresenterProvider;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.NoteItem;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.Session;
import a2z.Mobile.BaseMultiEvent.rewrite.data.storage.DatabaseManager;
import a2z.Mobile.BaseMultiEvent.rewrite.data.storage.MessageManager;
import a2z.Mobile.BaseMultiEvent.rewrite.data.storage.PreferencesHelper;
import a2z.Mobile.BaseMultiEvent.utils.DateFormatter;
import a2z.Mobile.Event2410.R;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.io.IOException;

public class NoteActivityFragment extends MvpFragment<NotePresenterImpl, NoteContract.NoteView>  implements NoteContract.NoteView , TextWatcher {

    /**
     * Set by setPresenter; every save and delete action goes through it.
     */
    NoteContract.NotePresenter presenter;
    /**
     * Null for a new note until showNote supplies one; finishEditing(false) clears it again.
     */
    NoteItem noteItem;
    private Unbinder unbinder;
    private String eventId;
    /**
     * Becomes true on the first edit made after showNote attaches its text listeners.
     */
    private boolean textChanged;

    @BindView(R.id.note_edit_title)
    EditText noteEditTitle;
    @BindView(R.id.note_edit_text)
    EditText noteEditText;
    @BindView(R.id.note_edit_time)
    TextView noteEditTime;
    @BindView(R.id.note_last_edit_icon)
    ImageView noteLastEditIcon;


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("text_changed", textChanged);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the edit flag so a recreated fragment does not replace the user's typed text
        // with the stored note.
        if( savedInstanceState != null && savedInstanceState.containsKey("text_changed")){
            textChanged = savedInstanceState.getBoolean("text_changed");
        }else{
            textChanged = false;
        }

        // The event id must be set before createPresenterFactory runs, because it chooses which
        // database and preferences are opened.
        if(getArguments() != null){
            this.eventId = getArguments().getString("chirpeevent");
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_note, menu);
    }

    public NoteActivityFragment() {
    }

    public static NoteActivityFragment newInstance(String eventId){
        NoteActivityFragment fragment = new NoteActivityFragment();
        Bundle arguments = new Bundle();
        arguments.putString("chirpeevent", eventId);
        fragment.setArguments(arguments);
        return fragment;
    }

    public static NoteActivityFragment newInstanceWithItem(String eventId, NoteItem note){
        NoteActivityFragment fragment = new NoteActivityFragment();
        Bundle arguments = new Bundle();
        arguments.putString("chirpeevent", eventId);
        arguments.putParcelable("note_item", note);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_note, container, false);
        this.unbinder = ButterKnife.bind(this, view);
        // Without this call, the fragment's menu_note items (save, delete, share) would not be
        // added to the activity's menu.
        setHasOptionsMenu(true);
        return  view;
    }

    @Override
    public void initViews() {
        // Hint texts are looked up by numeric message id from MessageManager.
        noteEditText.setHint(MessageManager.getInstance(getContext()).getMessage(6468));
        noteEditTitle.setHint(MessageManager.getInstance(getContext()).getMessage(6467));
    }

    @Override
    protected PresenterProvider<NotePresenterImpl> createPresenterFactory() {
        // Opens the event's database and preferences and hands both to the factory. If opening
        // throws IOException, the error is logged and null is returned.
        try {
            return new NotePresenterFactory(DatabaseManager.getInstance(getActivity()).openDatabase(eventId),
                    PreferencesHelper.getInstance(getActivity()).getPreferences(eventId));
        } catch (IOException e) {
            timber.log.Timber.e(e);
        }
        return null;
    }

    @Override
    protected void setPresenter(NotePresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            // The toolbar's up arrow closes the activity without setting a result.
            case android.R.id.home:
                getActivity().finish();
                break;

            case R.id.action_save:
                submitNote();
                break;
            // The fields are cleared first. The presenter then either closes the screen for a new
            // note (noteItem null) or clears the stored note and reports back through
            // finishEditing.
            case R.id.action_delete:
                noteEditText.setText("");
                noteEditTitle.setText("");
                presenter.deleteNote(this.noteItem);
                break;
            case R.id.action_share:
                // Sharing is refused with a toast only when both title and body are empty.
                // Otherwise either part may be an empty string in the sent intent.
                if(TextUtils.isEmpty(noteEditText.getText().toString()) && TextUtils.isEmpty(noteEditTitle.getText().toString())){
                    Toast.makeText(getContext(), MessageManager.getInstance(getContext())
                            .getMessage(6470), Toast.LENGTH_SHORT).show();
                }else{
                    String subject = (TextUtils.isEmpty(noteEditTitle.getText().toString()))?"":noteEditTitle.getText().toString();
                    String text = (TextUtils.isEmpty(noteEditText.getText().toString()))? "" :noteEditText.getText().toString();

                    // Builds a plain-text ACTION_SEND intent with the title as subject and the
                    // body as text. It is shown through a chooser whose title is a looked-up
                    // message.
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.putExtra(Intent.EXTRA_TEXT, text);
                    sendIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
                    sendIntent.setType("text/plain");
                    startActivity(Intent.createChooser(sendIntent, MessageManager.getInstance(getContext())
                            .getMessage(6469)));
                }
                break;
        }
        // Every branch falls through to the superclass result instead of returning true itself.
        return super.onOptionsItemSelected(item);
    }
    /**
     * Packs the current title and body under the "title" and "content" keys that
     * NotePresenterImpl.saveNote reads. For session and booth notes, only "content" is stored.
     */
    private void submitNote(){
       Bundle bundle = new Bundle();
        bundle.putString("title", this.noteEditTitle.getText().toString());
        bundle.putString("content", this.noteEditText.getText().toString());

       this.presenter.saveNote(this.noteItem, bundle);
    }

    /**
     * Chooses the layout by which part of the item is set, checking the booth first, then the
     * session, then the personal note. Booth and session titles come from the linked record and
     * are locked. The edit-time row is hidden for booths and shows the time span for sessions.
     */
    @Override
    public void showNote(NoteItem note) {
        this.noteItem = note;
        if(note.getBooth() != null){ //the note is a booth Note
            noteEditTitle.setText(note.getBooth().getExhibitorName());
            noteEditTitle.setEnabled(false); // setting this to false cuts down on futher changes
            // Skipped after a recreation in which the user had already edited, so the typed text
            // survives.
            if(!textChanged){
                noteEditText.setText(note.getBooth().getSavedNote());
            }
            noteLastEditIcon.setVisibility(View.GONE);
            noteEditTime.setVisibility(View.GONE);

            //determines whether or not to force the keyboard in case of a new note.
            if(TextUtils.isEmpty(note.getBooth().getSavedNote())){
                noteEditText.requestFocus();
                getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            }

        }else if(note.getSession() != null){ //this is a session
            Session session = note.getSession();
            noteEditTitle.setText(session.getTitle());
            noteEditTitle.setEnabled(false);

            if(!textChanged){
                noteEditText.setText(session.getSavedNote());
            }
            noteLastEditIcon.setVisibility(View.GONE);
            // Joins date and time with a hyphen to match the parse pattern below. That pattern
            // expects the full weekday name and a comma, then day, month name and year, a hyphen,
            // hour:minute, and the AM/PM marker.
            String startTimeString = String.format("%s-%s",session.getSessionDate(), session.getStartTime());
            String endTimeString = String.format("%s-%s",session.getSessionDate(), session.getEndTime() );


            long startLong = DateFormatter.parseToMillis(startTimeString, "cccc', 'd' 'MMMM' 'yyyy'-'h':'m' 'a");
            long endLong = DateFormatter.parseToMillis(endTimeString, "cccc', 'd' 'MMMM' 'yyyy'-'h':'m' 'a");
            // Shows a single range with abbreviated weekday and month, the date, and the start and
            // end times.
            int flags = DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_SHOW_DATE
                    | DateUtils.FORMAT_ABBREV_WEEKDAY | DateUtils.FORMAT_ABBREV_MONTH;
            String timeRange = DateUtils.formatDateRange(getActivity(), startLong, endLong, flags);


            noteEditTime.setText(timeRange);

            if(TextUtils.isEmpty(note.getSession().getSavedNote())){
                noteEditText.requestFocus();
                getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            }

        }else {
            if(!textChanged){
                noteEditTitle.setText(note.getNote().getTitle());
                noteEditText.setText(note.getNote().getBody());
            }
            // Personal notes show how long ago they were last updated, relative to now.
            noteEditTime.setText(DateUtils.getRelativeTimeSpanString(note.getNote().getUpdatedAt()));
            noteLastEditIcon.setImageResource(R.drawable.ic_mode_edit_black);

            // Focus goes to the first empty field: the title if it is empty, otherwise the body if
            // that is empty.
            if(TextUtils.isEmpty(note.getNote().getTitle())){
                noteEditTitle.requestFocus();
            }else if(TextUtils.isEmpty(note.getNote().getBody())) {
                noteEditText.requestFocus();
            }
        }

        // setup changed listeners
        noteEditTitle.addTextChangedListener(this);
        // Listeners are added only after the fields are filled, so the setText calls above do not
        // mark the note as changed.
        noteEditText.addTextChangedListener(this);

    }


    @Override
    public void focusTitleField() {
        this.noteEditTitle.requestFocus();
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    /**
     * With true, sets RESULT_OK with "updated" set to true and leaves through back navigation.
     * With false, drops the current item and finishes without setting a result.
     */
    @Override
    public void finishEditing(boolean value) {
        if(value){
            Intent returnIntent = new Intent();
            returnIntent.putExtra("updated", true);
            getActivity().setResult(Activity.RESULT_OK, returnIntent);
            getActivity().onBackPressed();
        }else{

            this.noteItem = null;
            getActivity().finish();
        }
    }

    @Override
    public Bundle getViewBundle() {
        // Copies only the "note_item" argument into a fresh bundle. NotePresenterImpl.attachView
        // checks that key to choose between showNote and focusTitleField, so a bundle without it
        // opens a blank note.
        final Bundle arguments = (getArguments() == null) ? new Bundle() : getArguments();
        Bundle outState = new Bundle();
        if(arguments.containsKey("note_item")) outState.putParcelable("note_item", arguments.getParcelable("note_item"));
        return outState;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields so they are not used after the view is gone.
        this.unbinder.unbind();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Any edit to title or body marks the note as changed. Only onCreate sets the flag back to
        // false, and only when there is no saved state.
        this.textChanged = true;
    }
}
