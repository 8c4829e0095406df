/*
 * Shows logged entries in the same row_food rows as the food table, reusing
 * IodineAdapter.ViewHolder, but fills the serving and iodine columns from the entry's totals
 * rather than its per-serving values. A tap hands the entry to updateFood on the activity the
 * adapter was built with.
 */
package com.landabex.drchristianson.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.landabex.drchristianson.CalculatorActivity;
import com.landabex.drchristianson.R;
import com.landabex.drchristianson.Retrofit.UserIodineData;
import com.landabex.drchristianson.YourFoodActivity;

import java.util.List;

/**
 * A row a logged entry, for CalculatorActivity and YourFoodActivity; tapping it asks the screen
 * that built the adapter to edit that entry.
 */
public class UserIodineAdapter extends RecyclerView.Adapter<IodineAdapter.ViewHolder> {

    private Activity activity;
    private List<UserIodineData> userIodineDataList;

    public UserIodineAdapter(Activity activity, List<UserIodineData> userIodineDataList) {
        this.activity = activity;
        this.userIodineDataList = userIodineDataList;
    }

    @NonNull
    @Override
    public IodineAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new IodineAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_food, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull IodineAdapter.ViewHolder holder, int position) {
        final UserIodineData userIodineData = userIodineDataList.get(position);
        holder.txt_food_name.setText(userIodineData.getName());
        // Totals are shown as stored, such as "150 g" and "30" for 1.5 servings of a 100g food
        // with 20 micrograms per serving.
        holder.txt_serving.setText(userIodineData.getTotal_serving());
        holder.txt_iodine.setText(userIodineData.getTotal_iodine());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity must be a CalculatorActivity or a YourFoodActivity: any other type
                // reaches the second cast and throws ClassCastException when a row is tapped.
                if (activity instanceof CalculatorActivity) {
                    ((CalculatorActivity) activity).updateFood(userIodineData);
                } else {
                    ((YourFoodActivity) activity).updateFood(userIodineData);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return userIodineDataList.size();
    }
}
