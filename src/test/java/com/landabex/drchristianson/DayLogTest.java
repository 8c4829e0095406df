/*
 * Drives the logging screens end to end: the day log (CalculatorActivity) with its date picker,
 * the food table filter, adding and editing an entry with totals recomputed as servings are typed,
 * a change of the stored schema version, swipe-to-delete with its confirm dialog, and the
 * single-day detail screen. Entries are seeded with addEntry or created through the screens after
 * importFoods, and each check reads back what Database stored. The food table receives its date in
 * the shown form, while the day detail screen is given the stored form.
 */
package com.landabex.drchristianson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.landabex.drchristianson.Retrofit.IodineData;
import com.landabex.drchristianson.Retrofit.UserIodineData;
import com.landabex.drchristianson.database.Database;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.Calendar;

public class DayLogTest extends AppTestCase {

    static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void dayLogShowsTodayPicksAPastDayAndAddsForIt() {
        // Two entries today and one yesterday: the log opens on today, so it lists two rows
        // totalling 10 + 20.5 = 30.5.
        addEntry("Milk", 0, "1", "10");
        addEntry("Egg", 0, "1", "20.5");
        addEntry("Cod", 1, "1", "5");
        CalculatorActivity log = start(CalculatorActivity.class);
        RecyclerView list = log.findViewById(R.id.recyclerView);
        assertEquals(shownDate(0), text(log, R.id.txt_food_date));
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("30.5", text(log, R.id.txt_total_iodine));

        log.findViewById(R.id.txt_food_date).performClick();
        idle();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The picker's latest allowed date is no later than now, so a future day can't be chosen.
        assertTrue(picker.getDatePicker().getMaxDate() <= System.currentTimeMillis());
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        // The picker lives in a fragment tagged "datePicker"; calling its onDateSet acts as if the
        // user chose yesterday.
        CalculatorActivity.DatePickerFragment fragment = (CalculatorActivity.DatePickerFragment)
                log.getSupportFragmentManager().findFragmentByTag("datePicker");
        fragment.onDateSet(picker.getDatePicker(), yesterday.get(Calendar.YEAR),
                yesterday.get(Calendar.MONTH), yesterday.get(Calendar.DAY_OF_MONTH));
        assertEquals(shownDate(1), text(log, R.id.txt_food_date));
        assertEquals(1, list.getAdapter().getItemCount());
        // A whole total shows as "5.0" on this screen, while the dashboard table shows a whole
        // total as "20".
        assertEquals("5.0", text(log, R.id.txt_total_iodine));

        // The log's current date travels to the food table as the "Food_Date" extra, in dd MMM
        // yyyy form.
        log.findViewById(R.id.txt_iodine_view).performClick();
        FoodListActivity foods = follow(log, FoodListActivity.class);
        assertEquals(shownDate(1), foods.getIntent().getStringExtra("Food_Date"));
    }

    @Test
    public void foodTableFiltersByPrefixAndPicksAFoodForTheDate() {
        importFoods();
        Bundle extras = new Bundle();
        extras.putString("Food_Date", shownDate(2));
        FoodListActivity foods = start(FoodListActivity.class, extras);
        RecyclerView list = foods.findViewById(R.id.recyclerView);
        // The imported Iodine.json gives 31 foods; this count moves with the asset's contents.
        assertEquals(31, list.getAdapter().getItemCount());

        ((TextView) foods.findViewById(R.id.txt_food)).setText(" bL");
        // " bL" keeps only Blueberry, so the filter ignores the leading space and letter case.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Blueberry", ((TextView) row(list, 0).findViewById(R.id.txt_food_name)).getText().toString());
        ((TextView) foods.findViewById(R.id.txt_food)).setText("");
        assertEquals(31, list.getAdapter().getItemCount());
        ((TextView) foods.findViewById(R.id.txt_food)).setText("bl");

        // Picking a food closes the food table and opens AddFoodActivity with that food and the
        // date it was given.
        row(list, 0).performClick();
        assertTrue(foods.isFinishing());
        AddFoodActivity add = follow(foods, AddFoodActivity.class);
        assertEquals("Blueberry", text(add, R.id.txt_food_name));
        assertEquals(shownDate(2), text(add, R.id.txt_food_date));
    }

