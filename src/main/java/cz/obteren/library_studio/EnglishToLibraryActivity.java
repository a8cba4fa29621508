/*
 * Turns the word in the "key" extra into a lookup address on the dictionary server and writes it
 * back into the same extra, so the inherited web viewer opens that lookup.
 */
package cz.obteren.library_studio;

import android.os.Bundle;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * The online dictionary: the web viewer on the dictionary server's lookup of the word in "key".
 */
public class EnglishToLibraryActivity extends WebViewMy {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try {
			// Encodes as form data, so "dobrý den" becomes "dobr%C3%BD+den".
			String word = URLEncoder.encode(getIntent().getStringExtra("key"), "UTF-8");
			getIntent().putExtra("key", "http://dictionary.example/er/romany.php?s=" + word);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// Must come after the extra is rewritten, because the viewer's onCreate loads whatever
		// "key" holds at that moment.
		super.onCreate(savedInstanceState);
	}
}
