/*
 * Binds the six views of the notes list layout into NotesFragment's fields and clears those fields
 * on unbind, which lets NotesFragment detect a destroyed view.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.notes.list;

import a2z.Mobile.Event2410.R;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class NotesFragment_ViewBinding implements Unbinder {
  private NotesFragment target;

  public NotesFragment_ViewBinding(NotesFragment target, View source) {
    this.target = target;

    // Every lookup is required: a missing view or one of the wrong type makes binding fail, and
    // the message names the field.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.generic_swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.emptyTextTop = Utils.findRequiredViewAsType(source, R.id.empty_text_top, "field 'emptyTextTop'", TextView.class);
    target.emptyImage = Utils.findRequiredViewAsType(source, R.id.empty_image, "field 'emptyImage'", ImageView.class);
    target.emptyTextBottom = Utils.findRequiredViewAsType(source, R.id.empty_text_bottom, "field 'emptyTextBottom'", TextView.class);
    target.emptyStateLayout = Utils.findRequiredViewAsType(source, R.id.empty_state_layout, "field 'emptyStateLayout'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.generic_list, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    NotesFragment target = this.target;
    // Unbind works only once; the target set to null makes a repeated call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null drops the fragment's references to the destroyed view hierarchy,
    // and setRefreshing relies on swipeRefreshLayout being null afterwards.
    target.swipeRefreshLayout = null;
    target.emptyTextTop = null;
    target.emptyImage = null;
    target.emptyTextBottom = null;
    target.emptyStateLayout = null;
    target.recyclerView = null;
  }
}
