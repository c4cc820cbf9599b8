/*
 * Tests the notes list opened from the drawer and the note screen it starts. Notes come from three
 * stores: a SavedNote column on Session rows, the same column on Booth rows, and a personal_notes
 * string set in the event's preferences. open() empties all three so that notes from earlier tests
 * do not show. The list activity is kept as a Robolectric controller so it can be paused and
 * resumed after a note is saved, which is when the tests expect it to reload. NoteActivity
 * instances are built from the intents the list starts, and rows are read as text or opened by
 * position once the list has been laid out.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.notes

import a2z.Mobile.BaseMultiEvent.AppStart
import a2z.Mobile.BaseMultiEvent.StandInEvent
import a2z.Mobile.BaseMultiEvent.rewrite.data.storage.DatabaseManager
import a2z.Mobile.BaseMultiEvent.rewrite.data.storage.PreferencesHelper
import a2z.Mobile.BaseMultiEvent.rewrite.notes.detail.NoteActivity
import a2z.Mobile.BaseMultiEvent.rewrite.notes.list.NoteListActivity
import a2z.Mobile.Event2410.R
import android.content.ContentValues
import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.widget.EditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** My notes from the drawer: the list in its sections, share-all, and a note's life. */
@RunWith(RobolectricTestRunner::class)
class NotesJobTest {
    @get:Rule
    val event = StandInEvent()
    /**
     * A getter, so each use asks StandInEvent for the current application.
     */
    private val app get() = StandInEvent.app()

    /**
     * Reads the personal notes straight from the event's preferences; the empty-set default makes
     * a missing key read as no notes.
     */
    private fun personalNotes() =
        PreferencesHelper.getInstance(app).getPreferences("2410").getStringSet("personal_notes", emptySet())!!

    /** Opens the event with no notes (the app's singletons keep the event database and preferences of earlier tests). */
    private fun open() {
        event.open("2410")
        // The database and preferences come from the app's singletons, so writes here reach the
        // same store the activities read.
        val db = DatabaseManager.getInstance(app).openDatabase("2410")
        // A null where clause updates every row, so no Session or Booth row keeps a note.
        listOf("Session", "Booth").forEach { db.update(it, ContentValues().apply { putNull("SavedNote") }, null) }
        // commit writes at once, so the list built next finds no personal notes.
        PreferencesHelper.getInstance(app).getPreferences("2410").edit().remove("personal_notes").commit()
    }

    /**
     * Returns the controller rather than the activity, so tests can drive pause and resume.
     */
    private fun list(intent: Intent) = Robolectric.buildActivity(NoteListActivity::class.java, intent).setup()

    private fun listTexts(activity: NoteListActivity): List<String> {
        val list = activity.findViewById<RecyclerView>(R.id.generic_list)
        return AppStart.rows(list)
    }

    @Test
    fun listShowsSessionBoothAndPersonalNotesInSectionsAndSharesAll() {
        open()
        val db = DatabaseManager.getInstance(app).openDatabase("2410")
        // Session 51002 and booth 24103 each get a note before the list is built, so the list
        // finds them on its first load.
        db.update("Session", ContentValues().apply { put("SavedNote", "ask about AMRs") }, "SessionID = ?", "51002")
        db.update("Booth", ContentValues().apply { put("SavedNote", "crate quote") }, "BoothID = ?", "24103")
        val drawerIntent = AppStart.drawerIntent("MyNotes")
        val screen = list(drawerIntent)

        // the personal note: the list's add button, typed and saved
        screen.get().getFab().performClick()
        // The add button starts NoteActivity, and that intent is built into a running activity
        // here.
        val add = shadowOf(screen.get()).nextStartedActivity
        val note = Robolectric.buildActivity(NoteActivity::class.java, add).setup().get()
        note.findViewById<EditText>(R.id.note_edit_title).setText("Dock 4")
        note.findViewById<EditText>(R.id.note_edit_text).setText("meet Sam at noon")
        shadowOf(note).clickMenuItem(R.id.action_save)
        // Saving a note with a title and text adds exactly one entry to the personal set.
        assertEquals(1, personalNotes().size)

        // Pausing and resuming makes the list reload and pick up the note saved in the other
        // activity.
        screen.pause().resume()
        AppStart.waitFor("the note in the list") { listTexts(screen.get()).contains("meet Sam at noon") }
        val texts = listTexts(screen.get())
        // Messages 6462 to 6464 are the section headers; they are read from MessageManager, so the
        // check follows the event's own text.
        val headers = listOf(6462, 6463, 6464).map { a2z.Mobile.BaseMultiEvent.rewrite.data.storage.MessageManager.getInstance(app).getMessage(it) }
        // Each expected text is mapped to its index in the list. Rising indices mean the session,
        // booth and personal sections come in that order, each header before its note. A missing
        // text gives -1 and fails the first condition.
        val order = listOf(headers[0], "ask about AMRs", headers[1], "crate quote", headers[2], "meet Sam at noon").map { texts.indexOf(it) }
        assertTrue("$texts", order.all { it >= 0 } && order == order.sorted())

        shadowOf(screen.get()).clickMenuItem(R.id.action_share_all)
        // The send intent sits in the started intent's EXTRA_INTENT, as it does with a chooser.
        val share = shadowOf(screen.get()).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        val body = share.getStringExtra(Intent.EXTRA_TEXT)!!
        // The body holds every note, the booth note with its exhibitor's name, and the personal
        // note's title and text.
        assertTrue(body, listOf("ask about AMRs", "Crateworks Packaging", "crate quote", "Dock 4", "meet Sam at noon").all { it in body })
    }

