/*
 * Holds one course-enrollment record in two roles: Gson parses it from JSON, and Room caches it as
 * a row in a local table. Gson fills fields through the @SerializedName keys. Room maps every
 * field not marked @Ignore to a column named after the Java field. The @Ignore fields hold
 * screen-only state that callers set after loading: unread counts, progress and button flags, and
 * two ApplogicDataModel responses. Nearly every value, including the ones named as percentages,
 * sessions and dates, is kept as a String, so parsing and null checks belong to the code that
 * reads it.
 */
package com.niit.engagement.ui.model;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Ignore;
import android.arch.persistence.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Entity
public class MyCoursesModel implements Serializable {
    /**
     * Room assigns this row key. An object parsed from JSON has serNo 0, which Room treats as
     * unset and replaces with the next id on insert. Inserting the same parsed course twice
     * therefore gives two rows, for example ids 1 and 2. A non-zero value set through setSerNo is
     * inserted as given.
     */
    @PrimaryKey(autoGenerate = true)
    private int serNo;
    @SerializedName("SessionsAttended")
    private String sessionsAttended;
    @SerializedName("TotalSessions")
    private String totalSessions;
    /**
     * Capitalised field names such as RegistrationNo become the Room column names, while the JSON
     * key comes from the annotation. Their setters assign without this because the parameter name
     * differs only in case.
     */
    @SerializedName("RegistrationNo")
    private String RegistrationNo;
    @SerializedName("SourceUserId")
    private String SourceUserId;
    @SerializedName("IsPaymentApplicable")
    private String IsPaymentApplicable;
    @SerializedName("Enroll_Status")
    private String Enroll_Status;
    @SerializedName("DeliveryMode")
    private String DeliveryMode;
    @SerializedName("DeliveryModeCategory")
    private String DeliveryModeCategory;
    /**
     * The keys btch_cd, Currentbatchcode and Enrollment_BatchCode fill three separate fields, and
     * nothing in the class relates or reconciles them.
     */
    @SerializedName("btch_cd")
    private String batchCd;
    @SerializedName("CourseName")
    private String courseName;
    @SerializedName("SessionsHeld")
    private String sessionsHeld;
    @SerializedName("Enrollment_BatchType")
    private String Enrollment_BatchType;
    @SerializedName("ProgramName")
    private String programName;
    /**
     * Both the key and the field use the spelling Sorce. Renaming the field renames its column,
     * and changing the key stops Gson from filling it.
     */
    @SerializedName("SorcePlatformEnrollmentId")
    private String sorcePlatformEnrollmentId;
    @SerializedName("CourseImageURL")
    private String courseImageURL;
    @SerializedName("Enrollment_VendorCourseID")
    private String Enrollment_VendorCourseID;
    @SerializedName("Enrollment_BatchId")
    private String Enrollment_BatchId;
    @SerializedName("Currentbatchcode")
    private String currentBatchCode;
    @SerializedName("Enrollment_CourseCode")
    private String Enrollment_CourseCode;
    @SerializedName("Enrollment_BatchCode")
    private String Enrollment_BatchCode;
    @SerializedName("Enrollment_CourseID")
    private String Enrollment_CourseID;
    @SerializedName("Enrollment_CenterCode")
    private String enrollmentCenterCode;
    /**
     * Term_DeliveryMode, DeliveryMode and DeliveryModeCategory each come from their own key and
     * are stored independently.
     */
    @SerializedName("Term_DeliveryMode")
    private String termDeliveryMode;
    /**
     * These applicability values are Strings, not booleans, so any flag logic must compare text. A
     * missing key leaves null rather than false.
     */
    @SerializedName("IsAppraisalApplicable")
    private String isAppraisalApplicable;
    @SerializedName("IsAttendanceApplicable")
    private String isAttendanceApplicable;
    @Ignore
    private boolean showFacultyProgress;
    /**
     * Same storage rules as showFacultyProgress: held in memory only, and false after any reload
     * from the table.
     */
    @Ignore
    private boolean showBatchProgress;
    @SerializedName("EnrollmentStatusDescription")
    private String enrollmentStatusDescription;
    @SerializedName("EnrollmentStatusColorCode")
    private String enrollmentStatusColorCode;


