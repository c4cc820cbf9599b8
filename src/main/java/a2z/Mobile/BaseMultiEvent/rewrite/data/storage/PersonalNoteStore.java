/*
 * Persists personal notes in SharedPreferences as a set of JSON strings under "personal_notes",
 * using the application's JSON converter. Each write decodes the whole set, changes the decoded
 * notes, re-encodes them and saves with apply(). Matching therefore depends on PersonalNote's
 * equals and hashCode.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.storage;

import a2z.Mobile.BaseMultiEvent.A2zApplication;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.PersonalNote;

import android.content.SharedPreferences;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class PersonalNoteStore {

    private static PersonalNoteStore instance = new PersonalNoteStore();
    public static PersonalNoteStore getInstance() {
        return instance;
    }

    private PersonalNoteStore() {
    }

    /**
     * Inserts or updates a note
     *
     * @param pref the shared preferences store
     * @param note the note to upsert
     *
     * @return true when an existing note was updated, false when a new note was added
     */
    public boolean upsertNote(SharedPreferences pref, PersonalNote note) {
        Set<PersonalNote> personalNotes = new LinkedHashSet<>();
        Set<String> personalNotesEmpty = new LinkedHashSet<>();

        // Edits a copy, since Android requires that the set returned by getStringSet not be
        // modified in place.
        Set<String> savedNotes = new HashSet<>(pref.getStringSet("personal_notes", personalNotesEmpty));
        for (String item : savedNotes){
            personalNotes.add(A2zApplication.getInstance().getJsonConverter().fromJson(item, PersonalNote.class));
        }

        if (personalNotes.contains(note)) {
            // Removing before adding is needed because a set keeps its existing element when an
            // equal one is added, so add alone would keep the old content.
            personalNotes.remove(note);
            personalNotes.add(note);
            // Clearing drops the old note's JSON string, which would otherwise stay beside the
            // new, different string.
            savedNotes.clear();

            for (PersonalNote item : personalNotes){
                savedNotes.add(A2zApplication.getInstance().getJsonConverter().toJson(item, PersonalNote.class));
            }
            pref.edit().putStringSet("personal_notes", savedNotes).apply();
            return true;
        } else {
            // savedNotes is not cleared here, so the re-encoded existing notes are added to the
            // strings already stored, and the new note's JSON becomes the extra entry.
            personalNotes.add(note);
            for (PersonalNote item : personalNotes){
                savedNotes.add(A2zApplication.getInstance().getJsonConverter().toJson(item, PersonalNote.class));
            }
            pref.edit().putStringSet("personal_notes", savedNotes).apply();
            return false;
        }
    }

    /**
     * Writes and returns true only when an equal note was stored; otherwise nothing is saved and
     * it returns false.
     */
    public boolean removeNote(SharedPreferences pref, PersonalNote note) {
        Set<PersonalNote> personalNotes = new LinkedHashSet<>();
        Set<String> personalNotesEmpty = new LinkedHashSet<>();

        Set<String> savedNotes = new HashSet<>(pref.getStringSet("personal_notes", personalNotesEmpty));
        for (String item : savedNotes){
            personalNotes.add(A2zApplication.getInstance().getJsonConverter().fromJson(item, PersonalNote.class));
        }

        if (personalNotes.contains(note)) {
            personalNotes.remove(note);
            savedNotes.clear();

            for (PersonalNote item : personalNotes){
                savedNotes.add(A2zApplication.getInstance().getJsonConverter().toJson(item, PersonalNote.class));
            }
            pref.edit().putStringSet("personal_notes", savedNotes).apply();
            return true;
        }
        return false;
    }

    /**
     * Retrieve a list of the saved notes
     *
     * @param pref the shared preferences store
     * @return the note list
     */
    public List<PersonalNote> getNotes (SharedPreferences pref) {
        List<PersonalNote> personalNotes = new ArrayList<>();
        Set<String> personalNotesEmpty = new LinkedHashSet<>();
        // Read only, so no copy is made; the list order is whatever order the stored set iterates
        // in.
        Set<String> savedNotes = pref.getStringSet("personal_notes", personalNotesEmpty);
        for (String item : savedNotes){
            personalNotes.add(A2zApplication.getInstance().getJsonConverter().fromJson(item, PersonalNote.class));
        }
        return personalNotes;
    }

    /**
     * Return a reactive stream of the saved notes
     *
     * @param pref the shared preferences store
     * @return a stream of the note list
     */
    public Observable<List<PersonalNote>> observeNotes(SharedPreferences pref) {
        // Notes are read when observeNotes is called, not on subscription, and the stream emits
        // that one list and then completes.
        return Observable.just(getNotes(pref));
    }
}
