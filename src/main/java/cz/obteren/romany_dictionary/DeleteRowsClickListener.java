/*
 * Deletes the user-dictionary rows whose checkboxes are ticked, then reloads the list. It pairs
 * index n of SelectedIds.selected, the checkbox id that the adapter stored for row n, with index n
 * of DeleteRows.selectedRows, so both lists must keep the same row order.
 */
package cz.obteren.romany_dictionary;

import android.view.View;
import android.widget.CheckBox;

import java.util.ArrayList;
import java.util.List;

/**
 * The click listener for deleting rows with checker
 */

class DeleteRowsClickListener implements View.OnClickListener{
    final  DeleteRows deleteRows;

    DeleteRowsClickListener(DeleteRows deleteRows)
    {
        this.deleteRows = deleteRows;
    }

    @Override
    public void onClick(View v) {
        List<String> toDelete = new ArrayList<String>();
        for(int index = 0; index < SelectedIds.selected.size(); index++)
        {
            // Indices that were padded but never bound hold View.NO_ID, and findViewById returns
            // null for them.
            CheckBox cb = (CheckBox) deleteRows.findViewById(SelectedIds.selected.get(index).intValue());

            // Rows scrolled off screen have no view, so they count as unchecked.
            if (cb != null && cb.isChecked())
            {
                if (DeleteRows.selectedRows != null &&
                        index < DeleteRows.selectedRows.size())
                    toDelete.add(DeleteRows.selectedRows.get(index));
                }
        }

        // An empty list is allowed: deleteEntries then returns before it opens the database.
        UserDictionaryHelper.deleteEntries(toDelete);

        deleteRows.loadRows();
        }

}
