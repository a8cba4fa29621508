/*
 * Opens a web search for the tapped row when the activity's startBrowserIfClick flag is set. The
 * row is read from results if that array is non-null, otherwise from csRomanyPhrases.
 */
package cz.obteren.romany_dictionary;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

/**
 * Handles click event on search result item.
 */
class RomaItemClickListener implements AdapterView.OnItemClickListener {
    final MainRoma roma;

    RomaItemClickListener(final MainRoma roma) {
        this.roma = roma;
    }

    @Override
    public void onItemClick(final AdapterView<?> av, final View v, final int pos, final long id) {
        try {
            String row;
            // An out-of-range pos throws here and is caught below, which prints the stack trace
            // and shows it in a long toast.
            if (this.roma.results != null) {
                // search result, user entry
                row = this.roma.results[pos];
            } else {
                // current word
                row = this.roma.csRomanyPhrases[pos];
            }


            if (this.roma.startBrowserIfClick) {
                this.roma.openWebSearch(row);
            }
        } catch (Exception ee) {
            ee.printStackTrace();
            Toast.makeText(this.roma.getApplicationContext(),
                    "onItemClick: " + ee.toString(), Toast.LENGTH_LONG)
                    .show();
        }

    }
}