    private FoodListActivity foods(String date) {
        importFoods();
        Bundle extras = new Bundle();
        extras.putString("Food_Date", date);
        return start(FoodListActivity.class, extras);
    }

    /**
     * The name must put the wanted food first in the filtered list, as row 0 is the one tapped.
     */
    private static AddFoodActivity pick(FoodListActivity foods, String name) {
        RecyclerView list = foods.findViewById(R.id.recyclerView);
        ((TextView) foods.findViewById(R.id.txt_food)).setText(name);
        row(list, 0).performClick();
        return follow(foods, AddFoodActivity.class);
    }

    /** Types the servings, checks the recomputed iodine and serving, and saves. */
    private static void typeAndSave(android.app.Activity screen, String servings, String iodine, String serving) {
        ((TextView) screen.findViewById(R.id.txt_serving_qty)).setText(servings);
        // Both totals are checked before saving, since the screen recomputes them as the text
        // changes.
        assertEquals(iodine, text(screen, R.id.txt_iodine));
        assertEquals(serving, text(screen, R.id.txt_serving));
        screen.findViewById(R.id.actBar_imgSave).performClick();
        assertTrue(screen.isFinishing());
    }

    private static void assertStored(UserIodineData stored, String servings, String serving, String iodine) {
        assertEquals(servings, stored.getServing_qty());
        assertEquals(serving, stored.getTotal_serving());
        assertEquals(iodine, stored.getTotal_iodine());
    }

    @Test
    public void addRecomputesAsServingsAreTypedAndStoresTheEntry() {
        // Salmon's food-table serving is 100 g, shown per serving as "100.0 g".
        AddFoodActivity add = pick(foods(shownDate(0)), "Salmon");
        assertEquals("100.0 g", text(add, R.id.txt_serving2));
        TextView servings = add.findViewById(R.id.txt_serving_qty);
        servings.setText("2");
        // A lone "." and an empty field both count as zero servings: 0 iodine and 0.0 g.
        servings.setText(".");
        assertEquals("0", text(add, R.id.txt_iodine));
        servings.setText("");
        assertEquals("0", text(add, R.id.txt_iodine));
        assertEquals("0.0 g", text(add, R.id.txt_serving));
        // 1.5 servings of a 100 g serving with 20 micrograms: 1.5 × 20 = 30 and 1.5 × 100 = 150.0
        // g.
        typeAndSave(add, "1.5", "30", "150.0 g");
        UserIodineData stored = entries().get(0);
        assertEquals("Salmon, baked", stored.getName());
        assertEquals(STORED.format(Calendar.getInstance().getTime()), stored.getFood_date());
        // The screen shows "150.0 g" but stores "150 g", and the date goes in as yyyy-MM-dd
        // although the screen got dd MMM yyyy.
        assertStored(stored, "1.5", "150 g", "30");
    }

    @Test
    public void addAndEditReadAFractionalServing() {
        importFoods();
        // A serving of "1.5g" checks that the grams are read with their fraction.
        IodineData kelp = new IodineData();
        kelp.setName("Kelp granules");
        kelp.setServing("1.5g");
        kelp.setIodine("40");
        Database db = new Database(context);
        db.open();
        db.insertIodine(kelp);
        db.close();
        Bundle extras = new Bundle();
        extras.putString("Food_Date", shownDate(0));
        AddFoodActivity add = pick(start(FoodListActivity.class, extras), "Kelp");
        assertEquals("1.5 g", text(add, R.id.txt_serving2));
        // 2 servings: 2 × 1.5 = 3.0 g and 2 × 40 = 80.
        typeAndSave(add, "2", "80", "3.0 g");
        assertStored(entries().get(0), "2", "3 g", "80");

        // Food_ID names the entry for UpdateFoodActivity to load; it shows the same per-serving
        // 1.5 g.
        extras.putInt("Food_ID", entries().get(0).getId());
        UpdateFoodActivity edit = start(UpdateFoodActivity.class, extras);
        assertEquals("1.5 g", text(edit, R.id.txt_serving2));
        typeAndSave(edit, "4", "160", "6.0 g");
    }

