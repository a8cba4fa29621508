/*
 * Drives page loading in the shared WebViewMy. Clicked urls are reloaded through its browser, and
 * a new request before the last page finished flags a redirect. Each finished page that was not
 * loaded from history moves to the end of the static history list.
 */
package cz.obteren.library_studio;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class PageWebViewClient extends WebViewClient {

	final WebViewMy webView;
	
	PageWebViewClient(WebViewMy webView) {
		this.webView = webView;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// A new url requested before the current page finished loading
		if (webView.pageLoaded == false) {
			webView.redirecting = true;
		}
		webView.pageLoaded = false;

		webView.browser.loadUrl(url);
		// Returning true tells the WebView not to load the url itself, since the call above
		// already does.
		return true;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		webView.pageLoaded = false;
		webView.setTitle("Loading Page Started...");
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		if (WebViewMy.loadingFromHistory == false) {
			if (WebViewMy.history.contains(url))
				WebViewMy.history.remove(url);
			WebViewMy.history.add(url);
		}
		WebViewMy.lastUrl = url;
		WebViewMy.loadingFromHistory = false;

		if (webView.redirecting == false) {
			webView.pageLoaded = true; // Web Page dohrana
			// Set the Tittle
			if (url.startsWith("htt"))
				webView.setTitle(url);
			else
				webView.setTitle("Page Loaded");
		}

		webView.progressBar.setProgress(0);
		// Every branch leaves redirecting false, so a redirect skips the title update for just one
		// finish.
		if ((webView.pageLoaded == false) || (((webView.pageLoaded == true) && webView.redirecting == true)))
			webView.redirecting = false;

	}

}
