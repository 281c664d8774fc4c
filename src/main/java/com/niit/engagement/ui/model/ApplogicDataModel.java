/*
 * Faculty lookup response that Gson fills from JSON and Room stores as one row: a message, an
 * error flag, group details and a list of faculty entries.
 */
package com.niit.engagement.ui.model;

import android.arch.persistence.room.Embedded;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.arch.persistence.room.TypeConverters;

import com.google.gson.annotations.SerializedName;
import com.niit.engagement.roomdatabase.ListOfObjectsTypeConverter;

import java.io.Serializable;
import java.util.List;

@Entity
public class ApplogicDataModel implements Serializable {
    /**
     * Left at zero, Room assigns the next id on insert, so each insert adds a new row rather than
     * replacing an old one.
     */
    @PrimaryKey(autoGenerate = true)
    private int autoNo;
    @SerializedName("Message")
    private String message;
    @SerializedName("ErrorYN")
    private String isError;
    /**
     * The fields of GroupDataModel become columns of this same table instead of rows in a table of
     * their own.
     */
    @SerializedName("GroupData")
    @Embedded
    private GroupDataModel groupData;
    /**
     * The whole list is saved as a single column through ListOfObjectsTypeConverter, not as rows
     * of the FacultyDataModel table.
     */
    @SerializedName("FacultyData")
    @TypeConverters(ListOfObjectsTypeConverter.class)
    private List<FacultyDataModel> facultyData;

    public int getAutoNo() {
        return autoNo;
    }

    public void setAutoNo(int autoNo) {
        this.autoNo = autoNo;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getIsError() {
        return isError;
    }

    public void setIsError(String isError) {
        this.isError = isError;
    }

    public GroupDataModel getGroupData() {
        return groupData;
    }

    public void setGroupData(GroupDataModel groupData) {
        this.groupData = groupData;
    }

    public List<FacultyDataModel> getFacultyData() {
        return facultyData;
    }

    public void setFacultyData(List<FacultyDataModel> facultyData) {
        this.facultyData = facultyData;
    }
}
