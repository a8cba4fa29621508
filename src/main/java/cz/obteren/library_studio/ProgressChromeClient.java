/*
 * Mirrors WebView load progress (0 to 100) onto the activity's progress bar, scaled by 100 to fit
 * its 0 to 10000 range. It also feeds the WebViewMy bar, which is reset and refilled on each
 * update and emptied at 100.
 */
package cz.obteren.library_studio;

import android.app.Activity;
import android.util.Log;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class ProgressChromeClient extends WebChromeClient {
	
	final Activity activity;
	final WebViewMy webView;
	
	ProgressChromeClient(WebViewMy webView, Activity activity) {
		this.webView = webView;
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(WebView view, int progress) {

		try {
			webView.progressBar.setProgress(0);

			activity.setProgress(progress * 100);
			webView.progressBar.incrementProgressBy(progress);

			if (progress == 100) {
				webView.progressBar.setProgress(0);
			}

		} catch (Exception e) {
			e.printStackTrace();
			Log.e("Err:", (e.getMessage() == null) ? "Err" : e.getMessage());
		}

	}
}
