/*
 * Handles the add-word button by copying the three inputs into static fields of VlozitSlovicka.
 * When both the word and its Romany spelling are non-empty, it sends a semicolon-joined entry
 * (country first) through FetchTask if a network is connected. It then stores the entry locally
 * with UserDictionaryHelper.addUserEntry and shows the returned text in infoText.
 */
package cz.obteren.romany_dictionary;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

class AddWordClickListener implements View.OnClickListener {
    final VlozitSlovicka activity;

    AddWordClickListener(final VlozitSlovicka slovicka) {
        this.activity = slovicka;
    }

    @Override
    public void onClick(View v) {
        // user language word, romany spelling, description
        VlozitSlovicka.yourWordValue = activity.yourWordInput.getText().toString();
        VlozitSlovicka.romanyWordValue = activity.romanyWordInput.getText().toString();
        VlozitSlovicka.descriptionValue = activity.descriptionInput.getText().toString();
        // The description may be empty; only the first two fields are required.
        if (VlozitSlovicka.yourWordValue.length() > 0
                && VlozitSlovicka.romanyWordValue.length() > 0) {
            // is user on internet?
            final ConnectivityManager connMgr = (ConnectivityManager) activity
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            // getActiveNetworkInfo returns null when no network is active, hence the null check
            // before isConnected.
            final NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
            // country;user language word;romany spelling;description
            if (networkInfo != null && networkInfo.isConnected()) {
                // user is on internet -> send entry
                activity.new FetchTask().execute(new String[]{activity.locale.getCountry()
                        + ";" + VlozitSlovicka.yourWordValue + ";"
                        + VlozitSlovicka.romanyWordValue + ";" + VlozitSlovicka.descriptionValue});
            }
            // This runs whether or not the entry was sent, so offline entries are still saved
            // locally; the returned string becomes the status message.
            activity.infoText.setText(UserDictionaryHelper.addUserEntry(
                    VlozitSlovicka.yourWordValue,
                    VlozitSlovicka.romanyWordValue, VlozitSlovicka.descriptionValue));
        } else {
            activity.infoText
                    .setText("Type vocab to first and second field.(en)\nZadej text nejmene do prvniho a druheho pole.(cz)");
        }
    }
}
