/*
 * Extends the drawer activity's view binding by one resource: it reads the keyline_1_by_2
 * dimension as whole pixels into PhotoboothActivity.drawablePadding, which pads the icons on the
 * source buttons.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.photobooth;

import a2z.Mobile.BaseMultiEvent.rewrite.base.activity.AbsDrawerActivity_ViewBinding;
import a2z.Mobile.Event2410.R;

import android.content.res.Resources;
import android.view.View;

public class PhotoboothActivity_ViewBinding
    extends AbsDrawerActivity_ViewBinding
{
  public PhotoboothActivity_ViewBinding(PhotoboothActivity target, View source)
  {
    super(target, source);

    Resources res = source.getContext().getResources();
    target.drawablePadding = res.getDimensionPixelSize(R.dimen.keyline_1_by_2);
  }
}
