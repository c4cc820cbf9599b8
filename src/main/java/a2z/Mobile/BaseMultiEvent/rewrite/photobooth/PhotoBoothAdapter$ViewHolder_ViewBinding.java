/*
 * Attaches the photo ImageView from an inflated item view to a PhotoBoothAdapter.ViewHolder and
 * detaches it again; unbind may run only once.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.photobooth;

import a2z.Mobile.Event2410.R;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PhotoBoothAdapter$ViewHolder_ViewBinding
    implements Unbinder
{
  private PhotoBoothAdapter.ViewHolder target;

  public PhotoBoothAdapter$ViewHolder_ViewBinding(PhotoBoothAdapter.ViewHolder target, View source)
  {
    this.target = target;

    // Fails if the layout lacks the photo view or it is not an ImageView; the quoted field name
    // appears in that error.
    target.photo = Utils.findRequiredViewAsType(source, R.id.photo, "field 'photo'", ImageView.class);
  }

  @Override
  public void unbind()
  {
    PhotoBoothAdapter.ViewHolder target = this.target;
    if (target == null)
    {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.photo = null;
  }
}
