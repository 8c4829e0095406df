/*
 * Shows the foods logged for one day and the sum of their iodine, and lets the user change the
 * day, delete an entry or go on to pick a food to add. The day lives only as text in
 * txt_food_date, in the dd MMM yyyy form. getUserIodineData reads that text back, turns it into a
 * yyyy-MM-dd filter for the database and rebuilds the list, the total and the swipe handler. It
 * runs on every onResume and after each date pick, so returning from another screen shows fresh
 * rows. The text view, the formatter and the picker mode are static so the nested dialog fragment
 * can reach them.
 */
package com.landabex.drchristianson;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.landabex.drchristianson.Core.CoreActivity;
import com.landabex.drchristianson.Core.MyApplication;
import com.landabex.drchristianson.Retrofit.IodineData;
import com.landabex.drchristianson.Retrofit.UserIodineData;
import com.landabex.drchristianson.Utils.SwipeToDeleteCallback;
import com.landabex.drchristianson.adapter.UserIodineAdapter;
import com.landabex.drchristianson.database.Database;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CalculatorActivity extends CoreActivity {

    private CalculatorActivity activity;
    private MyApplication application;

    RecyclerView recyclerView;
    ImageView actBar_imgDrawer;
    TextView txt_iodine_view, txt_total_iodine;
    /**
     * Static so DatePickerFragment, a static nested class, can write the chosen day; it holds the
     * view assigned by the most recent onCreate.
     */
    static TextView txt_food_date;

    private UserIodineAdapter userIodineAdapter;
    private ItemTouchHelper itemTouchHelper;
    List<UserIodineData> useriodineDataArrayList = new ArrayList<>();
    List<IodineData> iodineDataArrayList = new ArrayList<>();

    int iodineSelectedIndex = -1;
    /**
     * Picker mode, set just before the dialog opens; onDateSet only updates the date label when it
     * equals FOOD_DATE_PICKER.
     */
    static int DATE_PICKER = 0;
    static int FOOD_DATE_PICKER = 1;
    /**
     * Shared display format for the date label; getUserIodineData parses the label back with it,
     * so the writing and reading sides must keep the same pattern.
     */
    static SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calculator);

        activity = CalculatorActivity.this;
        application = (MyApplication) getApplicationContext();
        Database db = new Database(activity);
        db.open();
        iodineDataArrayList = db.retrieveIodine();
        db.close();


        // The label starts on today, so the first load lists today's entries.
        Calendar c = Calendar.getInstance();
        String formattedCurrentDate = sdf.format(c.getTime());


        actBar_imgDrawer = findViewById(R.id.actBar_imgDrawer);
        txt_food_date = findViewById(R.id.txt_food_date);
        recyclerView = findViewById(R.id.recyclerView);
        txt_total_iodine = findViewById(R.id.txt_total_iodine);
        txt_iodine_view = findViewById(R.id.txt_iodine_view);

        txt_food_date.setText(formattedCurrentDate);


        txt_food_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DATE_PICKER = FOOD_DATE_PICKER;
                DatePickerFragment newFragment = new DatePickerFragment();
                newFragment.show(getSupportFragmentManager(), "datePicker");
            }
        });

        txt_iodine_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The label text is passed on so the next screens log food against the day being
                // viewed.
                String foodDate = txt_food_date.getText().toString().trim();
                bundle.putString("Food_Date", foodDate);
                switchActivity(activity, FoodListActivity.class, bundle);
            }
        });

        actBar_imgDrawer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        getUserIodineData();
    }

    public static class DatePickerFragment extends DialogFragment
            implements DatePickerDialog.OnDateSetListener {
        /**
         * Opens on today and caps the picker at today through setMaxDate, so only today or earlier
         * days can be chosen.
         */
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Use the current date as the default date in the picker
            final Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);

            // Create a new instance of DatePickerDialog and return it
            DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), this, year, month, day);
            datePickerDialog.getDatePicker().setMaxDate(c.getTimeInMillis());
            return datePickerDialog;

        }

        /**
         * DatePicker gives a zero-based month, the same base Calendar.set expects, so no
         * adjustment is needed; the day is formatted with the shared sdf, shown, and the list
         * reloaded through the host activity.
         */
        public void onDateSet(DatePicker view, int year, int month, int day) {

            Calendar c = Calendar.getInstance();
            c.set(year, month, day);
            String formattedCurrentDate = sdf.format(c.getTime());


            if (DATE_PICKER == FOOD_DATE_PICKER) {
                txt_food_date.setText(formattedCurrentDate);
            }
            ((CalculatorActivity) getActivity()).getUserIodineData();
        }

    }

    /**
     * Rebuilds everything shown for the labelled day. The label is parsed with sdf and reformatted
     * as yyyy-MM-dd inside the clause " and food_date='...'", which retrieveUserIodine receives as
     * is. If parsing fails, the exception is printed and the list, total and swipe handler stay as
     * they were.
     */
    public void getUserIodineData() {
        String foodDate = txt_food_date.getText().toString().trim();
        Date date = null;
        try {
            date = sdf.parse(foodDate);
            String foodDateFormatted = new SimpleDateFormat("yyyy-MM-dd").format(date);
            System.out.println("test123 formattedCurrentDate=" + foodDateFormatted);
            foodDate = " and food_date='" + foodDateFormatted + "'";

            Database db = new Database(activity);
            db.open();
            useriodineDataArrayList = db.retrieveUserIodine(foodDate);
            db.close();


            LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            // A new adapter over the new list on each reload; deleteFood later edits this same
            // list and notifies this adapter.
            userIodineAdapter = new UserIodineAdapter(activity, useriodineDataArrayList);
            recyclerView.setAdapter(userIodineAdapter);

            if (useriodineDataArrayList.size() > 0) {
                recyclerView.setVisibility(View.VISIBLE);
            } else {
                recyclerView.setVisibility(View.GONE);
            }

            // Sums the getTotal_iodine strings as doubles: rows holding "12.5" and "30" give 42.5.
            // With no rows the label shows "0.0", the string form of a double zero. A non-numeric
            // value throws NumberFormatException, which the ParseException catch does not handle.
            double total_iodine = 0;

            for (int i = 0; i < useriodineDataArrayList.size(); i++) {
                double iodine = Double.parseDouble(useriodineDataArrayList.get(i).getTotal_iodine());
                total_iodine = total_iodine + iodine;
            }
            txt_total_iodine.setText("" + total_iodine);


            SwipeToDeleteCallback swipeHandler = new SwipeToDeleteCallback(activity) {
                @Override
                public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int i) {

                    // The position is read when the swipe ends, before the dialog opens, and the
                    // OK handler checks it against the list size because the list can change while
                    // the dialog is up.
                    final int pos = viewHolder.getAdapterPosition();

                    AlertDialog.Builder builder1 = new AlertDialog.Builder(activity);
                    builder1.setMessage("Are you sure you want to delete?");
                    builder1.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            if (pos < useriodineDataArrayList.size()) {
                                int foodID = useriodineDataArrayList.get(pos).getId();
                                System.out.println("test123 foodID=" + foodID);

                                deleteFood(pos, foodID);
                            }
                        }
                    });
                    builder1.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // The swiped row stays slid away until the adapter redraws, so
                            // cancelling refreshes the list to put it back.
                            userIodineAdapter.notifyDataSetChanged();
                            dialogInterface.dismiss();
                        }
                    });
                    // Back or a tap outside the dialog puts the row back too.
                    builder1.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialogInterface) {
                            userIodineAdapter.notifyDataSetChanged();
                        }
                    });
                    AlertDialog alert11 = builder1.create();
                    alert11.show();
                }

            };

            // The previous reload's helper is detached first, so only one is on the RecyclerView.
            if (itemTouchHelper != null) {
                itemTouchHelper.attachToRecyclerView(null);
            }
            itemTouchHelper = new ItemTouchHelper(swipeHandler);
            itemTouchHelper.attachToRecyclerView(recyclerView);


        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes the entry from the database by its id first, then drops the same position from the
     * in-memory list and redraws.
     */
    public void deleteFood(int pos, int foodID) {
        Database db = new Database(activity);
        db.open();
        db.deleteUserIodine(foodID);
        db.close();

        // Guards against a position past the end, which can occur if the list shrank after the
        // swipe.
        if (pos < useriodineDataArrayList.size()) {
            useriodineDataArrayList.remove(pos);
        }
        userIodineAdapter.notifyDataSetChanged();
    }

    /**
     * Opens UpdateFoodActivity with only the entry's id, under Food_ID.
     */
    public void updateFood(UserIodineData userIodineData) {
        Bundle bundle = new Bundle();
        bundle.putInt("Food_ID", userIodineData.getId());
        switchActivity(activity, UpdateFoodActivity.class, bundle);
    }

}
