/*
 * Attaches the zoomable PhotoView and the loading ProgressBar from a fragment's view to
 * PhotoViewFragment and clears both on unbind; a second unbind throws.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.photobooth;

import a2z.Mobile.Event2410.R;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.chrisbanes.photoview.PhotoView;

public class PhotoViewFragment_ViewBinding
    implements Unbinder
{
  private PhotoViewFragment target;

  public PhotoViewFragment_ViewBinding(PhotoViewFragment target, View source)
  {
    this.target = target;

    // Each lookup fails at once if the id is absent from the layout or belongs to a different view
    // type.
    target.photoView = Utils.findRequiredViewAsType(source, R.id.photo_view, "field 'photoView'", PhotoView.class);
    target.photoLoading = Utils.findRequiredViewAsType(source, R.id.photo_loading, "field 'photoLoading'", ProgressBar.class);
  }

  @Override
  public void unbind()
  {
    PhotoViewFragment target = this.target;
    if (target == null)
    {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.photoView = null;
    target.photoLoading = null;
  }
}
