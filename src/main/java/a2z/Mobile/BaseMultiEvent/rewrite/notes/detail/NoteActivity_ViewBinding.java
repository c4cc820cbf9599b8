/*
 * Assigns the activity's toolbar and child coordinator from the given root view at construction,
 * and nulls both on unbind.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.notes.detail;

import a2z.Mobile.Event2410.R;

import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class NoteActivity_ViewBinding implements Unbinder {
  private NoteActivity target;

  public NoteActivity_ViewBinding(NoteActivity target, View source) {
    this.target = target;

    // Both views are required, so a missing id or wrong view type makes construction fail.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.childCoordinator = Utils.findRequiredViewAsType(source, R.id.child_coordinator, "field 'childCoordinator'", CoordinatorLayout.class);
  }

  @Override
  public void unbind() {
    NoteActivity target = this.target;
    // A second unbind throws because the first call already cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.childCoordinator = null;
  }
}
