/*
 * Looks up the four views of a note row and assigns them to a NotesAdapter.ViewHolder, then clears
 * them again on unbind.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.notes.list;

import a2z.Mobile.Event2410.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class NotesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NotesAdapter.ViewHolder target;

  public NotesAdapter$ViewHolder_ViewBinding(NotesAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup requires the view to exist with the given type; the quoted field name appears in
    // the error when it does not.
    target.noteTitle = Utils.findRequiredViewAsType(source, R.id.note_title, "field 'noteTitle'", TextView.class);
    target.noteText = Utils.findRequiredViewAsType(source, R.id.note_text, "field 'noteText'", TextView.class);
    target.noteTime = Utils.findRequiredViewAsType(source, R.id.note_time, "field 'noteTime'", TextView.class);
    target.noteLastEditIcon = Utils.findRequiredViewAsType(source, R.id.note_last_edit_icon, "field 'noteLastEditIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    NotesAdapter.ViewHolder target = this.target;
    // A second unbind call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noteTitle = null;
    target.noteText = null;
    target.noteTime = null;
    target.noteLastEditIcon = null;
  }
}
