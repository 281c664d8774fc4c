/*
 * Room entity for one exception record, holding its type, its details and its source. Gson can
 * also write it out as JSON.
 */
package com.niit.engagement.ui.model;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

@Entity
public class ExceptionLogRequestModel {
    @PrimaryKey(autoGenerate = true)
    private int serNo;
    @SerializedName("ExceptionType")
    private String exceptionType;
    @SerializedName("ExceptionDetails")
    private String exceptionDetails;
    @SerializedName("Source")
    private String source;

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getExceptionType() {
        return exceptionType;
    }

    public void setExceptionType(String exceptionType) {
        this.exceptionType = exceptionType;
    }

    public String getExceptionDetails() {
        return exceptionDetails;
    }

    public void setExceptionDetails(String exceptionDetails) {
        this.exceptionDetails = exceptionDetails;
    }

    public int getSerNo() {
        return serNo;
    }

    public void setSerNo(int serNo) {
        this.serNo = serNo;
    }
}
