/*
 * Spacing around the items of a list or grid: each item gets half the spacing on every side, so
 * two neighbours are a whole spacing apart and the outer edge gets half of it.
 */
package a2z.Mobile.BaseMultiEvent.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ListSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int halfSpacing;

    public ListSpacingItemDecoration(int spacing) {
        this.halfSpacing = spacing / 2;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(halfSpacing, halfSpacing, halfSpacing, halfSpacing);
    }
}
