/*
 * Fills the star checkbox and the two text fields of a map exhibitor row by looking each up by id
 * and type under the row's root view, and clears them on unbind. ButterKnife.bind in the
 * ViewHolder constructor runs this lookup, so the fields are set before the constructor uses them.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.map.detail;

import a2z.Mobile.Event2410.R;

import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

@SuppressWarnings("all")
public class MapExhibitorAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MapExhibitorAdapter.ViewHolder target;

  public MapExhibitorAdapter$ViewHolder_ViewBinding(MapExhibitorAdapter.ViewHolder target, View source) {
    this.target = target;

    target.exhibitorStar = Utils.findRequiredViewAsType(source, R.id.exhibitor_star, "field 'exhibitorStar'", AppCompatCheckBox.class);
    target.exhibitorName = Utils.findRequiredViewAsType(source, R.id.exhibitor_name, "field 'exhibitorName'", TextView.class);
    target.exhibitorBooth = Utils.findRequiredViewAsType(source, R.id.exhibitor_booth, "field 'exhibitorBooth'", TextView.class);
  }

  @Override
  public void unbind() {
    MapExhibitorAdapter.ViewHolder target = this.target;
    // Unbinding twice throws, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.exhibitorStar = null;
    target.exhibitorName = null;
    target.exhibitorBooth = null;
  }
}
