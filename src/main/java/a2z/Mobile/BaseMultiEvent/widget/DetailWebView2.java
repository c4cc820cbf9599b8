/*
 * The WebView of the detail screens (exhibitor, session, speaker, product, press release, show
 * special), bound through ButterKnife; they load the item's HTML or detail page into it and pass
 * on onResume/onPause.
 */
package a2z.Mobile.BaseMultiEvent.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class DetailWebView2 extends WebView {

    public DetailWebView2(Context context) {
        super(context);
    }

    public DetailWebView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DetailWebView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
