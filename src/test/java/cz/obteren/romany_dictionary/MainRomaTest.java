package cz.obteren.romany_dictionary;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainRomaTest {

    @Test
    public void startShowsCzechStarterRows() {
        MainRoma main = Robolectric.buildActivity(MainRoma.class).setup().get();
        ListView list = main.findViewById(R.id.listViewMesta);
        assertEquals(17, list.getAdapter().getCount());
        assertEquals("já\t=> me ", list.getAdapter().getItem(0));
        assertEquals("Hledá Česká Slova", main.getTitle().toString());
    }
}
