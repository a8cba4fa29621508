package cz.obteren.romany_dictionary;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

/**
 * Opens the screen for deleting own entries.
 */
class OpenDeleteRowsClickListener  implements View.OnClickListener {
    /**
     * The entry screen, used both to start the delete screen and as the context of the error
     * toast.
     */
    final VlozitSlovicka activity;

    /**
     * Stores the entry screen; every click then opens the delete screen from it.
     */
    OpenDeleteRowsClickListener(final VlozitSlovicka slovicka) {
        this.activity = slovicka;
    }

    @Override
    public void onClick(View vx) {
        try {
            // otevre do smazani karet
            activity.startActivity(new Intent(activity
                    .getApplicationContext(), DeleteRows.class));

        } catch (Exception ee) {
            // If the delete screen fails to start, the error is shown as a toast instead of
            // crashing.
            Toast.makeText(activity.getApplicationContext(),
                    "Error: " + ee.toString(), Toast.LENGTH_LONG).show();
            // The stack trace is printed in addition to the toast, so the cause is still in the
            // log.
            ee.printStackTrace();
        }
    }
}
