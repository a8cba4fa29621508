/*
 * Syncs a shared list of checked positions with a multi-choice dialog, and each position is stored
 * at most once.
 */
package cz.obteren.library_studio;

import android.content.DialogInterface;

import java.util.List;

class CheckedItemsListener implements DialogInterface.OnMultiChoiceClickListener {

	final WebViewMy webView;
	final List checkedItems;
	
	CheckedItemsListener(WebViewMy webView, List checkedItems) {
		this.webView = webView;
		this.checkedItems = checkedItems;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int clicked_pos, boolean val) {
		if (!checkedItems.contains(clicked_pos) && val){
			checkedItems.add(Integer.valueOf(clicked_pos));
		}
		else if (checkedItems.contains(clicked_pos) && !val){
			// Boxing picks remove(Object), so the position value is removed, not the element at
			// that index.
			checkedItems.remove(Integer.valueOf(clicked_pos));
		}
	}

}
