/*
 * Builds each row of the start-screen list. The row text comes from the given array and is
 * rendered as HTML. The icon and language label are chosen from the two language preferences. Each
 * call inflates a fresh row and ignores the recycled view passed in.
 */
package cz.obteren.romany_dictionary;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Używane w pierwszym ekranie appki.
 */
public class LanguageRowAdapter extends ArrayAdapter<String> {
    private final String[] rows;
    private final Activity activity;

    public LanguageRowAdapter(final Activity context, final String[] rows) {
        super(context, R.layout.rowlayout, rows);
        this.activity = context;
        this.rows = rows;
    }
    @Override
    public View getView(int position, View view, ViewGroup parent) {
        final LayoutInflater inflater = this.activity.getLayoutInflater();
        final View rowView = inflater.inflate(R.layout.rowlayout, null, true);
        final TextView labelRow = (TextView) rowView.findViewById(R.id.labelRowLayoutMainStartMenu);
        TextView labelLanguage = (TextView) rowView.findViewById(R.id.labelMalePismo);
        final ImageView iconRow = (ImageView) rowView.findViewById(R.id.iconRowMainStartMenu);
        labelRow.setText(Html.fromHtml(rows[position])); // html based text
        final SharedPreferences p = PreferenceManager.getDefaultSharedPreferences(getContext());
        // When the preferences are unset, the defaults cz and rom select the Czech branch below.
        String prvni = p.getString("list_jazyk_prvni", "cz");
        String druhy = p.getString("list_jazyk_druhy", "rom");
        String label = "";
        // English takes precedence over Russian: with first set to en and second to rus, the
        // English icon is shown. Any pair without en or rus falls to Czech.
        if (prvni.equals("en") || druhy.equals("en")) {
            // anglicky
            iconRow.setImageResource(R.drawable.en_rom);
            label = "English";
        } else if (prvni.equals("rus") || druhy.equals("rus")) {
            // rusky
            iconRow.setImageResource(R.drawable.rus_rom);
            label = "Russian";
        } else {
            // cesky
            iconRow.setImageResource(R.drawable.ic_launcher);
            label = "Czech";
        }
        // Example: prvni=rus with druhy=rom gives "Russian => Romany".
        labelLanguage.setText(label + " => Romany");
        return rowView;
    }
}
