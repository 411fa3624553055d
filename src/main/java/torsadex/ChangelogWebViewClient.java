/*
 * Makes links tapped inside the changelog WebView open in an external app through an ACTION_VIEW
 * intent instead of loading inside the dialog.
 */
package torsadex;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class ChangelogWebViewClient extends WebViewClient {

    final NavigationItemListener listener;

    ChangelogWebViewClient(NavigationItemListener navigationItemListener) {
        listener = navigationItemListener;
    }

    /**
     * Open links in browser.
     */
    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
        if (url != null) {
            webView.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            return true;
        } else {
            // A null URL is left to the WebView's default handling.
            return false;
        }
    }
}
