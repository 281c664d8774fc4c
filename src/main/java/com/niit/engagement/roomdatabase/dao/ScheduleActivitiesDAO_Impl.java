/*
 * Stores and reads the app's local tables through a RoomDatabase. The tables hold schedule
 * activities, enrolled courses, three kinds of web view URL records, exception logs, global
 * resource strings and book reading times, and this class turns model objects into SQLite rows and
 * back. The constructor builds one insertion adapter and one shared DELETE statement per table,
 * and every save and delete method reuses them between beginTransaction and endTransaction, so a
 * throw partway leaves the table unchanged. Synchronous readers take a pooled RoomSQLiteQuery,
 * bind nullable string arguments, map Cursor columns by name into new model objects, and release
 * cursor and query in finally. The LiveData readers put off the query until compute(), register a
 * table observer on the first run, and query again whenever the watched table changes.
 */
package com.niit.engagement.roomdatabase.dao;

import android.arch.lifecycle.ComputableLiveData;
import android.arch.lifecycle.LiveData;
import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;
import android.support.annotation.NonNull;

import com.niit.engagement.ui.model.AlliedServicesWebViewWeeklyData;
import com.niit.engagement.ui.model.BookTrackTime;
import com.niit.engagement.ui.model.ExceptionLogRequestModel;
import com.niit.engagement.ui.model.GlobalResourceModel;
import com.niit.engagement.ui.model.MyCoursesModel;
import com.niit.engagement.ui.model.QuizWebViewWeeklyData;
import com.niit.engagement.ui.model.ScheduleActivitiesModel;
import com.niit.engagement.ui.model.StartLearningWebViewWeeklyData;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Implements ScheduleActivitiesDAO directly against the Room support API. The unchecked warnings
 * come from the raw EntityInsertionAdapter fields, whose insert calls receive typed models and
 * lists with no generic check. The element type is fixed only by the anonymous adapter each field
 * is given in the constructor, so each model type must be passed only to the adapter built for its
 * own table.
 */
@SuppressWarnings("unchecked")
public class ScheduleActivitiesDAO_Impl implements ScheduleActivitiesDAO {
  /**
   * Database handed to every adapter, shared statement and query below, so all writes join the
   * transactions opened through it and every LiveData reader registers with its invalidation
   * tracker.
   */
  private final RoomDatabase __db;

  /**
   * One insertion adapter per entity table, created once and reused by every save call. Each pairs
   * an INSERT OR REPLACE query with a bind routine that maps getters to 1-based placeholder
   * positions, and that position order must match the column list written in the same adapter's
   * query.
   */
  private final EntityInsertionAdapter __insertionAdapterOfScheduleActivitiesModel;

  /**
   * Shared by saveAllMyCourses and saveMyCourse, so the batch and single-row paths write the same
   * 48 columns with the same null handling and the same boolean-to-integer conversion.
   */
  private final EntityInsertionAdapter __insertionAdapterOfMyCoursesModel;

  /**
   * The three web view adapters, this one and the two after it, each write eight columns, but the
   * allied services one lists registrationNo and summaryValue in the opposite order, so each keeps
   * its own bind routine.
   */
  private final EntityInsertionAdapter __insertionAdapterOfQuizWebViewWeeklyData;

  private final EntityInsertionAdapter __insertionAdapterOfAlliedServicesWebViewWeeklyData;

  private final EntityInsertionAdapter __insertionAdapterOfStartLearningWebViewWeeklyData;

  /**
   * Used only by saveExceptionLog; its query turns a zero serial number into NULL before storing.
   */
  private final EntityInsertionAdapter __insertionAdapterOfExceptionLogRequestModel;

  private final EntityInsertionAdapter __insertionAdapterOfGlobalResourceModel;

  /**
   * Unlike the serial-numbered tables, this adapter writes every column exactly as the model holds
   * it, with no zero-to-NULL step.
   */
  private final EntityInsertionAdapter __insertionAdapterOfBookTrackTime;

