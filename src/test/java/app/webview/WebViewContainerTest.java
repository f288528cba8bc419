package app.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;

import com.reactnativecommunity.webview.RNCWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebViewContainerTest {

    /** The container holds the web view and reports its id; a loose web view has no parent id. */
    @Test
    public void holdsTheWebView() {
        Context context = RuntimeEnvironment.getApplication();
        RNCWebView webView = new RNCWebView(context);
        assertEquals(-1, WebViewContainer.getParentViewId(webView));

        WebViewContainer container = new WebViewContainer(context, webView);
        container.setId(42);

        assertSame(webView, container.getWebView());
        assertEquals(42, WebViewContainer.getParentViewId(webView));
    }
}
