/*
 * Opens the settings screen through MainRoma's menu and checks its default values, the custom row
 * holding radio buttons, and how the two language lists react to each other.
 */
package cz.obteren.romany_dictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PreferencesLibTest {

    /**
     * Uses the intent that MainRoma actually sends, then clears the toasts from startup so only
     * the test's own toasts are checked.
     */
    private static PreferencesLib openSettings() {
        MainRoma main = MainRomaTest.start();
        shadowOf(main).clickMenuItem(4);
        PreferencesLib settings = Robolectric.buildActivity(PreferencesLib.class,
                shadowOf(main).getNextStartedActivityForResult().intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowToast.reset();
        return settings;
    }

    private static ListPreference list(PreferencesLib settings, String key) {
        return (ListPreference) settings.findPreference(key);
    }

    @Test
    public void settingsScreenShowsPreferencesWithDefaults() {
        PreferencesLib settings = openSettings();
        // By default, full text and both browser options are off, the pair is Czech to Romany, and
        // the row count is 10.
        assertEquals(false, settings.fulltextPreference.isChecked());
        assertEquals(false, ((CheckBoxPreference) settings.findPreference("checkbox_preference_start_browser_if_click")).isChecked());
        assertEquals(false, ((CheckBoxPreference) settings.findPreference("checkbox_preference_browser")).isChecked());
        assertEquals("cz", list(settings, "list_jazyk_prvni").getValue());
        assertEquals("rom", list(settings, "list_jazyk_druhy").getValue());
        assertEquals("10", list(settings, "list_kolik_vypsat").getValue());
        // Scrolls the list so the row holding the radio buttons is bound to a view and can be
        // clicked.
        settings.getListView().setSelection(6);
        shadowOf(Looper.getMainLooper()).idle();
        settings.findViewById(R.id.radio_first).performClick();
        assertEquals("first", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void firstLanguageChangeResetsSecondAndEqualLanguagesWarn() {
        PreferencesLib settings = openSettings();
        list(settings, "list_jazyk_druhy").setValue("en");
        // A second language that differs from the first brings no warning.
        assertNull(ShadowToast.getTextOfLatestToast());
        list(settings, "list_jazyk_prvni").setValue("rus");
        // Changing the first language sets the second back to Romany, without a toast.
        assertEquals("rom", MainRomaTest.prefs().getString("list_jazyk_druhy", null));
        assertNull(ShadowToast.getTextOfLatestToast());
        list(settings, "list_jazyk_druhy").setValue("rus");
        assertEquals("Jazyky nesmi byt stejne. Select diferent languages!", ShadowToast.getTextOfLatestToast());
        // Choosing the same language twice shows the warning, yet the value is stored anyway.
        assertEquals("rus", MainRomaTest.prefs().getString("list_jazyk_druhy", null));
    }
}