  /**
   * One reusable DELETE statement per table. acquire() hands out a compiled statement and
   * release() must follow so the next call can reuse it rather than compile a new one; every
   * delete method below keeps that pairing in its finally block.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllCurrentSchedules;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllMyCourses;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAlliedServicesURL;

  private final SharedSQLiteStatement __preparedStmtOfDeleteStartLearningURLs;

  private final SharedSQLiteStatement __preparedStmtOfDeleteQuizURLs;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllExceptions;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllGlobalResources;

  /**
   * Backs deleteAllBooksReadingTime; its DELETE has no WHERE clause, so every use empties
   * BookTrackTime entirely.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllBooksReadingTime;

  /**
   * Only builds the adapter and statement objects and keeps the database reference; no SQL runs
   * until one of the save, delete or query methods is called.
   */
  public ScheduleActivitiesDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Writes ScheduleActivitiesModel rows: the serial number first, then nineteen nullable text
    // columns in the exact order the INSERT lists them.
    this.__insertionAdapterOfScheduleActivitiesModel = new EntityInsertionAdapter<ScheduleActivitiesModel>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores NULL when serNo is 0. If serNo is the table's integer primary key,
        // SQLite then picks a new row id, while a nonzero serNo that already exists makes OR
        // REPLACE delete the old row and insert this one. Example: serNo 0 adds a fresh row, serNo
        // 7 overwrites the row whose serNo is 7.
        return "INSERT OR REPLACE INTO `ScheduleActivitiesModel`(`serNo`,`batchCode`,`semesterCode`,`plannedSessionDate`,`actualSessionDate`,`sessionStartTime`,`sessionEndTime`,`sessionCode`,`contactNumber`,`status`,`activityDescription`,`modelCode`,`modelVersion`,`sessionClear`,`activityType`,`activityImageURL`,`activityStatus`,`sessionActivityDate`,`actSessionDescription`,`actSessionFlag`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ScheduleActivitiesModel value) {
        // Bound as a long even when it is 0, because the zero-to-NULL switch happens inside the
        // SQL, not in Java.
        stmt.bindLong(1, value.getSerNo());
        // Every nullable getter goes through this branch because bindString does not accept null.
        // A null field becomes SQL NULL at the same position, so later indices never shift.
        if (value.getBatchCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getBatchCode());
        }
        if (value.getSemesterCode() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSemesterCode());
        }
        if (value.getPlannedSessionDate() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPlannedSessionDate());
        }
        if (value.getActualSessionDate() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getActualSessionDate());
        }
        if (value.getSessionStartTime() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSessionStartTime());
        }
        if (value.getSessionEndTime() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSessionEndTime());
        }
        if (value.getSessionCode() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getSessionCode());
        }
        if (value.getContactNumber() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getContactNumber());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getStatus());
        }
        if (value.getActivityDescription() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getActivityDescription());
        }
        if (value.getModelCode() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getModelCode());
        }
        if (value.getModelVersion() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getModelVersion());
        }
        if (value.getSessionClear() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getSessionClear());
        }
        if (value.getActivityType() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getActivityType());
        }
        if (value.getActivityImageURL() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getActivityImageURL());
        }
        if (value.getActivityStatus() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getActivityStatus());
        }
        if (value.getSessionActivityDate() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getSessionActivityDate());
        }
        if (value.getActSessionDescription() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getActSessionDescription());
        }
        // Position 20 is the last placeholder. Adding a column means extending both the column
        // list in createQuery and this index sequence, keeping their orders identical.
        if (value.getActSessionFlag() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getActSessionFlag());
        }
      }
    };
    // Writes MyCoursesModel rows: serNo with the same nullif treatment as the schedule table, 45
    // nullable text columns, and two boolean flags stored as integers at positions 42 and 43.
    this.__insertionAdapterOfMyCoursesModel = new EntityInsertionAdapter<MyCoursesModel>(__db) {
      @Override
      public String createQuery() {
        // 48 column names and 48 placeholders, the first wrapped in nullif so serNo 0 becomes
        // NULL. Mixed-case and underscored names such as RegistrationNo and Enroll_Status are
        // back-quoted exactly as written here, and the later WHERE clauses can spell them in
        // another case because SQLite column names ignore case.
        return "INSERT OR REPLACE INTO `MyCoursesModel`(`serNo`,`termDeliveryMode`,`isAppraisalApplicable`,`isAttendanceApplicable`,`batchCd`,`summaryValue`,`summaryStatus`,`enrollmentNo`,`customerId`,`currentCenterCode`,`sessionsAttendedPercentage`,`semesterSequence`,`courseCode`,`appraisalsAttendedPercentage`,`actualStartDate`,`actualCompletionDate`,`expectedCompletionDate`,`programName`,`sorcePlatformEnrollmentId`,`currentBatchCode`,`courseName`,`enrollmentCenterCode`,`courseImageURL`,`sessionsAttended`,`totalSessions`,`sessionsHeld`,`RegistrationNo`,`SourceUserId`,`IsPaymentApplicable`,`DeliveryModeCategory`,`Enroll_Status`,`DeliveryMode`,`Enrollment_BatchType`,`Enrollment_VendorCourseID`,`Enrollment_BatchId`,`Enrollment_CourseCode`,`Enrollment_BatchCode`,`Enrollment_CourseID`,`enrollStatusError`,`enrollStatusMessage`,`startLearningSSOData`,`displayStartLearning`,`displayEBook`,`studentSessionsAttendedPercentage`,`enrollmentStatusDescription`,`enrollmentStatusColorCode`,`colorCode`,`learningCompletionPercentage`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MyCoursesModel value) {
        // Position 1 always receives the serial number as an integer. Like the two flags at 42 and
        // 43, it is never bound as NULL from Java.
        stmt.bindLong(1, value.getSerNo());
        if (value.getTermDeliveryMode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTermDeliveryMode());
        }
        if (value.getIsAppraisalApplicable() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getIsAppraisalApplicable());
        }
        if (value.getIsAttendanceApplicable() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getIsAttendanceApplicable());
        }
        if (value.getBatchCd() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getBatchCd());
        }
        if (value.getSummaryValue() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSummaryValue());
        }
        if (value.getSummaryStatus() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSummaryStatus());
        }
        if (value.getEnrollmentNo() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getEnrollmentNo());
        }
        if (value.getCustomerId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCustomerId());
        }
        if (value.getCurrentCenterCode() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCurrentCenterCode());
        }
        if (value.getSessionsAttendedPercentage() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getSessionsAttendedPercentage());
        }
        if (value.getSemesterSequence() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getSemesterSequence());
        }
        if (value.getCourseCode() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getCourseCode());
        }
        if (value.getAppraisalsAttendedPercentage() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getAppraisalsAttendedPercentage());
        }
        if (value.getActualStartDate() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getActualStartDate());
        }
        if (value.getActualCompletionDate() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getActualCompletionDate());
        }
        if (value.getExpectedCompletionDate() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getExpectedCompletionDate());
        }
        if (value.getProgramName() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getProgramName());
        }
        if (value.getSorcePlatformEnrollmentId() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getSorcePlatformEnrollmentId());
        }
        if (value.getCurrentBatchCode() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getCurrentBatchCode());
        }
        if (value.getCourseName() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getCourseName());
        }
        if (value.getEnrollmentCenterCode() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getEnrollmentCenterCode());
        }
        if (value.getCourseImageURL() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getCourseImageURL());
        }
        if (value.getSessionsAttended() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getSessionsAttended());
        }
        if (value.getTotalSessions() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getTotalSessions());
        }
        if (value.getSessionsHeld() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getSessionsHeld());
        }
        if (value.getRegistrationNo() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getRegistrationNo());
        }
        if (value.getSourceUserId() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getSourceUserId());
        }
        if (value.getIsPaymentApplicable() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getIsPaymentApplicable());
        }
        if (value.getDeliveryModeCategory() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getDeliveryModeCategory());
        }
        // The underscored getters from here through position 38 feed columns of the same
        // underscored names one-to-one; the readers map them back by those names, for example
        // Enroll_Status into setEnroll_Status.
        if (value.getEnroll_Status() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getEnroll_Status());
        }
        if (value.getDeliveryMode() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getDeliveryMode());
        }
        if (value.getEnrollment_BatchType() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getEnrollment_BatchType());
        }
        if (value.getEnrollment_VendorCourseID() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getEnrollment_VendorCourseID());
        }
        if (value.getEnrollment_BatchId() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.getEnrollment_BatchId());
        }
        if (value.getEnrollment_CourseCode() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.getEnrollment_CourseCode());
        }
        if (value.getEnrollment_BatchCode() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, value.getEnrollment_BatchCode());
        }
        if (value.getEnrollment_CourseID() == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, value.getEnrollment_CourseID());
        }
        if (value.getEnrollStatusError() == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindString(39, value.getEnrollStatusError());
        }
        if (value.getEnrollStatusMessage() == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindString(40, value.getEnrollStatusMessage());
        }
        if (value.getStartLearningSSOData() == null) {
          stmt.bindNull(41);
        } else {
          stmt.bindString(41, value.getStartLearningSSOData());
        }
        // SQLite has no boolean type, so the flag is stored as 1 or 0, and the readers turn any
        // nonzero value back into true. Example: isDisplayStartLearning() returning true binds 1
        // at position 42.
        final int _tmp;
        _tmp = value.isDisplayStartLearning() ? 1 : 0;
        stmt.bindLong(42, _tmp);
        // Same conversion for displayEBook at position 43: false binds 0 and true binds 1.
        final int _tmp_1;
        _tmp_1 = value.isDisplayEBook() ? 1 : 0;
        stmt.bindLong(43, _tmp_1);
        if (value.getStudentSessionsAttendedPercentage() == null) {
          stmt.bindNull(44);
        } else {
          stmt.bindString(44, value.getStudentSessionsAttendedPercentage());
        }
        if (value.getEnrollmentStatusDescription() == null) {
          stmt.bindNull(45);
        } else {
          stmt.bindString(45, value.getEnrollmentStatusDescription());
        }
        if (value.getEnrollmentStatusColorCode() == null) {
          stmt.bindNull(46);
        } else {
          stmt.bindString(46, value.getEnrollmentStatusColorCode());
        }
        if (value.getColorCode() == null) {
          stmt.bindNull(47);
        } else {
          stmt.bindString(47, value.getColorCode());
        }
        if (value.getLearningCompletionPercentage() == null) {
          stmt.bindNull(48);
        } else {
          // Position 48 is the last placeholder. The readers look columns up by name, so this
          // order only has to agree with the column list in createQuery, not with any reader.
          stmt.bindString(48, value.getLearningCompletionPercentage());
        }
      }
    };
    // Quiz web view rows have no serial number column, so all eight values are bound as given,
    // with no zero-to-NULL step.
    this.__insertionAdapterOfQuizWebViewWeeklyData = new EntityInsertionAdapter<QuizWebViewWeeklyData>(__db) {
      @Override
      public String createQuery() {
        // Column order here is summaryValue then registrationNo at positions 5 and 6; the allied
        // services query swaps those two, and each bind routine follows its own query.
        return "INSERT OR REPLACE INTO `QuizWebViewWeeklyData`(`SSOUrl`,`token`,`expiryDate`,`enrollmentNo`,`summaryValue`,`registrationNo`,`webViewType`,`currentTimestamp`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, QuizWebViewWeeklyData value) {
        if (value.getSSOUrl() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSSOUrl());
        }
        if (value.getToken() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getToken());
        }
        if (value.getExpiryDate() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getExpiryDate());
        }
        if (value.getEnrollmentNo() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getEnrollmentNo());
        }
        if (value.getSummaryValue() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSummaryValue());
        }
        if (value.getRegistrationNo() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getRegistrationNo());
        }
        // webViewType and currentTimestamp are primitives bound as longs, so rows written here
        // never hold NULL in those two columns; getQuizURL reads them back with getInt and
        // getLong.
        stmt.bindLong(7, value.getWebViewType());
        stmt.bindLong(8, value.getCurrentTimestamp());
      }
    };
    // Allied services web view rows; this adapter's own column list puts registrationNo at 5 and
    // summaryValue at 6, and the bind calls below follow that order.
    this.__insertionAdapterOfAlliedServicesWebViewWeeklyData = new EntityInsertionAdapter<AlliedServicesWebViewWeeklyData>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `AlliedServicesWebViewWeeklyData`(`SSOUrl`,`token`,`expiryDate`,`enrollmentNo`,`registrationNo`,`summaryValue`,`webViewType`,`currentTimestamp`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AlliedServicesWebViewWeeklyData value) {
        if (value.getSSOUrl() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSSOUrl());
        }
        if (value.getToken() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getToken());
        }
        if (value.getExpiryDate() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getExpiryDate());
        }
        if (value.getEnrollmentNo() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getEnrollmentNo());
        }
        // Position 5 is registrationNo here, not summaryValue as in the quiz and start learning
        // adapters. Swapping these two binds would store each value in the other column without
        // any error.
        if (value.getRegistrationNo() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getRegistrationNo());
        }
        if (value.getSummaryValue() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSummaryValue());
        }
        stmt.bindLong(7, value.getWebViewType());
        stmt.bindLong(8, value.getCurrentTimestamp());
      }
    };
    // Start learning web view rows, laid out like the quiz adapter: summaryValue at 5 and
    // registrationNo at 6, then the two primitive fields.
    this.__insertionAdapterOfStartLearningWebViewWeeklyData = new EntityInsertionAdapter<StartLearningWebViewWeeklyData>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `StartLearningWebViewWeeklyData`(`SSOUrl`,`token`,`expiryDate`,`enrollmentNo`,`summaryValue`,`registrationNo`,`webViewType`,`currentTimestamp`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StartLearningWebViewWeeklyData value) {
        if (value.getSSOUrl() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSSOUrl());
        }
        if (value.getToken() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getToken());
        }
        if (value.getExpiryDate() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getExpiryDate());
        }
        if (value.getEnrollmentNo() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getEnrollmentNo());
        }
        if (value.getSummaryValue() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSummaryValue());
        }
        if (value.getRegistrationNo() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getRegistrationNo());
        }
        // Same primitive pair as the other web view adapters: the type at 7, the timestamp at 8,
        // both bound without null checks.
        stmt.bindLong(7, value.getWebViewType());
        stmt.bindLong(8, value.getCurrentTimestamp());
      }
    };
    // Exception log rows: a serial number plus three nullable text fields for source, type and
    // details.
    this.__insertionAdapterOfExceptionLogRequestModel = new EntityInsertionAdapter<ExceptionLogRequestModel>(__db) {
      @Override
      public String createQuery() {
        // serNo 0 becomes NULL through nullif, the same rule as the schedule, course and resource
        // tables, so a new model left at serNo 0 is not written with the value 0 in that column.
        return "INSERT OR REPLACE INTO `ExceptionLogRequestModel`(`serNo`,`source`,`exceptionType`,`exceptionDetails`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ExceptionLogRequestModel value) {
        stmt.bindLong(1, value.getSerNo());
        if (value.getSource() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSource());
        }
        if (value.getExceptionType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getExceptionType());
        }
        if (value.getExceptionDetails() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getExceptionDetails());
        }
      }
    };
    // Global resource rows: serial number, lookup key, value text and resource type.
    this.__insertionAdapterOfGlobalResourceModel = new EntityInsertionAdapter<GlobalResourceModel>(__db) {
      @Override
      public String createQuery() {
        // getResourceMessage later reads the value column by resourceKey, so these inserts are
        // what fill those lookups; serNo 0 becomes NULL as in the other serial-numbered tables.
        return "INSERT OR REPLACE INTO `GlobalResourceModel`(`serNo`,`resourceKey`,`value`,`resourceType`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GlobalResourceModel value) {
        stmt.bindLong(1, value.getSerNo());
        if (value.getResourceKey() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getResourceKey());
        }
        if (value.getValue() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getValue());
        }
        if (value.getResourceType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getResourceType());
        }
      }
    };
    // Book reading time rows: ten columns with no serial number, nine of them nullable text and
    // bookDuration a long.
    this.__insertionAdapterOfBookTrackTime = new EntityInsertionAdapter<BookTrackTime>(__db) {
      @Override
      public String createQuery() {
        // Plain placeholders for all ten columns. OR REPLACE removes an existing row only when the
        // new one breaks a uniqueness constraint; without such a conflict each save adds a row.
        return "INSERT OR REPLACE INTO `BookTrackTime`(`studentID`,`studentName`,`deviceID`,`bookId`,`registrationCode`,`batchCode`,`deviceName`,`bookType`,`bookDuration`,`date`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BookTrackTime value) {
        if (value.getStudentID() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getStudentID());
        }
        if (value.getStudentName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getStudentName());
        }
        if (value.getDeviceID() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDeviceID());
        }
        if (value.getBookId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getBookId());
        }
        if (value.getRegistrationCode() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getRegistrationCode());
        }
        if (value.getBatchCode() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getBatchCode());
        }
        if (value.getDeviceName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDeviceName());
        }
        if (value.getBookType() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getBookType());
        }
        // bookDuration is a primitive long, so it is bound without a null check;
        // getAllBooksReadingTime and getBookReadById read it back with getLong.
        stmt.bindLong(9, value.getBookDuration());
        // date is the tenth and last value, and a null date stores SQL NULL.
        if (value.getDate() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getDate());
        }
      }
    };
    // Each shared statement below is a bare DELETE with no placeholders, so it can be reused
    // unchanged between calls, with nothing to bind between acquire and execute.
    this.__preparedStmtOfDeleteAllCurrentSchedules = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause: every schedule row is removed whatever its activityStatus, and both
        // getAllScheduleActivities LiveData readers are invalidated and publish empty lists.
        final String _query = "DELETE FROM ScheduleActivitiesModel";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllMyCourses = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Empties MyCoursesModel; after it takes effect getMyCoursesCount returns 0 and both
        // course LiveData lists become empty.
        final String _query = "DELETE FROM MyCoursesModel";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAlliedServicesURL = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every allied services web view row, so getAlliedServiceURL returns null for any
        // arguments until a new record is saved.
        final String _query = "DELETE FROM AlliedServicesWebViewWeeklyData";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteStartLearningURLs = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every start learning web view row; getStartLearningURL returns null until
        // saveURLOfWebview writes one again.
        final String _query = "DELETE FROM StartLearningWebViewWeeklyData";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteQuizURLs = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every quiz web view row; getQuizURL returns null for all arguments afterwards.
        final String _query = "DELETE FROM QuizWebViewWeeklyData";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllExceptions = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Clears every logged exception; getExceptionLogCount then reports 0 and
        // getAllLoggedExceptions returns an empty list.
        final String _query = "DELETE FROM ExceptionLogRequestModel";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllGlobalResources = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // After this runs, getResourceMessage returns null for every key until saveGlobalResource
        // writes resources again.
        final String _query = "DELETE FROM GlobalResourceModel";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllBooksReadingTime = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every reading-time row; getBookReadById then returns null for any bookId and
        // getBookTrackCount returns 0.
        final String _query = "DELETE FROM BookTrackTime";
        return _query;
      }
    };
  }

  /**
   * Writes the whole list in one transaction: the adapter binds and executes the insert once per
   * element. If any element throws, setTransactionSuccessful is skipped and endTransaction rolls
   * back every row written by this call. An empty list commits with nothing written.
   */
  @Override
  public void saveScheduleCurrentActivities(List<ScheduleActivitiesModel> scheduleActivitiesModel) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfScheduleActivitiesModel.insert(scheduleActivitiesModel);
      // Marking success must stay the last step in the try block; anything placed after it that
      // throws would still let the earlier inserts commit.
      __db.setTransactionSuccessful();
    } finally {
      // Runs on success and failure alike, committing when marked successful and rolling back
      // otherwise; without it the transaction would stay open on the database.
      __db.endTransaction();
    }
  }

  /**
   * Batch course insert that returns the row ids SQLite assigned, one per list element in list
   * order. Example: three new courses saved with serNo 0 return three fresh ids, and a course that
   * replaces an existing row reports the id of the row it wrote.
   */
  @Override
  public long[] saveAllMyCourses(List<MyCoursesModel> myCoursesModel) {
    __db.beginTransaction();
    try {
      // The adapter binds each course and collects each insert's row id into the array; a failure
      // on any element throws before the array is returned.
      long[] _result = __insertionAdapterOfMyCoursesModel.insertAndReturnIdsArray(myCoursesModel);
      __db.setTransactionSuccessful();
      // Returning inside try is fine: finally still runs endTransaction after the success mark, so
      // the caller gets the ids only once the transaction has been ended.
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Single-course variant through the same adapter. The row id is discarded, and the transaction
   * still wraps the one insert so a failing insert leaves no partial change.
   */
  @Override
  public void saveMyCourse(MyCoursesModel myCoursesModel) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfMyCoursesModel.insert(myCoursesModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * One of three overloads of saveURLOfWebview; the compiler picks it from the argument's declared
   * type, and this one writes QuizWebViewWeeklyData. A bare null argument fits all three
   * overloads, so it would need a cast to compile.
   */
  @Override
  public void saveURLOfWebview(QuizWebViewWeeklyData quizWebViewWeeklyData) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfQuizWebViewWeeklyData.insert(quizWebViewWeeklyData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Allied services overload; it goes through the adapter whose bind order puts registrationNo
   * before summaryValue, and getAlliedServiceURL reads the row back by enrollmentNo, summaryValue
   * and registrationNo.
   */
  @Override
  public void saveURLOfWebview(AlliedServicesWebViewWeeklyData alliedServicesWebViewWeeklyData) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfAlliedServicesWebViewWeeklyData.insert(alliedServicesWebViewWeeklyData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Start learning overload; the row it writes is read back by getStartLearningURL using the same
   * three string fields.
   */
  @Override
  public void saveURLOfWebview(
      StartLearningWebViewWeeklyData startLearningWebViewWeeklyData) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfStartLearningWebViewWeeklyData.insert(startLearningWebViewWeeklyData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Adds one exception record to the table that getExceptionLogCount and getAllLoggedExceptions
   * read and deleteAllExceptions clears.
   */
  @Override
  public void saveExceptionLog(ExceptionLogRequestModel exceptionLogRequestModel) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfExceptionLogRequestModel.insert(exceptionLogRequestModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts every resource in one transaction, so an exception partway through rolls the whole
   * list back; an empty list commits nothing.
   */
  @Override
  public void saveGlobalResource(List<GlobalResourceModel> globalResourceModels) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfGlobalResourceModel.insert(globalResourceModels);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Stores one reading-time record. Because the BookTrackTime insert has no nullif, bookId and the
   * other fields are written exactly as the model holds them.
   */
  @Override
  public void saveBookReadingTime(BookTrackTime bookTrackTime) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfBookTrackTime.insert(bookTrackTime);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes all schedule rows and returns how many were removed, as counted by
   * executeUpdateDelete. Example: with 12 stored activities this returns 12, and a second call
   * right after returns 0.
   */
  @Override
  public int deleteAllCurrentSchedules() {
    // The statement is acquired before the transaction begins and released only after it ends, so
    // it stays checked out for the whole delete and no other call can reuse it in the meantime.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllCurrentSchedules.acquire();
    __db.beginTransaction();
    try {
      // The count is taken inside the transaction, before the success mark; if the delete throws,
      // nothing is marked and the rows stay.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // Release follows endTransaction in the same finally block, so the statement goes back to
      // its shared slot even when the delete throws.
      __preparedStmtOfDeleteAllCurrentSchedules.release(_stmt);
    }
  }

  /**
   * Same acquire, transact, release order for MyCoursesModel; the returned count equals the number
   * of courses stored before the call, 0 on an empty table.
   */
  @Override
  public int deleteAllMyCourses() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllMyCourses.acquire();
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllMyCourses.release(_stmt);
    }
  }

  /**
   * Runs the allied services delete inside a transaction and discards the affected-row count, so
   * the caller cannot tell whether any row existed.
   */
  @Override
  public void deleteAlliedServicesURL() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAlliedServicesURL.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAlliedServicesURL.release(_stmt);
    }
  }

  /**
   * Empties StartLearningWebViewWeeklyData with the same acquire, transact, release order; the
   * deleted-row count is dropped.
   */
  @Override
  public void deleteStartLearningURLs() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteStartLearningURLs.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteStartLearningURLs.release(_stmt);
    }
  }

  /**
   * Empties QuizWebViewWeeklyData in one transaction and returns nothing; a throw rolls the delete
   * back and still releases the statement.
   */
  @Override
  public void deleteQuizURLs() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteQuizURLs.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteQuizURLs.release(_stmt);
    }
  }

  /**
   * Clears the exception log table; the void signature drops the number of rows removed.
   */
  @Override
  public void deleteAllExceptions() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllExceptions.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllExceptions.release(_stmt);
    }
  }

  /**
   * Clears global resources and returns how many rows went, 0 on a table that was already empty.
   */
  @Override
  public int deleteAllGlobalResources() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllGlobalResources.acquire();
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllGlobalResources.release(_stmt);
    }
  }

  /**
   * Clears book reading times; a failure inside rolls back and leaves every row in place.
   */
  @Override
  public void deleteAllBooksReadingTime() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllBooksReadingTime.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllBooksReadingTime.release(_stmt);
    }
  }

  /**
   * Counts course rows with a single query run outside any transaction; the pooled query object is
   * released in finally, so repeated calls reuse pool entries.
   */
  @Override
  public int getMyCoursesCount() {
    final String _sql = "SELECT COUNT(*) FROM MyCoursesModel";
    // Zero bind arguments, matching the query's lack of placeholders; the count passed to acquire
    // must equal the number of ? marks in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // COUNT(*) yields exactly one row, so the fallback of 0 is only reached if the cursor has no
      // row at all.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      // Cursor closed first, then the query returned to the pool; both steps run even if reading
      // the count throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns a LiveData list of schedule rows whose activityStatus equals the argument. The query
   * runs once the LiveData becomes active and runs again after each change to
   * ScheduleActivitiesModel.
   */
  @Override
  public LiveData<List<ScheduleActivitiesModel>> getAllScheduleActivities(
      String activitiyStatus) {
    final String _sql = "SELECT * FROM ScheduleActivitiesModel where activityStatus = ?";
    // One bind slot for the single placeholder. The argument is bound here, once, and every later
    // compute() run reuses this statement, so the filter stays fixed for the LiveData's lifetime.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null status binds SQL NULL, and activityStatus = NULL is never true in SQL, so the
    // LiveData then holds an empty list even when some rows have a NULL status.
    if (activitiyStatus == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, activitiyStatus);
    }
    // ComputableLiveData calls compute() on a background executor when the LiveData becomes active
    // and again after invalidate(); getLiveData() hands the caller the observable side.
    return new ComputableLiveData<List<ScheduleActivitiesModel>>() {
      // Kept in a field because the invalidation tracker holds only a weak reference to it; the
      // field keeps the observer reachable for as long as this object is.
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<ScheduleActivitiesModel> compute() {
        // Registration happens only on the first compute; later runs find the field set and skip
        // it, so each LiveData has a single observer.
        if (_observer == null) {
          // Watches ScheduleActivitiesModel by table name, so any insert, replace or delete there,
          // including saveScheduleCurrentActivities and deleteAllCurrentSchedules, triggers the
          // callback.
          _observer = new InvalidationTracker.Observer("ScheduleActivitiesModel") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // Marks the result stale so compute() runs again and the LiveData publishes a
              // freshly read list.
              invalidate();
            }
          };
          // Weak registration means the tracker alone never keeps this LiveData alive; once the
          // caller drops it, the observer can be collected along with it.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // Runs the stored, already bound statement. A new Cursor is opened on each compute and
        // closed in finally, while the statement itself is kept for the next run.
        final Cursor _cursor = __db.query(_statement);
        try {
          // Column positions are looked up by name on each run, so the table's column order does
          // not matter; a column missing from the result makes getColumnIndexOrThrow throw
          // IllegalArgumentException.
          final int _cursorIndexOfSerNo = _cursor.getColumnIndexOrThrow("serNo");
          final int _cursorIndexOfBatchCode = _cursor.getColumnIndexOrThrow("batchCode");
          final int _cursorIndexOfSemesterCode = _cursor.getColumnIndexOrThrow("semesterCode");
          final int _cursorIndexOfPlannedSessionDate = _cursor.getColumnIndexOrThrow("plannedSessionDate");
          final int _cursorIndexOfActualSessionDate = _cursor.getColumnIndexOrThrow("actualSessionDate");
          final int _cursorIndexOfSessionStartTime = _cursor.getColumnIndexOrThrow("sessionStartTime");
          final int _cursorIndexOfSessionEndTime = _cursor.getColumnIndexOrThrow("sessionEndTime");
          final int _cursorIndexOfSessionCode = _cursor.getColumnIndexOrThrow("sessionCode");
          final int _cursorIndexOfContactNumber = _cursor.getColumnIndexOrThrow("contactNumber");
          final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
          final int _cursorIndexOfActivityDescription = _cursor.getColumnIndexOrThrow("activityDescription");
          final int _cursorIndexOfModelCode = _cursor.getColumnIndexOrThrow("modelCode");
          final int _cursorIndexOfModelVersion = _cursor.getColumnIndexOrThrow("modelVersion");
          final int _cursorIndexOfSessionClear = _cursor.getColumnIndexOrThrow("sessionClear");
          final int _cursorIndexOfActivityType = _cursor.getColumnIndexOrThrow("activityType");
          final int _cursorIndexOfActivityImageURL = _cursor.getColumnIndexOrThrow("activityImageURL");
          final int _cursorIndexOfActivityStatus = _cursor.getColumnIndexOrThrow("activityStatus");
          final int _cursorIndexOfSessionActivityDate = _cursor.getColumnIndexOrThrow("sessionActivityDate");
          final int _cursorIndexOfActSessionDescription = _cursor.getColumnIndexOrThrow("actSessionDescription");
          final int _cursorIndexOfActSessionFlag = _cursor.getColumnIndexOrThrow("actSessionFlag");
          // Sized from the row count to avoid regrowth; with no matching rows the result is an
          // empty list, never null.
          final List<ScheduleActivitiesModel> _result = new ArrayList<ScheduleActivitiesModel>(_cursor.getCount());
          // The cursor starts before its first row, so this loop visits every row once and stops
          // at once on an empty result.
          while(_cursor.moveToNext()) {
            final ScheduleActivitiesModel _item;
            _item = new ScheduleActivitiesModel();
            // serNo comes back through getInt and the other nineteen columns through getString,
            // which yields null for SQL NULL, so a field stored as NULL is null again on the
            // model.
            _item.setSerNo(_cursor.getInt(_cursorIndexOfSerNo));
            _item.setBatchCode(_cursor.getString(_cursorIndexOfBatchCode));
            _item.setSemesterCode(_cursor.getString(_cursorIndexOfSemesterCode));
            _item.setPlannedSessionDate(_cursor.getString(_cursorIndexOfPlannedSessionDate));
            _item.setActualSessionDate(_cursor.getString(_cursorIndexOfActualSessionDate));
            _item.setSessionStartTime(_cursor.getString(_cursorIndexOfSessionStartTime));
            _item.setSessionEndTime(_cursor.getString(_cursorIndexOfSessionEndTime));
            _item.setSessionCode(_cursor.getString(_cursorIndexOfSessionCode));
            _item.setContactNumber(_cursor.getString(_cursorIndexOfContactNumber));
            _item.setStatus(_cursor.getString(_cursorIndexOfStatus));
            _item.setActivityDescription(_cursor.getString(_cursorIndexOfActivityDescription));
            _item.setModelCode(_cursor.getString(_cursorIndexOfModelCode));
            _item.setModelVersion(_cursor.getString(_cursorIndexOfModelVersion));
            _item.setSessionClear(_cursor.getString(_cursorIndexOfSessionClear));
            _item.setActivityType(_cursor.getString(_cursorIndexOfActivityType));
            _item.setActivityImageURL(_cursor.getString(_cursorIndexOfActivityImageURL));
            _item.setActivityStatus(_cursor.getString(_cursorIndexOfActivityStatus));
            _item.setSessionActivityDate(_cursor.getString(_cursorIndexOfSessionActivityDate));
            _item.setActSessionDescription(_cursor.getString(_cursorIndexOfActSessionDescription));
            _item.setActSessionFlag(_cursor.getString(_cursorIndexOfActSessionFlag));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The bound statement has to last as long as the LiveData might compute again, so it goes
      // back to the pool only when the garbage collector finalizes this object.
      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  /**
   * Unfiltered variant: the same column mapping over every schedule row, with nothing to bind and
   * the same invalidation on ScheduleActivitiesModel.
   */
  @Override
  public LiveData<List<ScheduleActivitiesModel>> getAllScheduleActivities() {
    final String _sql = "SELECT * FROM ScheduleActivitiesModel";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<ScheduleActivitiesModel>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<ScheduleActivitiesModel> compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("ScheduleActivitiesModel") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // Each run rereads the whole table, so any single change to ScheduleActivitiesModel costs
        // one full SELECT and a complete new list.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfSerNo = _cursor.getColumnIndexOrThrow("serNo");
          final int _cursorIndexOfBatchCode = _cursor.getColumnIndexOrThrow("batchCode");
          final int _cursorIndexOfSemesterCode = _cursor.getColumnIndexOrThrow("semesterCode");
          final int _cursorIndexOfPlannedSessionDate = _cursor.getColumnIndexOrThrow("plannedSessionDate");
          final int _cursorIndexOfActualSessionDate = _cursor.getColumnIndexOrThrow("actualSessionDate");
          final int _cursorIndexOfSessionStartTime = _cursor.getColumnIndexOrThrow("sessionStartTime");
          final int _cursorIndexOfSessionEndTime = _cursor.getColumnIndexOrThrow("sessionEndTime");
          final int _cursorIndexOfSessionCode = _cursor.getColumnIndexOrThrow("sessionCode");
          final int _cursorIndexOfContactNumber = _cursor.getColumnIndexOrThrow("contactNumber");
          final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
          final int _cursorIndexOfActivityDescription = _cursor.getColumnIndexOrThrow("activityDescription");
          final int _cursorIndexOfModelCode = _cursor.getColumnIndexOrThrow("modelCode");
          final int _cursorIndexOfModelVersion = _cursor.getColumnIndexOrThrow("modelVersion");
          final int _cursorIndexOfSessionClear = _cursor.getColumnIndexOrThrow("sessionClear");
          final int _cursorIndexOfActivityType = _cursor.getColumnIndexOrThrow("activityType");
          final int _cursorIndexOfActivityImageURL = _cursor.getColumnIndexOrThrow("activityImageURL");
          final int _cursorIndexOfActivityStatus = _cursor.getColumnIndexOrThrow("activityStatus");
          final int _cursorIndexOfSessionActivityDate = _cursor.getColumnIndexOrThrow("sessionActivityDate");
          final int _cursorIndexOfActSessionDescription = _cursor.getColumnIndexOrThrow("actSessionDescription");
          final int _cursorIndexOfActSessionFlag = _cursor.getColumnIndexOrThrow("actSessionFlag");
          // A new ArrayList is built on every run, so an observer holding the previous list keeps
          // an unchanged snapshot.
          final List<ScheduleActivitiesModel> _result = new ArrayList<ScheduleActivitiesModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ScheduleActivitiesModel _item;
            _item = new ScheduleActivitiesModel();
            _item.setSerNo(_cursor.getInt(_cursorIndexOfSerNo));
            _item.setBatchCode(_cursor.getString(_cursorIndexOfBatchCode));
            _item.setSemesterCode(_cursor.getString(_cursorIndexOfSemesterCode));
            _item.setPlannedSessionDate(_cursor.getString(_cursorIndexOfPlannedSessionDate));
            _item.setActualSessionDate(_cursor.getString(_cursorIndexOfActualSessionDate));
            _item.setSessionStartTime(_cursor.getString(_cursorIndexOfSessionStartTime));
            _item.setSessionEndTime(_cursor.getString(_cursorIndexOfSessionEndTime));
            _item.setSessionCode(_cursor.getString(_cursorIndexOfSessionCode));
            _item.setContactNumber(_cursor.getString(_cursorIndexOfContactNumber));
            _item.setStatus(_cursor.getString(_cursorIndexOfStatus));
            _item.setActivityDescription(_cursor.getString(_cursorIndexOfActivityDescription));
            _item.setModelCode(_cursor.getString(_cursorIndexOfModelCode));
            _item.setModelVersion(_cursor.getString(_cursorIndexOfModelVersion));
            _item.setSessionClear(_cursor.getString(_cursorIndexOfSessionClear));
            _item.setActivityType(_cursor.getString(_cursorIndexOfActivityType));
            _item.setActivityImageURL(_cursor.getString(_cursorIndexOfActivityImageURL));
            _item.setActivityStatus(_cursor.getString(_cursorIndexOfActivityStatus));
            _item.setSessionActivityDate(_cursor.getString(_cursorIndexOfSessionActivityDate));
            _item.setActSessionDescription(_cursor.getString(_cursorIndexOfActSessionDescription));
            _item.setActSessionFlag(_cursor.getString(_cursorIndexOfActSessionFlag));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  /**
   * LiveData of courses treated as in progress by their summary status, computed again after each
   * change to MyCoursesModel.
   */
  @Override
  public LiveData<List<MyCoursesModel>> getAllInProgressMyCourses() {
    // Only the RUNNING test ignores letter case, through upper(); HOLD, the literal text 'null',
    // SQL NULL and the empty string are compared exactly. Examples: 'Running' and 'running' match,
    // 'Hold' does not, and a row whose status was never set matches through is null. summarystatus
    // refers to summaryStatus because SQLite column names ignore case.
    final String _sql = "SELECT * FROM MyCoursesModel where upper(summarystatus) = 'RUNNING' OR summarystatus = 'HOLD'  OR summarystatus = 'null' OR summarystatus is null OR summarystatus = '' ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<MyCoursesModel>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<MyCoursesModel> compute() {
        if (_observer == null) {
          // Observes all of MyCoursesModel, so saving, replacing or deleting any course, whatever
          // its status, makes this query run again.
          _observer = new InvalidationTracker.Observer("MyCoursesModel") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          // Index lookups cover all 48 columns by name; a column added to the insert but not
          // listed here would never be set on the models read back.
          final int _cursorIndexOfSerNo = _cursor.getColumnIndexOrThrow("serNo");
          final int _cursorIndexOfTermDeliveryMode = _cursor.getColumnIndexOrThrow("termDeliveryMode");
          final int _cursorIndexOfIsAppraisalApplicable = _cursor.getColumnIndexOrThrow("isAppraisalApplicable");
          final int _cursorIndexOfIsAttendanceApplicable = _cursor.getColumnIndexOrThrow("isAttendanceApplicable");
          final int _cursorIndexOfBatchCd = _cursor.getColumnIndexOrThrow("batchCd");
          final int _cursorIndexOfSummaryValue = _cursor.getColumnIndexOrThrow("summaryValue");
          final int _cursorIndexOfSummaryStatus = _cursor.getColumnIndexOrThrow("summaryStatus");
          final int _cursorIndexOfEnrollmentNo = _cursor.getColumnIndexOrThrow("enrollmentNo");
          final int _cursorIndexOfCustomerId = _cursor.getColumnIndexOrThrow("customerId");
          final int _cursorIndexOfCurrentCenterCode = _cursor.getColumnIndexOrThrow("currentCenterCode");
          final int _cursorIndexOfSessionsAttendedPercentage = _cursor.getColumnIndexOrThrow("sessionsAttendedPercentage");
          final int _cursorIndexOfSemesterSequence = _cursor.getColumnIndexOrThrow("semesterSequence");
          final int _cursorIndexOfCourseCode = _cursor.getColumnIndexOrThrow("courseCode");
          final int _cursorIndexOfAppraisalsAttendedPercentage = _cursor.getColumnIndexOrThrow("appraisalsAttendedPercentage");
          final int _cursorIndexOfActualStartDate = _cursor.getColumnIndexOrThrow("actualStartDate");
          final int _cursorIndexOfActualCompletionDate = _cursor.getColumnIndexOrThrow("actualCompletionDate");
          final int _cursorIndexOfExpectedCompletionDate = _cursor.getColumnIndexOrThrow("expectedCompletionDate");
          final int _cursorIndexOfProgramName = _cursor.getColumnIndexOrThrow("programName");
          final int _cursorIndexOfSorcePlatformEnrollmentId = _cursor.getColumnIndexOrThrow("sorcePlatformEnrollmentId");
          final int _cursorIndexOfCurrentBatchCode = _cursor.getColumnIndexOrThrow("currentBatchCode");
          final int _cursorIndexOfCourseName = _cursor.getColumnIndexOrThrow("courseName");
          final int _cursorIndexOfEnrollmentCenterCode = _cursor.getColumnIndexOrThrow("enrollmentCenterCode");
          final int _cursorIndexOfCourseImageURL = _cursor.getColumnIndexOrThrow("courseImageURL");
          final int _cursorIndexOfSessionsAttended = _cursor.getColumnIndexOrThrow("sessionsAttended");
          final int _cursorIndexOfTotalSessions = _cursor.getColumnIndexOrThrow("totalSessions");
          final int _cursorIndexOfSessionsHeld = _cursor.getColumnIndexOrThrow("sessionsHeld");
          final int _cursorIndexOfRegistrationNo = _cursor.getColumnIndexOrThrow("RegistrationNo");
          final int _cursorIndexOfSourceUserId = _cursor.getColumnIndexOrThrow("SourceUserId");
          final int _cursorIndexOfIsPaymentApplicable = _cursor.getColumnIndexOrThrow("IsPaymentApplicable");
          final int _cursorIndexOfDeliveryModeCategory = _cursor.getColumnIndexOrThrow("DeliveryModeCategory");
          final int _cursorIndexOfEnrollStatus = _cursor.getColumnIndexOrThrow("Enroll_Status");
          final int _cursorIndexOfDeliveryMode = _cursor.getColumnIndexOrThrow("DeliveryMode");
          final int _cursorIndexOfEnrollmentBatchType = _cursor.getColumnIndexOrThrow("Enrollment_BatchType");
          final int _cursorIndexOfEnrollmentVendorCourseID = _cursor.getColumnIndexOrThrow("Enrollment_VendorCourseID");
          final int _cursorIndexOfEnrollmentBatchId = _cursor.getColumnIndexOrThrow("Enrollment_BatchId");
          final int _cursorIndexOfEnrollmentCourseCode = _cursor.getColumnIndexOrThrow("Enrollment_CourseCode");
          final int _cursorIndexOfEnrollmentBatchCode = _cursor.getColumnIndexOrThrow("Enrollment_BatchCode");
          final int _cursorIndexOfEnrollmentCourseID = _cursor.getColumnIndexOrThrow("Enrollment_CourseID");
          final int _cursorIndexOfEnrollStatusError = _cursor.getColumnIndexOrThrow("enrollStatusError");
          final int _cursorIndexOfEnrollStatusMessage = _cursor.getColumnIndexOrThrow("enrollStatusMessage");
          final int _cursorIndexOfStartLearningSSOData = _cursor.getColumnIndexOrThrow("startLearningSSOData");
          final int _cursorIndexOfDisplayStartLearning = _cursor.getColumnIndexOrThrow("displayStartLearning");
          final int _cursorIndexOfDisplayEBook = _cursor.getColumnIndexOrThrow("displayEBook");
          final int _cursorIndexOfStudentSessionsAttendedPercentage = _cursor.getColumnIndexOrThrow("studentSessionsAttendedPercentage");
          final int _cursorIndexOfEnrollmentStatusDescription = _cursor.getColumnIndexOrThrow("enrollmentStatusDescription");
          final int _cursorIndexOfEnrollmentStatusColorCode = _cursor.getColumnIndexOrThrow("enrollmentStatusColorCode");
          final int _cursorIndexOfColorCode = _cursor.getColumnIndexOrThrow("colorCode");
          final int _cursorIndexOfLearningCompletionPercentage = _cursor.getColumnIndexOrThrow("learningCompletionPercentage");
          // Empty result gives an empty list; the LiveData never publishes null from this compute.
          final List<MyCoursesModel> _result = new ArrayList<MyCoursesModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MyCoursesModel _item;
            _item = new MyCoursesModel();
            _item.setSerNo(_cursor.getInt(_cursorIndexOfSerNo));
            _item.setTermDeliveryMode(_cursor.getString(_cursorIndexOfTermDeliveryMode));
            _item.setIsAppraisalApplicable(_cursor.getString(_cursorIndexOfIsAppraisalApplicable));
            _item.setIsAttendanceApplicable(_cursor.getString(_cursorIndexOfIsAttendanceApplicable));
            _item.setBatchCd(_cursor.getString(_cursorIndexOfBatchCd));
            _item.setSummaryValue(_cursor.getString(_cursorIndexOfSummaryValue));
            _item.setSummaryStatus(_cursor.getString(_cursorIndexOfSummaryStatus));
            _item.setEnrollmentNo(_cursor.getString(_cursorIndexOfEnrollmentNo));
            _item.setCustomerId(_cursor.getString(_cursorIndexOfCustomerId));
            _item.setCurrentCenterCode(_cursor.getString(_cursorIndexOfCurrentCenterCode));
            _item.setSessionsAttendedPercentage(_cursor.getString(_cursorIndexOfSessionsAttendedPercentage));
            _item.setSemesterSequence(_cursor.getString(_cursorIndexOfSemesterSequence));
            _item.setCourseCode(_cursor.getString(_cursorIndexOfCourseCode));
            _item.setAppraisalsAttendedPercentage(_cursor.getString(_cursorIndexOfAppraisalsAttendedPercentage));
            _item.setActualStartDate(_cursor.getString(_cursorIndexOfActualStartDate));
            _item.setActualCompletionDate(_cursor.getString(_cursorIndexOfActualCompletionDate));
            _item.setExpectedCompletionDate(_cursor.getString(_cursorIndexOfExpectedCompletionDate));
            _item.setProgramName(_cursor.getString(_cursorIndexOfProgramName));
            _item.setSorcePlatformEnrollmentId(_cursor.getString(_cursorIndexOfSorcePlatformEnrollmentId));
            _item.setCurrentBatchCode(_cursor.getString(_cursorIndexOfCurrentBatchCode));
            _item.setCourseName(_cursor.getString(_cursorIndexOfCourseName));
            _item.setEnrollmentCenterCode(_cursor.getString(_cursorIndexOfEnrollmentCenterCode));
            _item.setCourseImageURL(_cursor.getString(_cursorIndexOfCourseImageURL));
            _item.setSessionsAttended(_cursor.getString(_cursorIndexOfSessionsAttended));
            _item.setTotalSessions(_cursor.getString(_cursorIndexOfTotalSessions));
            _item.setSessionsHeld(_cursor.getString(_cursorIndexOfSessionsHeld));
            _item.setRegistrationNo(_cursor.getString(_cursorIndexOfRegistrationNo));
            _item.setSourceUserId(_cursor.getString(_cursorIndexOfSourceUserId));
            _item.setIsPaymentApplicable(_cursor.getString(_cursorIndexOfIsPaymentApplicable));
            _item.setDeliveryModeCategory(_cursor.getString(_cursorIndexOfDeliveryModeCategory));
            _item.setEnroll_Status(_cursor.getString(_cursorIndexOfEnrollStatus));
            _item.setDeliveryMode(_cursor.getString(_cursorIndexOfDeliveryMode));
            _item.setEnrollment_BatchType(_cursor.getString(_cursorIndexOfEnrollmentBatchType));
            _item.setEnrollment_VendorCourseID(_cursor.getString(_cursorIndexOfEnrollmentVendorCourseID));
            _item.setEnrollment_BatchId(_cursor.getString(_cursorIndexOfEnrollmentBatchId));
            _item.setEnrollment_CourseCode(_cursor.getString(_cursorIndexOfEnrollmentCourseCode));
            _item.setEnrollment_BatchCode(_cursor.getString(_cursorIndexOfEnrollmentBatchCode));
            _item.setEnrollment_CourseID(_cursor.getString(_cursorIndexOfEnrollmentCourseID));
            _item.setEnrollStatusError(_cursor.getString(_cursorIndexOfEnrollStatusError));
            _item.setEnrollStatusMessage(_cursor.getString(_cursorIndexOfEnrollStatusMessage));
            _item.setStartLearningSSOData(_cursor.getString(_cursorIndexOfStartLearningSSOData));
            // The flag column holds 1 or 0 from the insert adapter, and any nonzero integer maps
            // to true. Example: 1 gives true, 0 gives false.
            final boolean _tmpDisplayStartLearning;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfDisplayStartLearning);
            _tmpDisplayStartLearning = _tmp != 0;
            _item.setDisplayStartLearning(_tmpDisplayStartLearning);
            // Same integer-to-boolean rule for displayEBook, read from its own column.
            final boolean _tmpDisplayEBook;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfDisplayEBook);
            _tmpDisplayEBook = _tmp_1 != 0;
            _item.setDisplayEBook(_tmpDisplayEBook);
            _item.setStudentSessionsAttendedPercentage(_cursor.getString(_cursorIndexOfStudentSessionsAttendedPercentage));
            _item.setEnrollmentStatusDescription(_cursor.getString(_cursorIndexOfEnrollmentStatusDescription));
            _item.setEnrollmentStatusColorCode(_cursor.getString(_cursorIndexOfEnrollmentStatusColorCode));
            _item.setColorCode(_cursor.getString(_cursorIndexOfColorCode));
            _item.setLearningCompletionPercentage(_cursor.getString(_cursorIndexOfLearningCompletionPercentage));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the pooled query only when the garbage collector finalizes this object, as the
      // schedule LiveData readers do.
      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  /**
   * Looks up one running course by current batch code and registration number and returns it
   * directly, or null when nothing matches. It runs synchronously on the caller's thread with no
   * LiveData wrapper.
   */
  @Override
  public MyCoursesModel getInProgressMyCourseByBatchCode(String batchCode,
      String registrationNo) {
    // Currentbatchcode and summarystatus resolve to currentBatchCode and summaryStatus because
    // SQLite column names ignore case. Unlike the in-progress LiveData list, HOLD and unset
    // statuses do not qualify here; only RUNNING, in any letter case, does.
    final String _sql = "SELECT * FROM MyCoursesModel where Currentbatchcode = ? AND RegistrationNo = ? AND upper(summarystatus) = 'RUNNING'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null argument binds SQL NULL, and column = NULL never holds, so a null batchCode or
    // registrationNo always makes this method return null.
    if (batchCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, batchCode);
    }
    // Placeholders are numbered from 1 in query order: slot 1 is the batch code, slot 2 the
    // registration number.
    _argIndex = 2;
    if (registrationNo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, registrationNo);
    }
    // Query runs outside any transaction; the cursor reflects whatever has been committed to the
    // table.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfSerNo = _cursor.getColumnIndexOrThrow("serNo");
      final int _cursorIndexOfTermDeliveryMode = _cursor.getColumnIndexOrThrow("termDeliveryMode");
      final int _cursorIndexOfIsAppraisalApplicable = _cursor.getColumnIndexOrThrow("isAppraisalApplicable");
      final int _cursorIndexOfIsAttendanceApplicable = _cursor.getColumnIndexOrThrow("isAttendanceApplicable");
      final int _cursorIndexOfBatchCd = _cursor.getColumnIndexOrThrow("batchCd");
      final int _cursorIndexOfSummaryValue = _cursor.getColumnIndexOrThrow("summaryValue");
      final int _cursorIndexOfSummaryStatus = _cursor.getColumnIndexOrThrow("summaryStatus");
      final int _cursorIndexOfEnrollmentNo = _cursor.getColumnIndexOrThrow("enrollmentNo");
      final int _cursorIndexOfCustomerId = _cursor.getColumnIndexOrThrow("customerId");
      final int _cursorIndexOfCurrentCenterCode = _cursor.getColumnIndexOrThrow("currentCenterCode");
      final int _cursorIndexOfSessionsAttendedPercentage = _cursor.getColumnIndexOrThrow("sessionsAttendedPercentage");
      final int _cursorIndexOfSemesterSequence = _cursor.getColumnIndexOrThrow("semesterSequence");
      final int _cursorIndexOfCourseCode = _cursor.getColumnIndexOrThrow("courseCode");
      final int _cursorIndexOfAppraisalsAttendedPercentage = _cursor.getColumnIndexOrThrow("appraisalsAttendedPercentage");
      final int _cursorIndexOfActualStartDate = _cursor.getColumnIndexOrThrow("actualStartDate");
      final int _cursorIndexOfActualCompletionDate = _cursor.getColumnIndexOrThrow("actualCompletionDate");
      final int _cursorIndexOfExpectedCompletionDate = _cursor.getColumnIndexOrThrow("expectedCompletionDate");
      final int _cursorIndexOfProgramName = _cursor.getColumnIndexOrThrow("programName");
      final int _cursorIndexOfSorcePlatformEnrollmentId = _cursor.getColumnIndexOrThrow("sorcePlatformEnrollmentId");
      final int _cursorIndexOfCurrentBatchCode = _cursor.getColumnIndexOrThrow("currentBatchCode");
      final int _cursorIndexOfCourseName = _cursor.getColumnIndexOrThrow("courseName");
      final int _cursorIndexOfEnrollmentCenterCode = _cursor.getColumnIndexOrThrow("enrollmentCenterCode");
      final int _cursorIndexOfCourseImageURL = _cursor.getColumnIndexOrThrow("courseImageURL");
      final int _cursorIndexOfSessionsAttended = _cursor.getColumnIndexOrThrow("sessionsAttended");
      final int _cursorIndexOfTotalSessions = _cursor.getColumnIndexOrThrow("totalSessions");
      final int _cursorIndexOfSessionsHeld = _cursor.getColumnIndexOrThrow("sessionsHeld");
      final int _cursorIndexOfRegistrationNo = _cursor.getColumnIndexOrThrow("RegistrationNo");
      final int _cursorIndexOfSourceUserId = _cursor.getColumnIndexOrThrow("SourceUserId");
      final int _cursorIndexOfIsPaymentApplicable = _cursor.getColumnIndexOrThrow("IsPaymentApplicable");
      final int _cursorIndexOfDeliveryModeCategory = _cursor.getColumnIndexOrThrow("DeliveryModeCategory");
      final int _cursorIndexOfEnrollStatus = _cursor.getColumnIndexOrThrow("Enroll_Status");
      final int _cursorIndexOfDeliveryMode = _cursor.getColumnIndexOrThrow("DeliveryMode");
      final int _cursorIndexOfEnrollmentBatchType = _cursor.getColumnIndexOrThrow("Enrollment_BatchType");
      final int _cursorIndexOfEnrollmentVendorCourseID = _cursor.getColumnIndexOrThrow("Enrollment_VendorCourseID");
      final int _cursorIndexOfEnrollmentBatchId = _cursor.getColumnIndexOrThrow("Enrollment_BatchId");
      final int _cursorIndexOfEnrollmentCourseCode = _cursor.getColumnIndexOrThrow("Enrollment_CourseCode");
      final int _cursorIndexOfEnrollmentBatchCode = _cursor.getColumnIndexOrThrow("Enrollment_BatchCode");
      final int _cursorIndexOfEnrollmentCourseID = _cursor.getColumnIndexOrThrow("Enrollment_CourseID");
      final int _cursorIndexOfEnrollStatusError = _cursor.getColumnIndexOrThrow("enrollStatusError");
      final int _cursorIndexOfEnrollStatusMessage = _cursor.getColumnIndexOrThrow("enrollStatusMessage");
      final int _cursorIndexOfStartLearningSSOData = _cursor.getColumnIndexOrThrow("startLearningSSOData");
      final int _cursorIndexOfDisplayStartLearning = _cursor.getColumnIndexOrThrow("displayStartLearning");
      final int _cursorIndexOfDisplayEBook = _cursor.getColumnIndexOrThrow("displayEBook");
      final int _cursorIndexOfStudentSessionsAttendedPercentage = _cursor.getColumnIndexOrThrow("studentSessionsAttendedPercentage");
      final int _cursorIndexOfEnrollmentStatusDescription = _cursor.getColumnIndexOrThrow("enrollmentStatusDescription");
      final int _cursorIndexOfEnrollmentStatusColorCode = _cursor.getColumnIndexOrThrow("enrollmentStatusColorCode");
      final int _cursorIndexOfColorCode = _cursor.getColumnIndexOrThrow("colorCode");
      final int _cursorIndexOfLearningCompletionPercentage = _cursor.getColumnIndexOrThrow("learningCompletionPercentage");
      final MyCoursesModel _result;
      // Only the first row is mapped. If several RUNNING rows share batch and registration number,
      // which comes first is unspecified because the query has no ORDER BY.
      if(_cursor.moveToFirst()) {
        _result = new MyCoursesModel();
        _result.setSerNo(_cursor.getInt(_cursorIndexOfSerNo));
        _result.setTermDeliveryMode(_cursor.getString(_cursorIndexOfTermDeliveryMode));
        _result.setIsAppraisalApplicable(_cursor.getString(_cursorIndexOfIsAppraisalApplicable));
        _result.setIsAttendanceApplicable(_cursor.getString(_cursorIndexOfIsAttendanceApplicable));
        _result.setBatchCd(_cursor.getString(_cursorIndexOfBatchCd));
        _result.setSummaryValue(_cursor.getString(_cursorIndexOfSummaryValue));
        _result.setSummaryStatus(_cursor.getString(_cursorIndexOfSummaryStatus));
        _result.setEnrollmentNo(_cursor.getString(_cursorIndexOfEnrollmentNo));
        _result.setCustomerId(_cursor.getString(_cursorIndexOfCustomerId));
        _result.setCurrentCenterCode(_cursor.getString(_cursorIndexOfCurrentCenterCode));
        _result.setSessionsAttendedPercentage(_cursor.getString(_cursorIndexOfSessionsAttendedPercentage));
        _result.setSemesterSequence(_cursor.getString(_cursorIndexOfSemesterSequence));
        _result.setCourseCode(_cursor.getString(_cursorIndexOfCourseCode));
        _result.setAppraisalsAttendedPercentage(_cursor.getString(_cursorIndexOfAppraisalsAttendedPercentage));
        _result.setActualStartDate(_cursor.getString(_cursorIndexOfActualStartDate));
        _result.setActualCompletionDate(_cursor.getString(_cursorIndexOfActualCompletionDate));
        _result.setExpectedCompletionDate(_cursor.getString(_cursorIndexOfExpectedCompletionDate));
        _result.setProgramName(_cursor.getString(_cursorIndexOfProgramName));
        _result.setSorcePlatformEnrollmentId(_cursor.getString(_cursorIndexOfSorcePlatformEnrollmentId));
        _result.setCurrentBatchCode(_cursor.getString(_cursorIndexOfCurrentBatchCode));
        _result.setCourseName(_cursor.getString(_cursorIndexOfCourseName));
        _result.setEnrollmentCenterCode(_cursor.getString(_cursorIndexOfEnrollmentCenterCode));
        _result.setCourseImageURL(_cursor.getString(_cursorIndexOfCourseImageURL));
        _result.setSessionsAttended(_cursor.getString(_cursorIndexOfSessionsAttended));
        _result.setTotalSessions(_cursor.getString(_cursorIndexOfTotalSessions));
        _result.setSessionsHeld(_cursor.getString(_cursorIndexOfSessionsHeld));
        _result.setRegistrationNo(_cursor.getString(_cursorIndexOfRegistrationNo));
        _result.setSourceUserId(_cursor.getString(_cursorIndexOfSourceUserId));
        _result.setIsPaymentApplicable(_cursor.getString(_cursorIndexOfIsPaymentApplicable));
        _result.setDeliveryModeCategory(_cursor.getString(_cursorIndexOfDeliveryModeCategory));
        _result.setEnroll_Status(_cursor.getString(_cursorIndexOfEnrollStatus));
        _result.setDeliveryMode(_cursor.getString(_cursorIndexOfDeliveryMode));
        _result.setEnrollment_BatchType(_cursor.getString(_cursorIndexOfEnrollmentBatchType));
        _result.setEnrollment_VendorCourseID(_cursor.getString(_cursorIndexOfEnrollmentVendorCourseID));
        _result.setEnrollment_BatchId(_cursor.getString(_cursorIndexOfEnrollmentBatchId));
        _result.setEnrollment_CourseCode(_cursor.getString(_cursorIndexOfEnrollmentCourseCode));
        _result.setEnrollment_BatchCode(_cursor.getString(_cursorIndexOfEnrollmentBatchCode));
        _result.setEnrollment_CourseID(_cursor.getString(_cursorIndexOfEnrollmentCourseID));
        _result.setEnrollStatusError(_cursor.getString(_cursorIndexOfEnrollStatusError));
        _result.setEnrollStatusMessage(_cursor.getString(_cursorIndexOfEnrollStatusMessage));
        _result.setStartLearningSSOData(_cursor.getString(_cursorIndexOfStartLearningSSOData));
        final boolean _tmpDisplayStartLearning;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfDisplayStartLearning);
        _tmpDisplayStartLearning = _tmp != 0;
        _result.setDisplayStartLearning(_tmpDisplayStartLearning);
        final boolean _tmpDisplayEBook;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfDisplayEBook);
        _tmpDisplayEBook = _tmp_1 != 0;
        _result.setDisplayEBook(_tmpDisplayEBook);
        _result.setStudentSessionsAttendedPercentage(_cursor.getString(_cursorIndexOfStudentSessionsAttendedPercentage));
        _result.setEnrollmentStatusDescription(_cursor.getString(_cursorIndexOfEnrollmentStatusDescription));
        _result.setEnrollmentStatusColorCode(_cursor.getString(_cursorIndexOfEnrollmentStatusColorCode));
        _result.setColorCode(_cursor.getString(_cursorIndexOfColorCode));
        _result.setLearningCompletionPercentage(_cursor.getString(_cursorIndexOfLearningCompletionPercentage));
      } else {
        // No matching row gives null, so callers must check before using the course.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Cursor and pooled query are both released before returning; unlike the LiveData readers,
      // nothing is kept once the call ends.
      _statement.release();
    }
  }

  /**
   * Finds a course by registration number, summary value and current center code with no status
   * filter, returning the first match or null.
   */
  @Override
  public MyCoursesModel getCourseByRegCodeSumValue(String registrationNo, String summaryValue,
      String currentCenterCode) {
    // All three conditions must hold. A null in any argument binds NULL, which never compares
    // equal, so the method returns null.
    final String _sql = "SELECT * FROM MyCoursesModel WHERE  RegistrationNo= ? AND  summaryValue= ? AND  currentCenterCode= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (registrationNo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, registrationNo);
    }
    _argIndex = 2;
    if (summaryValue == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, summaryValue);
    }
    // The third slot is the center code; the order of the three binds follows the order of the ?
    // marks in the SQL.
    _argIndex = 3;
    if (currentCenterCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, currentCenterCode);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfSerNo = _cursor.getColumnIndexOrThrow("serNo");
      final int _cursorIndexOfTermDeliveryMode = _cursor.getColumnIndexOrThrow("termDeliveryMode");
      final int _cursorIndexOfIsAppraisalApplicable = _cursor.getColumnIndexOrThrow("isAppraisalApplicable");
      final int _cursorIndexOfIsAttendanceApplicable = _cursor.getColumnIndexOrThrow("isAttendanceApplicable");
      final int _cursorIndexOfBatchCd = _cursor.getColumnIndexOrThrow("batchCd");
      final int _cursorIndexOfSummaryValue = _cursor.getColumnIndexOrThrow("summaryValue");
      final int _cursorIndexOfSummaryStatus = _cursor.getColumnIndexOrThrow("summaryStatus");
      final int _cursorIndexOfEnrollmentNo = _cursor.getColumnIndexOrThrow("enrollmentNo");
      final int _cursorIndexOfCustomerId = _cursor.getColumnIndexOrThrow("customerId");
      final int _cursorIndexOfCurrentCenterCode = _cursor.getColumnIndexOrThrow("currentCenterCode");
      final int _cursorIndexOfSessionsAttendedPercentage = _cursor.getColumnIndexOrThrow("sessionsAttendedPercentage");
      final int _cursorIndexOfSemesterSequence = _cursor.getColumnIndexOrThrow("semesterSequence");
      final int _cursorIndexOfCourseCode = _cursor.getColumnIndexOrThrow("courseCode");
      final int _cursorIndexOfAppraisalsAttendedPercentage = _cursor.getColumnIndexOrThrow("appraisalsAttendedPercentage");
      final int _cursorIndexOfActualStartDate = _cursor.getColumnIndexOrThrow("actualStartDate");
      final int _cursorIndexOfActualCompletionDate = _cursor.getColumnIndexOrThrow("actualCompletionDate");
      final int _cursorIndexOfExpectedCompletionDate = _cursor.getColumnIndexOrThrow("expectedCompletionDate");
      final int _cursorIndexOfProgramName = _cursor.getColumnIndexOrThrow("programName");
      final int _cursorIndexOfSorcePlatformEnrollmentId = _cursor.getColumnIndexOrThrow("sorcePlatformEnrollmentId");
      final int _cursorIndexOfCurrentBatchCode = _cursor.getColumnIndexOrThrow("currentBatchCode");
      final int _cursorIndexOfCourseName = _cursor.getColumnIndexOrThrow("courseName");
      final int _cursorIndexOfEnrollmentCenterCode = _cursor.getColumnIndexOrThrow("enrollmentCenterCode");
      final int _cursorIndexOfCourseImageURL = _cursor.getColumnIndexOrThrow("courseImageURL");
      final int _cursorIndexOfSessionsAttended = _cursor.getColumnIndexOrThrow("sessionsAttended");
      final int _cursorIndexOfTotalSessions = _cursor.getColumnIndexOrThrow("totalSessions");
      final int _cursorIndexOfSessionsHeld = _cursor.getColumnIndexOrThrow("sessionsHeld");
      final int _cursorIndexOfRegistrationNo = _cursor.getColumnIndexOrThrow("RegistrationNo");
      final int _cursorIndexOfSourceUserId = _cursor.getColumnIndexOrThrow("SourceUserId");
      final int _cursorIndexOfIsPaymentApplicable = _cursor.getColumnIndexOrThrow("IsPaymentApplicable");
      final int _cursorIndexOfDeliveryModeCategory = _cursor.getColumnIndexOrThrow("DeliveryModeCategory");
      final int _cursorIndexOfEnrollStatus = _cursor.getColumnIndexOrThrow("Enroll_Status");
      final int _cursorIndexOfDeliveryMode = _cursor.getColumnIndexOrThrow("DeliveryMode");
      final int _cursorIndexOfEnrollmentBatchType = _cursor.getColumnIndexOrThrow("Enrollment_BatchType");
      final int _cursorIndexOfEnrollmentVendorCourseID = _cursor.getColumnIndexOrThrow("Enrollment_VendorCourseID");
      final int _cursorIndexOfEnrollmentBatchId = _cursor.getColumnIndexOrThrow("Enrollment_BatchId");
      final int _cursorIndexOfEnrollmentCourseCode = _cursor.getColumnIndexOrThrow("Enrollment_CourseCode");
      final int _cursorIndexOfEnrollmentBatchCode = _cursor.getColumnIndexOrThrow("Enrollment_BatchCode");
      final int _cursorIndexOfEnrollmentCourseID = _cursor.getColumnIndexOrThrow("Enrollment_CourseID");
      final int _cursorIndexOfEnrollStatusError = _cursor.getColumnIndexOrThrow("enrollStatusError");
      final int _cursorIndexOfEnrollStatusMessage = _cursor.getColumnIndexOrThrow("enrollStatusMessage");
      final int _cursorIndexOfStartLearningSSOData = _cursor.getColumnIndexOrThrow("startLearningSSOData");
      final int _cursorIndexOfDisplayStartLearning = _cursor.getColumnIndexOrThrow("displayStartLearning");
      final int _cursorIndexOfDisplayEBook = _cursor.getColumnIndexOrThrow("displayEBook");
      final int _cursorIndexOfStudentSessionsAttendedPercentage = _cursor.getColumnIndexOrThrow("studentSessionsAttendedPercentage");
      final int _cursorIndexOfEnrollmentStatusDescription = _cursor.getColumnIndexOrThrow("enrollmentStatusDescription");
      final int _cursorIndexOfEnrollmentStatusColorCode = _cursor.getColumnIndexOrThrow("enrollmentStatusColorCode");
      final int _cursorIndexOfColorCode = _cursor.getColumnIndexOrThrow("colorCode");
      final int _cursorIndexOfLearningCompletionPercentage = _cursor.getColumnIndexOrThrow("learningCompletionPercentage");
      final MyCoursesModel _result;
      // moveToFirst returns false on an empty result, and that is the only route to the null
      // return.
      if(_cursor.moveToFirst()) {
        _result = new MyCoursesModel();
        _result.setSerNo(_cursor.getInt(_cursorIndexOfSerNo));
        _result.setTermDeliveryMode(_cursor.getString(_cursorIndexOfTermDeliveryMode));
        _result.setIsAppraisalApplicable(_cursor.getString(_cursorIndexOfIsAppraisalApplicable));
        _result.setIsAttendanceApplicable(_cursor.getString(_cursorIndexOfIsAttendanceApplicable));
        _result.setBatchCd(_cursor.getString(_cursorIndexOfBatchCd));
        _result.setSummaryValue(_cursor.getString(_cursorIndexOfSummaryValue));
        _result.setSummaryStatus(_cursor.getString(_cursorIndexOfSummaryStatus));
        _result.setEnrollmentNo(_cursor.getString(_cursorIndexOfEnrollmentNo));
        _result.setCustomerId(_cursor.getString(_cursorIndexOfCustomerId));
        _result.setCurrentCenterCode(_cursor.getString(_cursorIndexOfCurrentCenterCode));
        _result.setSessionsAttendedPercentage(_cursor.getString(_cursorIndexOfSessionsAttendedPercentage));
        _result.setSemesterSequence(_cursor.getString(_cursorIndexOfSemesterSequence));
        _result.setCourseCode(_cursor.getString(_cursorIndexOfCourseCode));
        _result.setAppraisalsAttendedPercentage(_cursor.getString(_cursorIndexOfAppraisalsAttendedPercentage));
        _result.setActualStartDate(_cursor.getString(_cursorIndexOfActualStartDate));
        _result.setActualCompletionDate(_cursor.getString(_cursorIndexOfActualCompletionDate));
        _result.setExpectedCompletionDate(_cursor.getString(_cursorIndexOfExpectedCompletionDate));
        _result.setProgramName(_cursor.getString(_cursorIndexOfProgramName));
        _result.setSorcePlatformEnrollmentId(_cursor.getString(_cursorIndexOfSorcePlatformEnrollmentId));
        _result.setCurrentBatchCode(_cursor.getString(_cursorIndexOfCurrentBatchCode));
        _result.setCourseName(_cursor.getString(_cursorIndexOfCourseName));
        _result.setEnrollmentCenterCode(_cursor.getString(_cursorIndexOfEnrollmentCenterCode));
        _result.setCourseImageURL(_cursor.getString(_cursorIndexOfCourseImageURL));
        _result.setSessionsAttended(_cursor.getString(_cursorIndexOfSessionsAttended));
        _result.setTotalSessions(_cursor.getString(_cursorIndexOfTotalSessions));
        _result.setSessionsHeld(_cursor.getString(_cursorIndexOfSessionsHeld));
        _result.setRegistrationNo(_cursor.getString(_cursorIndexOfRegistrationNo));
        _result.setSourceUserId(_cursor.getString(_cursorIndexOfSourceUserId));
        _result.setIsPaymentApplicable(_cursor.getString(_cursorIndexOfIsPaymentApplicable));
        _result.setDeliveryModeCategory(_cursor.getString(_cursorIndexOfDeliveryModeCategory));
        _result.setEnroll_Status(_cursor.getString(_cursorIndexOfEnrollStatus));
        _result.setDeliveryMode(_cursor.getString(_cursorIndexOfDeliveryMode));
        _result.setEnrollment_BatchType(_cursor.getString(_cursorIndexOfEnrollmentBatchType));
        _result.setEnrollment_VendorCourseID(_cursor.getString(_cursorIndexOfEnrollmentVendorCourseID));
        _result.setEnrollment_BatchId(_cursor.getString(_cursorIndexOfEnrollmentBatchId));
        _result.setEnrollment_CourseCode(_cursor.getString(_cursorIndexOfEnrollmentCourseCode));
        _result.setEnrollment_BatchCode(_cursor.getString(_cursorIndexOfEnrollmentBatchCode));
        _result.setEnrollment_CourseID(_cursor.getString(_cursorIndexOfEnrollmentCourseID));
        _result.setEnrollStatusError(_cursor.getString(_cursorIndexOfEnrollStatusError));
        _result.setEnrollStatusMessage(_cursor.getString(_cursorIndexOfEnrollStatusMessage));
        _result.setStartLearningSSOData(_cursor.getString(_cursorIndexOfStartLearningSSOData));
        final boolean _tmpDisplayStartLearning;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfDisplayStartLearning);
        _tmpDisplayStartLearning = _tmp != 0;
        _result.setDisplayStartLearning(_tmpDisplayStartLearning);
        final boolean _tmpDisplayEBook;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfDisplayEBook);
        _tmpDisplayEBook = _tmp_1 != 0;
        _result.setDisplayEBook(_tmpDisplayEBook);
        _result.setStudentSessionsAttendedPercentage(_cursor.getString(_cursorIndexOfStudentSessionsAttendedPercentage));
        _result.setEnrollmentStatusDescription(_cursor.getString(_cursorIndexOfEnrollmentStatusDescription));
        _result.setEnrollmentStatusColorCode(_cursor.getString(_cursorIndexOfEnrollmentStatusColorCode));
        _result.setColorCode(_cursor.getString(_cursorIndexOfColorCode));
        _result.setLearningCompletionPercentage(_cursor.getString(_cursorIndexOfLearningCompletionPercentage));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * LiveData of courses whose summaryStatus is exactly ENDED, computed again after any change to
   * MyCoursesModel.
   */
  @Override
  public LiveData<List<MyCoursesModel>> getAllCompletedMyCourses() {
    // Equality here is case-sensitive: 'ENDED' matches, 'Ended' does not. NULL or empty statuses
    // never appear in this list, though getAllInProgressMyCourses includes them.
    final String _sql = "SELECT * FROM MyCoursesModel where summarystatus = 'ENDED'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<MyCoursesModel>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<MyCoursesModel> compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("MyCoursesModel") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfSerNo = _cursor.getColumnIndexOrThrow("serNo");
          final int _cursorIndexOfTermDeliveryMode = _cursor.getColumnIndexOrThrow("termDeliveryMode");
          final int _cursorIndexOfIsAppraisalApplicable = _cursor.getColumnIndexOrThrow("isAppraisalApplicable");
          final int _cursorIndexOfIsAttendanceApplicable = _cursor.getColumnIndexOrThrow("isAttendanceApplicable");
          final int _cursorIndexOfBatchCd = _cursor.getColumnIndexOrThrow("batchCd");
          final int _cursorIndexOfSummaryValue = _cursor.getColumnIndexOrThrow("summaryValue");
          final int _cursorIndexOfSummaryStatus = _cursor.getColumnIndexOrThrow("summaryStatus");
          final int _cursorIndexOfEnrollmentNo = _cursor.getColumnIndexOrThrow("enrollmentNo");
          final int _cursorIndexOfCustomerId = _cursor.getColumnIndexOrThrow("customerId");
          final int _cursorIndexOfCurrentCenterCode = _cursor.getColumnIndexOrThrow("currentCenterCode");
          final int _cursorIndexOfSessionsAttendedPercentage = _cursor.getColumnIndexOrThrow("sessionsAttendedPercentage");
          final int _cursorIndexOfSemesterSequence = _cursor.getColumnIndexOrThrow("semesterSequence");
          final int _cursorIndexOfCourseCode = _cursor.getColumnIndexOrThrow("courseCode");
          final int _cursorIndexOfAppraisalsAttendedPercentage = _cursor.getColumnIndexOrThrow("appraisalsAttendedPercentage");
          final int _cursorIndexOfActualStartDate = _cursor.getColumnIndexOrThrow("actualStartDate");
          final int _cursorIndexOfActualCompletionDate = _cursor.getColumnIndexOrThrow("actualCompletionDate");
          final int _cursorIndexOfExpectedCompletionDate = _cursor.getColumnIndexOrThrow("expectedCompletionDate");
          final int _cursorIndexOfProgramName = _cursor.getColumnIndexOrThrow("programName");
          final int _cursorIndexOfSorcePlatformEnrollmentId = _cursor.getColumnIndexOrThrow("sorcePlatformEnrollmentId");
          final int _cursorIndexOfCurrentBatchCode = _cursor.getColumnIndexOrThrow("currentBatchCode");
          final int _cursorIndexOfCourseName = _cursor.getColumnIndexOrThrow("courseName");
          final int _cursorIndexOfEnrollmentCenterCode = _cursor.getColumnIndexOrThrow("enrollmentCenterCode");
          final int _cursorIndexOfCourseImageURL = _cursor.getColumnIndexOrThrow("courseImageURL");
          final int _cursorIndexOfSessionsAttended = _cursor.getColumnIndexOrThrow("sessionsAttended");
          final int _cursorIndexOfTotalSessions = _cursor.getColumnIndexOrThrow("totalSessions");
          final int _cursorIndexOfSessionsHeld = _cursor.getColumnIndexOrThrow("sessionsHeld");
          final int _cursorIndexOfRegistrationNo = _cursor.getColumnIndexOrThrow("RegistrationNo");
          final int _cursorIndexOfSourceUserId = _cursor.getColumnIndexOrThrow("SourceUserId");
          final int _cursorIndexOfIsPaymentApplicable = _cursor.getColumnIndexOrThrow("IsPaymentApplicable");
          final int _cursorIndexOfDeliveryModeCategory = _cursor.getColumnIndexOrThrow("DeliveryModeCategory");
          final int _cursorIndexOfEnrollStatus = _cursor.getColumnIndexOrThrow("Enroll_Status");
          final int _cursorIndexOfDeliveryMode = _cursor.getColumnIndexOrThrow("DeliveryMode");
          final int _cursorIndexOfEnrollmentBatchType = _cursor.getColumnIndexOrThrow("Enrollment_BatchType");
          final int _cursorIndexOfEnrollmentVendorCourseID = _cursor.getColumnIndexOrThrow("Enrollment_VendorCourseID");
          final int _cursorIndexOfEnrollmentBatchId = _cursor.getColumnIndexOrThrow("Enrollment_BatchId");
          final int _cursorIndexOfEnrollmentCourseCode = _cursor.getColumnIndexOrThrow("Enrollment_CourseCode");
          final int _cursorIndexOfEnrollmentBatchCode = _cursor.getColumnIndexOrThrow("Enrollment_BatchCode");
          final int _cursorIndexOfEnrollmentCourseID = _cursor.getColumnIndexOrThrow("Enrollment_CourseID");
          final int _cursorIndexOfEnrollStatusError = _cursor.getColumnIndexOrThrow("enrollStatusError");
          final int _cursorIndexOfEnrollStatusMessage = _cursor.getColumnIndexOrThrow("enrollStatusMessage");
          final int _cursorIndexOfStartLearningSSOData = _cursor.getColumnIndexOrThrow("startLearningSSOData");
          final int _cursorIndexOfDisplayStartLearning = _cursor.getColumnIndexOrThrow("displayStartLearning");
          final int _cursorIndexOfDisplayEBook = _cursor.getColumnIndexOrThrow("displayEBook");
          final int _cursorIndexOfStudentSessionsAttendedPercentage = _cursor.getColumnIndexOrThrow("studentSessionsAttendedPercentage");
          final int _cursorIndexOfEnrollmentStatusDescription = _cursor.getColumnIndexOrThrow("enrollmentStatusDescription");
          final int _cursorIndexOfEnrollmentStatusColorCode = _cursor.getColumnIndexOrThrow("enrollmentStatusColorCode");
          final int _cursorIndexOfColorCode = _cursor.getColumnIndexOrThrow("colorCode");
          final int _cursorIndexOfLearningCompletionPercentage = _cursor.getColumnIndexOrThrow("learningCompletionPercentage");
          // Built fresh on each run and empty when no course has ENDED status.
          final List<MyCoursesModel> _result = new ArrayList<MyCoursesModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MyCoursesModel _item;
            _item = new MyCoursesModel();
            _item.setSerNo(_cursor.getInt(_cursorIndexOfSerNo));
            _item.setTermDeliveryMode(_cursor.getString(_cursorIndexOfTermDeliveryMode));
            _item.setIsAppraisalApplicable(_cursor.getString(_cursorIndexOfIsAppraisalApplicable));
            _item.setIsAttendanceApplicable(_cursor.getString(_cursorIndexOfIsAttendanceApplicable));
            _item.setBatchCd(_cursor.getString(_cursorIndexOfBatchCd));
            _item.setSummaryValue(_cursor.getString(_cursorIndexOfSummaryValue));
            _item.setSummaryStatus(_cursor.getString(_cursorIndexOfSummaryStatus));
            _item.setEnrollmentNo(_cursor.getString(_cursorIndexOfEnrollmentNo));
            _item.setCustomerId(_cursor.getString(_cursorIndexOfCustomerId));
            _item.setCurrentCenterCode(_cursor.getString(_cursorIndexOfCurrentCenterCode));
            _item.setSessionsAttendedPercentage(_cursor.getString(_cursorIndexOfSessionsAttendedPercentage));
            _item.setSemesterSequence(_cursor.getString(_cursorIndexOfSemesterSequence));
            _item.setCourseCode(_cursor.getString(_cursorIndexOfCourseCode));
            _item.setAppraisalsAttendedPercentage(_cursor.getString(_cursorIndexOfAppraisalsAttendedPercentage));
            _item.setActualStartDate(_cursor.getString(_cursorIndexOfActualStartDate));
            _item.setActualCompletionDate(_cursor.getString(_cursorIndexOfActualCompletionDate));
            _item.setExpectedCompletionDate(_cursor.getString(_cursorIndexOfExpectedCompletionDate));
            _item.setProgramName(_cursor.getString(_cursorIndexOfProgramName));
            _item.setSorcePlatformEnrollmentId(_cursor.getString(_cursorIndexOfSorcePlatformEnrollmentId));
            _item.setCurrentBatchCode(_cursor.getString(_cursorIndexOfCurrentBatchCode));
            _item.setCourseName(_cursor.getString(_cursorIndexOfCourseName));
            _item.setEnrollmentCenterCode(_cursor.getString(_cursorIndexOfEnrollmentCenterCode));
            _item.setCourseImageURL(_cursor.getString(_cursorIndexOfCourseImageURL));
            _item.setSessionsAttended(_cursor.getString(_cursorIndexOfSessionsAttended));
            _item.setTotalSessions(_cursor.getString(_cursorIndexOfTotalSessions));
            _item.setSessionsHeld(_cursor.getString(_cursorIndexOfSessionsHeld));
            _item.setRegistrationNo(_cursor.getString(_cursorIndexOfRegistrationNo));
            _item.setSourceUserId(_cursor.getString(_cursorIndexOfSourceUserId));
            _item.setIsPaymentApplicable(_cursor.getString(_cursorIndexOfIsPaymentApplicable));
            _item.setDeliveryModeCategory(_cursor.getString(_cursorIndexOfDeliveryModeCategory));
            _item.setEnroll_Status(_cursor.getString(_cursorIndexOfEnrollStatus));
            _item.setDeliveryMode(_cursor.getString(_cursorIndexOfDeliveryMode));
            _item.setEnrollment_BatchType(_cursor.getString(_cursorIndexOfEnrollmentBatchType));
            _item.setEnrollment_VendorCourseID(_cursor.getString(_cursorIndexOfEnrollmentVendorCourseID));
            _item.setEnrollment_BatchId(_cursor.getString(_cursorIndexOfEnrollmentBatchId));
            _item.setEnrollment_CourseCode(_cursor.getString(_cursorIndexOfEnrollmentCourseCode));
            _item.setEnrollment_BatchCode(_cursor.getString(_cursorIndexOfEnrollmentBatchCode));
            _item.setEnrollment_CourseID(_cursor.getString(_cursorIndexOfEnrollmentCourseID));
            _item.setEnrollStatusError(_cursor.getString(_cursorIndexOfEnrollStatusError));
            _item.setEnrollStatusMessage(_cursor.getString(_cursorIndexOfEnrollStatusMessage));
            _item.setStartLearningSSOData(_cursor.getString(_cursorIndexOfStartLearningSSOData));
            final boolean _tmpDisplayStartLearning;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfDisplayStartLearning);
            _tmpDisplayStartLearning = _tmp != 0;
            _item.setDisplayStartLearning(_tmpDisplayStartLearning);
            final boolean _tmpDisplayEBook;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfDisplayEBook);
            _tmpDisplayEBook = _tmp_1 != 0;
            _item.setDisplayEBook(_tmpDisplayEBook);
            _item.setStudentSessionsAttendedPercentage(_cursor.getString(_cursorIndexOfStudentSessionsAttendedPercentage));
            _item.setEnrollmentStatusDescription(_cursor.getString(_cursorIndexOfEnrollmentStatusDescription));
            _item.setEnrollmentStatusColorCode(_cursor.getString(_cursorIndexOfEnrollmentStatusColorCode));
            _item.setColorCode(_cursor.getString(_cursorIndexOfColorCode));
            _item.setLearningCompletionPercentage(_cursor.getString(_cursorIndexOfLearningCompletionPercentage));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  /**
   * Reads the allied services web view record saved for an enrollment number, summary value and
   * registration number; returns the first match or null.
   */
  @Override
  public AlliedServicesWebViewWeeklyData getAlliedServiceURL(String enrollmentNo,
      String summaryValue, String registrationNo) {
    // Binds follow the placeholders: enrollmentNo, summaryValue, registrationNo. This differs from
    // the insert adapter's column order, which has no effect here because columns are matched by
    // name.
    final String _sql = "SELECT * FROM AlliedServicesWebViewWeeklyData where enrollmentNo = ? AND summaryValue = ? AND registrationNo = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (enrollmentNo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, enrollmentNo);
    }
    _argIndex = 2;
    if (summaryValue == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, summaryValue);
    }
    _argIndex = 3;
    if (registrationNo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, registrationNo);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfSSOUrl = _cursor.getColumnIndexOrThrow("SSOUrl");
      final int _cursorIndexOfToken = _cursor.getColumnIndexOrThrow("token");
      final int _cursorIndexOfExpiryDate = _cursor.getColumnIndexOrThrow("expiryDate");
      final int _cursorIndexOfEnrollmentNo = _cursor.getColumnIndexOrThrow("enrollmentNo");
      final int _cursorIndexOfRegistrationNo = _cursor.getColumnIndexOrThrow("registrationNo");
      final int _cursorIndexOfSummaryValue = _cursor.getColumnIndexOrThrow("summaryValue");
      final int _cursorIndexOfWebViewType = _cursor.getColumnIndexOrThrow("webViewType");
      final int _cursorIndexOfCurrentTimestamp = _cursor.getColumnIndexOrThrow("currentTimestamp");
      final AlliedServicesWebViewWeeklyData _result;
      // Only the first row is mapped; with no ORDER BY, the row returned when several match is
      // left to SQLite.
      if(_cursor.moveToFirst()) {
        _result = new AlliedServicesWebViewWeeklyData();
        _result.setSSOUrl(_cursor.getString(_cursorIndexOfSSOUrl));
        _result.setToken(_cursor.getString(_cursorIndexOfToken));
        _result.setExpiryDate(_cursor.getString(_cursorIndexOfExpiryDate));
        _result.setEnrollmentNo(_cursor.getString(_cursorIndexOfEnrollmentNo));
        _result.setRegistrationNo(_cursor.getString(_cursorIndexOfRegistrationNo));
        _result.setSummaryValue(_cursor.getString(_cursorIndexOfSummaryValue));
        // webViewType and currentTimestamp come back through getInt and getLong, mirroring the
        // bindLong calls in the insert adapter; getLong keeps the timestamp's full 64-bit range.
        _result.setWebViewType(_cursor.getInt(_cursorIndexOfWebViewType));
        _result.setCurrentTimestamp(_cursor.getLong(_cursorIndexOfCurrentTimestamp));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Quiz counterpart of getAlliedServiceURL: the same three filters and first-row-or-null result,
   * read from QuizWebViewWeeklyData.
   */
  @Override
  public QuizWebViewWeeklyData getQuizURL(String enrollmentNo, String summaryValue,
      String registrationNo) {
    final String _sql = "SELECT * FROM QuizWebViewWeeklyData where enrollmentNo = ? AND summaryValue = ? AND registrationNo = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // A null enrollmentNo binds NULL and matches no row, so the method returns null; the other two
    // arguments behave the same way.
    if (enrollmentNo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, enrollmentNo);
    }
    _argIndex = 2;
    if (summaryValue == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, summaryValue);
    }
    _argIndex = 3;
    if (registrationNo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, registrationNo);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfSSOUrl = _cursor.getColumnIndexOrThrow("SSOUrl");
      final int _cursorIndexOfToken = _cursor.getColumnIndexOrThrow("token");
      final int _cursorIndexOfExpiryDate = _cursor.getColumnIndexOrThrow("expiryDate");
      final int _cursorIndexOfEnrollmentNo = _cursor.getColumnIndexOrThrow("enrollmentNo");
      final int _cursorIndexOfSummaryValue = _cursor.getColumnIndexOrThrow("summaryValue");
      final int _cursorIndexOfRegistrationNo = _cursor.getColumnIndexOrThrow("registrationNo");
      final int _cursorIndexOfWebViewType = _cursor.getColumnIndexOrThrow("webViewType");
      final int _cursorIndexOfCurrentTimestamp = _cursor.getColumnIndexOrThrow("currentTimestamp");
      final QuizWebViewWeeklyData _result;
      if(_cursor.moveToFirst()) {
        _result = new QuizWebViewWeeklyData();
        _result.setSSOUrl(_cursor.getString(_cursorIndexOfSSOUrl));
        _result.setToken(_cursor.getString(_cursorIndexOfToken));
        _result.setExpiryDate(_cursor.getString(_cursorIndexOfExpiryDate));
        _result.setEnrollmentNo(_cursor.getString(_cursorIndexOfEnrollmentNo));
        _result.setSummaryValue(_cursor.getString(_cursorIndexOfSummaryValue));
        _result.setRegistrationNo(_cursor.getString(_cursorIndexOfRegistrationNo));
        _result.setWebViewType(_cursor.getInt(_cursorIndexOfWebViewType));
        _result.setCurrentTimestamp(_cursor.getLong(_cursorIndexOfCurrentTimestamp));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Start learning counterpart with the same three lookup keys, reading
   * StartLearningWebViewWeeklyData.
   */
  @Override
  public StartLearningWebViewWeeklyData getStartLearningURL(String enrollmentNo,
      String summaryValue, String registrationNo) {
    final String _sql = "SELECT * FROM StartLearningWebViewWeeklyData where enrollmentNo = ? AND summaryValue = ? AND registrationNo = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (enrollmentNo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, enrollmentNo);
    }
    _argIndex = 2;
    if (summaryValue == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, summaryValue);
    }
    _argIndex = 3;
    if (registrationNo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, registrationNo);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfSSOUrl = _cursor.getColumnIndexOrThrow("SSOUrl");
      final int _cursorIndexOfToken = _cursor.getColumnIndexOrThrow("token");
      final int _cursorIndexOfExpiryDate = _cursor.getColumnIndexOrThrow("expiryDate");
      final int _cursorIndexOfEnrollmentNo = _cursor.getColumnIndexOrThrow("enrollmentNo");
      final int _cursorIndexOfSummaryValue = _cursor.getColumnIndexOrThrow("summaryValue");
      final int _cursorIndexOfRegistrationNo = _cursor.getColumnIndexOrThrow("registrationNo");
      final int _cursorIndexOfWebViewType = _cursor.getColumnIndexOrThrow("webViewType");
      final int _cursorIndexOfCurrentTimestamp = _cursor.getColumnIndexOrThrow("currentTimestamp");
      final StartLearningWebViewWeeklyData _result;
      // An empty cursor returns null; a record saved through the start learning overload of
      // saveURLOfWebview is found here again by the same three values.
      if(_cursor.moveToFirst()) {
        _result = new StartLearningWebViewWeeklyData();
        _result.setSSOUrl(_cursor.getString(_cursorIndexOfSSOUrl));
        _result.setToken(_cursor.getString(_cursorIndexOfToken));
        _result.setExpiryDate(_cursor.getString(_cursorIndexOfExpiryDate));
        _result.setEnrollmentNo(_cursor.getString(_cursorIndexOfEnrollmentNo));
        _result.setSummaryValue(_cursor.getString(_cursorIndexOfSummaryValue));
        _result.setRegistrationNo(_cursor.getString(_cursorIndexOfRegistrationNo));
        _result.setWebViewType(_cursor.getInt(_cursorIndexOfWebViewType));
        _result.setCurrentTimestamp(_cursor.getLong(_cursorIndexOfCurrentTimestamp));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Counts rows in ExceptionLogRequestModel from the single COUNT(*) row; an empty table gives 0.
   */
  @Override
  public int getExceptionLogCount() {
    final String _sql = "SELECT COUNT(*) FROM ExceptionLogRequestModel";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reads every stored exception log synchronously into a new list; the SELECT has no ORDER BY, so
   * the row order is not guaranteed.
   */
  @Override
  public List<ExceptionLogRequestModel> getAllLoggedExceptions() {
    final String _sql = "SELECT * FROM ExceptionLogRequestModel";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfSerNo = _cursor.getColumnIndexOrThrow("serNo");
      final int _cursorIndexOfSource = _cursor.getColumnIndexOrThrow("source");
      final int _cursorIndexOfExceptionType = _cursor.getColumnIndexOrThrow("exceptionType");
      final int _cursorIndexOfExceptionDetails = _cursor.getColumnIndexOrThrow("exceptionDetails");
      // An empty table gives an empty list, not null.
      final List<ExceptionLogRequestModel> _result = new ArrayList<ExceptionLogRequestModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ExceptionLogRequestModel _item;
        _item = new ExceptionLogRequestModel();
        _item.setSerNo(_cursor.getInt(_cursorIndexOfSerNo));
        _item.setSource(_cursor.getString(_cursorIndexOfSource));
        _item.setExceptionType(_cursor.getString(_cursorIndexOfExceptionType));
        _item.setExceptionDetails(_cursor.getString(_cursorIndexOfExceptionDetails));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Counts stored global resources from the single COUNT(*) row; 0 when saveGlobalResource has not
   * written anything since the last clear.
   */
  @Override
  public int getGlobalResourceCount() {
    final String _sql = "SELECT COUNT(*) FROM GlobalResourceModel";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the value text stored for a resource key, or null.
   */
  @Override
  public String getResourceMessage(String key) {
    // Selects only the value column, so the result sits at cursor index 0.
    final String _sql = "SELECT value FROM GlobalResourceModel WHERE resourceKey = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null key binds NULL and never matches, so the method returns null.
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
        // Only the first matching row is read. A NULL value also returns null, so a stored key
        // with a null value looks the same here as a missing key. Example: a key stored with value
        // 'Hello' returns 'Hello'; an absent key returns null.
        _result = _cursor.getString(0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Counts reading-time rows in BookTrackTime; 0 right after deleteAllBooksReadingTime.
   */
  @Override
  public int getBookTrackCount() {
    final String _sql = "SELECT COUNT(*) FROM BookTrackTime";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Loads every reading-time record synchronously, turning each row into a new BookTrackTime; an
   * empty table returns an empty list.
   */
  @Override
  public List<BookTrackTime> getAllBooksReadingTime() {
    final String _sql = "SELECT * FROM BookTrackTime";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfStudentID = _cursor.getColumnIndexOrThrow("studentID");
      final int _cursorIndexOfStudentName = _cursor.getColumnIndexOrThrow("studentName");
      final int _cursorIndexOfDeviceID = _cursor.getColumnIndexOrThrow("deviceID");
      final int _cursorIndexOfBookId = _cursor.getColumnIndexOrThrow("bookId");
      final int _cursorIndexOfRegistrationCode = _cursor.getColumnIndexOrThrow("registrationCode");
      final int _cursorIndexOfBatchCode = _cursor.getColumnIndexOrThrow("batchCode");
      final int _cursorIndexOfDeviceName = _cursor.getColumnIndexOrThrow("deviceName");
      final int _cursorIndexOfBookType = _cursor.getColumnIndexOrThrow("bookType");
      final int _cursorIndexOfBookDuration = _cursor.getColumnIndexOrThrow("bookDuration");
      final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
      final List<BookTrackTime> _result = new ArrayList<BookTrackTime>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BookTrackTime _item;
        _item = new BookTrackTime();
        _item.setStudentID(_cursor.getString(_cursorIndexOfStudentID));
        _item.setStudentName(_cursor.getString(_cursorIndexOfStudentName));
        _item.setDeviceID(_cursor.getString(_cursorIndexOfDeviceID));
        _item.setBookId(_cursor.getString(_cursorIndexOfBookId));
        _item.setRegistrationCode(_cursor.getString(_cursorIndexOfRegistrationCode));
        _item.setBatchCode(_cursor.getString(_cursorIndexOfBatchCode));
        _item.setDeviceName(_cursor.getString(_cursorIndexOfDeviceName));
        _item.setBookType(_cursor.getString(_cursorIndexOfBookType));
        // bookDuration is read with getLong, keeping the full range that bindLong stored.
        _item.setBookDuration(_cursor.getLong(_cursorIndexOfBookDuration));
        _item.setDate(_cursor.getString(_cursorIndexOfDate));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the first BookTrackTime row whose bookId equals the argument, or null; a null bookId
   * never matches.
   */
  @Override
  public BookTrackTime getBookReadById(String bookId) {
    final String _sql = "SELECT * FROM BookTrackTime WHERE bookId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (bookId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, bookId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfStudentID = _cursor.getColumnIndexOrThrow("studentID");
      final int _cursorIndexOfStudentName = _cursor.getColumnIndexOrThrow("studentName");
      final int _cursorIndexOfDeviceID = _cursor.getColumnIndexOrThrow("deviceID");
      final int _cursorIndexOfBookId = _cursor.getColumnIndexOrThrow("bookId");
      final int _cursorIndexOfRegistrationCode = _cursor.getColumnIndexOrThrow("registrationCode");
      final int _cursorIndexOfBatchCode = _cursor.getColumnIndexOrThrow("batchCode");
      final int _cursorIndexOfDeviceName = _cursor.getColumnIndexOrThrow("deviceName");
      final int _cursorIndexOfBookType = _cursor.getColumnIndexOrThrow("bookType");
      final int _cursorIndexOfBookDuration = _cursor.getColumnIndexOrThrow("bookDuration");
      final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
      final BookTrackTime _result;
      // Rows are not ordered, so when several records share one bookId, the one returned is
      // unspecified.
      if(_cursor.moveToFirst()) {
        _result = new BookTrackTime();
        _result.setStudentID(_cursor.getString(_cursorIndexOfStudentID));
        _result.setStudentName(_cursor.getString(_cursorIndexOfStudentName));
        _result.setDeviceID(_cursor.getString(_cursorIndexOfDeviceID));
        _result.setBookId(_cursor.getString(_cursorIndexOfBookId));
        _result.setRegistrationCode(_cursor.getString(_cursorIndexOfRegistrationCode));
        _result.setBatchCode(_cursor.getString(_cursorIndexOfBatchCode));
        _result.setDeviceName(_cursor.getString(_cursorIndexOfDeviceName));
        _result.setBookType(_cursor.getString(_cursorIndexOfBookType));
        _result.setBookDuration(_cursor.getLong(_cursorIndexOfBookDuration));
        _result.setDate(_cursor.getString(_cursorIndexOfDate));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
