/*
 * Lists faculty members in a bottom-anchored dialog and lets the student tap one to start a chat.
 * The dialog itself is the click listener handed to the adapter's rows. A tapped row carries its
 * FacultyDataModel as the view tag, which onClick reads to pass the faculty code to the caller's
 * FacultyClickListener. It then either launches ChatInitiateAsync and closes, or shows an alert
 * when the faculty has no app logic data.
 */
package com.niit.engagement.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.niit.engagement.R;
import com.niit.engagement.roomdatabase.AppDatabase;
import com.niit.engagement.ui.adapter.FacultyListAdapter;
import com.niit.engagement.ui.interfaces.FacultyClickListener;
import com.niit.engagement.ui.model.FacultyDataModel;
import com.niit.engagement.utils.ChatInitiateAsync;
import com.niit.engagement.utils.CommonUtils;

import java.util.List;

public class FacultyListDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private FacultyClickListener adapterClickListener;
    private List<FacultyDataModel> allFacultyList;
    private RecyclerView rvFaculties;
    private ImageView ivCross;
    private View.OnClickListener clickListener;

    public FacultyListDialog(@NonNull Context context, List<FacultyDataModel> allFacultyList, FacultyClickListener adapterClickListener) {
        super(context, R.style.DialogThemeFaculty);
        this.context = context;
        this.adapterClickListener = adapterClickListener;
        this.allFacultyList = allFacultyList;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_faculty);
        setCanceledOnTouchOutside(false);
        // Must be assigned before getViewIds, because setFacultyAdapter passes this field to the
        // adapter; moving it later would give the rows a null listener.
        clickListener=this;

        try {
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The window is full width, wraps its content height and sits at the screen bottom; a
            // failure here is only logged, so the dialog still builds.
            getWindow().setGravity(Gravity.BOTTOM);
        } catch (Exception e) {
            CommonUtils.printStackTrace(e);
        }

        getViewIds();
        setListeners();
    }

    private void setListeners() {
        ivCross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void getViewIds() {
        ivCross = findViewById(R.id.ivCross);
        rvFaculties = findViewById(R.id.rvFaculties);
        setFacultyAdapter();
    }


    private void setFacultyAdapter() {
        FacultyListAdapter facultyListAdapter = new FacultyListAdapter(allFacultyList, clickListener);
        rvFaculties.setLayoutManager(new LinearLayoutManager(context));
        rvFaculties.setAdapter(facultyListAdapter);
    }

    @Override
    public void onClick(View v) {
        // Only taps on a row's name view are handled, and that view's tag must be a
        // FacultyDataModel or the cast throws.
        if (v.getId() == R.id.tvFacultyName) {
            FacultyDataModel dataModel = (FacultyDataModel) v.getTag();
            if (dataModel != null) {
                // The caller is told of any non-null faculty code whether or not the chat can
                // start below.
                if (dataModel.getFacultyCode() != null)
                    adapterClickListener.onItemClick(dataModel.getFacultyCode());
                //directly call the chat initiate api.
                if (dataModel.getAppLogicData() != null) {
                    new ChatInitiateAsync(context, dataModel.getAppLogicData().getUserId()).execute();
                    dismiss();
                } else {
                    // The message comes from the local resource table under the key
                    // "OptionNotAvailable", falling back to the bundled string when no row exists;
                    // the dialog stays open in this case.
                    String errorMessage = AppDatabase.getAppDatabase(context).getScheduleActivitiesDAO().getResourceMessage("OptionNotAvailable");
                    CommonUtils.showAlertDialog(context, errorMessage == null ? context.getString(R.string.faculty_is_yet_to_register) : errorMessage);
                }
            }
        }
    }
}
