/*
 * Shows photo URLs as fixed-size square cells in a RecyclerView and loads each one with Picasso.
 * setUrls replaces the whole list, and each item's id comes from the numeric file name in its URL.
 * A click reports the adapter's tag and the item's position to a shared listener, so one listener
 * can serve several adapters.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.photobooth;

import a2z.Mobile.BaseMultiEvent.rewrite.sections.BaseRecyclerAdapter;
import a2z.Mobile.Event2410.R;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.util.List;

class PhotoBoothAdapter
    extends BaseRecyclerAdapter<PhotoBoothAdapter.ViewHolder, String>
{
  int count = 0;
  private PhotoClickListener clickListener;
  /**
   * Label passed back on clicks to tell which adapter the photo came from.
   */
  private final String tag;
  /**
   * Edge length in pixels, used for both the cell and the decoded bitmap.
   */
  private final int imageSize;

  PhotoBoothAdapter(final PhotoClickListener clickListener, final String tag, final int imageSize)
  {
    this.clickListener = clickListener;
    this.tag = tag;
    this.imageSize = imageSize;
  }

  @Override
  public long getItemId(final int position)
  {
    // Precondition: the URL ends in a slash, digits and .jpeg; for .../photos/1234.jpeg the text
    // between them is 1234 and becomes the id, and any other text makes Long.valueOf throw.
    final String url = items.get(position);

    // the numeric file name of the photo serves as its stable id
    return Long.valueOf(url.substring(url.lastIndexOf('/') + 1, url.indexOf(".jpeg")));
  }

  @Override
  public ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType)
  {
    final View root = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.photo_booth_item, parent, false);
    final ViewHolder holder = new ViewHolder(root, tag, clickListener);

    // The cell is sized here so every holder is square at imageSize before it is bound.
    root.getLayoutParams().height = imageSize;
    root.getLayoutParams().width = imageSize;

    return holder;
  }

  @Override
  public void onBindViewHolder(final ViewHolder holder, final int position)
  {
    final Context context = holder.itemView.getContext();
    final String url = items.get(position);
    // RGB_565 uses two bytes per pixel, and the two policies skip Picasso's memory cache on both
    // read and write, so every bind decodes again; tagging by context groups the loads per screen.
    Picasso.with(context)
        .load(url)
        .resize(imageSize, imageSize)
        .centerCrop()
        .config(Bitmap.Config.RGB_565)
        .placeholder(R.drawable.gray)
        .tag(context)
        .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
        .into(holder.photo);
  }

  void setUrls(List<String> urls)
  {
    items.clear();
    items.addAll(urls);
    // A full reset notification, since the new list may share nothing with the old one.
    notifyDataSetChanged();
  }

  interface PhotoClickListener
  {
    void onPhotoClick(String adapterType, int adapterPosition);
  }

  static class ViewHolder
      extends RecyclerView.ViewHolder
      implements View.OnClickListener
  {
    @BindView(R.id.photo)
    ImageView photo;
    final String tag;
    final PhotoClickListener listener;

    public ViewHolder(final View itemView, final String tag, final PhotoClickListener listener)
    {
      super(itemView);
      ButterKnife.bind(this, itemView);
      itemView.setOnClickListener(this);
      this.tag = tag;
      this.listener = listener;
    }

    @Override
    public void onClick(final View v)
    {
      // The position is read at click time, so it reflects any moves since the holder was bound.
      this.listener.onPhotoClick(tag, getAdapterPosition());
    }
  }
}
