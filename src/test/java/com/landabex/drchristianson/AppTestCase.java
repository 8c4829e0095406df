/*
 * Gives each Robolectric test the application context, runs AsyncTask work inline, and offers
 * helpers that start screens fully set up and then drain the main looper, so work the screens post
 * has finished before assertions run. Other helpers read and write the "mypref" preferences, seed
 * and read logged entries through Database, follow the intent a screen started, and lay out a
 * RecyclerView so its rows exist. Dates take two forms: yyyy-MM-dd as stored and dd MMM yyyy as
 * shown.
 */
package com.landabex.drchristianson;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.landabex.drchristianson.Retrofit.UserIodineData;
import com.landabex.drchristianson.database.Database;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

/** Shared steps of the app's tests: screens started from their intents, and the store. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    /**
     * Both use the default locale and time zone; a day picked as year 2026, month 0, day 31 is
     * shown as "31 Jan 2026".
     */
    static final SimpleDateFormat STORED = new SimpleDateFormat("yyyy-MM-dd");
    static final SimpleDateFormat SHOWN = new SimpleDateFormat("dd MMM yyyy");

    Context context;

    @Before
    public void setUpApp() {
        context = RuntimeEnvironment.getApplication();
        // With the inline executor an AsyncTask's background work runs on the calling thread, so a
        // database task a screen starts is done before idle() delivers its result.
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
    }

    void pref(String key, String value) {
        // commit, not apply, so the value is written before the next step reads it or starts a
        // screen.
        context.getSharedPreferences("mypref", Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }

    String pref(String key) {
        return context.getSharedPreferences("mypref", Context.MODE_PRIVATE).getString(key, "");
    }

    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    <T extends Activity> T start(Class<T> screen, Bundle extras) {
        return start(screen, new Intent(context, screen).putExtras(extras));
    }

    <T extends Activity> T start(Class<T> screen) {
        return start(screen, new Bundle());
    }

    /** Starts the activity that the given one started last, as Android would. */
    static <T extends Activity> T follow(Activity from, Class<T> expected) {
        // getNextStartedActivity removes the intent it returns, so repeated calls walk through
        // started screens in order; when none is left it returns null and this fails.
        Intent intent = shadowOf(from).getNextStartedActivity();
        org.junit.Assert.assertEquals(expected.getName(), intent.getComponent().getClassName());
        return start(expected, intent);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The food table import, as the dashboard's Update button runs it. */
    void importFoods() {
        start(GraphActivity.class);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnUpdate).performClick();
        idle();
    }

    /** Stores an entry as AddFoodActivity would; daysAgo counts back from today. */
    int addEntry(String name, int daysAgo, String servingQty, String totalIodine) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_YEAR, -daysAgo);
        UserIodineData data = new UserIodineData();
        data.setCategory("Test");
        data.setName(name);
        data.setServing("100g");
        data.setIodine("20");
        data.setFood_date(STORED.format(day.getTime()));
        data.setServing_qty(servingQty);
        // Total serving is servings times 100 truncated to whole grams, such as "1.5" giving "150
        // g", to match the "100g" serving above.
        data.setTotal_serving((int) (100 * Double.parseDouble(servingQty)) + " g");
        data.setTotal_iodine(totalIodine);
        Database db = new Database(context);
        db.open();
        db.insertUserIodine(data);
        // The new id is taken as the first row by descending id, which is the highest id in the
        // table.
        List<UserIodineData> all = db.retrieveUserIodine(" order by id desc");
        db.close();
        return all.get(0).getId();
    }

    List<UserIodineData> entries() {
        Database db = new Database(context);
        db.open();
        List<UserIodineData> all = db.retrieveUserIodine(" order by id");
        db.close();
        return all;
    }

    static String shownDate(int daysAgo) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_YEAR, -daysAgo);
        return SHOWN.format(day.getTime());
    }

    /** Lays the list out so that its rows exist, and returns row i. */
    static View row(RecyclerView list, int i) {
        // Without a measure and layout pass the RecyclerView has no view holders and
        // findViewHolderForAdapterPosition returns null; row i must also fall inside the 1080 by
        // 1920 area.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }
}