    /**
     * Dates are kept as the raw Strings the JSON carries. The class never parses them, so any date
     * handling belongs to the reader.
     */
    @SerializedName("ActualStartDate")
    private String actualStartDate;
    @SerializedName("AppraisalsAttendedPercentage")
    private String appraisalsAttendedPercentage;
    @SerializedName("ActualCompletionDate")
    private String actualCompletionDate;
    @SerializedName("ExpectedCompletionDate")
    private String expectedCompletionDate;
    /**
     * These lowercase keys (coursecode, customerid, enrollmentno and the rest) differ from the
     * capitalised keys above. For example, courseCode and Enrollment_CourseCode are filled from
     * different JSON entries.
     */
    @SerializedName("coursecode")
    private String courseCode;
    @SerializedName("semestersequence")
    private String semesterSequence;
    @SerializedName("sessionsattendedpercentage")
    private String sessionsAttendedPercentage;
    @SerializedName("currentcentercode")
    private String currentCenterCode;
    @SerializedName("customerid")
    private String customerId;
    @SerializedName("enrollmentno")
    private String enrollmentNo;
    @SerializedName("EnrollStatusError")
    private String enrollStatusError;
    @SerializedName("EnrollStatusMessage")
    private String enrollStatusMessage;
    @SerializedName("startLearningSSOData")
    private String startLearningSSOData;
    @SerializedName("summarystatus")
    private String summaryStatus;
    @SerializedName("summaryvalue")
    private String summaryValue;
    /**
     * Unlike most fields this is a primitive boolean. A missing key or a JSON null leaves it
     * false, and Room stores it as 0 or 1.
     */
    @SerializedName("DisplayStartLearning")
    private boolean displayStartLearning;
    @SerializedName("DisplayEBook")
    private boolean displayEBook;
    @SerializedName("StudentSessionsAttendedPercentage")
    private String studentSessionsAttendedPercentage;
    @SerializedName("Colorcode")
    private String colorCode;
    @SerializedName("LearningCompletionPercentage")
    private String learningCompletionPercentage;


    /**
     * Screen-only e-book flag that Room does not store. It starts false on every new or reloaded
     * object.
     */
    @Ignore
    private boolean hasToShowEBookButton;

    /**
     * The unread counts live only in memory and start at 0 on each new or reloaded object, so a
     * caller must set them after every load to show anything else.
     */
    @Ignore
    private int unReadCount;
    @Ignore
    private int unReadCountFaculty;


    /**
     * Public no-argument constructor that both Gson and Room can use. Every String starts null,
     * every boolean false and every int 0, and fields are then filled by reflection or through the
     * setters.
     */
    public MyCoursesModel() {
    }

    /**
     * Room reaches each private persisted field through a getter and setter whose names match the
     * field. Renaming a field without its accessors, or the reverse, breaks the entity mapping.
     */
    public boolean isDisplayStartLearning() {
        return displayStartLearning;
    }

    public void setDisplayStartLearning(boolean displayStartLearning) {
        this.displayStartLearning = displayStartLearning;
    }

    public boolean isDisplayEBook() {
        return displayEBook;
    }

    public void setDisplayEBook(boolean displayEBook) {
        this.displayEBook = displayEBook;
    }

    public String getStudentSessionsAttendedPercentage() {
        return studentSessionsAttendedPercentage;
    }

    public void setStudentSessionsAttendedPercentage(String studentSessionsAttendedPercentage) {
        this.studentSessionsAttendedPercentage = studentSessionsAttendedPercentage;
    }

    public String getColorCode() {
        return colorCode;
    }

    public void setColorCode(String colorCode) {
        this.colorCode = colorCode;
    }

    public String getLearningCompletionPercentage() {
        return learningCompletionPercentage;
    }

    public void setLearningCompletionPercentage(String learningCompletionPercentage) {
        this.learningCompletionPercentage = learningCompletionPercentage;
    }

    public String getEnrollStatusError() {
        return enrollStatusError;
    }

    public void setEnrollStatusError(String enrollStatusError) {
        this.enrollStatusError = enrollStatusError;
    }

    public String getEnrollStatusMessage() {
        return enrollStatusMessage;
    }

    public void setEnrollStatusMessage(String enrollStatusMessage) {
        this.enrollStatusMessage = enrollStatusMessage;
    }

    public String getStartLearningSSOData() {
        return startLearningSSOData;
    }

    public void setStartLearningSSOData(String startLearningSSOData) {
        this.startLearningSSOData = startLearningSSOData;
    }

    /**
     * Returns 0 for an object built by Gson unless the JSON or a caller supplied a value. Room
     * fills it only on objects it reads from the table.
     */
    public int getSerNo() {
        return serNo;
    }

    public void setSerNo(int serNo) {
        this.serNo = serNo;
    }

    public String getSummaryValue() {
        return summaryValue;
    }

    public void setSummaryValue(String summaryValue) {
        this.summaryValue = summaryValue;
    }

    public String getSummaryStatus() {
        return summaryStatus;
    }

    public void setSummaryStatus(String summaryStatus) {
        this.summaryStatus = summaryStatus;
    }

