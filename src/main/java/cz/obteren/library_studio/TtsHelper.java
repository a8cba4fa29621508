/*
 * Wraps one process-wide TextToSpeech engine held in static state. The first constructor call
 * creates the engine with that instance as its init listener, and onInit later selects US English
 * and records the status. Each construction also fills two lookup maps: one from language names to
 * fixed locales, and one from language names to installed locales whose country appears in the
 * built-in table. speak and speakInLocale use the shared engine until closeTts shuts it down and
 * clears it, after which a new construction starts a fresh engine.
 */
package cz.obteren.library_studio;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.Random;

public class TtsHelper implements TextToSpeech.OnInitListener {

	/**
	 * Shared by every instance. It is null before the first construction and after closeTts, and
	 * in that case speak and speakInLocale catch the resulting exception.
	 */
	private static TextToSpeech tts = null;
	/**
	 * -1 means not started or shut down, and onInit sets it to TextToSpeech.SUCCESS.
	 */
	private static int ttsStatus = -1;

	private static List<Locale> localeList = new ArrayList<Locale>();
	private static HashMap<String, Locale> languageLocales = new HashMap<String, Locale>();
	/**
	 * Keyed by the language column of countryTable, not the country.
	 */
	private static HashMap<String, Locale> countryLocales = new HashMap<String, Locale>();
	/**
	 * Read once, when the class loads.
	 */
	private static Locale allLocales[] = Locale.getAvailableLocales();
	private static final Random random = new Random();
	private static final String[] greetings = {"Hello","Salutations","Greetings","Howdy",
		"What's crack-a-lackin?","That explains the stench!"};

	public static HashMap<String, Locale> getLanguageLocales()
	{
		return languageLocales;
	}

	public TtsHelper(Context context) {

		// Only the first instance becomes the engine's init listener; later instances reuse the
		// engine and just rebuild the maps.
		if (tts == null)
			tts = new TextToSpeech(context, this);

		// creates functional pairs
		languageLocales.put("Chinese", Locale.CHINESE);
		languageLocales.put("French", Locale.FRENCH);
		languageLocales.put("German", Locale.GERMAN);
		languageLocales.put("Italian", Locale.ITALIAN);
		languageLocales.put("Japanese", Locale.JAPANESE);
		languageLocales.put("Korean", Locale.KOREAN);
		languageLocales.put("English", Locale.US);

		// Each language key ends up with the last matching locale in getAvailableLocales order.
		// For example, if an AUS locale and then a GBR locale are found, "English" maps to the GBR
		// one, since both rows carry English.
		for (Locale locale : allLocales) {
			try {
				locale.getISO3Country();
			} catch (MissingResourceException e) {
				continue; // a country with no three-letter code (such as CS) matches no row
			}
			for (int i=0; i<countryTable.length; i++) {
				// Rows are country, language and ISO3 code joined by tabs, and rows without a
				// third field are skipped.
				String[] parsed = countryTable[i].split("\t");
				if (parsed.length > 2) {
					String iso3Code = parsed[2].trim();
					if (locale.getISO3Country().equals(iso3Code))
						countryLocales.put(parsed[1].trim(), locale);
				}
			}
		}
	}

	public static HashMap<String, Locale> getCountryLocales()
	{
		return countryLocales;
	}

	private static Boolean isLocaleAvailable(Locale locale) {
		// setLanguage switches the engine, so a successful check leaves that locale active for the
		// speak call that follows.
		int result = tts.setLanguage(locale);
		Log.i("_lib.TtsHelper", "isAvilableMy result:" + result);
		return ((result != TextToSpeech.LANG_MISSING_DATA) && (result != TextToSpeech.LANG_NOT_SUPPORTED));
	}

