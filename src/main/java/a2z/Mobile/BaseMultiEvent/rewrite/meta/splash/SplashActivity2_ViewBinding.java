/*
 * Wires SplashActivity2's splash image and background views into its fields and sends background
 * clicks to click(), which navigates on; unbind() undoes all of this.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.meta.splash;

import a2z.Mobile.Event2410.R;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SplashActivity2_ViewBinding implements Unbinder {
  private SplashActivity2 target;

  private View backgroundView;

  public SplashActivity2_ViewBinding(final SplashActivity2 target, View source) {
    this.target = target;

    View view;
    target.eventSplashImageView = Utils.findRequiredViewAsType(source, R.id.event_splash_image, "field 'eventSplashImageView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.event_splash_background, "field 'background' and method 'click'");
    target.background = view;
    backgroundView = view;
    // ButterKnife's DebouncingOnClickListener wraps the call to click().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    SplashActivity2 target = this.target;
    // A second call to unbind() throws, because target is already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.eventSplashImageView = null;
    target.background = null;

    // The listener is removed so that the view no longer refers back to the activity.
    backgroundView.setOnClickListener(null);
    backgroundView = null;
  }
}
