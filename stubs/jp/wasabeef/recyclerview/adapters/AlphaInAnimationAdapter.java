/* Stand-in for recyclerview-animators 2.x (not served): new rows fade in from the given alpha. */
package jp.wasabeef.recyclerview.adapters;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class AlphaInAnimationAdapter extends AnimationAdapter {
    private final float from;

    public AlphaInAnimationAdapter(RecyclerView.Adapter adapter) {
        this(adapter, 0f);
    }

    public AlphaInAnimationAdapter(RecyclerView.Adapter adapter, float from) {
        super(adapter);
        this.from = from;
    }

    @Override
    protected Animator[] getAnimators(View view) {
        return new Animator[] {ObjectAnimator.ofFloat(view, "alpha", from, 1f)};
    }
}
