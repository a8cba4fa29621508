package cz.obteren.romany_dictionary;

import java.util.ArrayList;

/**
 * Remember IDs of selected items to delete.
 */
public class SelectedIds {
	// list of IDs selected for delete - checked checkboxes
	public static ArrayList<Integer> selected = new ArrayList<Integer>();
}
