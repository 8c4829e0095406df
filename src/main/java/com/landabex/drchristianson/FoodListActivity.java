/*
 * Lists the foods from the iodine table, filters them by a name prefix as the user types, keeps
 * the unit switch choice in shared preferences and hands a chosen food on to AddFoodActivity. The
 * full list is loaded once in onCreate. The adapter shows a second list that the text watcher
 * clears and refills, so the full list stays intact. The day received from CalculatorActivity is
 * passed on unchanged when a food is picked.
 */
package com.landabex.drchristianson;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.landabex.drchristianson.Core.CoreActivity;
import com.landabex.drchristianson.Core.MyApplication;
import com.landabex.drchristianson.Retrofit.IodineData;
import com.landabex.drchristianson.Retrofit.SimpleData;
import com.landabex.drchristianson.Utils.UtilityMethods;
import com.landabex.drchristianson.adapter.IodineAdapter;
import com.landabex.drchristianson.database.Database;

import java.util.ArrayList;
import java.util.List;

public class FoodListActivity extends CoreActivity {

    private FoodListActivity activity;
    private MyApplication application;

    RecyclerView recyclerView;
    ImageView actBar_imgDrawer;
    SwitchCompat switchUnit;
    EditText txt_food;

    private IodineAdapter iodineAdapter;
    List<IodineData> iodineDataArrayList = new ArrayList<>();
    /**
     * The adapter keeps a reference to this list, so filtering must change it in place rather than
     * assign a new list.
     */
    List<IodineData> iodineDataArrayListTemp = new ArrayList<>();

    int iodineSelectedIndex = -1;
    List<SimpleData> unitDataList = new ArrayList<>();
    int selectedUnitIndex = 0;

    String Food_Date;
    SharedPreferences prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_food_list);

        activity = FoodListActivity.this;
        application = (MyApplication) getApplicationContext();

        prefs = getSharedPreferences("mypref", MODE_PRIVATE);
        // Stored unit id; it is empty on first run, and then the switch keeps its layout state.
        String defaultUnit = prefs.getString("defaultUnit", "");// "" is the default value.

        // If the intent has no extras, bundle is null, the exception is swallowed and Food_Date
        // stays null, which addFood then passes on as is.
        try {
            Bundle bundle = getIntent().getExtras();
            Food_Date = bundle.getString("Food_Date");
        } catch (Exception e) {
        }

        System.out.println("Food_Date=" + Food_Date);

        unitDataList = UtilityMethods.loadUnitArray();

        Database db = new Database(activity);
        db.open();
        iodineDataArrayList = db.retrieveIodine();
        db.close();


        actBar_imgDrawer = findViewById(R.id.actBar_imgDrawer);
        txt_food = findViewById(R.id.txt_food);
        recyclerView = findViewById(R.id.recyclerView);
        switchUnit = findViewById(R.id.switchUnit);

        // Restored before the change listener is attached, so setting the switch here writes
        // nothing back to the preferences.
        if (defaultUnit.equals("G")) {
            switchUnit.setChecked(false);
        } else if (defaultUnit.equals("O")) {
            switchUnit.setChecked(true);
        }

        // A copy, so clearing the shown list while filtering does not empty the full list.
        iodineDataArrayListTemp = new ArrayList<>(iodineDataArrayList);


        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        iodineAdapter = new IodineAdapter(activity, iodineDataArrayListTemp);
        recyclerView.setAdapter(iodineAdapter);


        txt_food.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Case-insensitive prefix match on the trimmed text: typing " mi" keeps Milk but
                // drops any name where mi only appears later. An empty or blank query keeps every
                // food, since every string starts with "".
                iodineDataArrayListTemp.clear();
                for (int i = 0; i < iodineDataArrayList.size(); i++) {
                    if (iodineDataArrayList.get(i).getName().toLowerCase().startsWith(s.toString().trim().toLowerCase())) {
                        iodineDataArrayListTemp.add(iodineDataArrayList.get(i));
                    }
                }
                if (iodineAdapter != null)
                    iodineAdapter.notifyDataSetChanged();


            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        switchUnit.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // Checked maps to the second entry of loadUnitArray and unchecked to the first;
                // that entry's id is saved, and onCreate compares it with "G" and "O" on the next
                // open.
                if (isChecked) {
                    selectedUnitIndex = 1;
                } else {
                    selectedUnitIndex = 0;
                }

                SharedPreferences.Editor editor = getSharedPreferences("mypref", MODE_PRIVATE).edit();
                editor.putString("defaultUnit", unitDataList.get(selectedUnitIndex).getId());
                // commit writes synchronously before returning.
                editor.commit();
            }
        });


        actBar_imgDrawer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Copies category, name, serving and iodine into a fresh IodineData and stores it in the
     * application object for AddFoodActivity; only the day travels in the bundle. finish removes
     * this list, so going back from the add screen does not return here.
     */
    public void addFood(IodineData iodineData) {

        IodineData iodineDataNew = new IodineData();
        iodineDataNew.setCategory(iodineData.getCategory());
        iodineDataNew.setName(iodineData.getName());
        iodineDataNew.setServing(iodineData.getServing());
        iodineDataNew.setIodine(iodineData.getIodine());

        application.setObjSelectedIodine(iodineDataNew);

        Bundle bundle = new Bundle();
        bundle.putString("Food_Date", Food_Date);
        switchActivity(activity, AddFoodActivity.class, bundle);
        finish();
    }

}
