/*
 * Checks WebLayout's web view settings and child order, UrlUtils' query building and parsing, and
 * the user agent WebViewUtils builds and caches. The cached channel in ChannelConfig is cleared
 * after each test so a channel read here does not carry over into other tests. UrlUtils is tested
 * only through its static calls, with no host state involved.
 */
package app.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.webkit.WebSettings;

import com.veldatia.widget.WebLayout;

import app.storage.ChannelConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.LinkedHashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class WebHelpersTest {

    @After
    public void forgetTheChannelReadForCommonParams() {
        ChannelConfig.cachedChannel = null;
    }

    @Test
    public void webLayoutInstallsTheBridgeSettings() {
        WebLayout layout = new WebLayout(RuntimeEnvironment.getApplication());
        WebSettings settings = layout.getWebView().getSettings();
        assertTrue(settings.getJavaScriptEnabled());
        assertTrue(settings.getDomStorageEnabled());
        assertTrue(settings.getUseWideViewPort());
        assertTrue(settings.getJavaScriptCanOpenWindowsAutomatically());
        assertEquals(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE, settings.getMixedContentMode());
        // The web view must be child 0 and the progress bar child 1.
        assertSame(layout.getWebView(), layout.getChildAt(0));
        assertSame(layout.progressBar, layout.getChildAt(1));
    }

    @Test
    public void appendParamsSkipsPresentKeysAndNullsAndEncodes() {
        // LinkedHashMap keeps insertion order, so the expected query lists a before c.
        Map<String, String> params = new LinkedHashMap<>();
        params.put("a", "x y");
        params.put("b", null);
        params.put("c", "1");
        // "x y" is form-encoded to "x+y" and the null value of b is dropped; a key already in the
        // URL keeps its value (c=9) and only a is appended after "&"; an empty map leaves the URL
        // as is, and a null URL gives null.
        assertEquals("https://h/p?a=x+y&c=1", UrlUtils.appendParams("https://h/p", params));
        assertEquals("https://h/p?c=9&a=x+y", UrlUtils.appendParams("https://h/p?c=9", params));
        assertEquals("https://h/p", UrlUtils.appendParams("https://h/p", new LinkedHashMap<>()));
        assertNull(UrlUtils.appendParams(null, params));
    }

    @Test
    public void urlPartsAreReadBack() {
        // With a repeated key the later value wins ("a" is "2"), and a key without "=" maps to an
        // empty string.
        Map<String, String> query = UrlUtils.parseQueryParams("https://h/p?a=x%20y&flag&a=2");
        assertEquals("2", query.get("a"));
        assertEquals("", query.get("flag"));
        assertEquals("a.pdf", UrlUtils.getUrlFileName("https://h/files/a.pdf"));
        assertEquals("id=3", UrlUtils.getUrlFileName("https://h/get?id=3"));
        // The value after "filename=" is taken from a Content-Disposition value; one without it
        // gives null.
        assertEquals("a.pdf", UrlUtils.getDispositionFileName("attachment; filename=a.pdf"));
        assertNull(UrlUtils.getDispositionFileName("inline"));
        assertEquals("h/p", UrlUtils.stripScheme("https://h/p"));
    }

    @Test
    public void userAgentNamesTheAppOnceBuilt() {
        // userAgent is a static cache; nulling it forces a fresh build, and the second call must
        // return the same instance.
        WebViewUtils.userAgent = null;
        String agent = WebViewUtils.getUserAgent();
        assertTrue(agent, agent.startsWith("Velrobex/"));
        assertTrue(agent, agent.contains("Android"));
        assertSame(agent, WebViewUtils.getUserAgent());
    }
}
