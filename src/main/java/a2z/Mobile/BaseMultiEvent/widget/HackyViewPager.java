/*
 * ViewPager for pages holding pinch-zoom views (PhotoView in PhotosActivity). A multi-touch
 * gesture on such a child can make ViewPager's touch interception throw
 * IllegalArgumentException ("pointerIndex out of range"); it is swallowed and the event is left
 * to the child.
 */
package a2z.Mobile.BaseMultiEvent.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class HackyViewPager extends ViewPager {

    public HackyViewPager(Context context) {
        super(context);
    }

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
