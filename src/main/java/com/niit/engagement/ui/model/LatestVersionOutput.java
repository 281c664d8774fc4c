/*
 * Response read through getters, with Gson filling the version and update URL from the JSON and
 * leaving either null when its key is missing.
 */
package com.niit.engagement.ui.model;

import com.google.gson.annotations.SerializedName;

public class LatestVersionOutput {
    @SerializedName("Version")
    private String version;
    @SerializedName("AppUpdateURL")
    private String appUpdateURL;

    public String getVersion() {
        return version;
    }

    public String getAppUpdateURL() {
        return appUpdateURL;
    }
}
