/*
 * Dialog click handler whose onClick does nothing, for buttons that need no action of their own.
 */
package cz.obteren.library_studio;

import android.content.DialogInterface;

class NoOpDialogListener implements DialogInterface.OnClickListener {

	final WebViewMy webView;
	
	NoOpDialogListener(WebViewMy webView) {
		this.webView = webView;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
	}

}
