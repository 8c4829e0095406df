/*
 * Lists every stored food entry for the date passed in the "Food_Date" extra and shows the sum of
 * their iodine totals. An entry can be deleted by swiping it and confirming. The list is reloaded
 * from the database in onResume, so edits made in UpdateFoodActivity, which updateFood opens with
 * the entry's id, appear when the user comes back. deleteFood removes the row from the database
 * and the same position from useriodineDataArrayList, which was handed to the adapter.
 */
package com.landabex.drchristianson;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.landabex.drchristianson.Core.CoreActivity;
import com.landabex.drchristianson.Retrofit.UserIodineData;
import com.landabex.drchristianson.Utils.SwipeToDeleteCallback;
import com.landabex.drchristianson.adapter.UserIodineAdapter;
import com.landabex.drchristianson.database.Database;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class YourFoodActivity extends CoreActivity {

    ImageView actBar_imgDrawer;

    TextView txt_food_date,txt_total_iodine;

    private YourFoodActivity activity;
    RecyclerView recyclerView;
    private UserIodineAdapter userIodineAdapter;
    private ItemTouchHelper itemTouchHelper;
    List<UserIodineData> useriodineDataArrayList = new ArrayList<>();

    /**
     * The date is expected in yyyy-MM-dd form. It supplies the header text and is also the
     * food_date filter for the query.
     */
    String Food_Date = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_your_food);
        activity = this;
        try {
            // A missing extra is ignored.
            Food_Date = getIntent().getExtras().getString("Food_Date");
        } catch (Exception e) {
        }
        System.out.println("test123 Food_Date="+Food_Date);
        actBar_imgDrawer = findViewById(R.id.actBar_imgDrawer);
        txt_food_date = findViewById(R.id.txt_food_date);
        recyclerView = findViewById(R.id.recyclerView);
        txt_total_iodine = findViewById(R.id.txt_total_iodine);

        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat sdf2 = new SimpleDateFormat("dd MMM yyyy");
        try {
            // A value that fails to parse leaves the header as the layout set it.
            Date date = sdf1.parse(Food_Date);
            String foodDate = sdf2.format(date);
            txt_food_date.setText(foodDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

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
        // This runs on first show and after returning from another screen, so the list and the
        // total are rebuilt each time.
        getUserIodineData();
    }

    public void getUserIodineData() {
        // Escape quotes so the date cannot break out of the SQL literal
        String safeDate = Food_Date == null ? null : Food_Date.replace("'", "''");
        String where = " and food_date='"+safeDate+"'";
        Database database = new Database(activity);
        database.open();
        useriodineDataArrayList = database.retrieveUserIodine(where);
        database.close();

        // The layout manager and the adapter are created anew on every reload and replace the
        // previous ones.
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        userIodineAdapter = new UserIodineAdapter(activity, useriodineDataArrayList);
        recyclerView.setAdapter(userIodineAdapter);

        // Sums the stored total_iodine strings. Entries of "12.5" and "30" give 42.5, and a day
        // with no entries gives 0.0.
        double total_iodine = 0;
        for (int i = 0; i < useriodineDataArrayList.size(); i++) {
            String iodine = useriodineDataArrayList.get(i).getTotal_iodine();
            double amount = Double.parseDouble(iodine);
            total_iodine += amount;
        }
        txt_total_iodine.setText(""+total_iodine);

        SwipeToDeleteCallback swipeHandler = new SwipeToDeleteCallback(activity) {
            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
                // The position is captured now because the dialog answers later, after the list
                // may have changed.
                final int pos=viewHolder.getAdapterPosition();
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
                dialogBuilder.setMessage("Are you sure you want to delete?");
                dialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The bound is checked again because the list may have shrunk or been
                        // reloaded while the dialog was open.
                        if(pos<useriodineDataArrayList.size()) {
                            int foodID = useriodineDataArrayList.get(pos).getId();
                            System.out.println("test123 foodID=" + foodID);
                            deleteFood(pos, foodID);
                        }
                    }
                });
                dialogBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Rebinding the rows draws the swiped-away row back in place.
                        userIodineAdapter.notifyDataSetChanged();
                        dialog.dismiss();
                    }
                });
                // Back or a tap outside the dialog puts the row back too.
                dialogBuilder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    public void onCancel(DialogInterface dialog) {
                        userIodineAdapter.notifyDataSetChanged();
                    }
                });
                AlertDialog alertDialog = dialogBuilder.create();
                alertDialog.show();
            }
        };

        // The previous reload's helper is detached first, so only one is on the RecyclerView.
        if (itemTouchHelper != null) {
            itemTouchHelper.attachToRecyclerView(null);
        }
        itemTouchHelper = new ItemTouchHelper(swipeHandler);
        itemTouchHelper.attachToRecyclerView(recyclerView);

    }

    /**
     * Deletes by database id, then drops the row at the same adapter position from the list and
     * refreshes the view.
     */
    public void deleteFood(int pos, int foodID) {
        Database database = new Database(activity);
        database.open();
        database.deleteUserIodine(foodID);
        database.close();
        if(pos<useriodineDataArrayList.size()) {
            useriodineDataArrayList.remove(pos);
        }
        userIodineAdapter.notifyDataSetChanged();
    }

    public void updateFood(UserIodineData userIodineData) {
        Bundle bundle = new Bundle();
        // The key "Food_ID" must match the one UpdateFoodActivity reads.
        bundle.putInt("Food_ID", userIodineData.getId());
        switchActivity(activity, UpdateFoodActivity.class, bundle);
    }

}
