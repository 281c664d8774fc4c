/*
 * Holds one e-book both as a server record read by Gson and as a Room row that also carries local
 * download state, and can be passed between Android components as a Parcelable. Gson fills the
 * fields marked @SerializedName from the server's JSON keys. The other fields, such as
 * downloadStatus, downloadProgress and storedPath, are set on the device through the setters. Room
 * stores every field as a column, and the row is identified by a four-part key of registration,
 * item, book and semester codes. writeToParcel and the Parcel constructor must handle the same
 * fields in the same order with the same types, or every value after the first mismatch lands in
 * the wrong field.
 */
package com.niit.engagement.ui.downloadutils;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;

/**
 * A row is identified by all four codes together. Two records that share a bookId but differ in
 * semCode are separate rows, and MyDownloadDao's REPLACE inserts overwrite a row only when all
 * four codes match.
 */
@Entity(primaryKeys = {"regCode", "itemCode", "bookId", "semCode"})
public class EBookResponseModel implements Parcelable {

    // Rebuilds instances from a Parcel through the protected constructor. newArray lets the
    // framework allocate a typed array when a list of these is unparcelled.
    public static final Creator<EBookResponseModel> CREATOR = new Creator<EBookResponseModel>() {
        @Override
        public EBookResponseModel createFromParcel(Parcel in) {
            return new EBookResponseModel(in);
        }

        @Override
        public EBookResponseModel[] newArray(int size) {
            return new EBookResponseModel[size];
        }
    };
    // Gson maps the server's Size_bytes key here. With no @ColumnInfo, Room still stores the field
    // under its own name, as it does for every other field in this class that lacks one.
    @SerializedName("Size_bytes")
    private long sizeBytes;
    // Set only on the device, since it has no @SerializedName; MyDownloadDao filters and sorts on
    // its values 0 to 4.
    @ColumnInfo(name = "downloadStatus")
    private int downloadStatus;
    // Byte count on disk, which MyDownloadDao.updateDownloadedSize can write directly on the row.
    @ColumnInfo(name = "downloadedSize")
    private long downloadedSize;
    // GetFileAsync works out its own expected total from the response instead of using this value.
    @ColumnInfo(name = "contentLength")
    private long contentLength;
    @ColumnInfo(name = "timeStamp")
    private long timeStamp;
    @ColumnInfo(name = "storedPath")
    private String storedPath; // storedPath in Mobile
    // These four ids are copied into the JSON body that GetFileAsync posts to request the file.
    @ColumnInfo(name = "organizationId")
    private String organizationId;
    @ColumnInfo(name = "distributionId")
    private String distributionId;
    @ColumnInfo(name = "deviceId")
    private String deviceId;
    @ColumnInfo(name = "studentId")
    private String studentId;
    // The @NotNull here and on regCode, semCode and bookId marks the four columns that together
    // form the primary key.
    @NotNull
    @ColumnInfo(name = "itemCode")
    @SerializedName("Item_code")
    private String itemCode;
    @SerializedName("filePath")
    @ColumnInfo(name = "filePath")
    private String filePath;
    @SerializedName("downloadUrl")
    @ColumnInfo(name = "downloadUrl")
    private String downloadUrl;
    // Kept as the server's string, unlike the long byte counts sizeBytes, downloadedSize and
    // contentLength.
    @SerializedName("totalSize")
    @ColumnInfo(name = "totalSize")
    private String totalSize;
    @SerializedName("userId")
    @ColumnInfo(name = "userId")
    private String userId;
    // The JSON key rgstrtn_cd maps to the regCode column. MyDownloadDao pairs this column with
    // semCode to select one group of books.
    @SerializedName("rgstrtn_cd")
    @ColumnInfo(name = "regCode")
    @NotNull
    private String regCode;
    @SerializedName("smstr_cd")
    @ColumnInfo(name = "semCode")
    @NotNull
    private String semCode;
    @SerializedName("Book_Id")
    @ColumnInfo(name = "bookId")
    @NotNull
    private String bookId;
    @SerializedName("Book_Title")
    private String bookTitle;
    @SerializedName("src_icd")
    private String sourceCode;
    @SerializedName("Book_Type")
    private String bookType;
    @SerializedName("Book_Visible")
    private String bookVisible;
    // The last percentage written by GetFileAsync through updateDownloadProgress: a positive
    // multiple of 10, or 100.
    private int downloadProgress;
    // Sort key for MyDownloadDao's per-course lists, which come back in ascending order of this
    // value.
    private long insertionOrder;
    private String downloadedPDFFilePath;

    // Gson and Room create instances through this no-argument constructor. With private fields,
    // Room then fills each column through its setter.
    public EBookResponseModel() {
    }

