/*
 * Response holder read through getLogo. Gson fills the field from the JSON key Logo.
 */
package com.niit.engagement.ui.model;

import com.google.gson.annotations.SerializedName;

public class BrandingModel {
    @SerializedName("Logo")
    private String logo;

    public String getLogo() {
        return logo;
    }
}
