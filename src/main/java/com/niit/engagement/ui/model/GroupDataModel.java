package com.niit.engagement.ui.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Batch chat group. Embedded in the ApplogicDataModel table as the columns groupId, clientGroupId
 * and groupName, so the field names must not change.
 */
public class GroupDataModel implements Serializable {
    @SerializedName("GroupId")
    private String groupId;
    @SerializedName("ClientGroupId")
    private String clientGroupId;
    @SerializedName("GroupName")
    private String groupName;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getClientGroupId() {
        return clientGroupId;
    }

    public void setClientGroupId(String clientGroupId) {
        this.clientGroupId = clientGroupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }
}
