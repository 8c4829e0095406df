/*
 * Checks GraphActivity: the first-run popup that imports the Iodine.json asset into the food
 * table, the seven-day bar chart and its colours, the no-data card, the per-day table, the unit
 * spinner and updateIodinData. Tests that need no popup set "IodinSync" to "Y" first, since a
 * start without it shows the popup over the screen.
 */
package com.landabex.drchristianson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.landabex.drchristianson.Retrofit.IodineData;
import com.landabex.drchristianson.Utils.JSONReader;
import com.landabex.drchristianson.database.Database;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class DashboardTest extends AppTestCase {

    /**
     * Opens and closes the database around one read of the whole food table.
     */
    private List<IodineData> foods() {
        Database db = new Database(context);
        db.open();
        List<IodineData> foods = db.retrieveIodine();
        db.close();
        return foods;
    }

    @Test
    public void updatePopupReplacesTheFoodTableWithEveryFoodOfTheAsset() throws Exception {
        // A food absent from the asset: if the import appended instead of replacing, this name
        // would break the final comparison.
        IodineData stale = new IodineData();
        stale.setName("Stale food");
        Database db = new Database(context);
        db.open();
        db.insertIodine(stale);
        db.close();

        GraphActivity graph = start(GraphActivity.class);
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        popup.findViewById(R.id.btnUpdate).performClick();
        // The wait indicator is a ProgressDialog, an AlertDialog subclass, so it is the latest
        // alert dialog after the click.
        Dialog wait = ShadowAlertDialog.getLatestDialog();
        assertTrue(wait.isShowing());
        assertEquals("Please Wait...", org.robolectric.Shadows.shadowOf((android.app.ProgressDialog) wait).getMessage().toString());
        // Until the looper is drained both dialogs are still showing; the import's completion runs
        // only now.
        idle();

        assertFalse(popup.isShowing());
        assertFalse(wait.isShowing());
        // This flag keeps the popup from showing on later starts, as popupIsNotShownOnceSynced
        // checks.
        assertEquals("Y", pref("IodinSync"));
        JSONArray asset = new JSONArray(new JSONReader().readJSON(graph, "Iodine.json"));
        List<String> expected = new ArrayList<>();
        for (int i = 0; i < asset.length(); i++) {
            expected.add(asset.getJSONObject(i).getString("name"));
        }
        List<String> names = new ArrayList<>();
        for (IodineData food : foods()) {
            names.add(food.getName());
        }
        // Sorting both lists makes the check ignore order while still counting duplicates.
        java.util.Collections.sort(expected);
        java.util.Collections.sort(names);
        assertEquals(expected, names);
    }

    @Test
    public void popupIsNotShownOnceSynced() {
        pref("IodinSync", "Y");
        start(GraphActivity.class);
        Dialog latest = ShadowDialog.getLatestDialog();
        // A screen that never built a dialog leaves null, which also passes.
        assertTrue(latest == null || !latest.isShowing());
    }

    @Test
    public void chartHasABarForEachOfTheLastSevenDaysColouredByBand() {
        pref("IodinSync", "Y");
        // Seven days ago is just outside the window, so its 75 must not appear in the chart.
        addEntry("Old", 7, "1", "75");
        String[] totals = {"201", "200", "100", "99", "50", "49"};
        for (int daysAgo = 0; daysAgo < totals.length; daysAgo++) {
            addEntry("Food", daysAgo, "1", totals[daysAgo]);
        }
        // Two extra day-5 entries sum to zero, so day 5 still totals 49, which shows that entries
        // add up per day.
        addEntry("More", 5, "1", "0.5");
        addEntry("More", 5, "1", "-0.5");

        GraphActivity graph = start(GraphActivity.class);
        BarChart chart = graph.findViewById(R.id.barChart);
        BarDataSet set = (BarDataSet) chart.getData().getDataSets().get(0);
        List<Float> y = new ArrayList<>();
        Calendar day = Calendar.getInstance();
        // x starts seven below today's day of year and is raised before each check, so the bars
        // run from six days ago to today, one per day, oldest first.
        float x = day.get(Calendar.DAY_OF_YEAR) - 7;
        day.add(Calendar.DAY_OF_YEAR, -7);
        for (BarEntry entry : set.getEntries()) {
            day.add(Calendar.DAY_OF_YEAR, 1);
            assertEquals(++x, entry.getX(), 0);
            assertEquals(new java.text.SimpleDateFormat("dd MMM").format(day.getTime()),
                    chart.getXAxis().getValueFormatter().getFormattedValue(entry.getX()));
            y.add(entry.getY());
        }
        // Oldest to newest: day 6 has no entry so 0, then 49, 50, 99, 100, 200 and 201 for days 5
        // down to 0.
        assertEquals(Arrays.asList(0f, 49f, 50f, 99f, 100f, 200f, 201f), y);
        int red = graph.getResources().getColor(R.color.colorRed);
        int green = graph.getResources().getColor(R.color.colorGreen);
        int yellow = graph.getResources().getColor(R.color.colorYellow);
        // The pairs pin each band edge: under 50 is red, 50 to 99 green, 100 to 200 yellow and
        // over 200 red again.
        assertEquals(Arrays.asList(red, red, green, green, yellow, yellow, red), set.getColors());
        assertEquals(View.VISIBLE, graph.findViewById(R.id.graphDataLL).getVisibility());
        assertEquals(View.GONE, graph.findViewById(R.id.graphNoDataLL).getVisibility());
    }

    @Test
    public void noDataCardWhenNoneOfTheSevenDaysHasAnEntryAndTabsSwitchPanes() {
        pref("IodinSync", "Y");
        // The only entry is seven days old, so the chart has nothing to draw.
        addEntry("Old", 7, "1", "75");
        GraphActivity graph = start(GraphActivity.class);
        assertEquals(View.GONE, graph.findViewById(R.id.graphDataLL).getVisibility());
        assertEquals(View.VISIBLE, graph.findViewById(R.id.graphNoDataLL).getVisibility());
        assertEquals(View.VISIBLE, graph.findViewById(R.id.graphLL).getVisibility());
        assertEquals(View.GONE, graph.findViewById(R.id.tableLL).getVisibility());

        graph.findViewById(R.id.btn_table).performClick();
        assertEquals(View.GONE, graph.findViewById(R.id.graphLL).getVisibility());
        assertEquals(View.VISIBLE, graph.findViewById(R.id.tableLL).getVisibility());
        // The table still has data because it is not limited to the last seven days.
        assertEquals(View.VISIBLE, graph.findViewById(R.id.tableDataLL).getVisibility());
        graph.findViewById(R.id.btn_graph).performClick();
        assertEquals(View.VISIBLE, graph.findViewById(R.id.graphLL).getVisibility());

        graph.findViewById(R.id.btn_add_graph_data).performClick();
        follow(graph, CalculatorActivity.class);
    }

    @Test
    public void tableListsEveryDayNewestFirstAndOpensADay() {
        pref("IodinSync", "Y");
        // Two entries on day 1 make one row of 10.5 + 40 = 50.5, listed before day 9's 20.
        addEntry("A", 9, "1", "20");
        addEntry("B", 1, "1", "10.5");
        addEntry("C", 1, "2", "40");
        GraphActivity graph = start(GraphActivity.class);
        graph.findViewById(R.id.btn_table).performClick();
        RecyclerView list = graph.findViewById(R.id.recyclerView);
        assertEquals(2, list.getAdapter().getItemCount());
        View newest = row(list, 0);
        assertEquals("50.5", ((TextView) newest.findViewById(R.id.txt_total_iodine)).getText().toString());
        assertEquals("20", ((TextView) row(list, 1).findViewById(R.id.txt_total_iodine)).getText().toString());

        newest.performClick();
        YourFoodActivity day = follow(graph, YourFoodActivity.class);
        // The day screen shows the tapped day in the dd MMM yyyy form.
        assertEquals(shownDate(1), ((TextView) day.findViewById(R.id.txt_food_date)).getText().toString());
    }

    @Test
    public void unitSpinnerShowsAndStoresTheUnitId() {
        pref("IodinSync", "Y");
        pref("defaultUnit", "O");
        GraphActivity graph = start(GraphActivity.class);
        android.widget.Spinner units = graph.findViewById(R.id.spn_unit);
        // The stored id "O" selects the second item of loadUnitArray's G, O order.
        assertEquals("Ounces", units.getSelectedItem());
        units.setSelection(0);
        // The selection listener runs from the looper, so the preference is only written after
        // idle.
        idle();
        assertEquals("G", pref("defaultUnit"));
        units.setSelection(1);
        idle();
        assertEquals("O", pref("defaultUnit"));
    }

    @Test
    public void updateIodinDataSetsBlueberryToZeroAlone() {
        importFoods();
        List<IodineData> before = foods();
        GraphActivity graph = start(GraphActivity.class);
        graph.updateIodinData();
        List<IodineData> after = foods();
        // Records are compared by index, which relies on retrieveIodine returning the same order
        // both times.
        for (int i = 0; i < after.size(); i++) {
            boolean blueberry = after.get(i).getName().equals("Blueberry");
            assertEquals(blueberry ? "0" : before.get(i).getIodine(), after.get(i).getIodine());
        }
        // Without a non-zero Blueberry before the call, the loop would pass even if
        // updateIodinData did nothing.
        assertTrue(before.stream().anyMatch(f -> f.getName().equals("Blueberry") && !f.getIodine().equals("0")));
    }
}
