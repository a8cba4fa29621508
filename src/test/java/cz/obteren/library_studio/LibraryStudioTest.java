/*
 * Runs the web viewer, the dictionary lookup and the info dialogs under Robolectric. The WebView
 * there loads nothing, so page visits are simulated by calling the viewer's own client, and loads
 * are checked through the shadow's last loaded address. The viewer's history and saved pages are
 * static, so they are reset before each test.
 */
package cz.obteren.library_studio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebViewClient;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class LibraryStudioTest {

    @Before
    public void clearStatics() {
        // The static lists would otherwise carry entries from one test into the next.
        WebViewMy.history = new ArrayList<String>();
        WebViewMy.savedUrls = new ArrayList<String>();
        WebViewMy.lastUrl = null;
    }

    private static <T extends WebViewMy> T open(Class<T> type, String key) {
        // setup takes the activity through create, start and resume, so onCreate has already
        // issued its first load.
        return Robolectric.buildActivity(type, new Intent().putExtra("key", key)).setup().get();
    }

    /** Simulates the page's loading through the viewer's own client. */
    private static void visit(WebViewMy web, String url) {
        // Uses the client the viewer installed itself, so its history and title handling run just
        // as they would for a real page.
        WebViewClient client = shadowOf(web.browser).getWebViewClient();
        client.onPageStarted(web.browser, url, null);
        client.onPageFinished(web.browser, url);
    }

    private static String lastLoaded(WebViewMy web) {
        return shadowOf(web.browser).getLastLoadedUrl();
    }

    @Test
    public void viewerLoadsKeyAndFollowsPages() {
        WebViewMy web = open(WebViewMy.class, "https://a.example/");
        assertEquals("https://a.example/", lastLoaded(web));
        visit(web, "https://a.example/");
        // A finished web page puts its own address in the title.
        assertEquals("https://a.example/", web.getTitle().toString());
        visit(web, "file:///android_asset/Czech.htm");
        // The bundled asset page shows "Page Loaded" as its title.
        assertEquals("Page Loaded", web.getTitle().toString());
        visit(web, "https://a.example/");
        // Visiting "a" again moves it behind the asset page and does not add a duplicate.
        assertEquals(Arrays.asList("file:///android_asset/Czech.htm", "https://a.example/"), WebViewMy.history);
    }

    @Test
    public void backWalksHistoryWithoutReordering() {
        WebViewMy web = open(WebViewMy.class, "https://a.example/");
        visit(web, "https://a.example/");
        visit(web, "https://b.example/");
        visit(web, "https://c.example/");
        // Item 4 is Back: "c" sits at index 2 in the history, so the page at index 1 ("b") is
        // loaded.
        shadowOf(web).clickMenuItem(4);
        assertEquals("https://b.example/", lastLoaded(web));
        // The visit makes "b" the current page, so the next Back goes to index 0.
        visit(web, "https://b.example/");
        shadowOf(web).clickMenuItem(4);
        assertEquals("https://a.example/", lastLoaded(web));
        assertEquals(Arrays.asList("https://a.example/", "https://b.example/", "https://c.example/"), WebViewMy.history);
    }

    @Test
    public void savedPagesAreChosenAndRemoved() {
        WebViewMy web = open(WebViewMy.class, "https://a.example/");
        visit(web, "https://a.example/");
        shadowOf(web).clickMenuItem(1);
        // An entry carrying a title after ';', placed second after the page that item 1 just
        // saved.
        WebViewMy.savedUrls.add("https://b.example/;Bee");
        shadowOf(web).clickMenuItem(2);
        // Choosing the second entry loads only the part before ';'.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals("https://b.example/", lastLoaded(web));

        shadowOf(web).clickMenuItem(3);
        AlertDialog remove = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(remove).clickOnItem(0);
        // A checked row followed by Cancel removes nothing.
        remove.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Runs the dialog callbacks that were posted to the main looper before the list is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, WebViewMy.savedUrls.size());

        shadowOf(web).clickMenuItem(3);
        remove = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(remove).clickOnItem(0);
        shadowOf(remove).clickOnItem(1);
        // A second click clears the check on row 1 again, so only row 0 is removed.
        shadowOf(remove).clickOnItem(1);
        remove.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("https://b.example/;Bee"), WebViewMy.savedUrls);
    }

    @Test
    public void progressBarShowsProgressAndClearsAtEnd() {
        WebViewMy web = open(WebViewMy.class, "https://a.example/");
        // The chrome client receives the progress straight from the test, as the WebView would
        // send it.
        shadowOf(web.browser).getWebChromeClient().onProgressChanged(web.browser, 40);
        assertEquals(40, web.progressBar.getProgress());
        shadowOf(web.browser).getWebChromeClient().onProgressChanged(web.browser, 100);
        // At 100 the bar is set back to 0.
        assertEquals(0, web.progressBar.getProgress());
    }

    @Test
    public void dictOnlineLoadsServerLookupOfWord() {
        EnglishToLibraryActivity dict = open(EnglishToLibraryActivity.class, "dobrý den");
        // The ý is encoded as its two UTF-8 bytes and the space as '+'.
        assertEquals("http://dictionary.example/er/romany.php?s=dobr%C3%BD+den", lastLoaded(dict));
    }

    @Test
    public void infoDialogsShowAboutAndLicense() {
        WebViewMy web = open(WebViewMy.class, "https://a.example/");
        InfoDialogs.showAbout(web);
        AlertDialog about = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(about.isShowing());
        // The message is the app name, a space and the version name.
        assertTrue(((TextView) about.findViewById(android.R.id.message)).getText().toString().startsWith("Romany Dictionary 1."));
        InfoDialogs.showLicense(web);
        assertEquals("License", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }
}
