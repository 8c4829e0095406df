/*
 * Lists one row_date row per item with its date and total iodine, and sends a tapped item to
 * GraphActivity.gotoDetail. The adapter sums nothing: each item must already carry one day's
 * total, such as 50.5 for entries of 10.5 and 40 on the same day.
 */
package com.landabex.drchristianson.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.landabex.drchristianson.GraphActivity;
import com.landabex.drchristianson.R;
import com.landabex.drchristianson.Retrofit.UserIodineData;

import java.util.List;

/**
 * A row a logged day with its total iodine; tapping it opens that day's entries.
 */
public class UserIodineDateAdapter extends RecyclerView.Adapter<UserIodineDateAdapter.ViewHolder> {

    private GraphActivity activity;
    private List<UserIodineData> userIodineDataList;

    public UserIodineDateAdapter(GraphActivity activity, List<UserIodineData> userIodineDataList) {
        this.activity = activity;
        this.userIodineDataList = userIodineDataList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_date, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final UserIodineData userIodineData = userIodineDataList.get(position);
        // The date is shown as the item holds it, with no reformatting.
        holder.txt_food_date.setText(userIodineData.getFood_date());
        holder.txt_total_iodine.setText(userIodineData.getTotal_iodine());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The whole item is passed, so gotoDetail can read its date; the day screen opened
                // from here shows that day.
                activity.gotoDetail(userIodineData);
            }
        });
    }

    @Override
    public int getItemCount() {
        return userIodineDataList.size();
    }

    /**
     * A separate holder because row_date has its own two text views, not row_food's three.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView txt_food_date, txt_total_iodine;

        ViewHolder(View itemView) {
            super(itemView);
            txt_food_date = itemView.findViewById(R.id.txt_food_date);
            txt_total_iodine = itemView.findViewById(R.id.txt_total_iodine);
        }
    }
}
