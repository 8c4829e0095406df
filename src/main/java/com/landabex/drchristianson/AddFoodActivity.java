/*
 * Lets the user log a quantity of a food chosen on an earlier screen. onCreate reads that item
 * from the application object, shows its name, iodine and serving, and seeds final_iodine and
 * final_serving. calculateIodine rescales both on every edit of the servings field. The save
 * handler then writes them, with the date, to the local database and closes the screen. The date
 * is picked in a nested dialog fragment that writes into the static txt_food_date, gated by the
 * static DATE_PICKER flag.
 */
package com.landabex.drchristianson;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.landabex.drchristianson.Core.CoreActivity;
import com.landabex.drchristianson.Core.MyApplication;
import com.landabex.drchristianson.Retrofit.IodineData;
import com.landabex.drchristianson.Retrofit.UserIodineData;
import com.landabex.drchristianson.Utils.Constants;
import com.landabex.drchristianson.Utils.UtilityMethods;
import com.landabex.drchristianson.database.Database;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class AddFoodActivity extends CoreActivity {

    ImageView actBar_imgDrawer, actBar_imgSave;


    TextView txt_food_name, txt_iodine, txt_serving,txt_serving2;
    /**
     * Static so the static DatePickerFragment can reach it; it points at the view of the most
     * recently created activity.
     */
    static TextView txt_food_date;
    EditText txt_serving_qty;

    /**
     * Shared by onDateSet, which formats the picked date, and the save handler, which parses it
     * back, so both sides use one pattern.
     */
    static SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy");
    /**
     * Tells onDateSet which field the picked date belongs to; only FOOD_DATE_PICKER is handled.
     */
    static int DATE_PICKER;

    String Food_Date;
    private AddFoodActivity activity;
    private MyApplication application;


    IodineData ObjSelectedIodine;

    SharedPreferences prefs;

    String final_iodine = "", final_serving = "", defaultUnit = "", defaultUnitName = "";

    static int FOOD_DATE_PICKER = 1;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_food);
        activity = this;
        application = (MyApplication) getApplicationContext();

        // defaultUnit picks the conversion applied by getTotalServing, while the name derived from
        // it here is replaced further down by the unit cut from the serving text.
        prefs = getSharedPreferences("mypref", MODE_PRIVATE);
        defaultUnit = prefs.getString("defaultUnit", "");
        defaultUnitName = UtilityMethods.getUnitName(defaultUnit);


        // With no extras the exception is caught and Food_Date stays null.
        try {
            Food_Date=getIntent().getExtras().getString("Food_Date");
        }catch (Exception ex){

        }
        System.out.println("Food_Date="+Food_Date);

        // The selected item must be set on the application before this screen opens, since its
        // getters are called right away.
        ObjSelectedIodine = application.getObjSelectedIodine();

        // Seeded with the unscaled values, so saving before any edit to the quantity stores the
        // item's own iodine and serving.
        final_iodine = ObjSelectedIodine.getIodine();
        final_serving = ObjSelectedIodine.getServing();


        actBar_imgDrawer = findViewById(R.id.actBar_imgDrawer);
        actBar_imgSave = findViewById(R.id.actBar_imgSave);


        txt_food_date = findViewById(R.id.txt_food_date);
        txt_food_name = findViewById(R.id.txt_food_name);
        txt_iodine = findViewById(R.id.txt_iodine);
        txt_serving = findViewById(R.id.txt_serving);
        txt_serving2 = findViewById(R.id.txt_serving2);
        txt_serving_qty = findViewById(R.id.txt_serving_qty);

        // Strips every run of digits from the serving text and leaves whatever remains as the
        // displayed unit name, replacing the value read from prefs. For "150g", serving_qty is
        // "150" and the unit name becomes "g"; a decimal point stays in the number, as in "1.5g".
        // The number is used as a regex, so this holds only while the serving holds one number.
        String serving_qty=ObjSelectedIodine.getServing().replaceAll("[^\\d.]+","");
        this.defaultUnitName = ObjSelectedIodine.getServing().replaceAll(serving_qty, "");

        txt_food_name.setText(ObjSelectedIodine.getName());
        txt_iodine.setText(ObjSelectedIodine.getIodine());
        // Double.parseDouble throws if the serving text holds no digits, since serving_qty is then
        // empty. Every selected food must carry a number in its serving.
        double total_serving=UtilityMethods.getTotalServing(defaultUnit,Double.parseDouble(serving_qty));
        txt_serving.setText(total_serving + " " + defaultUnitName);
        // txt_serving2 is never updated again, so it keeps the per-serving amount while
        // txt_serving follows the quantity.
        txt_serving2.setText(total_serving +" "+defaultUnitName);
        txt_food_date.setText(Food_Date);


        txt_food_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before showing the dialog so onDateSet routes the result to txt_food_date.
                DATE_PICKER = FOOD_DATE_PICKER;
                new DatePickerFragment().show(getSupportFragmentManager(), "datePicker");
            }
        });

        // Puts the cursor after any prefilled text.
        txt_serving_qty.setSelection(txt_serving_qty.getText().length());
        txt_serving_qty.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every keystroke, so the shown iodine and the values saved later always
                // match the field's current text.
                calculateIodine();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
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

                // Date is checked before quantity; the first failing check shows a toast and
                // nothing is saved.
                if (txt_food_date.getText().toString().trim().equals("")) {
                    UtilityMethods.showToastTastyFailure("Please select date", activity);
                } else if (txt_serving_qty.getText().toString().trim().equals("")) {
                    UtilityMethods.showToastTastyFailure("Please enter number of servings", activity);
                } else {
                    String food_date = txt_food_date.getText().toString().trim();

                    Date date = null;
                    try {
                        // On a ParseException the trace is printed and the screen stays open
                        // without saving.
                        date = sdf.parse(food_date);
                        // The stored date is reformatted from the display pattern into
                        // year-month-day order.
                        final SimpleDateFormat sdf_folder_format = new SimpleDateFormat("yyyy-MM-dd");
                        String formated_food_date = sdf_folder_format.format(date);
                        System.out.println("test123 formated_food_date=" + formated_food_date);

                        UserIodineData dataUserIodine = new UserIodineData();
                        dataUserIodine.setCategory(ObjSelectedIodine.getCategory());
                        dataUserIodine.setName(ObjSelectedIodine.getName());
                        dataUserIodine.setServing(ObjSelectedIodine.getServing());
                        dataUserIodine.setIodine(ObjSelectedIodine.getIodine());

                        dataUserIodine.setFood_date(formated_food_date);
                        dataUserIodine.setServing_qty(txt_serving_qty.getText().toString().trim());

                        // These hold what calculateIodine last computed, or the seeded values if
                        // it never ran.
                        dataUserIodine.setTotal_serving(final_serving);
                        dataUserIodine.setTotal_iodine(final_iodine);


                        // The connection is opened and closed around the single insert, then
                        // finish returns to the previous screen.
                        Database db = new Database(activity);
                        db.open();
                        db.insertUserIodine(dataUserIodine);
                        db.close();
                        finish();

                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                }

            }
        });

    }

    /**
     * Scales the item's per-serving iodine and serving size by the entered quantity. For iodine
     * "20", serving "150g" and quantity 2: sub_total is (int)(150 × 2) = 300, final_iodine is 40
     * formatted by NUMBER_FORMAT, and final_serving becomes "300 g" when the unit name is "g".
     */
    public void calculateIodine() {

        double qty = 0.0;
        String serving_qty = txt_serving_qty.getText().toString().trim();

        // An empty quantity counts as zero servings, so clearing the field shows zero iodine
        // instead of failing. Text that is not yet a number, such as a lone ".", counts as zero
        // too.
        if (!serving_qty.equals("")) {
            try {
                qty = Double.parseDouble(serving_qty);
            } catch (NumberFormatException e) {
            }
        }

        String givenIodine = ObjSelectedIodine.getIodine();

        // Keeps the digits and the decimal point, so a serving of "1.5g" is read as 1.5.
        String serving = ObjSelectedIodine.getServing().replaceAll("[^\\d.]+", "");

        // The iodine text must parse as a double; otherwise the NumberFormatException leaves this
        // method.
        double iodine = Double.parseDouble(givenIodine);

        // The cast drops any fraction, so a serving of 1.5 with quantity 3 gives 4, not 4.5.
        int sub_total = (int) (Double.parseDouble(serving) * qty);

        final_iodine = Constants.NUMBER_FORMAT.format(iodine * qty);

        final_serving = sub_total + " " + defaultUnitName;

        txt_iodine.setText(final_iodine);
        // The truncated total goes through the same unit conversion as the initial display in
        // onCreate.
        double total_serving=UtilityMethods.getTotalServing(defaultUnit,sub_total);
        txt_serving.setText(total_serving + " " + defaultUnitName);
    }



    /**
     * Public and static, as the fragment framework needs to recreate it without an outer activity
     * instance, which is why it reaches the activity's fields through statics.
     */
    public static class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Use the current date as the default date in the picker
            final Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);

            // Create a new instance of DatePickerDialog and return it
            DatePickerDialog mydialog = new DatePickerDialog(getActivity(), this, year, month, day);
            // Limits the picker to today or earlier.
            mydialog.getDatePicker().setMaxDate(c.getTimeInMillis());
            return mydialog;
        }

        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {

            Calendar c = Calendar.getInstance();

            // Only the date part matters, since sdf formats day, month and year alone.
            c.set(year, month, day);
            String strDate = sdf.format(c.getTime());
            // Dates picked for any other DATE_PICKER value are dropped.
            if (DATE_PICKER == FOOD_DATE_PICKER) {
                txt_food_date.setText(strDate);
            }
        }
    }
}
