/* Stand-in for recyclerview-animators 2.x (not served): new rows grow from the given scale. */
package jp.wasabeef.recyclerview.adapters;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ScaleInAnimationAdapter extends AnimationAdapter {
    private final float from;

    public ScaleInAnimationAdapter(RecyclerView.Adapter adapter) {
        this(adapter, 0.5f);
    }

    public ScaleInAnimationAdapter(RecyclerView.Adapter adapter, float from) {
        super(adapter);
        this.from = from;
    }

    @Override
    protected Animator[] getAnimators(View view) {
        return new Animator[] {
                ObjectAnimator.ofFloat(view, "scaleX", from, 1f),
                ObjectAnimator.ofFloat(view, "scaleY", from, 1f)};
    }
}
