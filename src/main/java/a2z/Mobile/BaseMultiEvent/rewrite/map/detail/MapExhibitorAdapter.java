/*
 * Shows booths as a compact exhibitor list beside the map and reports taps by position. The
 * presenter's results arrive through setBooths, which replaces the whole item list and redraws.
 * onCreateViewHolder inflates a row whose ViewHolder binds its views, tints the star and forwards
 * clicks to the listener given to the adapter. onBindViewHolder then fills that row from the Booth
 * at its position.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.map.detail;

import a2z.Mobile.BaseMultiEvent.rewrite.sections.BaseRecyclerAdapter;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.Booth;
import a2z.Mobile.BaseMultiEvent.rewrite.data.storage.AppSettingsManager;
import a2z.Mobile.BaseMultiEvent.rewrite.data.storage.MessageManager;
import a2z.Mobile.Event2410.R;

import android.content.Context;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

class MapExhibitorAdapter extends BaseRecyclerAdapter {

  interface OnItemClickListener {
    void onItemClick(int position);
  }

  private OnItemClickListener listener;

  MapExhibitorAdapter(OnItemClickListener listener) {
    this.listener = listener;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    bindViewHolder((ViewHolder) holder, position);
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return inflateViewHolder(parent, viewType);
  }

  public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    View itemView = inflater.inflate(R.layout.exhibitor_list_item2_compact, parent, false);
    return new ViewHolder(itemView, listener);
  }

  public void bindViewHolder(ViewHolder holder, int position) {
    // setBooths fills the inherited items list with Booth objects, which this cast relies on.
    Booth booth = (Booth) items.get(position);
    Context context = holder.itemView.getContext();

    holder.exhibitorStar.setChecked(booth.getIsFavoriteOnDevice());
    holder.exhibitorName.setText(booth.getExhibitorName());
    // The booth line is message 6348, a space, then the booth's labels; for example, labels "A12,
    // B4" give that message followed by " A12, B4".
    holder.exhibitorBooth.setText(String.format("%s %s", MessageManager.getInstance(context).getMessage(6348), booth.getBoothLabels()));
  }

  void setBooths(List<Booth> booths) {
    // The given list is held directly, and notifyDataSetChanged redraws every row because no
    // per-item change is computed.
    this.items = booths;
    notifyDataSetChanged();
  }

  static class ViewHolder extends RecyclerView.ViewHolder
      implements View.OnClickListener {

    @BindView(R.id.exhibitor_star)
    AppCompatCheckBox exhibitorStar;
    @BindView(R.id.exhibitor_name)
    TextView exhibitorName;
    @BindView(R.id.exhibitor_booth)
    TextView exhibitorBooth;

    final OnItemClickListener listener;

    public ViewHolder(View itemView, OnItemClickListener listener) {
      super(itemView);
      ButterKnife.bind(this, itemView);
      this.listener = listener;
      BaseRecyclerAdapter.tintCheckBox(
          exhibitorStar,
          AppSettingsManager.getInstance().getColor("ThemeColor"),
          AppSettingsManager.getInstance().getColor("ThemeColor"));
      itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
      // The position is read at click time, so the listener gets the row's current place even if
      // items moved after binding.
      listener.onItemClick(getAdapterPosition());
    }
  }
}
