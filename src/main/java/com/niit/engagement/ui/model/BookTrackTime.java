/*
 * Row recording how long a student spent in one book. Room stores it and Gson sends it as JSON,
 * which is why each field has both a column and an @SerializedName key. Several keys match those
 * in DownloadBookRequest, such as Student_ID, Book_ID and Book_Type.
 */
package com.niit.engagement.ui.model;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;

@Entity()
public class BookTrackTime {

    @SerializedName("Student_ID")
    private String studentID;
    @SerializedName("Device_ID")
    private String deviceID;
    /**
     * The book id is the only primary key, so the table holds at most one row per book whatever
     * the student or device. Saving a second row for the same id depends on the insert's conflict
     * rule.
     */
    @SerializedName("Book_ID")
    @PrimaryKey
    @NotNull
    private String bookId;
    @SerializedName("Registration_Cd")
    private String registrationCode;
    @SerializedName("BatchCode")
    private String batchCode;
    @SerializedName("Device_Name")
    private String deviceName;
    @SerializedName("Book_Duration")
    private long bookDuration;
    /**
     * The date is kept as text, so Room stores it and Gson sends it in exactly the format the
     * caller builds.
     */
    @SerializedName("Date")
    private String date;
    /**
     * Unlike most keys here, this one is all lower case, and Gson uses it exactly as written.
     */
    @SerializedName("studentname")
    private String studentName;
    @SerializedName("Book_Type")
    private String bookType;

    public String getStudentID() {
        return studentID;
    }

    public void setStudentID(String studentID) {
        this.studentID = studentID;
    }

    public String getDeviceID() {
        return deviceID;
    }

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getRegistrationCode() {
        return registrationCode;
    }

    public void setRegistrationCode(String registrationCode) {
        this.registrationCode = registrationCode;
    }

    public String getBatchCode() {
        return batchCode;
    }

    public void setBatchCode(String batchCode) {
        this.batchCode = batchCode;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public long getBookDuration() {
        return bookDuration;
    }

    public void setBookDuration(long bookDuration) {
        this.bookDuration = bookDuration;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public String getBookType() {
        return bookType;
    }

    public void setBookType(String bookType) {
        this.bookType = bookType;
    }
}
