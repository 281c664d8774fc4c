/*
 * One key and value pair from a response, filled by Gson and read through getters. The class never
 * changes either field.
 */
package com.niit.engagement.ui.model;

import com.google.gson.annotations.SerializedName;

public class MobileConfigResponseModel {
    @SerializedName("ResourceKey")
    private String resourceKey;
    @SerializedName("Value")
    private String value;

    public String getResourceKey() {
        return resourceKey;
    }

    public String getValue() {
        return value;
    }
}
