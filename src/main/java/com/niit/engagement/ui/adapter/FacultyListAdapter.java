/*
 * Lists faculty members by name with an unread-count badge, and hands taps on any name to one
 * click listener shared by all rows. Each name view carries its FacultyDataModel as a tag, which
 * is how that listener finds the tapped member.
 */
package com.niit.engagement.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.niit.engagement.R;
import com.niit.engagement.ui.model.FacultyDataModel;

import java.util.List;

public class FacultyListAdapter extends RecyclerView.Adapter<FacultyListAdapter.MyViewHolder> {

    private List<FacultyDataModel> facultyList;
    private View.OnClickListener clickListener;

    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tvFacultyName, unReadCountTextView;

        public MyViewHolder(View view) {
            super(view);

            tvFacultyName = view.findViewById(R.id.tvFacultyName);
            unReadCountTextView = view.findViewById(R.id.count);
        }
    }

    public FacultyListAdapter(List<FacultyDataModel> facultyList, View.OnClickListener clickListener) {
        this.facultyList = facultyList;
        this.clickListener = clickListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_faculty, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        FacultyDataModel facultyDataModel = facultyList.get(position);
        holder.tvFacultyName.setText(facultyDataModel.getUserEmplName());
        // The same listener serves every row; the tag set on the next line lets it read the tapped
        // FacultyDataModel back from the view.
        holder.tvFacultyName.setOnClickListener(clickListener);
        holder.tvFacultyName.setTag(facultyDataModel);

        // A count above zero shows the number, e.g. 3 shows "3"; zero or less hides the badge with
        // INVISIBLE, which keeps its space in the layout.
        if(facultyDataModel.getUnReadCount() > 0){
            holder.unReadCountTextView.setVisibility(View.VISIBLE);
            holder.unReadCountTextView.setText(String.valueOf(facultyDataModel.getUnReadCount()));
        } else {
            holder.unReadCountTextView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return facultyList.size();
    }
}