    public String getDownloadedPDFFilePath() {
        return downloadedPDFFilePath;
    }

    public void setDownloadedPDFFilePath(String downloadedPDFFilePath) {
        this.downloadedPDFFilePath = downloadedPDFFilePath;
    }

    public long getInsertionOrder() {
        return insertionOrder;
    }

    public void setInsertionOrder(long insertionOrder) {
        this.insertionOrder = insertionOrder;
    }

    public long getSizeBytes() {
        return sizeBytes;
    }

    public void setSizeBytes(long sizeBytes) {
        this.sizeBytes = sizeBytes;
    }

    public String getStudentId() {
        return studentId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(String totalSize) {
        this.totalSize = totalSize;
    }

    public long getDownloadedSize() {
        return downloadedSize;
    }

    public void setDownloadedSize(long downloadedSize) {
        this.downloadedSize = downloadedSize;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getStoredPath() {
        return storedPath;
    }

    public void setStoredPath(String storedPath) {
        this.storedPath = storedPath;
    }

    public int getDownloadStatus() {
        return downloadStatus;
    }

    public void setDownloadStatus(int downloadStatus) {
        this.downloadStatus = downloadStatus;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public long getContentLength() {
        return contentLength;
    }

    public void setContentLength(long contentLength) {
        this.contentLength = contentLength;
    }

    public String getRegCode() {
        return regCode;
    }

    public void setRegCode(String regCode) {
        this.regCode = regCode;
    }

    public String getItemCode() {
        return itemCode;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getBookTitle() {
        return bookTitle;
    }

    public void setBookTitle(String bookTitle) {
        this.bookTitle = bookTitle;
    }

    public String getSemCode() {
        return semCode;
    }

    public void setSemCode(String semCode) {
        this.semCode = semCode;
    }

    public String getSourceCode() {
        return sourceCode;
    }

    public void setSourceCode(String sourceCode) {
        this.sourceCode = sourceCode;
    }

    public String getBookType() {
        return bookType;
    }

    public void setBookType(String bookType) {
        this.bookType = bookType;
    }

    public String getDistributionId() {
        return distributionId;
    }

    public void setDistributionId(String distributionId) {
        this.distributionId = distributionId;
    }

    public String getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(String organizationId) {
        this.organizationId = organizationId;
    }

    public int getDownloadProgress() {
        return downloadProgress;
    }

    public void setDownloadProgress(int downloadProgress) {
        this.downloadProgress = downloadProgress;
    }

    public String getBookVisible() {
        return bookVisible;
    }

    public void setBookVisible(String bookVisible) {
        this.bookVisible = bookVisible;
    }

    // Returns 0 because none of the written values is a file descriptor.
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(filePath);
        parcel.writeString(downloadUrl);
        parcel.writeString(totalSize);
        parcel.writeLong(downloadedSize);
        parcel.writeLong(timeStamp);
        parcel.writeString(storedPath);
        parcel.writeInt(downloadStatus);
        parcel.writeString(userId);
        parcel.writeLong(contentLength);
        parcel.writeString(distributionId);
        parcel.writeString(organizationId);
        parcel.writeString(studentId);
        parcel.writeString(deviceId);
        parcel.writeString(regCode);
        parcel.writeLong(sizeBytes);
        parcel.writeString(itemCode);
        parcel.writeString(bookId);
        parcel.writeString(bookTitle);
        parcel.writeString(semCode);
        parcel.writeString(sourceCode);
        parcel.writeInt(downloadProgress);
        parcel.writeString(bookType);
        parcel.writeLong(insertionOrder);
        parcel.writeString(downloadedPDFFilePath);
        parcel.writeString(bookVisible);

    }

    // Reads the fields back in exactly the order writeToParcel wrote them, with matching types:
    // readLong for each writeLong and readInt for each writeInt. A string written as null comes
    // back as null.
    protected EBookResponseModel(Parcel in) {
        filePath = in.readString();
        downloadUrl = in.readString();
        totalSize = in.readString();
        downloadedSize = in.readLong();
        timeStamp = in.readLong();
        storedPath = in.readString();
        downloadStatus = in.readInt();
        userId = in.readString();
        contentLength = in.readLong();
        distributionId = in.readString();
        organizationId = in.readString();
        studentId = in.readString();
        deviceId = in.readString();
        regCode = in.readString();
        sizeBytes = in.readLong();
        itemCode = in.readString();
        bookId = in.readString();
        bookTitle = in.readString();
        semCode = in.readString();
        sourceCode = in.readString();
        downloadProgress = in.readInt();
        bookType = in.readString();
        insertionOrder = in.readLong();
        downloadedPDFFilePath = in.readString();
        bookVisible = in.readString();
    }
}
