/*
 * Stand-in for a small unidentified library (obfuscated in the app as io.a.a.a.e): flips between a
 * list, its empty view and its progress view. The progress view shows until the adapter first
 * reports its data; then the list shows when it has rows, else the empty view.
 */
package recyclerflipper;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ProgressEmptyRecyclerFlipper {
    private final View recycler;
    private final View empty;
    private final View loading;

    public ProgressEmptyRecyclerFlipper(View root, int recyclerId, int emptyId, int loadingId) {
        recycler = root.findViewById(recyclerId);
        empty = root.findViewById(emptyId);
        loading = root.findViewById(loadingId);
        show(loading);
    }

    public void setAdapter(final RecyclerView.Adapter<?> adapter) {
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                show(adapter.getItemCount() > 0 ? recycler : empty);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                onChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                onChanged();
            }
        });
    }

    private void show(View shown) {
        for (View view : new View[] {recycler, empty, loading}) {
            if (view != null) {
                view.setVisibility(view == shown ? View.VISIBLE : View.GONE);
            }
        }
    }
}
