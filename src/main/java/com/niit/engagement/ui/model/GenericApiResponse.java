/*
 * Holds one server reply decoded by Gson, whose @SerializedName keys map JSON names onto these
 * fields. Which fields get filled depends on which keys the reply carries, and the rest stay null
 * or 0. The type parameter T lets one class carry different payloads under "output", "Data" and
 * "data". Gson can only build T as the intended type when it is given the full parameterized type.
 * Apart from getIsError, every accessor plainly reads or writes its own field.
 */
package com.niit.engagement.ui.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GenericApiResponse<T> {

    @SerializedName("output")
    private List<T> outputList;

    @SerializedName("appVersion")
    private LatestVersionOutput appVersionOutput;

    /**
     * A primitive int, so a reply without curr_page leaves 0 rather than null. The same holds for
     * next_page and status, so a real 0 can't be told apart from a missing key.
     */
    @SerializedName("curr_page")
    private int currPage;

    @SerializedName("next_page")
    private int nextPage;

    @SerializedName("Message")
    private String message;

    /**
     * Kept as a String; read it through getIsError, which never returns null.
     */
    @SerializedName("ErrorYN")
    private String isError;

    /**
     * Gson matches key names case-sensitively, so "Data" fills this field and "data" fills
     * smallData below. A reply with both keys sets both, and either may be null.
     */
    @SerializedName("Data")
    private T data;

    @SerializedName("data")
    private T smallData;

    @SerializedName("ExpiryDate")
    private String expiryDate;

    @SerializedName("Device_Registered")
    private String deviceRegistered;

    /**
     * Unlike data and smallData, these two have fixed model types rather than T, so their shape
     * doesn't change with the type parameter.
     */
    @SerializedName("FacultyData")
    private List<FacultyDataModel> facultyData;

    @SerializedName("GroupData")
    private GroupDataModel groupData;

    @SerializedName("token")
    private String token;

    @SerializedName("status")
    private int status;

    @SerializedName("SSOUrl")
    private String SSOUrl;

    @SerializedName("UserLinkedModel")
    private List<UserLinkedModel> userLinkedData;

    /**
     * Unique_Key and IV_Key arrive as plain strings and are stored unchanged.
     */
    @SerializedName("Unique_Key")
    private String uniqueKey;

    @SerializedName("IV_Key")
    private String ivKey;

    @SerializedName("Registration_Message")
    private String registrationMessage;

    @SerializedName("DownloadStatus")
    private String downloadStatus;

    public List<T> getOutputList() {
        return outputList;
    }

    public LatestVersionOutput getAppVersionOutput() {
        return appVersionOutput;
    }

    public void setAppVersionOutput(LatestVersionOutput appVersionOutput) {
        this.appVersionOutput = appVersionOutput;
    }

    public void setOutputList(List<T> outputList) {
        this.outputList = outputList;
    }

    public int getCurrPage() {
        return currPage;
    }

    public void setCurrPage(int currPage) {
        this.currPage = currPage;
    }

    public int getNextPage() {
        return nextPage;
    }

    public void setNextPage(int nextPage) {
        this.nextPage = nextPage;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Turns a missing ErrorYN key into an empty string, so a caller can compare the result with
     * equals without a null check. For a reply without ErrorYN this returns "" while the field
     * itself stays null.
     */
    public String getIsError() {if(isError!=null){
        return isError;
    }
        return "";}

    public void setIsError(String isError) {
        this.isError = isError;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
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

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getSSOUrl() {
        return SSOUrl;
    }

    public void setSSOUrl(String SSOUrl) {
        this.SSOUrl = SSOUrl;
    }

    public T getSmallData() {
        return smallData;
    }

    public void setSmallData(T smallData) {
        this.smallData = smallData;
    }

    public List<UserLinkedModel> getUserLinkedData() {
        return userLinkedData;
    }

    public void setUserLinkedData(List<UserLinkedModel> userLinkedData) {
        this.userLinkedData = userLinkedData;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public String getDeviceRegistered() {
        return deviceRegistered;
    }

    public void setDeviceRegistered(String deviceRegistered) {
        this.deviceRegistered = deviceRegistered;
    }

    public String getUniqueKey() {
        return uniqueKey;
    }

    public void setUniqueKey(String uniqueKey) {
        this.uniqueKey = uniqueKey;
    }

    public String getIvKey() {
        return ivKey;
    }

    public void setIvKey(String ivKey) {
        this.ivKey = ivKey;
    }

    public String getRegistrationMessage() {
        return registrationMessage;
    }

    public void setRegistrationMessage(String registrationMessage) {
        this.registrationMessage = registrationMessage;
    }

    public String getDownloadStatus() {
        return downloadStatus;
    }

    public void setDownloadStatus(String downloadStatus) {
        this.downloadStatus = downloadStatus;
    }
}
