/*
 * On confirm, rebuilds the static saved-url list without the entries whose positions are in
 * selectedItems, and keeps the rest in order.
 */
package cz.obteren.library_studio;

import android.content.DialogInterface;

import java.util.ArrayList;
import java.util.List;

class RemoveSelectedItemsListener implements DialogInterface.OnClickListener {

	final WebViewMy webView;
	final List selectedItems;
	
	RemoveSelectedItemsListener(WebViewMy webView, List selectedItems) {
		this.webView = webView;
		this.selectedItems = selectedItems;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		int position=0;
		List<String> keptUrls = new ArrayList<String>();
		for(String itemText : WebViewMy.savedUrls){
			// Here position is autoboxed to Integer, which matches lists holding Integer
			// positions. For example, saved [a, b, c] with selected {1} leaves [a, c].
			if (!selectedItems.contains(position) ){
				keptUrls.add(itemText);
			}
			position++;
		}
		WebViewMy.savedUrls = keptUrls;
	}
}
