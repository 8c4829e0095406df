/*
 * Binds food-table records to row_food rows that show the name, serving and iodine text as stored,
 * and passes a tapped record to FoodListActivity.addFood. Its ViewHolder is also built by
 * UserIodineAdapter for the same layout.
 */
package com.landabex.drchristianson.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.landabex.drchristianson.FoodListActivity;
import com.landabex.drchristianson.R;
import com.landabex.drchristianson.Retrofit.IodineData;

import java.util.List;

/**
 * A row a food of the food table; tapping it picks that food.
 */
public class IodineAdapter extends RecyclerView.Adapter<IodineAdapter.ViewHolder> {

    private FoodListActivity activity;
    private List<IodineData> iodineDataList;

    /**
     * The list is held, not copied, so a caller that changes it must notify the adapter before the
     * rows show the change.
     */
    public IodineAdapter(FoodListActivity activity, List<IodineData> iodineDataList) {
        this.activity = activity;
        this.iodineDataList = iodineDataList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_food, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final IodineData iodineData = iodineDataList.get(position);
        holder.txt_food_name.setText(iodineData.getName());
        holder.txt_serving.setText(iodineData.getServing());
        holder.txt_iodine.setText(iodineData.getIodine());
        // The listener is set on every bind because a recycled row would otherwise still hand over
        // the record it showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.addFood(iodineData);
            }
        });
    }

    @Override
    public int getItemCount() {
        return iodineDataList.size();
    }

    /**
     * Static and package-visible so UserIodineAdapter can build it; the three views are looked up
     * once per inflated row, not on every bind.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView txt_food_name, txt_serving, txt_iodine;

        ViewHolder(View itemView) {
            super(itemView);
            txt_food_name = itemView.findViewById(R.id.txt_food_name);
            txt_serving = itemView.findViewById(R.id.txt_serving);
            txt_iodine = itemView.findViewById(R.id.txt_iodine);
        }
    }
}
