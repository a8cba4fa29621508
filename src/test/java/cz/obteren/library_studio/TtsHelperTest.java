/*
 * Checks that TtsHelper keeps a single static engine, speaks only in locales that the engine
 * reports as available, and builds a new engine after the old one is closed.
 */
package cz.obteren.library_studio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.speech.tts.TextToSpeech;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class TtsHelperTest {

    @Test
    public void speaksInAvailableLocaleOnly() {
        // The constructor creates the shared engine that getTts returns.
        new TtsHelper(RuntimeEnvironment.getApplication());
        TextToSpeech engine = TtsHelper.getTts();
        assertEquals(Locale.GERMAN, TtsHelper.getLanguageLocales().get("German"));
        assertEquals("CZE", TtsHelper.getCountryLocales().get("Czech").getISO3Country());

        // The shadow engine reports no language at first, so nothing is spoken and the call
        // returns false.
        assertFalse(TtsHelper.speakInLocale(Locale.GERMAN, "Guten Tag"));
        assertNull(shadowOf(engine).getLastSpokenText());
        // Once German is registered as available, the same call speaks and returns true.
        ShadowTextToSpeech.addLanguageAvailability(Locale.GERMAN);
        assertTrue(TtsHelper.speakInLocale(Locale.GERMAN, "Guten Tag"));
        assertEquals("Guten Tag", shadowOf(engine).getLastSpokenText());

        TtsHelper.closeTts();
        // closeTts shuts the engine down.
        assertTrue(shadowOf(engine).isShutdown());
        new TtsHelper(RuntimeEnvironment.getApplication());
        // A new helper therefore creates a fresh engine and does not reuse the closed one.
        assertNotSame(engine, TtsHelper.getTts());
        TtsHelper.closeTts();
    }
}
