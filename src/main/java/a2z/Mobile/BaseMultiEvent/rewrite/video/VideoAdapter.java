/*
 * Backs the video list. Each MediaLibrary item becomes a row with a title, an uploader line, a
 * resized screenshot and a relative upload time. A tap on a row reports its adapter position to
 * the ItemClickListener given at construction. setItems swaps the whole list and redraws it, and
 * parsed upload times are cached per video id so each date string is converted only once while the
 * adapter lives.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.video;

import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.MediaLibrary;
import a2z.Mobile.BaseMultiEvent.rewrite.data.storage.MessageManager;
import a2z.Mobile.BaseMultiEvent.rewrite.sections.BaseRecyclerAdapter;
import a2z.Mobile.BaseMultiEvent.utils.DateFormatter;
import a2z.Mobile.BaseMultiEvent.utils.v2.ImageRequests;
import a2z.Mobile.Event2410.R;

import android.support.v7.widget.RecyclerView;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.HashMap;
import java.util.List;

public class VideoAdapter extends BaseRecyclerAdapter {
    /**
     * Holds a single %s, filled with the video id to build each row's screenshot address.
     */
    private final String imageUrlFormat;
    private ItemClickListener listener;
    /**
     * Keyed by videoId and never cleared here, so entries from earlier lists stay after setItems
     * replaces the items.
     */
    private HashMap<String, Long> dateCache;

    VideoAdapter(ItemClickListener clickListener) {
        this.listener =  clickListener;
        imageUrlFormat = "http://media.example/videos/%s/screenshots/320w.jpg";
        dateCache = new HashMap<>();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every row is cast to ViewHolder because createVideoHolder ignores viewType and always
        // builds that one kind.
        bindVideoHolder((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createVideoHolder(parent, viewType);
    }

    public ViewHolder createVideoHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.video_list_item, parent, false);
        return new ViewHolder(v, this.listener);
    }

    public void bindVideoHolder(ViewHolder holder, int position) {
        MediaLibrary item = (MediaLibrary)items.get(position);

        // Example: uploader "Team", message text "M" and detail "4 min" give "Team • M 4 min".
        String bottomText = String.format("%s • %s %s", item.getExhibitorName(), MessageManager.getInstance(holder.itemView.getContext()).getMessage(6490), item.getBoothLabel());
        String imgUrl = String.format(imageUrlFormat, item.getExternalAssetId());

        holder.videoTitle.setText(item.getTitle());
        holder.videoUploader.setText(bottomText);
        ImageRequests.loadResized(imgUrl, 400, 400).into(holder.videoImage);
        // On a cache miss the date is parsed once, stored, then read back, so both branches format
        // the same millisecond value relative to now.
        if (dateCache.containsKey(item.getExternalAssetId())) {
            holder.videoDate.setText(DateUtils.getRelativeTimeSpanString(dateCache.get(item.getExternalAssetId())));
        } else {
            dateCache.put(item.getExternalAssetId(), DateFormatter.parseToMillis(item.getDateAdded(), "yyyy-MM-d k:m:s.S"));
            holder.videoDate.setText(DateUtils.getRelativeTimeSpanString(dateCache.get(item.getExternalAssetId())));
        }
    }

    void setItems(List<MediaLibrary> items) {
        // The caller's list reference is stored as is, and notifyDataSetChanged rebinds every
        // visible row.
        this.items = items;
        notifyDataSetChanged();
    }

    interface ItemClickListener {
        void onItemClick(int pos);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        @BindView(R.id.video_image)
        ImageView videoImage;
        @BindView(R.id.video_title)
        TextView videoTitle;
        @BindView(R.id.video_uploader)
        TextView videoUploader;
        @BindView(R.id.video_date)
        TextView videoDate;

        ItemClickListener listener;

        public ViewHolder(View itemView, ItemClickListener listener) {
            super(itemView);
            // The four views are filled here, before the adapter binds any data into this holder.
            ButterKnife.bind(this, itemView);
            this.listener = listener;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition gives the row's position at the moment of the click, not the
            // position it was bound at.
            this.listener.onItemClick(getAdapterPosition());
        }
    }
}
