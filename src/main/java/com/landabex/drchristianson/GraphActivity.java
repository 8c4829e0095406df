/*
 * Shows the user's logged iodine intake as a seven-day bar chart and as a list of entries, with
 * two tab buttons to switch between them. onCreate builds the views, the unit spinner and the
 * chart styling. onResume then calls getUserIodineData, which reads the database and refills both
 * views, so entries added in CalculatorActivity appear on return. The unit choice and the sync
 * flag live in the shared "mypref" preferences. Until IodinSync is "Y", syncAlert blocks the
 * screen with a dialog whose button empties the iodine table and runs ReadIodineJSON to refill it
 * from Iodine.json in the background.
 */
package com.landabex.drchristianson;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.landabex.drchristianson.Core.CoreActivity;
import com.landabex.drchristianson.Retrofit.IodineData;
import com.landabex.drchristianson.Retrofit.SimpleData;
import com.landabex.drchristianson.Retrofit.UserIodineData;
import com.landabex.drchristianson.Utils.JSONReader;
import com.landabex.drchristianson.Utils.UtilityMethods;
import com.landabex.drchristianson.adapter.UserIodineDateAdapter;
import com.landabex.drchristianson.database.Database;
import com.landabex.drchristianson.database.IodineDbManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GraphActivity extends CoreActivity {

    /**
     * Same object as this, kept so the anonymous listeners and the AsyncTask can pass the activity
     * as a Context.
     */
    private GraphActivity activity;
    CardView tableLL,graphDataLL,graphNoDataLL;
    LinearLayout graphLL,tableDataLL,tableNoDataLL;
    TextView btn_graph,btn_table;
    BarChart barChart;
    Spinner spn_unit;
    /**
     * Filled in onCreate. Spinner positions index into this list, so the listener maps a position
     * back to its unit id through it.
     */
    List<SimpleData> unitDataList = new ArrayList<>();
    /**
     * Stays 0, the first unit, when the saved defaultUnit matches no id.
     */
    int selectedUnitIndex = 0;
    SharedPreferences prefs;
    Button btn_add_graph_data,btn_add_table_data;
    RecyclerView recyclerView;
    /**
     * Every stored entry, read with an empty filter. It backs the table adapter and decides
     * whether the table or its empty view is shown.
     */
    List<UserIodineData> useriodineDataArrayList = new ArrayList<>();
    private UserIodineDateAdapter userIodineDateAdapter;
    /**
     * Shown by ReadIodineJSON before the import and dismissed when it ends. It is not cancelable,
     * so the user waits for the import to finish.
     */
    private AlertDialog progressDialog;
    ImageView footer_imgDashboard;
    TextView footer_txtDashboard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_graph);

        activity = GraphActivity.this;

        // This is the same preferences file in which SplashActivity stores a defaultUnit on first
        // run and ReadIodineJSON stores IodinSync.
        prefs = activity.getSharedPreferences("mypref", Context.MODE_PRIVATE);
        String defaultUnit = prefs.getString("defaultUnit","");

        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("Please Wait...");
        progressDialog.setCancelable(false);

        footer_imgDashboard = findViewById(R.id.footer_imgDashboard);
        footer_txtDashboard = findViewById(R.id.footer_txtDashboard);

        btn_graph = findViewById(R.id.btn_graph);
        btn_table = findViewById(R.id.btn_table);

        graphLL = findViewById(R.id.graphLL);
        graphDataLL = findViewById(R.id.graphDataLL);
        graphNoDataLL = findViewById(R.id.graphNoDataLL);

        tableLL = findViewById(R.id.tableLL);
        tableDataLL = findViewById(R.id.tableDataLL);
        tableNoDataLL = findViewById(R.id.tableNoDataLL);

        recyclerView = findViewById(R.id.recyclerView);
        barChart = findViewById(R.id.barChart);

        btn_add_graph_data = findViewById(R.id.btn_add_graph_data);
        btn_add_table_data = findViewById(R.id.btn_add_table_data);

        spn_unit = findViewById(R.id.spn_unit);

        unitDataList = UtilityMethods.loadUnitArray();
        List<String> unitNamesList = new ArrayList<String>();
        // Builds the spinner labels and finds the saved unit. If several ids matched, the last
        // match would win.
        for (int i=0;i<unitDataList.size();i++){
            unitNamesList.add(unitDataList.get(i).getName());
            String unitId = unitDataList.get(i).getId();
            if (defaultUnit.equals(unitId)){
                selectedUnitIndex = i;
            }
        }

        // Labels were added in unitDataList order, so each spinner position equals a list index.
        ArrayAdapter arrayAdapter = new ArrayAdapter(activity,android.R.layout.simple_spinner_item,unitNamesList);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spn_unit.setAdapter(arrayAdapter);
        spn_unit.setSelection(selectedUnitIndex);

        spn_unit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedUnitIndex = position;

                // Each selection is saved at once, so the next onCreate restores it through the
                // loop above.
                SharedPreferences.Editor editor = activity.getSharedPreferences("mypref", MODE_PRIVATE).edit();
                editor.putString("defaultUnit",unitDataList.get(selectedUnitIndex).getId());
                editor.commit();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        barChart.setPinchZoom(true);
        barChart.setDrawBarShadow(false);
        barChart.setDrawValueAboveBar(true);

        barChart.getDescription().setEnabled(false);
        barChart.setDrawGridBackground(false);

        XAxis xAxis = barChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAxisLineColor(getResources().getColor(R.color.colorBlue));
        xAxis.setAxisLineWidth(3f);
        xAxis.setDrawGridLines(false);
        // A granularity of 1 keeps labels on whole days, matching the integer day-of-year x values
        // that getUserIodineData writes.
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(7);
        // x values are days of the current year
        xAxis.setValueFormatter(new ValueFormatter() {

            @Override
            public String getFormattedValue(float value) {
                // For example, a value of 3 gives "03 Jan". Month names follow the device's
                // default locale.
                SimpleDateFormat df = new SimpleDateFormat("dd MMM");
                Calendar c = Calendar.getInstance();
                // Resolves the day against the current year; 0 and below step back into the
                // previous year, so 0 is labelled 31 Dec.
                c.set(Calendar.DAY_OF_YEAR,(int)value);

                return df.format(c.getTime());
            }
        });

        YAxis leftAxis = barChart.getAxisLeft();
        leftAxis.setLabelCount(7, false);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setAxisLineColor(getResources().getColor(R.color.colorBlue));
        leftAxis.setAxisLineWidth(3f);
        leftAxis.setSpaceTop(15f);
        // Bars rise from zero, so a day with no entry shows as an empty slot instead of moving the
        // axis.
        leftAxis.setAxisMinimum(0f);

        YAxis rightAxis = barChart.getAxisRight();
        rightAxis.setEnabled(false);

        Legend l = barChart.getLegend();
        l.setEnabled(false);

        Database db = new Database(activity);
        db.open();
        String isIodineExists =  db.checkIodineExists();
        db.close();
        System.out.println("test123 isIodineExists>>>"+isIodineExists);

        // Any value other than "Y", including a missing key, shows the sync prompt; only
        // ReadIodineJSON sets "Y".
        if (!prefs.getString("IodinSync","").equals("Y")){
            syncAlert();
        }

        btn_graph.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectGraphTab();
            }
        });

        btn_table.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTableTab();
            }
        });

        btn_add_graph_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both add buttons open CalculatorActivity. New entries show up through onResume
                // when the user comes back.
                switchActivity(activity, CalculatorActivity.class);
            }
        });

        btn_add_table_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchActivity(activity, CalculatorActivity.class);
            }
        });

        // The graph panel is the one visible when the screen first appears.
        selectGraphTab();
    }

    @Override
    public void onResume(){
        super.onResume();
        // Runs on every return to the screen, so data added elsewhere is reloaded here.
        getUserIodineData();

        footer_imgDashboard.setImageResource(R.drawable.dashboard_active);
        footer_txtDashboard.setTextColor(ContextCompat.getColor(activity, R.color.colorOrange));
    }

    /**
     * Reloads both views from the database. It builds a fresh adapter over all entries, then
     * queries one day at a time for the seven days ending today, turning each day's total into a
     * bar coloured by range. Days without a row become zero-height bars. The empty view appears
     * only if none of the seven days had a row.
     */
    public void getUserIodineData(){
        Database db = new Database(activity);
        db.open();
        useriodineDataArrayList = db.retrieveUserIodineDate("");
        db.close();

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        userIodineDateAdapter = new UserIodineDateAdapter(activity, useriodineDataArrayList);
        recyclerView.setAdapter(userIodineDateAdapter);

        if (useriodineDataArrayList.size() > 0){
            tableDataLL.setVisibility(View.VISIBLE);
            tableNoDataLL.setVisibility(View.GONE);
        } else {
            tableDataLL.setVisibility(View.GONE);
            tableNoDataLL.setVisibility(View.VISIBLE);
        }

        ArrayList<BarEntry> yValues = new ArrayList<>();

        List<Integer> colorList = new ArrayList<Integer>();

        boolean flagDataExist = false;

        SimpleDateFormat ft = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        // Starts one week back because the loop advances the date before using it. On 10 January
        // the bars cover 4 to 10 January.
        c.add(Calendar.DAY_OF_YEAR,-7);

        // one bar per day for the last seven days
        for (int i=0;i<7;i++){
            c.add(Calendar.DAY_OF_YEAR,1);

            // Rows are matched by the date text in yyyy-MM-dd form.
            String filter = " and food_date='"+ft.format(c.getTime())+"'";

            Database db1 = new Database(activity);
            db1.open();
            // This list is local to the day. The field keeps the full list that the table uses.
            List<UserIodineData> useriodineDataArrayList = db1.retrieveUserIodineDate(filter);
            db1.close();

            float totalIodine = 0;
            if (useriodineDataArrayList.size() > 0){
                // Only the first row's total_iodine becomes the bar height. Float.parseFloat
                // throws if that text is not a number.
                totalIodine = Float.parseFloat(useriodineDataArrayList.get(0).getTotal_iodine());
                flagDataExist = true;
            }

            // The x value is the day of year, e.g. 3 January gives 3; days of the previous year
            // count back from 0 (31 December), so the bars stay in order across a year boundary.
            long j = c.get(Calendar.DAY_OF_YEAR);
            if (c.get(Calendar.YEAR) < Calendar.getInstance().get(Calendar.YEAR)) {
                // getActualMaximum is 365 or 366. On 2 January, the previous 27 December (day 361
                // of 365) becomes -4.
                j -= c.getActualMaximum(Calendar.DAY_OF_YEAR);
            }
            BarEntry barEntry = new BarEntry(j, totalIodine);
            yValues.add(barEntry);

            // The colour list runs parallel to yValues. Below 50 and above 200 are red, 50 up to
            // 100 is green, and 100 to 200 inclusive is yellow, so a zero day is red.
            if (totalIodine < 50){
                colorList.add(getResources().getColor(R.color.colorRed));
            } else if (totalIodine >= 50 && totalIodine < 100){
                colorList.add(getResources().getColor(R.color.colorGreen));
            } else if (totalIodine >= 100 && totalIodine <= 200){
                colorList.add(getResources().getColor(R.color.colorYellow));
            } else if (totalIodine > 200){
                colorList.add(getResources().getColor(R.color.colorRed));
            }
        }

        BarDataSet set1 = new BarDataSet(yValues, "Iodine");

        set1.setColors(colorList);
        set1.setDrawIcons(false);

        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1);

        BarData data = new BarData(dataSets);
        data.setValueTextSize(10f);

        // Width is measured in x-axis units. With one day per unit, each bar fills 0.4 of its
        // slot.
        data.setBarWidth(0.4f);

        barChart.setData(data);

        if (flagDataExist){
            graphDataLL.setVisibility(View.VISIBLE);
            graphNoDataLL.setVisibility(View.GONE);
        } else {
            graphDataLL.setVisibility(View.GONE);
            graphNoDataLL.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Opens YourFoodActivity for one entry, passing its food date under the Food_Date key.
     */
    public void gotoDetail(UserIodineData user) {
        Bundle bundleObj = new Bundle();
        bundleObj.putString("Food_Date", user.getFood_date());

        switchActivity(activity, YourFoodActivity.class,bundleObj);
    }

    /**
     * Clears both highlights and hides both panels, so each select method below ends with exactly
     * one tab shown.
     */
    private void resetTab(){
        btn_graph.setBackgroundResource(0);
        btn_table.setBackgroundResource(0);

        graphLL.setVisibility(View.GONE);
        tableLL.setVisibility(View.GONE);
    }

    private void selectGraphTab(){
        resetTab();

        Drawable graphBGObj = ContextCompat.getDrawable(activity, R.drawable.roundview3);
        btn_graph.setBackground(graphBGObj);

        graphLL.setVisibility(View.VISIBLE);
    }

    private void selectTableTab(){
        resetTab();

        Drawable graphBGObj = ContextCompat.getDrawable(activity,R.drawable.roundview3);
        btn_table.setBackground(graphBGObj);

        tableLL.setVisibility(View.VISIBLE);
    }

    /**
     * Imports the food iodine list. It shows the blocking dialog, parses Iodine.json off the main
     * thread inserting one row per array element, and then marks the import as done.
     */
    public class ReadIodineJSON extends AsyncTask<Void, Void, Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        @Override
        protected Boolean doInBackground(Void... params) {

            String mResponse= new JSONReader().readJSON(activity, "Iodine.json");

            // A null response skips parsing but still returns true, so the sync flag is set even
            // when no rows were inserted.
            if (mResponse != null) {
                try {
                    JSONArray resultArr = new JSONArray(mResponse);

                    for (int i = 0; i < resultArr.length(); i++) {
                        JSONObject resultObj = resultArr.getJSONObject(i);

                        // getString throws JSONException for a missing key. That ends the loop,
                        // and the rows already inserted stay.
                        String category = resultObj.getString("category");
                        String name = resultObj.getString("name");
                        String serving = resultObj.getString("serving");
                        String iodine = resultObj.getString("iodine");

                        IodineData iodineData = new IodineData();
                        iodineData.setCategory(category);
                        iodineData.setName(name);
                        iodineData.setServing(serving);
                        iodineData.setIodine(iodine);

                        // Each row opens and closes its own connection.
                        Database db = new Database(activity);
                        db.open();
                        db.insertIodine(iodineData);
                        db.close();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return true;
        }

        @Override
        protected void onPostExecute(final Boolean result) {
            super.onPostExecute(result);

            // Setting IodinSync here stops onCreate from showing syncAlert again. It runs whatever
            // doInBackground returned.
            SharedPreferences.Editor editor = getSharedPreferences("mypref", MODE_PRIVATE).edit();
            editor.putString("IodinSync","Y");
            editor.commit();

            if (progressDialog.isShowing()){
                progressDialog.dismiss();
            }
        }

    }

    /**
     * Opens a connection just for the updateIodinDB call and closes it.
     */
    public void updateIodinData(){

        Database db = new Database(activity);
        db.open();
        db.updateIodinDB();
        db.close();
    }

    /**
     * Shows a dialog that neither the back key nor an outside touch can cancel, so its update
     * button is the only way out. The button dismisses the dialog before starting the import,
     * leaving the progress dialog on screen.
     */
    public void syncAlert () {

        final Dialog dialogObj = new Dialog(activity);

        dialogObj.setCancelable(false);
        dialogObj.setCanceledOnTouchOutside(false);

        dialogObj.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogObj.setContentView(R.layout.popup_sync);
        dialogObj.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        dialogObj.show();
        Window window = dialogObj.getWindow();

        // Set the width and height of the dialog
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);

        Button btnUpdate = dialogObj.findViewById(R.id.btnUpdate);

        btnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogObj.dismiss();

                // update DB
                Database db = new Database(activity);
                db.open();
                db.deleteRecord(IodineDbManager.TABLE_IODINE,null);
                db.close();

                new ReadIodineJSON().execute();
            }
        });
    }

}