	public static void speak(String text) {
		try {
			// QUEUE_FLUSH drops whatever is still queued or speaking, so each call replaces the
			// previous utterance.
			tts.speak(text, TextToSpeech.QUEUE_FLUSH, null);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	public static void closeTts() {

		try {
			if (tts != null) {
				tts.stop();
				tts.shutdown();
				// Nulling the engine and resetting the status let a later constructor create a new
				// engine.
				tts = null;
				ttsStatus = -1;
				Log.i("_lib.TtsHelper", "mTts shutdown OK");
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("_lib.TtsHelper closeTTS", e.toString(), e);
		}
	}

	// speak in a specified Locale
	public static Boolean speakInLocale(Locale currentLocale, String text)
	{
		Boolean ok = false;

		try {
			// A null engine throws here and ends in the catch, so the method returns false rather
			// than propagating the error.
			if (isLocaleAvailable(currentLocale)) {
				speak(text);
				ok = true;
			} else {
				ok = false;
			}

			// DID YOU REMEMBER TO CALL closeTTS at the end of the application?

		} catch (Exception e) {
			Log.e("_lib.TtsHelpersetLocal", e.toString(), e);
			ok = false;
		}

		return ok;
	}

	@Override
	public void onInit(int status) {
		if (status == TextToSpeech.SUCCESS) {

			try {
				// The status is recorded as soon as the engine starts, whatever the US English
				// check below returns.
				TtsHelper.setTtsStatus(TextToSpeech.SUCCESS);
				int result = tts.setLanguage(Locale.US);

				if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
					Log.e("_lib.TtsHelper", "Language is not available.");
				} else {
					ttsStatus = TextToSpeech.SUCCESS; // = 0
				}

			} catch (Exception e) {
				String eM = (e.toString() != null ? e.toString() : "Error");
				e.printStackTrace();
				Log.e("_lib.TtsHelper onInit", eM);
			}

		} else {
			Log.e("_lib.TtsHelper", "Could not initialize TextToSpeech.");
		}

	}

	public static TextToSpeech getTts() {
		return tts;
	}

	public static void setTtsStatus(int status) {
		TtsHelper.ttsStatus = status;
	}

	public static int getTtsStatus() {
		return TtsHelper.ttsStatus;
	}

	/**
	 * Instance field initialisers run before the constructor body, so this table is already filled
	 * when the constructor scans it.
	 */
	private final String[] countryTable = {

			"Afghanistan"+"\t"+"Persian"+"\t"+"AFG",
			"Australia"+"\t"+"English"+"\t"+"AUS",
			"Austria"+"\t"+"German"+"\t"+"AUT",
			"Belgium"+"\t"+"Dutch"+"\t"+"BEL",
			"Belgium"+"\t"+"English"+"\t"+"BEL",
			"Belgium"+"\t"+"French"+"\t"+"BEL",
			"Belgium"+"\t"+"German"+"\t"+"BEL",
			"Belize"+"\t"+"English"+"\t"+"BLZ",
			"Botswana"+"\t"+"English"+"\t"+"BWA",
			"Brazil"+"\t"+"Portuguese"+"\t"+"BRA",
			"Bulgaria"+"\t"+"Bulgarian"+"\t"+"BGR",
			"Canada"+"\t"+"English"+"\t"+"CAN",
			"Canada"+"\t"+"French"+"\t"+"CAN",
			"Czech Republic"+"\t"+"Czech"+"\t"+"CZE",
			"Denmark"+"\t"+"Danish"+"\t"+"DNK",
			"France"+"\t"+"French"+"\t"+"FRA",
			"Germany"+"\t"+"German"+"\t"+"DEU",
			"Greece"+"\t"+"Greek"+"\t"+"GRC",
			"Hong Kong SAR China"+"\t"+"English"+"\t"+"HKG",
			"China"+"\t"+"Chinese"+"\t"+"CHN",
			"India"+"\t"+"English"+"\t"+"IND",
			"India"+"\t"+"Hindi"+"\t"+"IND",
			"Iran"+"\t"+"Persian"+"\t"+"IRN",
			"Ireland"+"\t"+"English"+"\t"+"IRL",
			"Italy"+"\t"+"Italian"+"\t"+"ITA",
			"Jamaica"+"\t"+"English"+"\t"+"JAM",
			"Japan"+"\t"+"Japanese"+"\t"+"JPN",
			"Latvia"+"\t"+"Latvian"+"\t"+"LVA",
			"Liechtenstein"+"\t"+"German"+"\t"+"LIE",
			"Lithuania"+"\t"+"Lithuanian"+"\t"+"LTU",
			"Luxembourg"+"\t"+"French"+"\t"+"LUX",
			"Luxembourg"+"\t"+"German"+"\t"+"LUX",
			"Malta"+"\t"+"English"+"\t"+"MLT",
			"Marshall Islands"+"\t"+"English"+"\t"+"MHL",
			"Monaco"+"\t"+"French"+"\t"+"MCO",
			"Namibia"+"\t"+"English"+"\t"+"NAM",
			"Netherlands"+"\t"+"Dutch"+"\t"+"NLD",
			"New Zealand"+"\t"+"English"+"\t"+"NZL",
			"Norway"+"\t"+"Norwegian Bokm\u00e5l"+"\t"+"NOR",
			"Pakistan"+"\t"+"English"+"\t"+"PAK",
			"Philippines"+"\t"+"English"+"\t"+"PHL",
			"Philippines"+"\t"+"Filipino"+"\t"+"PHL",
			"Poland"+"\t"+"Polish"+"\t"+"POL",
			"Portugal"+"\t"+"Portuguese"+"\t"+"PRT",
			"Russia"+"\t"+"Russian"+"\t"+"RUS",
			"Singapore"+"\t"+"English"+"\t"+"SGP",
			"Slovenia"+"\t"+"Slovenian"+"\t"+"SVN",
			"South Africa"+"\t"+"English"+"\t"+"ZAF",
			"South Korea"+"\t"+"Korean"+"\t"+"KOR",
			"Spain"+"\t"+"Catalan"+"\t"+"ESP",
			"Spain"+"\t"+"Spanish"+"\t"+"ESP",
			"Sweden"+"\t"+"Swedish"+"\t"+"SWE",
			"Switzerland"+"\t"+"French"+"\t"+"CHE",
			"Switzerland"+"\t"+"German"+"\t"+"CHE",
			"Switzerland"+"\t"+"Italian"+"\t"+"CHE",
			"Taiwan"+"\t"+"Chinese"+"\t"+"TWN",
			"Trinidad and Tobago"+"\t"+"English"+"\t"+"TTO",
			"Turkey"+"\t"+"Turkish"+"\t"+"TUR",
			"U.S. Virgin Islands"+"\t"+"English"+"\t"+"VIR",
			"United Kingdom"+"\t"+"English"+"\t"+"GBR",
			"United States"+"\t"+"English"+"\t"+"USA",
			"Vietnam"+"\t"+"Vietnamese"+"\t"+"VNM",
			"Zimbabwe"+"\t"+"English"+"\t"+"ZWE"
	};
	
}