    @Test
    public void upgradeKeepsTheLoggedEntries() {
        addEntry("Milk", 0, "1", "10");
        // The file is reopened directly and set to version 1; reading through Database afterwards
        // must still find the logged entry.
        SQLiteDatabase old = SQLiteDatabase.openDatabase(context.getDatabasePath("drchristianson_iodine_db").getPath(),
                null, SQLiteDatabase.OPEN_READWRITE);
        old.setVersion(1);
        old.close();
        assertEquals("Milk", entries().get(0).getName());
    }

    @Test
    public void addShowsOuncesWhenChosenInTheFoodTable() {
        FoodListActivity foods = foods(shownDate(0));
        ((androidx.appcompat.widget.SwitchCompat) foods.findViewById(R.id.switchUnit)).setChecked(true);
        assertEquals("O", pref("defaultUnit"));
        AddFoodActivity add = pick(foods, "Salmon");
        // 100 g / 28.3495 ≈ 3.527 rounds to 3.53; for 2 servings the 200 g total is converted,
        // giving 7.05 rather than 2 × 3.53 = 7.06.
        assertEquals("3.53 g", text(add, R.id.txt_serving2));
        ((TextView) add.findViewById(R.id.txt_serving_qty)).setText("2");
        assertEquals("7.05 g", text(add, R.id.txt_serving));
    }

