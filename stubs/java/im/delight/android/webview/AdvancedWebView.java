/*
 * Stand-in for the WebView library im.delight.android.webview, which no registry serves here: the
 * app uses it as a plain WebView.
 */
package im.delight.android.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class AdvancedWebView extends WebView {

    public AdvancedWebView(Context context, AttributeSet attrs) {
        // Unlike the library, which enables JavaScript when created, this applies no settings.
        super(context, attrs);
    }
}
