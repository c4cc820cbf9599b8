/*
 * Draws the theme's list divider (android.R.attr.listDivider) after each item of a vertical or
 * horizontal list, inset at its start by padding pixels: a vertical list's dividers begin padding
 * pixels from the left (e.g. at a keyline), a horizontal list's padding pixels from the top.
 * Each item is given room for one divider below it (vertical) or right of it (horizontal).
 */
package a2z.Mobile.BaseMultiEvent.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class DividerItemDecoration2 extends RecyclerView.ItemDecoration {

    /**
     * The theme's listDivider drawable, null when the theme defines none; null turns off both
     * drawing and item offsets.
     */
    private final Drawable divider;
    private final int orientation;
    /**
     * Kept as a float and rounded where used: 16.4 gives 16, 16.5 gives 17.
     */
    private final float padding;

    public DividerItemDecoration2(Context context, int orientation, float padding) {
        // Reads one attribute from the context's theme, at index 0 of the array, and recycles the
        // array once the drawable is taken from it.
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        divider = a.getDrawable(0);
        a.recycle();
        this.orientation = orientation;
        this.padding = padding;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) {
            return;
        }
        // Any orientation other than LinearLayoutManager.VERTICAL is drawn as horizontal.
        if (orientation == LinearLayoutManager.VERTICAL) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    private void drawVertical(Canvas c, RecyclerView parent) {
        // E.g. width 1080, no parent padding, padding 72: each divider spans x from 72 to 1080.
        int left = parent.getPaddingLeft() + Math.round(padding);
        int right = parent.getWidth() - parent.getPaddingRight();
        int childCount = parent.getChildCount();
        // Only attached children are visited, and the last one also gets a divider after it,
        // matching the offset getItemOffsets gives every item.
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Adding the bottom margin and translationY keeps the divider under its item while the
            // item is moved or animated.
            int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
            int bottom = top + divider.getIntrinsicHeight();
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

    private void drawHorizontal(Canvas c, RecyclerView parent) {
        int top = parent.getPaddingTop() + Math.round(padding);
        int bottom = parent.getHeight() - parent.getPaddingBottom();
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Same as drawVertical on the other axis: right edge plus right margin plus
            // translationX.
            int left = child.getRight() + params.rightMargin + Math.round(child.getTranslationX());
            int right = left + divider.getIntrinsicWidth();
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) {
            outRect.set(0, 0, 0, 0);
        } else if (orientation == LinearLayoutManager.VERTICAL) {
            // Reserves exactly the divider's intrinsic height below each item, the band
            // drawVertical paints into.
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        }
    }
}
