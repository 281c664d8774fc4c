/*
 * Holds one row of server UI text: Gson fills it from the JSON keys ResourceKey, Value and
 * ResourceType, and Room keeps it as a table row.
 */
package com.niit.engagement.ui.model;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

/**
 * A server-provided UI text, looked up by resourceKey. The columns are fixed by the schema in
 * AppDatabase_Impl.
 */
@Entity
public class GlobalResourceModel {
    /**
     * The JSON has no key for serNo, so Gson leaves it 0. Room treats 0 as unset on insert and
     * assigns the next number.
     */
    @PrimaryKey(autoGenerate = true)
    private int serNo;
    @SerializedName("ResourceKey")
    private String resourceKey;
    @SerializedName("Value")
    private String value;
    @SerializedName("ResourceType")
    private String resourceType;

    public int getSerNo() {
        return serNo;
    }

    /**
     * Room needs this setter to put the generated key into the rows it reads back.
     */
    public void setSerNo(int serNo) {
        this.serNo = serNo;
    }

    public String getResourceKey() {
        return resourceKey;
    }

    public void setResourceKey(String resourceKey) {
        this.resourceKey = resourceKey;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getResourceType() {
        return resourceType;
    }

    public void setResourceType(String resourceType) {
        this.resourceType = resourceType;
    }
}
