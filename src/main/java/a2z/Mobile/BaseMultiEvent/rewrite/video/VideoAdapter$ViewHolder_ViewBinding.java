/*
 * Assigns VideoAdapter.ViewHolder's four view fields from a row view and nulls them on unbind. The
 * ViewHolder constructor's ButterKnife.bind call is what runs these lookups for every inflated
 * row. Each lookup is required and type-checked, so a row layout missing one of the ids fails as
 * soon as a holder is created.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.video;

import a2z.Mobile.Event2410.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class VideoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VideoAdapter.ViewHolder target;

  public VideoAdapter$ViewHolder_ViewBinding(VideoAdapter.ViewHolder target, View source) {
    this.target = target;

    target.videoImage = Utils.findRequiredViewAsType(source, R.id.video_image, "field 'videoImage'", ImageView.class);
    target.videoTitle = Utils.findRequiredViewAsType(source, R.id.video_title, "field 'videoTitle'", TextView.class);
    target.videoUploader = Utils.findRequiredViewAsType(source, R.id.video_uploader, "field 'videoUploader'", TextView.class);
    target.videoDate = Utils.findRequiredViewAsType(source, R.id.video_date, "field 'videoDate'", TextView.class);
  }

  @Override
  public void unbind() {
    VideoAdapter.ViewHolder target = this.target;
    // Nulling target first makes a second unbind throw rather than repeat the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoImage = null;
    target.videoTitle = null;
    target.videoUploader = null;
    target.videoDate = null;
  }
}