    /**
     * Rows are not laid out on their own in the test, so on each wait it measures and lays out the
     * list at 400 by 400 pixels until the row's view holder exists. It then clicks the row and
     * builds the NoteActivity that the click starts.
     */
    private fun openRow(list: NoteListActivity, position: Int): NoteActivity {
        val rows = list.findViewById<RecyclerView>(R.id.generic_list)
        val size = android.view.View.MeasureSpec.makeMeasureSpec(400, android.view.View.MeasureSpec.EXACTLY)
        AppStart.waitFor("the row laid out") { rows.measure(size, size); rows.layout(0, 0, 400, 400); rows.findViewHolderForAdapterPosition(position) != null }
        rows.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        return Robolectric.buildActivity(NoteActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
    }

    @Test
    fun personalNoteIsEditedSharedAndDeleted() {
        open()
        val screen = list(AppStart.drawerIntent("MyNotes"))
        screen.get().getFab().performClick()
        val created = Robolectric.buildActivity(NoteActivity::class.java, shadowOf(screen.get()).nextStartedActivity).setup().get()
        created.findViewById<EditText>(R.id.note_edit_title).setText("Dock 4")
        shadowOf(created).clickMenuItem(R.id.action_save)
        screen.pause().resume()
        AppStart.waitFor("the new note in the list") { listTexts(screen.get()).contains("Dock 4") }

        // Position 1 is the first note row, just below its section header.
        val edited = openRow(screen.get(), 1)
        assertEquals("Dock 4", edited.findViewById<EditText>(R.id.note_edit_title).text.toString())
        edited.findViewById<EditText>(R.id.note_edit_text).setText("forklift at noon")
        shadowOf(edited).clickMenuItem(R.id.action_save)
        // Editing replaces the note in the set rather than adding a second one.
        assertEquals(1, personalNotes().size)
        assertTrue(personalNotes().single().contains("forklift at noon"))
        screen.pause().resume()
        AppStart.waitFor("the edited note in the list") { listTexts(screen.get()).contains("forklift at noon") }

        val shared = openRow(screen.get(), 1)
        shadowOf(shared).clickMenuItem(R.id.action_share)
        val send = shadowOf(shared).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // The note's title goes out as the subject and its text as the body.
        assertEquals("Dock 4", send.getStringExtra(Intent.EXTRA_SUBJECT))
        assertEquals("forklift at noon", send.getStringExtra(Intent.EXTRA_TEXT))
        shadowOf(shared).clickMenuItem(R.id.action_delete)
        // Deleting removes the note from the set and also finishes the note screen.
        assertTrue(personalNotes().isEmpty())
        assertTrue(shared.isFinishing)
    }

    @Test
    fun emptyNoteIsNotSavedNorSharedAndSessionNoteDeleteClearsTheDatabase() {
        open()
        val db = DatabaseManager.getInstance(app).openDatabase("2410")
        db.update("Session", ContentValues().apply { put("SavedNote", "ask about AMRs") }, "SessionID = ?", "51002")
        val screen = list(AppStart.drawerIntent("MyNotes"))

        screen.get().getFab().performClick()
        val empty = Robolectric.buildActivity(NoteActivity::class.java, shadowOf(screen.get()).nextStartedActivity).setup().get()
        shadowOf(empty).clickMenuItem(R.id.action_share)
        // With neither a title nor a text, share only shows a toast, and the save below stores
        // nothing.
        assertEquals("There is nothing to share", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        shadowOf(empty).clickMenuItem(R.id.action_save)
        assertTrue(personalNotes().isEmpty())

        AppStart.waitFor("the session note in the list") { listTexts(screen.get()).contains("ask about AMRs") }
        val session = openRow(screen.get(), 1)
        // A session note opens with the session's title in the title field.
        assertEquals("Warehouse Automation Workshop", session.findViewById<EditText>(R.id.note_edit_title).text.toString())
        shadowOf(session).clickMenuItem(R.id.action_delete)
        // Deleting a session note leaves an empty string in SavedNote, not null.
        db.query("SELECT SavedNote FROM Session WHERE SessionID = 51002").use { it.moveToFirst(); assertEquals("", it.getString(0)) }
        screen.pause().resume()
        // The check uses none so that it passes once no row holds the note's text.
        AppStart.waitFor("the session note gone from the list") { listTexts(screen.get()).none { it == "ask about AMRs" } }
    }
}
