package cz.obteren.romany_dictionary;

import android.app.Activity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

/**
 * This <code>ArrayAdapter</code> shows user dictionary rows with a checkbox for deleting
 *
 */

public class DeleteRowsAdapter extends ArrayAdapter<String> {

    private final Activity activity;
    private final String[] rows;

    public DeleteRowsAdapter(Activity activity, String[] rows)
    {
        super(activity, R.layout.row_delete, rows);
        this.activity = activity;
        this.rows = rows;
        // Every new adapter starts an empty id list. The click listener treats the n-th id as row
        // n.
        SelectedIds.selected.clear();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = activity.getLayoutInflater();
        View rowView;
        // Inflated fresh on every call; the id is stored at the row's own index, so binding a row
        // again or out of order keeps index n as row n.
        rowView = inflater.inflate(R.layout.row_delete, null, true);
        final CheckBox checkbox = ((CheckBox) rowView.findViewById(R.id.checkDeleteRows));
        TextView lang1tv = (TextView) rowView.findViewById(R.id.labelRowLayoutMainStartMenu);
        TextView lang2tv = (TextView) rowView.findViewById(R.id.labelMalePismo);
        // unique id per row so the click listener can find the checkbox again
        checkbox.setId(checkbox.getId()+position+10001);
        while (SelectedIds.selected.size() <= position) SelectedIds.selected.add(View.NO_ID);
        SelectedIds.selected.set(position, checkbox.getId());
        // Row text may contain HTML tags, which are rendered.
        lang1tv.setText(Html.fromHtml(rows[position]));
        lang2tv.setText("Your Lang"
                + " => "
                + "Romany");

        return rowView;
    }
}
