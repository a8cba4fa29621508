/*
 * Displays web pages inside the app. Each viewer loads the address it receives in the "key" extra,
 * and a subclass may rewrite that extra before this onCreate runs. The history, the saved pages
 * and the last address are static, so every viewer instance shares them and they outlive any
 * single screen. Page events reach the PageWebViewClient and ProgressChromeClient attached in
 * onCreate. The options menu saves the current page, opens or removes saved pages, and goes back
 * one step in the history.
 */
package cz.obteren.library_studio;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;
import android.widget.ProgressBar;

import java.util.ArrayList;
import java.util.List;

import cz.obteren.romany_dictionary.R;

/**
 * In-app web viewer: loads the address in the "key" extra, keeps the history of visited pages and
 * a list of saved pages.
 */
public class WebViewMy extends Activity {

	WebView browser;
	ProgressBar progressBar;
	boolean pageLoaded = false;
	boolean redirecting = false;

	/**
	 * Visited addresses with one entry per address, where a revisit moves the address to the end;
	 * Back reads from this list.
	 */
	static List<String> history = new ArrayList<String>();
	/**
	 * Saved page entries; an entry may carry ";title" after the address, and only the address part
	 * is loaded.
	 */
	static List<String> savedUrls = new ArrayList<String>();
	/**
	 * Address of the page visited most recently; null until a page has loaded in any viewer.
	 */
	static String lastUrl = null;
	/**
	 * Set just before Back loads a page, so that this load leaves the history order as it is.
	 */
	static boolean loadingFromHistory = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.web_view_my);
		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		browser = (WebView) findViewById(R.id.browser);
		browser.setWebViewClient(new PageWebViewClient(this));
		browser.setWebChromeClient(new ProgressChromeClient(this, this));
		// The listeners have to be attached before this load so they see its first page events.
		browser.loadUrl(getIntent().getStringExtra("key"));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(0, 1, 0, "Save page");
		menu.add(0, 2, 0, "Saved pages");
		menu.add(0, 3, 0, "Remove saved pages");
		menu.add(0, 4, 0, "Back");
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// A snapshot taken before the switch; the dialogs show the list as it stood when the menu
		// item was chosen.
		CharSequence[] items = savedUrls.toArray(new CharSequence[savedUrls.size()]);
		switch (item.getItemId()) {
		case 1:
			if (lastUrl != null)
				savedUrls.add(lastUrl);
			break;
		case 2:
			new AlertDialog.Builder(this).setTitle("Saved pages")
					.setItems(items, new UrlChoiceListener(this, items)).show();
			break;
		case 3:
			List<Integer> checkedItems = new ArrayList<Integer>();
			new AlertDialog.Builder(this).setTitle("Remove saved pages")
					.setMultiChoiceItems(items, null, new CheckedItemsListener(this, checkedItems))
					.setPositiveButton("Remove", new RemoveSelectedItemsListener(this, checkedItems))
					.setNegativeButton("Cancel", new NoOpDialogListener(this)).show();
			break;
		case 4:
			// Loading from history leaves the history order as it is.
			int index = history.indexOf(lastUrl);
			// An index of -1 (no current page) or 0 (the oldest page) does nothing; otherwise the
			// page just before the current one is loaded.
			if (index > 0) {
				loadingFromHistory = true;
				browser.loadUrl(history.get(index - 1));
			}
			break;
		default:
			return super.onOptionsItemSelected(item);
		}
		return true;
	}
}
