/*
 * Tests the user's own entries. An entry is added in VlozitSlovicka, found by the main search, and
 * then deleted on the DeleteRows screen. UserDictionaryHelper's search and delete rules are
 * checked directly. Traffic to the dictionary server is routed through the JVM's HTTP proxy
 * properties to a local HttpServer, so the sent request and the handling of the answer can be
 * checked offline. Background sends are queued on a paused executor and run when runAll is called.
 */
package cz.obteren.romany_dictionary;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UserDictionaryTest {

    /**
     * Holds background sends until runAll, so a test can run them while its local server is still
     * up.
     */
    private final PausedExecutorService background = new PausedExecutorService();
    private MainRoma main;

    @Before
    public void startAppAndEditor() {
        ShadowPausedAsyncTask.overrideExecutor(background);
        main = MainRomaTest.start();
    }

    @After
    public void clearProxy() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    private VlozitSlovicka openEditor() {
        // Menu item 7 opens the entry editor; the intent it sends is used to build the editor.
        shadowOf(main).clickMenuItem(7);
        return Robolectric.buildActivity(VlozitSlovicka.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    private static String add(VlozitSlovicka editor, String word, String romany, String description) {
        ((EditText) editor.findViewById(R.id.editTextYourWord)).setText(word);
        ((EditText) editor.findViewById(R.id.editTextRomanyWord)).setText(romany);
        ((EditText) editor.findViewById(R.id.editTextDescriptionIPA)).setText(description);
        // Returns the info text the editor shows after the click.
        editor.findViewById(R.id.buttonAddWordsToDatabase).performClick();
        return ((TextView) editor.findViewById(R.id.textViewInfo)).getText().toString();
    }

    @Test
    public void addedWordIsStoredAndFound() {
        // The user's entry is listed after the built-in match, with its description in italics.
        assertEquals("Added: deset * dešu OK", add(openEditor(), "deset", "dešu", "ten"));
        main.searchInput.setText("deset");
        assertEquals(Arrays.asList("<b>deset</b> =>  deš", "deset =>  dešu <i>(ten)</i>"), MainRomaTest.rows(main));
    }

    @Test
    public void bothFirstFieldsAreRequired() {
        VlozitSlovicka editor = openEditor();
        // A missing Romany word shows the two-language notice.
        assertEquals("Type vocab to first and second field.(en)\nZadej text nejmene do prvniho a druheho pole.(cz)",
                add(editor, "chleba", "", "bread"));
        add(editor, "", "maro", "");
        // A missing first field stores nothing either.
        assertEquals(Arrays.asList(), UserDictionaryHelper.getUserEntries());
        assertEquals("Added: voda * paňi OK", add(editor, "voda", "paňi", ""));
    }

    @Test
    public void addedWordIsSentToDictionaryServer() throws Exception {
        final List<String> received = new ArrayList<String>();
        // Port 0 picks a free port. Because the proxy properties point at this server, it receives
        // the absolute URL that was meant for the dictionary server.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            received.add(exchange.getRequestURI().toString());
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        try {
            add(openEditor(), "chleba", "maro", "");
            // Runs the send before the server stops.
            background.runAll();
        } finally {
            server.stop(0);
        }
        // The entry is sent as "US;word;romany;description" with each ';' encoded as %3B; an empty
        // description leaves the last ';' in place.
        assertEquals(Arrays.asList("http://dictionary.example/er/romany.php?s=US%3Bchleba%3Bmaro%3B"), received);
    }

    @Test
    public void checkedEntriesAreDeleted() {
        VlozitSlovicka editor = openEditor();
        add(editor, "voda", "paňi", "");
        add(editor, "chleba", "maro", "");
        add(editor, "oheň", "jag", "");
        editor.findViewById(R.id.buttonDeleteRowsOpenActivity).performClick();
        Intent open = shadowOf(editor).getNextStartedActivity();
        DeleteRows delete = Robolectric.buildActivity(DeleteRows.class, open).setup().get();
        ListView list = delete.findViewById(R.id.listViewDeleteSelectedItems);
        assertEquals(3, list.getAdapter().getCount());

        // Pressing delete with nothing checked removes nothing.
        delete.findViewById(R.id.buttonDeleteSelectedRows).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, UserDictionaryHelper.getUserEntries().size());

        ((CheckBox) ((ViewGroup) list.getChildAt(0)).getChildAt(0)).performClick();
        ((CheckBox) ((ViewGroup) list.getChildAt(2)).getChildAt(0)).performClick();
        delete.findViewById(R.id.buttonDeleteSelectedRows).performClick();
        // Rows 0 and 2 were checked, so only the middle entry is left, and the list shrinks to
        // match.
        assertEquals(Arrays.asList("chleba\tmaro"), UserDictionaryHelper.getUserEntries());
        assertEquals(1, list.getAdapter().getCount());

        // A long list scrolled to its end: rows bound out of order, the first rows off screen.
        for (int i = 1; i <= 14; i++) {
            add(editor, "word" + i, "lav" + i, "");
        }
        delete = Robolectric.buildActivity(DeleteRows.class, open).setup().get();
        list = delete.findViewById(R.id.listViewDeleteSelectedItems);
        // The 15 entries fill more than one screen; scrolling to the end binds the rows out of
        // order and leaves the first ones off screen.
        list.setSelection(14);
        shadowOf(Looper.getMainLooper()).idle();
        ((CheckBox) ((ViewGroup) list.getChildAt(list.getChildCount() - 1)).getChildAt(0)).performClick();
        delete.findViewById(R.id.buttonDeleteSelectedRows).performClick();
        // The last visible row is "word14", so only that entry goes, and "word13" is now last of
        // 14.
        assertEquals(14, UserDictionaryHelper.getUserEntries().size());
        assertEquals("word13\tlav13", UserDictionaryHelper.getUserEntries().get(13));
    }

    @Test
    public void dictionaryServerAnswerIsReadWholeOrTimesOut() throws Exception {
        // The answer is 1023 'a' characters plus 'ř', whose two UTF-8 bytes fall on either side of
        // the 1024-byte mark.
        final String answer = new String(new char[1023]).replace('\0', 'a') + "ř";
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = answer.getBytes("UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            // Requests that end in "slow" send the headers and then wait 2 seconds before the
            // body.
            if (exchange.getRequestURI().getQuery().endsWith("slow")) {
                try {
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    // Stopping the server interrupts the wait, and the body is then not sent.
                    return;
                }
            }
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        try {
            // The whole answer comes back, including the character split across the 1024-byte
            // mark.
            assertEquals(answer, VlozitSlovicka.fetchTranslation("chleba"));
            // The read times out before the 2-second wait ends, and the exception's message is
            // returned in place of the answer.
            assertEquals("Read timed out", VlozitSlovicka.fetchTranslation("slow"));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void userEntryRules() {
        VlozitSlovicka editor = openEditor();
        add(editor, "Čaj", "Čajos", "tea");
        add(editor, "Čaj", "Čajos", "");
        // Searched by the lower-case copy, in the user's column or the Romany one.
        assertEquals("Čaj =>  Čajos <i>(tea)</i>\nČaj =>  Čajos <i>()</i>\n\n",
                UserDictionaryHelper.searchUserEntries("čaj", 10, false, "cz", "rom"));
        // "jos" lies inside "Čajos", so a prefix search finds nothing and full text finds both
        // entries.
        assertEquals("", UserDictionaryHelper.searchUserEntries("jos", 10, false, "rom", "cz"));
        assertEquals(2, UserDictionaryHelper.searchUserEntries("jos", 10, true, "rom", "cz").split("\n").length);
        // Rows are "word<TAB>romany": a row without the tab is skipped, a pair deletes its duplicates.
        UserDictionaryHelper.deleteEntries(Arrays.asList("Čaj Čajos"));
        // A row without a tab matches no entry, so both entries are kept.
        assertEquals(2, UserDictionaryHelper.getUserEntries().size());
        UserDictionaryHelper.deleteEntries(Arrays.asList("Čaj\tČajos"));
        // The tab-separated pair removes both duplicate entries.
        assertEquals(Arrays.asList(), UserDictionaryHelper.getUserEntries());
    }
}