    @Test
    public void addRefusesAnEmptyDateOrServingsWithAToast() {
        // With no date passed in, the save is refused with a toast.
        AddFoodActivity add = pick(foods(null), "Salmon");
        ((TextView) add.findViewById(R.id.txt_serving_qty)).setText("1");
        add.findViewById(R.id.actBar_imgSave).performClick();
        assertEquals("Please select date", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        add.findViewById(R.id.txt_food_date).performClick();
        idle();
        AddFoodActivity.DatePickerFragment fragment = (AddFoodActivity.DatePickerFragment)
                add.getSupportFragmentManager().findFragmentByTag("datePicker");
        DatePickerDialog picker = (DatePickerDialog) fragment.getDialog();
        assertTrue(picker.getDatePicker().getMaxDate() <= System.currentTimeMillis());
        // Months are zero-based, so 0 is January.
        fragment.onDateSet(picker.getDatePicker(), 2026, 0, 31);
        assertEquals("31 Jan 2026", text(add, R.id.txt_food_date));
        ((TextView) add.findViewById(R.id.txt_serving_qty)).setText(" ");
        add.findViewById(R.id.actBar_imgSave).performClick();
        assertEquals("Please enter number of servings", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(0, entries().size());
    }

    @Test
    public void editFromTheDayLogRecomputesAndUpdatesThatRow() {
        addEntry("Other", 0, "1", "20");
        int id = addEntry("Salmon", 0, "1", "20");
        CalculatorActivity log = start(CalculatorActivity.class);
        // Rows follow id order here, so row 1 is the Salmon entry added second.
        row((RecyclerView) log.findViewById(R.id.recyclerView), 1).performClick();
        UpdateFoodActivity edit = follow(log, UpdateFoodActivity.class);
        assertEquals(id, edit.getIntent().getIntExtra("Food_ID", -1));
        assertEquals("Salmon", text(edit, R.id.txt_food_name));
        assertEquals("1", text(edit, R.id.txt_serving_qty));
        assertEquals(shownDate(0), text(edit, R.id.txt_food_date));

        TextView servings = edit.findViewById(R.id.txt_serving_qty);
        // An empty servings field is refused and the stored entry keeps its 1 serving.
        servings.setText("");
        edit.findViewById(R.id.actBar_imgSave).performClick();
        assertEquals("Please enter number of servings", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals("1", entries().get(1).getServing_qty());
        servings.setText(".");
        assertEquals("0", text(edit, R.id.txt_iodine));

        // 2.5 × 20 = 50 and 2.5 × 100 = 250.0 g; only the edited row changes, the other keeps 20.
        typeAndSave(edit, "2.5", "50", "250.0 g");
        assertStored(entries().get(1), "2.5", "250 g", "50");
        assertEquals("20", entries().get(0).getTotal_iodine());
    }

    private static void swipe(RecyclerView list, int position) throws Exception {
        // Takes the last item decoration as the ItemTouchHelper, so the screen must add the helper
        // after any other decoration; its private mCallback field is read by reflection.
        ItemTouchHelper helper = (ItemTouchHelper) list.getItemDecorationAt(list.getItemDecorationCount() - 1);
        Field field = ItemTouchHelper.class.getDeclaredField("mCallback");
        field.setAccessible(true);
        ItemTouchHelper.Callback callback = (ItemTouchHelper.Callback) field.get(helper);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // Swipe directions sit in bits 8 to 15 of the movement flags, so this checks the row can
        // be swiped left only.
        assertEquals(ItemTouchHelper.LEFT, callback.getMovementFlags(list, holder) >> 8 & 0xff);
        callback.onSwiped(holder, ItemTouchHelper.LEFT);
    }

    private static void answer(int button) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Are you sure you want to delete?",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The looper is drained after the click so the delete or restore it triggers has run.
        dialog.getButton(button).performClick();
        idle();
    }

    @Test
    public void swipeAsksThenDeletesOrPutsTheRowBack() throws Exception {
        addEntry("Milk", 0, "1", "10");
        addEntry("Egg", 0, "1", "20");
        CalculatorActivity log = start(CalculatorActivity.class);
        RecyclerView list = log.findViewById(R.id.recyclerView);
        // Lays the list out so view holders exist before swipe looks them up.
        row(list, 0);
        swipe(list, 1);
        // Cancel keeps both stored entries and the swiped row stays in the list.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(2, entries().size());
        assertEquals(2, list.getAdapter().getItemCount());

        swipe(list, 1);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, entries().size());
        assertEquals("Milk", entries().get(0).getName());
        assertEquals(1, list.getAdapter().getItemCount());

        Bundle extras = new Bundle();
        // The day detail screen is given the stored yyyy-MM-dd date, unlike the food table's dd
        // MMM yyyy.
        extras.putString("Food_Date", entries().get(0).getFood_date());
        YourFoodActivity day = start(YourFoodActivity.class, extras);
        list = day.findViewById(R.id.recyclerView);
        row(list, 0);
        swipe(list, 0);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, entries().size());
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void dayDetailShowsThatDaysEntriesTotalAndEditsThem() {
        // Two entries three days ago and one two days ago; the detail shows only the first day:
        // 12.5 + 30 = 42.5.
        addEntry("Milk", 3, "1", "12.5");
        int id = addEntry("Egg", 3, "1", "30");
        addEntry("Cod", 2, "1", "99");
        Bundle extras = new Bundle();
        extras.putString("Food_Date", entries().get(0).getFood_date());
        YourFoodActivity day = start(YourFoodActivity.class, extras);
        RecyclerView list = day.findViewById(R.id.recyclerView);
        assertEquals(shownDate(3), text(day, R.id.txt_food_date));
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("42.5", text(day, R.id.txt_total_iodine));
        assertEquals("Egg", ((TextView) row(list, 1).findViewById(R.id.txt_food_name)).getText().toString());

        row(list, 1).performClick();
        UpdateFoodActivity edit = follow(day, UpdateFoodActivity.class);
        // The editor is opened for the tapped entry's id.
        assertEquals(id, edit.getIntent().getIntExtra("Food_ID", -1));
    }
}
