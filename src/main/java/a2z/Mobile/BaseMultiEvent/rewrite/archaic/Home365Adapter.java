/*
 * Feeds the navigation list: each row shows an icon and a title, and a tap reports the adapter
 * position to the OnItemClickListener, which Home365Activity implements. setItems swaps the whole
 * row list and redraws it. Icons come from a bundled drawable named after the row's icon name, or
 * else from a remote URL that NavigationManager builds. A FontAwesome glyph is the fallback, and
 * "meet-home" rows are given a white home glyph last.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.archaic;

import a2z.Mobile.BaseMultiEvent.rewrite.sections.BaseRecyclerAdapter;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.Navigation;
import a2z.Mobile.BaseMultiEvent.rewrite.data.storage.NavigationManager;
import a2z.Mobile.BaseMultiEvent.utils.v2.ImageRequests;
import a2z.Mobile.Event2410.R;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mikepenz.fontawesome_typeface_library.FontAwesome;
import com.mikepenz.iconics.IconicsDrawable;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.List;

class Home365Adapter extends BaseRecyclerAdapter<Home365Adapter.ViewHolder, Navigation.NavigationRow> {

    final private int labelColor;
    /**
     * Built once in the constructor and reused for every "meet-home" row.
     */
    final IconicsDrawable icon;

    /**
     * Uses the navigation's id as the item id, which RecyclerView reads when stable ids are
     * enabled.
     */
    @Override public long getItemId(int i) {
        return items.get(i).getNavigation().getId();
    }

    interface OnItemClickListener {
        void onItemClick(int adapterPosition);
    }

    private final String clientKey;
    private final OnItemClickListener listener;

    Home365Adapter(OnItemClickListener listener, String clientKey, int labelColor, Context context) {
        this.listener = listener;
        this.clientKey = clientKey;
        this.labelColor = labelColor;

        icon = new IconicsDrawable(context.getApplicationContext())
                .icon(FontAwesome.Icon.faw_home)
                .colorRes(R.color.white);
    }

    /**
     * Stores the given list reference itself; notifyDataSetChanged then rebinds every visible row.
     */
    public void setItems(List<Navigation.NavigationRow> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.navigation_365_item, parent, false);
        return new ViewHolder(view, listener);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Context context = holder.itemView.getContext();
        Navigation.NavigationRow navigation = items.get(position);
        // Cancels any Picasso load still aimed at this recycled avatar, so an earlier row's image
        // cannot land on it.
        Picasso.with(context).cancelRequest(holder.avatar);

        // Previewing images from drawable
        RequestCreator backgroundTarget = null;
        if(!TextUtils.isEmpty(navigation.getNavigation().getIconName())) {
            // Resource names must be lower case with underscores, so "Floor-Plan" is looked up as
            // "floor_plan". getIdentifier returns 0 when no such drawable exists.
            int imageRefId = context.getResources()
                    .getIdentifier(navigation.getNavigation().getIconName().toLowerCase().replace("-","_"), "drawable", context.getPackageName());
            if(imageRefId != 0) {
                backgroundTarget = Picasso.with(context).load(imageRefId);
            }
        }

        if(backgroundTarget == null && !TextUtils.isEmpty(navigation.getNavigation().getIconName())) {
            // There is no bundled drawable but an icon name exists, so the icon loads from the URL
            // NavigationManager builds for this event and navigation.
            backgroundTarget = ImageRequests.load(NavigationManager.getInstance()
                    .getIconUrl(clientKey, navigation.getNavigation()));
        } else if(!TextUtils.isEmpty(navigation.getNavigation().getFaIconName())) {
            // Reached when the icon name is empty, or when a bundled drawable matched; in the
            // second case, the Picasso load below then replaces this glyph.
            holder.avatar.setImageDrawable(buildAvatarIcon(context, navigation.getNavigation().getFaIconName()));
        }

        if(backgroundTarget != null) {
            // Loads the image as an avatar_icon_source_size square. If the load fails, the
            // FontAwesome glyph is shown instead, when the row has one.
            int backgroundSize = context.getResources()
                    .getDimensionPixelSize(R.dimen.avatar_icon_source_size);
            backgroundTarget.resize(backgroundSize, backgroundSize).centerInside()
                    .into(holder.avatar, new Callback() {
                        @Override public void onSuccess() {}
                        @Override public void onError() {
                            if(!TextUtils.isEmpty(navigation.getNavigation().getFaIconName())) {
                                holder.avatar.setImageDrawable(buildAvatarIcon(context, navigation.getNavigation().getFaIconName()));
                            }
                        }
                    });
        }

        holder.name.setText(navigation.getNavigation().getTitle());
        holder.name.setTextColor(labelColor);

        // "meet-home" rows get the shared white home glyph, set after the steps above.
        if (navigation.getNavigation().getType().equals("meet-home")) {
            holder.avatar.setImageDrawable(icon);
        }
    }

    /**
     * Converts the name to the FontAwesome enum form: "fa-calendar-o" becomes "faw_calendar_o".
     * The glyph is drawn at 56dp with 8dp padding in the label color.
     */
    private IconicsDrawable buildAvatarIcon(Context context, String iconName) {
        return new IconicsDrawable(context.getApplicationContext())
                .icon(new FontAwesome().getIcon(iconName
                        .replace("fa-", "faw_")
                        .replace("-", "_")))
                .sizeDp(56)
                .paddingDp(8)
                .color(labelColor);
    }

    /**
     * Holds one row's views; the whole item view is the click target.
     */
    static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final OnItemClickListener listener;
        @BindView(R.id.avatar) ImageView avatar;
        @BindView(R.id.name) TextView name;

        public ViewHolder(View itemView, OnItemClickListener listener) {
            super(itemView);
            this.listener = listener;
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        /**
         * getAdapterPosition gives the row's current position, which the activity uses to fetch
         * the row from the adapter.
         */
        @Override public void onClick(View view) {
            listener.onItemClick(getAdapterPosition());
        }
    }
}
