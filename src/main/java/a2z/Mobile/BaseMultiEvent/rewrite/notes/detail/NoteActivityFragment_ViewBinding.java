/*
 * Binds the fragment's four note views by id when constructed and nulls them on unbind, so those
 * fields are set only between the two calls.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.notes.detail;

import a2z.Mobile.Event2410.R;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class NoteActivityFragment_ViewBinding implements Unbinder {
  private NoteActivityFragment target;

  public NoteActivityFragment_ViewBinding(NoteActivityFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the view is missing or has
    // another type.
    target.noteEditTitle = Utils.findRequiredViewAsType(source, R.id.note_edit_title, "field 'noteEditTitle'", EditText.class);
    target.noteEditText = Utils.findRequiredViewAsType(source, R.id.note_edit_text, "field 'noteEditText'", EditText.class);
    target.noteEditTime = Utils.findRequiredViewAsType(source, R.id.note_edit_time, "field 'noteEditTime'", TextView.class);
    target.noteLastEditIcon = Utils.findRequiredViewAsType(source, R.id.note_last_edit_icon, "field 'noteLastEditIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    NoteActivityFragment target = this.target;
    // unbind may run only once; a second call throws because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noteEditTitle = null;
    target.noteEditText = null;
    target.noteEditTime = null;
    target.noteLastEditIcon = null;
  }
}
