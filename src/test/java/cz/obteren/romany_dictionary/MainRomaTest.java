/*
 * Drives MainRoma under Robolectric. The tests cover the starter rows of each language pair,
 * search as you type, the full-text toggle, swapping languages, tapping rows, the menu, returning
 * from the settings screen and replacing the database file. Searches that SearchTask runs in the
 * background are queued on a paused executor, so each test decides when a search finishes. The
 * last test calls RomanyDatabaseHelper.searchDictionary directly to pin down its matching, bolding
 * and limit rules.
 */
package cz.obteren.romany_dictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;

import cz.obteren.library_studio.EnglishToLibraryActivity;
import cz.obteren.library_studio.WebViewMy;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainRomaTest {

    /**
     * Holds queued background work until runAll is called, so the timing of background searches is
     * set by the test.
     */
    private final PausedExecutorService background = new PausedExecutorService();

    @Before
    public void runSearchTasksOnDemand() {
        // Must be installed before an activity starts, because typing into the search box can
        // start a task.
        ShadowPausedAsyncTask.overrideExecutor(background);
    }

    static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    static MainRoma start() {
        // setup runs create, start and resume, so the starter rows and the title are already in
        // place.
        return Robolectric.buildActivity(MainRoma.class).setup().get();
    }

    /** Types the text into the search box and lets a started SearchTask finish. */
    void type(MainRoma main, String text) {
        ((EditText) main.findViewById(R.id.editTextVstup)).setText(text);
        // The background part must run first: idling the main looper then delivers the result that
        // the task posted back.
        background.runAll();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Each item is read as its string, so the HTML bold and italic tags are part of what the tests
     * compare.
     */
    static List<String> rows(Activity main) {
        ListView list = main.findViewById(R.id.listViewMesta);
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            rows.add(list.getAdapter().getItem(i).toString());
        }
        return rows;
    }

    @Test
    public void startShowsCzechStarterRows() {
        MainRoma main = start();
        // The default Czech to Romany pair lists 17 starter rows of the form "word\t=> translation
        // ".
        assertEquals(17, rows(main).size());
        assertEquals("já\t=> me ", rows(main).get(0));
        assertEquals("Hledá Česká Slova", main.getTitle().toString());
        // Starting the app leaves the cz_romany database file in place.
        assertTrue(main.getDatabasePath("cz_romany").exists());
    }

    @Test
    public void starterListFollowsLanguagePair() {
        prefs().edit().putString("list_jazyk_prvni", "rom").putString("list_jazyk_druhy", "en").commit();
        // Romany to English uses the English starter list.
        assertEquals("I\t=> me ", rows(start()).get(0));
        prefs().edit().putString("list_jazyk_prvni", "rus").putString("list_jazyk_druhy", "rom").commit();
        MainRoma main = start();
        assertEquals("я\t=> ме ", rows(main).get(0));
        // The title follows the first language.
        assertEquals("Search In Russian Words", main.getTitle().toString());
    }

    @Test
    public void searchAsYouType() {
        MainRoma main = start();
        type(main, "j");
        assertEquals(Arrays.asList("<b>j</b>á =>  me", "<b>j</b>eden =>  <b>j</b>ekh"), rows(main));
        type(main, "dva");
        assertEquals(Arrays.asList("<b>dva</b> =>  duj"), rows(main));
        type(main, "deset");
        assertEquals(Arrays.asList("<b>deset</b> =>  deš"), rows(main));
        // Emptying the box keeps the last rows in place and starts no new search.
        type(main, "");
        assertEquals(Arrays.asList("<b>deset</b> =>  deš"), rows(main));
        // A task for "dva" that finishes after "d" was searched directly does not replace its rows.
        main.searchInput.setText("dva");
        // The "dva" task finishes its background work here, but its result stays queued on the
        // main looper.
        background.runAll();
        type(main, "d");
        // Three rows begin with "d", so the late "dva" result, which would give one row, was
        // ignored.
        assertEquals(3, rows(main).size());
    }

    @Test
    public void fulltextToggle() {
        MainRoma main = start();
        ImageButton button = main.findViewById(R.id.imageBtnFulltext);
        type(main, "eset");
        // "eset" does not start any Czech word; an empty result is shown as one empty row.
        assertEquals(Arrays.asList(""), rows(main));
        // The toggle searches the current text again at once, now inside words.
        button.performClick();
        assertEquals(Arrays.asList("d<b>eset</b> =>  deš"), rows(main));
        assertEquals("Hledá Česká Slova FULLTEXT", main.getTitle().toString());
        assertEquals(R.drawable.ic_tab_fulltext_selected, shadowOf(button.getDrawable()).getCreatedFromResId());
        // The toggle is also stored in the preferences.
        assertTrue(prefs().getBoolean("checkbox_preference_fulltext", false));
        button.performClick();
        assertEquals(R.drawable.ic_tab_fulltext_unselected, shadowOf(button.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void swapLanguages() {
        MainRoma main = start();
        type(main, "trin");
        // "trin" is a Romany word, so a search in the Czech column finds nothing.
        assertEquals(Arrays.asList(""), rows(main));
        // The swap exchanges the two stored languages and searches the current text again, now in
        // the Romany column.
        main.findViewById(R.id.imageButtonChangeLang).performClick();
        assertEquals(Arrays.asList("tři =>  <b>trin</b>"), rows(main));
        assertEquals("Search In Romany Words", main.getTitle().toString());
        assertEquals("rom", prefs().getString("list_jazyk_prvni", null));
        assertEquals("cz", prefs().getString("list_jazyk_druhy", null));
    }

    @Test
    public void clearEmptiesSearchBoxOnly() {
        MainRoma main = start();
        type(main, "deset");
        main.findViewById(R.id.imageButtonClear).performClick();
        assertEquals("", main.searchInput.getText().toString());
        // Clearing the box does not start a new search, so the earlier rows stay.
        assertEquals(Arrays.asList("<b>deset</b> =>  deš"), rows(main));
    }

    private static void tapRow(MainRoma main, int position) {
        ListView list = main.findViewById(R.id.listViewMesta);
        // A null view is enough here, because the listener only needs the position.
        list.performItemClick(null, position, 0);
    }

    @Test
    public void tapRowShowsToastOrSearchesWeb() {
        MainRoma main = start();
        tapRow(main, 6);
        // With no browser option set, a tap shows the row's text in a toast.
        assertEquals("voni, ony\t=> jon, on ", ShadowToast.getTextOfLatestToast());

        // A fresh activity is started after each preference change so that the new value is read.
        prefs().edit().putBoolean("checkbox_preference_start_browser_if_click", true).commit();
        main = start();
        tapRow(main, 6);
        Intent view = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://google.cz/search?q=oni", view.getDataString());
        tapRow(main, 0);
        // The query is the row's text with its tab turned into a space and URL-encoded: "á"
        // becomes %C3%A1 and "=>" becomes %3D%3E.
        assertEquals("https://google.cz/search?q=j%C3%A1+%3D%3E+me", shadowOf(main).getNextStartedActivity().getDataString());

        prefs().edit().putBoolean("checkbox_preference_browser", true).commit();
        main = start();
        tapRow(main, 6);
        // With the in-app browser option set as well, the same search opens in WebViewMy and its
        // address is passed in "key".
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewMy.class.getName(), web.getComponent().getClassName());
        assertEquals("https://google.cz/search?q=oni", web.getStringExtra("key"));
    }

    @Test
    public void menuItems() {
        MainRoma main = start();
        // Menu ids: 1 About, 2 License, 3 store page, 4 settings (tested separately), 5 online
        // dictionary, 6 bundled asset page in the viewer, 7 entry editor.
        shadowOf(main).clickMenuItem(1);
        assertEquals("About", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        shadowOf(main).clickMenuItem(2);
        assertEquals("License", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        shadowOf(main).clickMenuItem(3);
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().startsWith("https://play.google.com/store/apps/developer"));
        shadowOf(main).clickMenuItem(5);
        Intent dict = shadowOf(main).getNextStartedActivity();
        assertEquals(EnglishToLibraryActivity.class.getName(), dict.getComponent().getClassName());
        shadowOf(main).clickMenuItem(6);
        Intent ipa = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewMy.class.getName(), ipa.getComponent().getClassName());
        assertEquals("file:///android_asset/Czech.htm", ipa.getStringExtra("key"));
        shadowOf(main).clickMenuItem(7);
        assertEquals(VlozitSlovicka.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void settingsReturnReloadsPreferences() {
        MainRoma main = start();
        shadowOf(main).clickMenuItem(4);
        // Settings are started for a result, which is how MainRoma learns that they may have
        // changed.
        Intent settings = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(PreferencesLib.class.getName(), settings.getComponent().getClassName());
        // The preferences change while the settings screen is open, just as that screen would
        // change them.
        prefs().edit().putBoolean("checkbox_preference_fulltext", true).putString("list_kolik_vypsat", "5")
                .putString("list_jazyk_prvni", "en").commit();
        // Delivering the result makes MainRoma read the preferences again, show the full-text flag
        // and the row count, and update the title.
        shadowOf(main).receiveResult(settings, Activity.RESULT_OK, null);
        assertEquals("FULLTEXT: true Kolik vyhledat: 5", ShadowToast.getTextOfLatestToast());
        assertEquals("Search In English Words FULLTEXT", main.getTitle().toString());
    }

    /**
     * Writes the version row and adds a marker word, so a later start shows whether the database
     * file was replaced.
     */
    private static void setVersionRow(MainRoma main, String version) {
        SQLiteDatabase db = SQLiteDatabase.openDatabase(main.getDatabasePath("cz_romany").getPath(), null,
                SQLiteDatabase.OPEN_READWRITE);
        db.execSQL("update verze_tabulky set verze = ?", new Object[]{version});
        db.execSQL("insert into cz_rom (mala_cz, cesky, romsky) values ('zkouška', 'zkouška', 'x')");
        db.close();
    }

    @Test
    public void newerVersionRefreshesOutdatedDatabase() {
        MainRoma main = start();
        setVersionRow(main, "103");
        // With version "103" stored, the next start keeps the file, so the marker word is still
        // found.
        MainRoma kept = start();
        type(kept, "zkouška");
        assertEquals(Arrays.asList("<b>zkouška</b> =>  x"), rows(kept));

        setVersionRow(main, "102");
        main = start();
        type(main, "zkouška");
        // With version "102" stored, the start replaces the file and the marker word is gone.
        assertEquals(Arrays.asList(""), rows(main));
    }

    @Test
    public void searchRules() {
        MainRoma main = start();
        // The column follows the first language; the row shape follows the pair.
        assertEquals("<b>dv</b>a =>  duj\n", RomanyDatabaseHelper.searchDictionary("dv", 10, false, "cz", "rom"));
        assertEquals("dva =>  <b>duj</b>\n", RomanyDatabaseHelper.searchDictionary("duj", 10, false, "rom", "cz"));
        // English or Russian to Romany rows also show the Latin spelling in italics and
        // parentheses.
        assertEquals("<b>two</b> =>  duj <i>(duj)</i>\n", RomanyDatabaseHelper.searchDictionary("two", 10, false, "en", "rom"));
        assertEquals("<b>она</b> =>  ой, йой, воуй <i>(oj, joj, vouj)</i>\n",
                RomanyDatabaseHelper.searchDictionary("она", 10, false, "rus", "rom"));
        // Prefix unless full-text; every match is bold.
        assertEquals("", RomanyDatabaseHelper.searchDictionary("set", 10, false, "cz", "rom"));
        assertEquals("<b>on</b> =>  óv, jóv, voun\n<b>on</b>a =>  oj, joj, vouj\n<b>on</b>i, <b>on</b>y =>  j<b>on</b>, <b>on</b>\n",
                RomanyDatabaseHelper.searchDictionary("on", 10, false, "cz", "rom"));
        // At most limit + 1 rows.
        assertEquals(3, RomanyDatabaseHelper.searchDictionary("e", 2, true, "cz", "rom").split("\n").length);
        // Overlapping matches: each bold run starts after the one before.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(main.getDatabasePath("cz_romany").getPath(), null,
                SQLiteDatabase.OPEN_READWRITE);
        db.execSQL("insert into cz_rom (mala_cz, mala_rom, cesky, romsky) values ('ananas', 'ananas', 'ananas', 'ananas')");
        db.close();
        // "ana" occurs at index 0 and again at index 2; only the first is bolded, and the search
        // then continues after index 3, where "nas" holds no further match.
        assertEquals("<b>ana</b>nas =>  <b>ana</b>nas\n", RomanyDatabaseHelper.searchDictionary("ana", 10, false, "cz", "rom"));
        // A database that cannot be opened finds nothing, also on the first search of the process.
        main.deleteDatabase("cz_romany");
        // Clears the helper's cached database handle, so the next search has to open the deleted
        // file.
        ReflectionHelpers.setStaticField(RomanyDatabaseHelper.class, "database", null);
        assertEquals("", RomanyDatabaseHelper.searchDictionary("dv", 10, false, "cz", "rom"));
    }
}
