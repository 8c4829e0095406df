/*
 * Edits the servings of one stored food entry. onCreate loads the row whose id came in the
 * "Food_ID" extra, fills the views, and seeds final_iodine and final_serving from the stored
 * totals. Every change to the servings field calls calculateIodine, which rescales the iodine and
 * the serving size from the per-serving values and overwrites those two fields. The save icon
 * writes the quantity and both fields back to the same row and closes the screen. If no row
 * matches, the screen finishes right away.
 */
package com.landabex.drchristianson;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.landabex.drchristianson.Core.CoreActivity;
import com.landabex.drchristianson.Retrofit.UserIodineData;
import com.landabex.drchristianson.Utils.Constants;
import com.landabex.drchristianson.Utils.UtilityMethods;
import com.landabex.drchristianson.database.Database;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class UpdateFoodActivity extends CoreActivity {

    ImageView actBar_imgDrawer,actBar_imgSave;

    TextView txt_food_date,txt_food_name,txt_iodine,txt_serving,txt_serving2;
    EditText txt_serving_qty;
    private UpdateFoodActivity activity;
    List<UserIodineData> useriodineDataArrayList = new ArrayList<>();

    /**
     * These are the totals written on save. They start as the stored totals and are replaced by
     * calculateIodine after every edit of the quantity.
     */
    String final_iodine="";
    String final_serving="";
    /**
     * This holds the unit key read from preferences. defaultUnitName starts as that key's display
     * name but is replaced by the unit text cut from the stored serving once a row loads.
     */
    String defaultUnit="";
    String defaultUnitName="";

    SharedPreferences prefs;

    int Food_ID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_food);
        activity = this;
        prefs = getSharedPreferences("mypref", Context.MODE_PRIVATE);
        defaultUnit = prefs.getString("defaultUnit", "");
        defaultUnitName = UtilityMethods.getUnitName(defaultUnit);
        try {
            // A missing extra is swallowed, so Food_ID stays at 0 and is queried like any other
            // id.
            Food_ID = getIntent().getExtras().getInt("Food_ID");
        } catch (Exception e) {
        }
        System.out.println("Food_ID="+Food_ID);

        String where = " and id='"+Food_ID+"'";
        Database database = new Database(activity);
        database.open();
        // Only the first element of the result is used below, and every later access to it checks
        // first that the list is not empty.
        useriodineDataArrayList = database.retrieveUserIodine(where);
        database.close();

        actBar_imgDrawer = findViewById(R.id.actBar_imgDrawer);
        actBar_imgSave = findViewById(R.id.actBar_imgSave);
        txt_food_date = findViewById(R.id.txt_food_date);
        txt_food_name = findViewById(R.id.txt_food_name);
        txt_iodine = findViewById(R.id.txt_iodine);
        txt_serving = findViewById(R.id.txt_serving);
        txt_serving2 = findViewById(R.id.txt_serving2);
        txt_serving_qty = findViewById(R.id.txt_serving_qty);

        txt_serving_qty.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This check keeps calculateIodine from reading get(0) of an empty list.
                if(useriodineDataArrayList.size()>0) {
                    calculateIodine();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        actBar_imgDrawer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        actBar_imgSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UtilityMethods.hideKeyboardFrom(activity, v);
                if(txt_serving_qty.getText().toString().trim().equals("")){
                    UtilityMethods.showToastTastyFailure("Please enter number of servings",activity);
                }else{
                    // A save with no loaded row does nothing and leaves the screen open.
                    if(useriodineDataArrayList.size()>0) {
                        // Only the quantity and the two totals are set. The update targets the
                        // loaded row's own id, not Food_ID.
                        UserIodineData tempData = new UserIodineData();
                        tempData.setServing_qty(txt_serving_qty.getText().toString().trim());
                        tempData.setTotal_serving(final_serving);
                        tempData.setTotal_iodine(final_iodine);
                        Database database = new Database(activity);
                        database.open();
                        database.updateUserIodine(useriodineDataArrayList.get(0).getId(), tempData);
                        database.close();
                        finish();
                    }
                }
            }
        });

        if(useriodineDataArrayList.size()>0) {
            // Only the digits (and the serving's decimal point) are kept, so a serving of "100g"
            // gives "100", "1.5g" gives "1.5" and a total of "250g" gives "250".
            String old_serving = useriodineDataArrayList.get(0).getServing().replaceAll("[^\\d.]+", "");
            String old_total_serving = useriodineDataArrayList.get(0).getTotal_serving().replaceAll("\\D+", "");
            // Removing those digits from the serving text leaves its unit, so "100g" gives "g".
            // This replaces the name derived from preferences.
            defaultUnitName = useriodineDataArrayList.get(0).getServing().replaceAll(old_serving, "");
            final_iodine = useriodineDataArrayList.get(0).getTotal_iodine();
            final_serving = useriodineDataArrayList.get(0).getTotal_serving();
            txt_food_name.setText(useriodineDataArrayList.get(0).getName());
            txt_iodine.setText(useriodineDataArrayList.get(0).getTotal_iodine());
            // Setting the text fires the watcher, so calculateIodine runs here and recomputes
            // final_iodine, final_serving and txt_iodine from the stored quantity.
            txt_serving_qty.setText(useriodineDataArrayList.get(0).getServing_qty());
            // This puts the cursor after the prefilled quantity.
            txt_serving_qty.setSelection(txt_serving_qty.getText().length());
            double total_serving = UtilityMethods.getTotalServing(defaultUnit, Integer.parseInt(old_total_serving));
            double serving = UtilityMethods.getTotalServing(defaultUnit, Double.parseDouble(old_serving));
            // This runs after the watcher, so the label shows the stored total converted by
            // getTotalServing rather than the one calculateIodine just wrote.
            txt_serving.setText( total_serving + " " + defaultUnitName);
            txt_serving2.setText( serving + " " + defaultUnitName);
            SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat sdf2 = new SimpleDateFormat("dd MMM yyyy");
            try {
                // Stored dates are in yyyy-MM-dd form and are shown as dd MMM yyyy. A parse
                // failure leaves the date view unchanged.
                Date date = sdf1.parse(useriodineDataArrayList.get(0).getFood_date());
                String foodDate = sdf2.format(date);
                txt_food_date.setText(foodDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }

        }else{
            // Nothing matched the id, so there is nothing to edit.
            finish();
        }

    }

    /**
     * Multiplies the first row's per-serving iodine by the typed quantity, and multiplies the
     * serving's number by the quantity, truncated to int. For a serving of "100g", iodine "20" and
     * quantity 1.5, serving_grams is 150 and the total is 30, formatted by
     * Constants.NUMBER_FORMAT. final_serving becomes "150 g".
     */
    public void calculateIodine() {
        double quantity = 0;
        String qty = txt_serving_qty.getText().toString().trim();
        // An empty field, or one that is not yet a number such as a lone ".", counts as 0
        // servings, so both totals become zero.
        if(!qty.equals("")){
            try {
                quantity = Double.parseDouble(qty);
            } catch (NumberFormatException e) {
            }
        }
        String iodine = useriodineDataArrayList.get(0).getIodine();
        String serving = useriodineDataArrayList.get(0).getServing().replaceAll("[^\\d.]+", "");
        double iodine_amount = Double.parseDouble(iodine);
        int serving_grams = (int)(Double.parseDouble(serving)*quantity);
        double total = iodine_amount*quantity;
        final_iodine = Constants.NUMBER_FORMAT.format(total);
        final_serving = serving_grams + " "+defaultUnitName;
        txt_iodine.setText(final_iodine);
        double serv = UtilityMethods.getTotalServing(defaultUnit,serving_grams);
        txt_serving.setText( serv + " " + defaultUnitName);
    }

}
