/*
 * Robolectric tests of the database as MainActivity leaves it after start-up. Each test builds
 * MainActivity before taking TestSupport.helper(), then checks the table contents, the row format
 * of executeSQL, or a rebuild under a higher version number.
 */
package jp.elletor.keshimasu001;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class MainTest {

    @Test
    public void startBuildsTheDatabaseAndShowsTheMenu() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View start01 = activity.findViewById(R.id.start01);
        // The menu starts hidden and appears only after the 3500 ms wait.
        assertEquals(View.INVISIBLE, start01.getVisibility());
        TestSupport.idle(3500);
        for (int id : new int[]{R.id.start01, R.id.start02, R.id.start03, R.id.start04, R.id.start05,
                R.id.start06, R.id.setting, R.id.setumei}) {
            assertEquals(View.VISIBLE, activity.findViewById(id).getVisibility());
        }
        DBHelper helper = TestSupport.helper();
        for (String table : new String[]{"word", "list", "kanken", "mondai", "hyoka",
                "official01", "official02", "official03", "official04", "official05"}) {
            // Each table must have rows after the first build from the asset.
            assertFalse(table, helper.executeSQL("select * from " + table).isEmpty());
        }
    }

    @Test
    public void executeSqlReturnsRowsWithNullAsEmptyAndNothingOnError() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        DBHelper helper = TestSupport.helper();
        // The first inserted row has NULL in its second column, total.
        helper.executeSQL("insert into hyoka VALUES(9001,NULL,1,2),(9002,3,4,5);");
        ArrayList<String[]> rows = helper.executeSQL("select total, plus from hyoka where filename >= 9001 order by filename;");
        assertEquals(2, rows.size());
        // NULL comes back as "", not null.
        assertEquals("", rows.get(0)[0]);
        // Numbers come back as text: plus of the second row is "4".
        assertEquals("4", rows.get(1)[1]);
        // A failing query returns an empty list and throws nothing.
        assertTrue(helper.executeSQL("select * from no_such_table;").isEmpty());
    }

    @Test
    public void newDatabaseVersionRebuildsFromTheAsset() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        DBHelper helper = TestSupport.helper();
        // Emptying word makes a rebuild visible.
        helper.executeSQL("delete from word;");
        // Closing lets the newer helper reopen the file and see the old version.
        helper.close();
        DBHelper newer = new DBHelper(activity.getApplicationContext(), Integer.parseInt(activity.getString(R.string.db_version)) + 1,
                activity.getString(R.string.db_asset), activity.getString(R.string.db_insert));
        // word has rows again, so onUpgrade dropped the tables and replayed the script.
        assertFalse(newer.executeSQL("select * from word").isEmpty());
    }
}