    public String getEnrollmentNo() {
        return enrollmentNo;
    }

    public void setEnrollmentNo(String enrollmentNo) {
        this.enrollmentNo = enrollmentNo;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getCurrentCenterCode() {
        return currentCenterCode;
    }

    public void setCurrentCenterCode(String currentCenterCode) {
        this.currentCenterCode = currentCenterCode;
    }

    public String getSessionsAttendedPercentage() {
        return sessionsAttendedPercentage;
    }

    public void setSessionsAttendedPercentage(String sessionsAttendedPercentage) {
        this.sessionsAttendedPercentage = sessionsAttendedPercentage;
    }

    public String getSemesterSequence() {
        return semesterSequence;
    }

    public void setSemesterSequence(String semesterSequence) {
        this.semesterSequence = semesterSequence;
    }

    public String getCourseCode() {
        return courseCode;
    }

    public void setCourseCode(String courseCode) {
        this.courseCode = courseCode;
    }

    public String getAppraisalsAttendedPercentage() {
        return appraisalsAttendedPercentage;
    }

    public void setAppraisalsAttendedPercentage(String appraisalsAttendedPercentage) {
        this.appraisalsAttendedPercentage = appraisalsAttendedPercentage;
    }

    public String getActualStartDate() {
        return actualStartDate;
    }

    public void setActualStartDate(String actualStartDate) {
        this.actualStartDate = actualStartDate;
    }

    public String getActualCompletionDate() {
        return actualCompletionDate;
    }

    public void setActualCompletionDate(String actualCompletionDate) {
        this.actualCompletionDate = actualCompletionDate;
    }

    public String getExpectedCompletionDate() {
        return expectedCompletionDate;
    }

    public void setExpectedCompletionDate(String expectedCompletionDate) {
        this.expectedCompletionDate = expectedCompletionDate;
    }


    public boolean isHasToShowEBookButton() {
        return hasToShowEBookButton;
    }

    public void setHasToShowEBookButton(boolean hasToShowEBookButton) {
        this.hasToShowEBookButton = hasToShowEBookButton;
    }


    public String getProgramName() {
        return programName;
    }

    public void setProgramName(String programName) {
        this.programName = programName;
    }

    public String getSorcePlatformEnrollmentId() {
        return sorcePlatformEnrollmentId;
    }

    public void setSorcePlatformEnrollmentId(String sorcePlatformEnrollmentId) {
        this.sorcePlatformEnrollmentId = sorcePlatformEnrollmentId;
    }

    public String getCurrentBatchCode() {
        return currentBatchCode;
    }

    public void setCurrentBatchCode(String currentBatchCode) {
        this.currentBatchCode = currentBatchCode;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getBatchCd() {
        return batchCd;
    }

    public void setBatchCd(String batchCd) {
        this.batchCd = batchCd;
    }

    public String getCourseImageURL() {
        return courseImageURL;
    }

    public void setCourseImageURL(String courseImageURL) {
        this.courseImageURL = courseImageURL;
    }

    public String getSessionsAttended() {
        return sessionsAttended;
    }

    public void setSessionsAttended(String sessionsAttended) {
        this.sessionsAttended = sessionsAttended;
    }

    public String getTotalSessions() {
        return totalSessions;
    }

    public void setTotalSessions(String totalSessions) {
        this.totalSessions = totalSessions;
    }

    public String getSessionsHeld() {
        return sessionsHeld;
    }

    public void setSessionsHeld(String sessionsHeld) {
        this.sessionsHeld = sessionsHeld;
    }

    public String getRegistrationNo() {
        return RegistrationNo;
    }

    public void setRegistrationNo(String registrationNo) {
        RegistrationNo = registrationNo;
    }

    public String getSourceUserId() {
        return SourceUserId;
    }

    public void setSourceUserId(String sourceUserId) {
        SourceUserId = sourceUserId;
    }

    public String getIsPaymentApplicable() {
        return IsPaymentApplicable;
    }

    public void setIsPaymentApplicable(String isPaymentApplicable) {
        IsPaymentApplicable = isPaymentApplicable;
    }

    public String getDeliveryModeCategory() {
        return DeliveryModeCategory;
    }

    public void setDeliveryModeCategory(String deliveryModeCategory) {
        DeliveryModeCategory = deliveryModeCategory;
    }

    public String getEnroll_Status() {
        return Enroll_Status;
    }

    public void setEnroll_Status(String enroll_Status) {
        Enroll_Status = enroll_Status;
    }

    public String getDeliveryMode() {
        return DeliveryMode;
    }

    public void setDeliveryMode(String deliveryMode) {
        DeliveryMode = deliveryMode;
    }

    public String getEnrollment_BatchType() {
        return Enrollment_BatchType;
    }

    public void setEnrollment_BatchType(String enrollment_BatchType) {
        Enrollment_BatchType = enrollment_BatchType;
    }

    public String getEnrollment_VendorCourseID() {
        return Enrollment_VendorCourseID;
    }

    public void setEnrollment_VendorCourseID(String enrollment_VendorCourseID) {
        Enrollment_VendorCourseID = enrollment_VendorCourseID;
    }

    public String getEnrollment_BatchId() {
        return Enrollment_BatchId;
    }

    public void setEnrollment_BatchId(String enrollment_BatchId) {
        Enrollment_BatchId = enrollment_BatchId;
    }

    public String getEnrollment_CourseCode() {
        return Enrollment_CourseCode;
    }

    public void setEnrollment_CourseCode(String enrollment_CourseCode) {
        Enrollment_CourseCode = enrollment_CourseCode;
    }

    public String getEnrollment_BatchCode() {
        return Enrollment_BatchCode;
    }

    public void setEnrollment_BatchCode(String enrollment_BatchCode) {
        Enrollment_BatchCode = enrollment_BatchCode;
    }

    public String getEnrollment_CourseID() {
        return Enrollment_CourseID;
    }

    public void setEnrollment_CourseID(String enrollment_CourseID) {
        Enrollment_CourseID = enrollment_CourseID;
    }


    /**
     * Two ApplogicDataModel results kept only in memory. Room ignores them, but Java serialization
     * of this object also writes them. A non-null value must therefore itself be serializable, or
     * writing throws NotSerializableException.
     */
    @Ignore
    private ApplogicDataModel groupDetailResponse;

    @Ignore
    private ApplogicDataModel facultyDetailResponse;

    public ApplogicDataModel getGroupDetailResponse() {
        return groupDetailResponse;
    }

    public void setGroupDetailResponse(ApplogicDataModel groupDetailResponse) {
        this.groupDetailResponse = groupDetailResponse;
    }

    public ApplogicDataModel getFacultyDetailResponse() {
        return facultyDetailResponse;
    }

    public void setFacultyDetailResponse(ApplogicDataModel facultyDetailResponse) {
        this.facultyDetailResponse = facultyDetailResponse;
    }


    public String getTermDeliveryMode() {
        return termDeliveryMode;
    }

    public void setTermDeliveryMode(String termDeliveryMode) {
        this.termDeliveryMode = termDeliveryMode;
    }

    public String getIsAppraisalApplicable() {
        return isAppraisalApplicable;
    }

    public void setIsAppraisalApplicable(String isAppraisalApplicable) {
        this.isAppraisalApplicable = isAppraisalApplicable;
    }

    public String getIsAttendanceApplicable() {
        return isAttendanceApplicable;
    }

    public void setIsAttendanceApplicable(String isAttendanceApplicable) {
        this.isAttendanceApplicable = isAttendanceApplicable;
    }

    public String getEnrollmentCenterCode() {
        return enrollmentCenterCode;
    }

    public void setEnrollmentCenterCode(String enrollmentCenterCode) {
        this.enrollmentCenterCode = enrollmentCenterCode;
    }

    /**
     * Returns 0 when no count has been set, which callers cannot tell apart from a real count of
     * zero.
     */
    public int getUnReadCount() {
        return unReadCount;
    }

    public void setUnReadCount(int unReadCount) {
        this.unReadCount = unReadCount;
    }

    public int getUnReadCountFaculty() {
        return unReadCountFaculty;
    }

    public void setUnReadCountFaculty(int unReadCountFaculty) {
        this.unReadCountFaculty = unReadCountFaculty;
    }

    public boolean isShowBatchProgress() {
        return showBatchProgress;
    }

    public void setShowBatchProgress(boolean showBatchProgress) {
        this.showBatchProgress = showBatchProgress;
    }

    public boolean isShowFacultyProgress() {
        return showFacultyProgress;
    }

    public void setShowFacultyProgress(boolean showFacultyProgress) {
        this.showFacultyProgress = showFacultyProgress;
    }

    /**
     * The description and color code arrive as plain text. The class does not check the color
     * string's format, so converting it is up to the caller.
     */
    public String getEnrollmentStatusDescription() {
        return enrollmentStatusDescription;
    }

    public void setEnrollmentStatusDescription(String enrollmentStatusDescription) {
        this.enrollmentStatusDescription = enrollmentStatusDescription;
    }

    public String getEnrollmentStatusColorCode() {
        return enrollmentStatusColorCode;
    }

    public void setEnrollmentStatusColorCode(String enrollmentStatusColorCode) {
        this.enrollmentStatusColorCode = enrollmentStatusColorCode;
    }
}
