/*
 * Handles a pick from a list dialog. The text before the first ';' of the chosen item is loaded as
 * a url in the shared browser and shown in a toast, and then the dialog closes.
 */
package cz.obteren.library_studio;

import android.content.DialogInterface;
import android.widget.Toast;

class UrlChoiceListener implements DialogInterface.OnClickListener {
	
	final WebViewMy webView;
	final CharSequence[] items;
	
	UrlChoiceListener(WebViewMy webView, CharSequence[] items) {
		this.webView = webView;
		this.items = items;
	}

	@Override
	public void onClick(DialogInterface dialog, int item) {

		String url = items[item].toString().split(";")[0];
		webView.setTitle("Loading Data..");

		webView.browser.loadUrl(url);
		Toast.makeText(webView, url, Toast.LENGTH_SHORT)
				.show();
		dialog.dismiss();

	}

}
