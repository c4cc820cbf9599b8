/*
 * Connects a beacon list row to its holder. It looks up three text views by id in the row view,
 * stores them in the holder's fields, and nulls those fields again on unbind.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.beacon.list;

import a2z.Mobile.Event2410.R;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class BeaconMessageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BeaconMessageAdapter.ViewHolder target;

  public BeaconMessageAdapter$ViewHolder_ViewBinding(BeaconMessageAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the row or is not a TextView; the
    // quoted field name is used in that error.
    target.notificationTime = Utils.findRequiredViewAsType(source, R.id.notification_time, "field 'notificationTime'", TextView.class);
    target.notificationTitle = Utils.findRequiredViewAsType(source, R.id.notification_title, "field 'notificationTitle'", TextView.class);
    target.notificationText = Utils.findRequiredViewAsType(source, R.id.notification_text, "field 'notificationText'", TextView.class);
  }

  @Override
  public void unbind() {
    BeaconMessageAdapter.ViewHolder target = this.target;
    // Binding can be undone only once, because the first unbind nulls target and any later call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.notificationTime = null;
    target.notificationTitle = null;
    target.notificationText = null;
  }
}
