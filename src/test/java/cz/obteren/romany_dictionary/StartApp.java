/*
 * The run can be followed on the console: each search's title and rows are printed with their HTML
 * tags turned into plain text.
 */
package cz.obteren.romany_dictionary;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.Html;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start under Robolectric, its host here (not a test): launches MainRoma, types each
 * word of the system property "words" into the search box and prints the title and the rows.
 * With "add" ("word;romany;description") it first adds that entry in Edit User Database.
 * mvn -B test -Dtest=StartApp -Dwords="já dva"
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void run() throws InterruptedException {
        MainRoma main = Robolectric.buildActivity(MainRoma.class).setup().get();
        // The optional "add" property is read as a word, its Romany form and a description,
        // separated by ';'.
        String add = System.getProperty("add");
        if (add != null) {
            shadowOf(main).clickMenuItem(7);
            VlozitSlovicka editor = Robolectric.buildActivity(VlozitSlovicka.class,
                    shadowOf(main).getNextStartedActivity()).setup().get();
            // The two extra separators and the -1 limit always give at least three fields: "voda"
            // becomes ["voda", "", ""], and any fields after the third are ignored.
            String[] fields = (add + ";;").split(";", -1);
            editor.yourWordInput.setText(fields[0]);
            editor.romanyWordInput.setText(fields[1]);
            editor.descriptionInput.setText(fields[2]);
            editor.findViewById(R.id.buttonAddWordsToDatabase).performClick();
            // Prints the editor's result message, such as "Added: ... OK" or the notice about the
            // required fields.
            System.out.println(editor.infoText.getText());
            // The entry is sent to the dictionary server on a background thread.
            Thread.sleep(2000);
        }
        print(main);
        // Splits on runs of whitespace; an empty property yields a single empty string, which is
        // skipped.
        for (String word : System.getProperty("words", "").trim().split("\\s+")) {
            if (word.isEmpty()) continue;
            ((EditText) main.findViewById(R.id.editTextVstup)).setText(word);
            // Two or three letters are searched by SearchTask on a background thread.
            Thread.sleep(500);
            // Delivers any search result posted back to the main thread before the rows are read.
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("> " + word);
            print(main);
        }
    }

    private static void print(MainRoma main) {
        System.out.println(main.getTitle());
        ListAdapter rows = ((ListView) main.findViewById(R.id.listViewMesta)).getAdapter();
        for (int i = 0; i < rows.getCount(); i++) {
            // fromHtml strips the bold and italic tags, so the rows print as plain text.
            System.out.println("  " + Html.fromHtml(rows.getItem(i).toString()));
        }
    }
}
