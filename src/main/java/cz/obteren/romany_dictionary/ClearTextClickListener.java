package cz.obteren.romany_dictionary;

import android.view.View;

/**
 * Handles click event on clear text button.
 */
class ClearTextClickListener implements View.OnClickListener  {
    final MainRoma roma;

    ClearTextClickListener(final MainRoma roma) {
        this.roma = roma;
    }

    /**
     * Only empties the search input; nothing else is reset.
     */
    @Override
    public void onClick(View v) {
        this.roma.searchInput.setText(""); // vycisti input
    }
}
