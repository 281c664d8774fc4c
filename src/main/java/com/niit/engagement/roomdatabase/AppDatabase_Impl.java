/*
 * Implements AppDatabase on top of Room's runtime: it builds the SQLite open helper for ten
 * tables, hands out the two DAO implementations and sets up table-change tracking.
 * createOpenHelper wraps a RoomOpenHelper.Delegate whose callbacks create, drop, validate and open
 * the schema, while createInvalidationTracker and clearAllTables act on the same tables
 * afterwards. The ten table names are repeated in createAllTables, dropAllTables,
 * validateMigration, createInvalidationTracker and clearAllTables, so adding or removing a table
 * means changing all five together with the schema version and identity hash. Each DAO getter
 * builds one instance on first use, and both getters lock on this database object.
 */
package com.niit.engagement.roomdatabase;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import com.niit.engagement.roomdatabase.dao.ScheduleActivitiesDAO;
import com.niit.engagement.roomdatabase.dao.ScheduleActivitiesDAO_Impl;
import com.niit.engagement.ui.downloadutils.MyDownloadDao;
import com.niit.engagement.ui.downloadutils.MyDownloadDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Every abstract hook of RoomDatabase is filled in here, so the rest of the app reaches the tables
 * only through this object and the DAOs it returns.
 */
public class AppDatabase_Impl extends AppDatabase {
  /**
   * volatile is needed because getScheduleActivitiesDAO reads this field without holding the lock.
   */
  private volatile ScheduleActivitiesDAO _scheduleActivitiesDAO;

  /**
   * Filled lazily by getMyDownloadDao under the same lock as the schedule DAO field; null until
   * the first call.
   */
  private volatile MyDownloadDao _myDownloadDao;

  /**
   * Called by RoomDatabase while it is being initialised; the helper it returns is what
   * getOpenHelper later yields, for example in clearAllTables.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // RoomOpenHelper is the SQLite callback. On first creation it runs createAllTables and then
    // onCreate, on upgrade it runs the registered migrations followed by validateMigration, and on
    // open it checks the stored identity hash against the two strings after the delegate. The 25
    // is the schema version, and it must change whenever the statements below change.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(25) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // MyCoursesModel has 48 columns. serNo is an AUTOINCREMENT key, so ids are never reused,
        // and the only other NOT NULL columns are the two display flags. IF NOT EXISTS means an
        // older table that is already present keeps its old columns.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MyCoursesModel` (`serNo` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `termDeliveryMode` TEXT, `isAppraisalApplicable` TEXT, `isAttendanceApplicable` TEXT, `batchCd` TEXT, `summaryValue` TEXT, `summaryStatus` TEXT, `enrollmentNo` TEXT, `customerId` TEXT, `currentCenterCode` TEXT, `sessionsAttendedPercentage` TEXT, `semesterSequence` TEXT, `courseCode` TEXT, `appraisalsAttendedPercentage` TEXT, `actualStartDate` TEXT, `actualCompletionDate` TEXT, `expectedCompletionDate` TEXT, `programName` TEXT, `sorcePlatformEnrollmentId` TEXT, `currentBatchCode` TEXT, `courseName` TEXT, `enrollmentCenterCode` TEXT, `courseImageURL` TEXT, `sessionsAttended` TEXT, `totalSessions` TEXT, `sessionsHeld` TEXT, `RegistrationNo` TEXT, `SourceUserId` TEXT, `IsPaymentApplicable` TEXT, `DeliveryModeCategory` TEXT, `Enroll_Status` TEXT, `DeliveryMode` TEXT, `Enrollment_BatchType` TEXT, `Enrollment_VendorCourseID` TEXT, `Enrollment_BatchId` TEXT, `Enrollment_CourseCode` TEXT, `Enrollment_BatchCode` TEXT, `Enrollment_CourseID` TEXT, `enrollStatusError` TEXT, `enrollStatusMessage` TEXT, `startLearningSSOData` TEXT, `displayStartLearning` INTEGER NOT NULL, `displayEBook` INTEGER NOT NULL, `studentSessionsAttendedPercentage` TEXT, `enrollmentStatusDescription` TEXT, `enrollmentStatusColorCode` TEXT, `colorCode` TEXT, `learningCompletionPercentage` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ScheduleActivitiesModel` (`serNo` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `batchCode` TEXT, `semesterCode` TEXT, `plannedSessionDate` TEXT, `actualSessionDate` TEXT, `sessionStartTime` TEXT, `sessionEndTime` TEXT, `sessionCode` TEXT, `contactNumber` TEXT, `status` TEXT, `activityDescription` TEXT, `modelCode` TEXT, `modelVersion` TEXT, `sessionClear` TEXT, `activityType` TEXT, `activityImageURL` TEXT, `activityStatus` TEXT, `sessionActivityDate` TEXT, `actSessionDescription` TEXT, `actSessionFlag` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ApplogicDataModel` (`autoNo` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `message` TEXT, `isError` TEXT, `facultyData` TEXT, `groupId` TEXT, `clientGroupId` TEXT, `groupName` TEXT)");
        // The three WebView tables share one column set and a three-part key. The key columns are
        // declared NOT NULL because SQLite otherwise allows NULLs in a non-integer primary key. A
        // second row with the same enrollmentNo, registrationNo and summaryValue violates the key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `QuizWebViewWeeklyData` (`SSOUrl` TEXT, `token` TEXT, `expiryDate` TEXT, `enrollmentNo` TEXT NOT NULL, `summaryValue` TEXT NOT NULL, `registrationNo` TEXT NOT NULL, `webViewType` INTEGER NOT NULL, `currentTimestamp` INTEGER NOT NULL, PRIMARY KEY(`enrollmentNo`, `registrationNo`, `summaryValue`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AlliedServicesWebViewWeeklyData` (`SSOUrl` TEXT, `token` TEXT, `expiryDate` TEXT, `enrollmentNo` TEXT NOT NULL, `registrationNo` TEXT NOT NULL, `summaryValue` TEXT NOT NULL, `webViewType` INTEGER NOT NULL, `currentTimestamp` INTEGER NOT NULL, PRIMARY KEY(`enrollmentNo`, `registrationNo`, `summaryValue`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `StartLearningWebViewWeeklyData` (`SSOUrl` TEXT, `token` TEXT, `expiryDate` TEXT, `enrollmentNo` TEXT NOT NULL, `summaryValue` TEXT NOT NULL, `registrationNo` TEXT NOT NULL, `webViewType` INTEGER NOT NULL, `currentTimestamp` INTEGER NOT NULL, PRIMARY KEY(`enrollmentNo`, `registrationNo`, `summaryValue`))");
        // EBook rows have no surrogate id and are identified only by regCode, itemCode, bookId and
        // semCode together. The numeric download fields are NOT NULL, so every insert must supply
        // them.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `EBookResponseModel` (`filePath` TEXT, `insertionOrder` INTEGER NOT NULL, `downloadUrl` TEXT, `totalSize` TEXT, `downloadedSize` INTEGER NOT NULL, `timeStamp` INTEGER NOT NULL, `storedPath` TEXT, `downloadStatus` INTEGER NOT NULL, `userId` TEXT, `contentLength` INTEGER NOT NULL, `distributionId` TEXT, `organizationId` TEXT, `studentId` TEXT, `deviceId` TEXT, `regCode` TEXT NOT NULL, `downloadProgress` INTEGER NOT NULL, `sizeBytes` INTEGER NOT NULL, `itemCode` TEXT NOT NULL, `bookId` TEXT NOT NULL, `bookTitle` TEXT, `semCode` TEXT NOT NULL, `sourceCode` TEXT, `bookType` TEXT, `bookVisible` TEXT, `downloadedPDFFilePath` TEXT, PRIMARY KEY(`regCode`, `itemCode`, `bookId`, `semCode`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ExceptionLogRequestModel` (`serNo` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `source` TEXT, `exceptionType` TEXT, `exceptionDetails` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `GlobalResourceModel` (`serNo` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `resourceKey` TEXT, `value` TEXT, `resourceType` TEXT)");
        // With bookId as the sole key, the table holds at most one row per book id, whatever the
        // student or device columns contain.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `BookTrackTime` (`studentID` TEXT, `studentName` TEXT, `deviceID` TEXT, `bookId` TEXT NOT NULL, `registrationCode` TEXT, `batchCode` TEXT, `deviceName` TEXT, `bookType` TEXT, `bookDuration` INTEGER NOT NULL, `date` TEXT, PRIMARY KEY(`bookId`))");
        // This table holds the identity row that RoomOpenHelper reads on open. It is left out of
        // dropAllTables, the tracker and clearAllTables, so the row survives those calls.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // OR REPLACE overwrites the single fixed-id row, so running this again after a destructive
        // recreate still leaves exactly one row. The hash must equal the first hash string passed
        // to RoomOpenHelper below.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"3fb2b7c41b4214bdd797998c149f07b5\")");
      }

      // RoomOpenHelper calls this when it falls back to a destructive rebuild, and then calls
      // createAllTables, so every table created there except the identity table must be dropped
      // here.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // IF EXISTS keeps the drop from failing when an older schema never had this table.
        _db.execSQL("DROP TABLE IF EXISTS `MyCoursesModel`");
        _db.execSQL("DROP TABLE IF EXISTS `ScheduleActivitiesModel`");
        _db.execSQL("DROP TABLE IF EXISTS `ApplogicDataModel`");
        _db.execSQL("DROP TABLE IF EXISTS `QuizWebViewWeeklyData`");
        _db.execSQL("DROP TABLE IF EXISTS `AlliedServicesWebViewWeeklyData`");
        _db.execSQL("DROP TABLE IF EXISTS `StartLearningWebViewWeeklyData`");
        _db.execSQL("DROP TABLE IF EXISTS `EBookResponseModel`");
        _db.execSQL("DROP TABLE IF EXISTS `ExceptionLogRequestModel`");
        _db.execSQL("DROP TABLE IF EXISTS `GlobalResourceModel`");
        _db.execSQL("DROP TABLE IF EXISTS `BookTrackTime`");
      }

      // Runs only when the database file is first created, after createAllTables, and forwards the
      // event to callbacks registered on the builder.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks is null when no callback was registered, so the loop is skipped in that case.
        if (mCallbacks != null) {
          // Index-based loop with the size read once; a callback that adds to the list during the
          // loop is not visited.
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open, after RoomOpenHelper has checked the identity hash.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stored first so that the tracker setup and any callback that goes through RoomDatabase
        // see the open database.
        mDatabase = _db;
        // Must run before the user callbacks so that writes those callbacks make are already
        // tracked for observers.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs after migrations. For each table it builds the expected shape, reads the real one
      // from disk and throws at the first mismatch, so tables after a failing one are not checked.
      // The expected foreign-key and index sets are empty, matching CREATE statements that declare
      // neither.
      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Capacity 48 equals the number of columns put below; the map is keyed by name, so the
        // order of the puts does not matter.
        final HashMap<String, TableInfo.Column> _columnsMyCoursesModel = new HashMap<String, TableInfo.Column>(48);
        // Arguments are name, declared type, NOT NULL, and position in the primary key (1-based, 0
        // for columns outside it). serNo is true, 1 because it is the sole key column.
        _columnsMyCoursesModel.put("serNo", new TableInfo.Column("serNo", "INTEGER", true, 1));
        _columnsMyCoursesModel.put("termDeliveryMode", new TableInfo.Column("termDeliveryMode", "TEXT", false, 0));
        _columnsMyCoursesModel.put("isAppraisalApplicable", new TableInfo.Column("isAppraisalApplicable", "TEXT", false, 0));
        _columnsMyCoursesModel.put("isAttendanceApplicable", new TableInfo.Column("isAttendanceApplicable", "TEXT", false, 0));
        _columnsMyCoursesModel.put("batchCd", new TableInfo.Column("batchCd", "TEXT", false, 0));
        _columnsMyCoursesModel.put("summaryValue", new TableInfo.Column("summaryValue", "TEXT", false, 0));
        _columnsMyCoursesModel.put("summaryStatus", new TableInfo.Column("summaryStatus", "TEXT", false, 0));
        _columnsMyCoursesModel.put("enrollmentNo", new TableInfo.Column("enrollmentNo", "TEXT", false, 0));
        _columnsMyCoursesModel.put("customerId", new TableInfo.Column("customerId", "TEXT", false, 0));
        _columnsMyCoursesModel.put("currentCenterCode", new TableInfo.Column("currentCenterCode", "TEXT", false, 0));
        _columnsMyCoursesModel.put("sessionsAttendedPercentage", new TableInfo.Column("sessionsAttendedPercentage", "TEXT", false, 0));
        _columnsMyCoursesModel.put("semesterSequence", new TableInfo.Column("semesterSequence", "TEXT", false, 0));
        _columnsMyCoursesModel.put("courseCode", new TableInfo.Column("courseCode", "TEXT", false, 0));
        _columnsMyCoursesModel.put("appraisalsAttendedPercentage", new TableInfo.Column("appraisalsAttendedPercentage", "TEXT", false, 0));
        _columnsMyCoursesModel.put("actualStartDate", new TableInfo.Column("actualStartDate", "TEXT", false, 0));
        _columnsMyCoursesModel.put("actualCompletionDate", new TableInfo.Column("actualCompletionDate", "TEXT", false, 0));
        _columnsMyCoursesModel.put("expectedCompletionDate", new TableInfo.Column("expectedCompletionDate", "TEXT", false, 0));
        _columnsMyCoursesModel.put("programName", new TableInfo.Column("programName", "TEXT", false, 0));
        _columnsMyCoursesModel.put("sorcePlatformEnrollmentId", new TableInfo.Column("sorcePlatformEnrollmentId", "TEXT", false, 0));
        _columnsMyCoursesModel.put("currentBatchCode", new TableInfo.Column("currentBatchCode", "TEXT", false, 0));
        _columnsMyCoursesModel.put("courseName", new TableInfo.Column("courseName", "TEXT", false, 0));
        _columnsMyCoursesModel.put("enrollmentCenterCode", new TableInfo.Column("enrollmentCenterCode", "TEXT", false, 0));
        _columnsMyCoursesModel.put("courseImageURL", new TableInfo.Column("courseImageURL", "TEXT", false, 0));
        _columnsMyCoursesModel.put("sessionsAttended", new TableInfo.Column("sessionsAttended", "TEXT", false, 0));
        _columnsMyCoursesModel.put("totalSessions", new TableInfo.Column("totalSessions", "TEXT", false, 0));
        _columnsMyCoursesModel.put("sessionsHeld", new TableInfo.Column("sessionsHeld", "TEXT", false, 0));
        _columnsMyCoursesModel.put("RegistrationNo", new TableInfo.Column("RegistrationNo", "TEXT", false, 0));
        _columnsMyCoursesModel.put("SourceUserId", new TableInfo.Column("SourceUserId", "TEXT", false, 0));
        _columnsMyCoursesModel.put("IsPaymentApplicable", new TableInfo.Column("IsPaymentApplicable", "TEXT", false, 0));
        _columnsMyCoursesModel.put("DeliveryModeCategory", new TableInfo.Column("DeliveryModeCategory", "TEXT", false, 0));
        _columnsMyCoursesModel.put("Enroll_Status", new TableInfo.Column("Enroll_Status", "TEXT", false, 0));
        _columnsMyCoursesModel.put("DeliveryMode", new TableInfo.Column("DeliveryMode", "TEXT", false, 0));
        _columnsMyCoursesModel.put("Enrollment_BatchType", new TableInfo.Column("Enrollment_BatchType", "TEXT", false, 0));
        _columnsMyCoursesModel.put("Enrollment_VendorCourseID", new TableInfo.Column("Enrollment_VendorCourseID", "TEXT", false, 0));
        _columnsMyCoursesModel.put("Enrollment_BatchId", new TableInfo.Column("Enrollment_BatchId", "TEXT", false, 0));
        _columnsMyCoursesModel.put("Enrollment_CourseCode", new TableInfo.Column("Enrollment_CourseCode", "TEXT", false, 0));
        _columnsMyCoursesModel.put("Enrollment_BatchCode", new TableInfo.Column("Enrollment_BatchCode", "TEXT", false, 0));
        _columnsMyCoursesModel.put("Enrollment_CourseID", new TableInfo.Column("Enrollment_CourseID", "TEXT", false, 0));
        _columnsMyCoursesModel.put("enrollStatusError", new TableInfo.Column("enrollStatusError", "TEXT", false, 0));
        _columnsMyCoursesModel.put("enrollStatusMessage", new TableInfo.Column("enrollStatusMessage", "TEXT", false, 0));
        _columnsMyCoursesModel.put("startLearningSSOData", new TableInfo.Column("startLearningSSOData", "TEXT", false, 0));
        // true here must match INTEGER NOT NULL in the CREATE statement. A migration that adds
        // this column as nullable fails the comparison.
        _columnsMyCoursesModel.put("displayStartLearning", new TableInfo.Column("displayStartLearning", "INTEGER", true, 0));
        _columnsMyCoursesModel.put("displayEBook", new TableInfo.Column("displayEBook", "INTEGER", true, 0));
        _columnsMyCoursesModel.put("studentSessionsAttendedPercentage", new TableInfo.Column("studentSessionsAttendedPercentage", "TEXT", false, 0));
        _columnsMyCoursesModel.put("enrollmentStatusDescription", new TableInfo.Column("enrollmentStatusDescription", "TEXT", false, 0));
        _columnsMyCoursesModel.put("enrollmentStatusColorCode", new TableInfo.Column("enrollmentStatusColorCode", "TEXT", false, 0));
        _columnsMyCoursesModel.put("colorCode", new TableInfo.Column("colorCode", "TEXT", false, 0));
        _columnsMyCoursesModel.put("learningCompletionPercentage", new TableInfo.Column("learningCompletionPercentage", "TEXT", false, 0));
        // Both sets are empty because the table has no foreign keys or indices; one created by a
        // migration would show up in the table read from disk.
        final HashSet<TableInfo.ForeignKey> _foreignKeysMyCoursesModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMyCoursesModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMyCoursesModel = new TableInfo("MyCoursesModel", _columnsMyCoursesModel, _foreignKeysMyCoursesModel, _indicesMyCoursesModel);
        // Reads the actual table definition from the database. A table the migration forgot to
        // create comes back without columns and fails the equals check.
        final TableInfo _existingMyCoursesModel = TableInfo.read(_db, "MyCoursesModel");
        if (! _infoMyCoursesModel.equals(_existingMyCoursesModel)) {
          // The message prints both the expected and the found definition, so the differing column
          // can be found by comparing them.
          throw new IllegalStateException("Migration didn't properly handle MyCoursesModel(com.niit.engagement.ui.model.MyCoursesModel).\n"
                  + " Expected:\n" + _infoMyCoursesModel + "\n"
                  + " Found:\n" + _existingMyCoursesModel);
        }
        // Capacity 20 equals the 20 columns of ScheduleActivitiesModel, with serNo again the only
        // key column.
        final HashMap<String, TableInfo.Column> _columnsScheduleActivitiesModel = new HashMap<String, TableInfo.Column>(20);
        _columnsScheduleActivitiesModel.put("serNo", new TableInfo.Column("serNo", "INTEGER", true, 1));
        _columnsScheduleActivitiesModel.put("batchCode", new TableInfo.Column("batchCode", "TEXT", false, 0));
        _columnsScheduleActivitiesModel.put("semesterCode", new TableInfo.Column("semesterCode", "TEXT", false, 0));
        _columnsScheduleActivitiesModel.put("plannedSessionDate", new TableInfo.Column("plannedSessionDate", "TEXT", false, 0));
        _columnsScheduleActivitiesModel.put("actualSessionDate", new TableInfo.Column("actualSessionDate", "TEXT", false, 0));
        _columnsScheduleActivitiesModel.put("sessionStartTime", new TableInfo.Column("sessionStartTime", "TEXT", false, 0));
        _columnsScheduleActivitiesModel.put("sessionEndTime", new TableInfo.Column("sessionEndTime", "TEXT", false, 0));
        _columnsScheduleActivitiesModel.put("sessionCode", new TableInfo.Column("sessionCode", "TEXT", false, 0));
        _columnsScheduleActivitiesModel.put("contactNumber", new TableInfo.Column("contactNumber", "TEXT", false, 0));
        _columnsScheduleActivitiesModel.put("status", new TableInfo.Column("status", "TEXT", false, 0));
        _columnsScheduleActivitiesModel.put("activityDescription", new TableInfo.Column("activityDescription", "TEXT", false, 0));
        _columnsScheduleActivitiesModel.put("modelCode", new TableInfo.Column("modelCode", "TEXT", false, 0));
        _columnsScheduleActivitiesModel.put("modelVersion", new TableInfo.Column("modelVersion", "TEXT", false, 0));
        _columnsScheduleActivitiesModel.put("sessionClear", new TableInfo.Column("sessionClear", "TEXT", false, 0));
        _columnsScheduleActivitiesModel.put("activityType", new TableInfo.Column("activityType", "TEXT", false, 0));
        _columnsScheduleActivitiesModel.put("activityImageURL", new TableInfo.Column("activityImageURL", "TEXT", false, 0));
        _columnsScheduleActivitiesModel.put("activityStatus", new TableInfo.Column("activityStatus", "TEXT", false, 0));
        _columnsScheduleActivitiesModel.put("sessionActivityDate", new TableInfo.Column("sessionActivityDate", "TEXT", false, 0));
        _columnsScheduleActivitiesModel.put("actSessionDescription", new TableInfo.Column("actSessionDescription", "TEXT", false, 0));
        _columnsScheduleActivitiesModel.put("actSessionFlag", new TableInfo.Column("actSessionFlag", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysScheduleActivitiesModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesScheduleActivitiesModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoScheduleActivitiesModel = new TableInfo("ScheduleActivitiesModel", _columnsScheduleActivitiesModel, _foreignKeysScheduleActivitiesModel, _indicesScheduleActivitiesModel);
        final TableInfo _existingScheduleActivitiesModel = TableInfo.read(_db, "ScheduleActivitiesModel");
        if (! _infoScheduleActivitiesModel.equals(_existingScheduleActivitiesModel)) {
          throw new IllegalStateException("Migration didn't properly handle ScheduleActivitiesModel(com.niit.engagement.ui.model.ScheduleActivitiesModel).\n"
                  + " Expected:\n" + _infoScheduleActivitiesModel + "\n"
                  + " Found:\n" + _existingScheduleActivitiesModel);
        }
        // Here the single AUTOINCREMENT key is autoNo rather than serNo; the other six columns are
        // nullable TEXT.
        final HashMap<String, TableInfo.Column> _columnsApplogicDataModel = new HashMap<String, TableInfo.Column>(7);
        _columnsApplogicDataModel.put("autoNo", new TableInfo.Column("autoNo", "INTEGER", true, 1));
        _columnsApplogicDataModel.put("message", new TableInfo.Column("message", "TEXT", false, 0));
        _columnsApplogicDataModel.put("isError", new TableInfo.Column("isError", "TEXT", false, 0));
        _columnsApplogicDataModel.put("facultyData", new TableInfo.Column("facultyData", "TEXT", false, 0));
        _columnsApplogicDataModel.put("groupId", new TableInfo.Column("groupId", "TEXT", false, 0));
        _columnsApplogicDataModel.put("clientGroupId", new TableInfo.Column("clientGroupId", "TEXT", false, 0));
        _columnsApplogicDataModel.put("groupName", new TableInfo.Column("groupName", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysApplogicDataModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesApplogicDataModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoApplogicDataModel = new TableInfo("ApplogicDataModel", _columnsApplogicDataModel, _foreignKeysApplogicDataModel, _indicesApplogicDataModel);
        final TableInfo _existingApplogicDataModel = TableInfo.read(_db, "ApplogicDataModel");
        if (! _infoApplogicDataModel.equals(_existingApplogicDataModel)) {
          throw new IllegalStateException("Migration didn't properly handle ApplogicDataModel(com.niit.engagement.ui.model.ApplogicDataModel).\n"
                  + " Expected:\n" + _infoApplogicDataModel + "\n"
                  + " Found:\n" + _existingApplogicDataModel);
        }
        // Eight columns, with enrollmentNo, registrationNo and summaryValue as the key.
        final HashMap<String, TableInfo.Column> _columnsQuizWebViewWeeklyData = new HashMap<String, TableInfo.Column>(8);
        _columnsQuizWebViewWeeklyData.put("SSOUrl", new TableInfo.Column("SSOUrl", "TEXT", false, 0));
        _columnsQuizWebViewWeeklyData.put("token", new TableInfo.Column("token", "TEXT", false, 0));
        _columnsQuizWebViewWeeklyData.put("expiryDate", new TableInfo.Column("expiryDate", "TEXT", false, 0));
        // Key positions follow the PRIMARY KEY clause, not the order of the CREATE columns.
        // summaryValue is created before registrationNo yet gets position 3 and registrationNo
        // gets 2, and swapping them would fail validation.
        _columnsQuizWebViewWeeklyData.put("enrollmentNo", new TableInfo.Column("enrollmentNo", "TEXT", true, 1));
        _columnsQuizWebViewWeeklyData.put("summaryValue", new TableInfo.Column("summaryValue", "TEXT", true, 3));
        _columnsQuizWebViewWeeklyData.put("registrationNo", new TableInfo.Column("registrationNo", "TEXT", true, 2));
        _columnsQuizWebViewWeeklyData.put("webViewType", new TableInfo.Column("webViewType", "INTEGER", true, 0));
        _columnsQuizWebViewWeeklyData.put("currentTimestamp", new TableInfo.Column("currentTimestamp", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysQuizWebViewWeeklyData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesQuizWebViewWeeklyData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoQuizWebViewWeeklyData = new TableInfo("QuizWebViewWeeklyData", _columnsQuizWebViewWeeklyData, _foreignKeysQuizWebViewWeeklyData, _indicesQuizWebViewWeeklyData);
        final TableInfo _existingQuizWebViewWeeklyData = TableInfo.read(_db, "QuizWebViewWeeklyData");
        if (! _infoQuizWebViewWeeklyData.equals(_existingQuizWebViewWeeklyData)) {
          throw new IllegalStateException("Migration didn't properly handle QuizWebViewWeeklyData(com.niit.engagement.ui.model.QuizWebViewWeeklyData).\n"
                  + " Expected:\n" + _infoQuizWebViewWeeklyData + "\n"
                  + " Found:\n" + _existingQuizWebViewWeeklyData);
        }
        // Same shape as the quiz table. Its CREATE statement lists registrationNo before
        // summaryValue, but only names, types, nullability and key positions are compared, so
        // column order does not matter.
        final HashMap<String, TableInfo.Column> _columnsAlliedServicesWebViewWeeklyData = new HashMap<String, TableInfo.Column>(8);
        _columnsAlliedServicesWebViewWeeklyData.put("SSOUrl", new TableInfo.Column("SSOUrl", "TEXT", false, 0));
        _columnsAlliedServicesWebViewWeeklyData.put("token", new TableInfo.Column("token", "TEXT", false, 0));
        _columnsAlliedServicesWebViewWeeklyData.put("expiryDate", new TableInfo.Column("expiryDate", "TEXT", false, 0));
        _columnsAlliedServicesWebViewWeeklyData.put("enrollmentNo", new TableInfo.Column("enrollmentNo", "TEXT", true, 1));
        _columnsAlliedServicesWebViewWeeklyData.put("registrationNo", new TableInfo.Column("registrationNo", "TEXT", true, 2));
        _columnsAlliedServicesWebViewWeeklyData.put("summaryValue", new TableInfo.Column("summaryValue", "TEXT", true, 3));
        _columnsAlliedServicesWebViewWeeklyData.put("webViewType", new TableInfo.Column("webViewType", "INTEGER", true, 0));
        _columnsAlliedServicesWebViewWeeklyData.put("currentTimestamp", new TableInfo.Column("currentTimestamp", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAlliedServicesWebViewWeeklyData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAlliedServicesWebViewWeeklyData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAlliedServicesWebViewWeeklyData = new TableInfo("AlliedServicesWebViewWeeklyData", _columnsAlliedServicesWebViewWeeklyData, _foreignKeysAlliedServicesWebViewWeeklyData, _indicesAlliedServicesWebViewWeeklyData);
        final TableInfo _existingAlliedServicesWebViewWeeklyData = TableInfo.read(_db, "AlliedServicesWebViewWeeklyData");
        if (! _infoAlliedServicesWebViewWeeklyData.equals(_existingAlliedServicesWebViewWeeklyData)) {
          throw new IllegalStateException("Migration didn't properly handle AlliedServicesWebViewWeeklyData(com.niit.engagement.ui.model.AlliedServicesWebViewWeeklyData).\n"
                  + " Expected:\n" + _infoAlliedServicesWebViewWeeklyData + "\n"
                  + " Found:\n" + _existingAlliedServicesWebViewWeeklyData);
        }
        // Identical expectations to the quiz table, checked separately because each table is read
        // from disk on its own.
        final HashMap<String, TableInfo.Column> _columnsStartLearningWebViewWeeklyData = new HashMap<String, TableInfo.Column>(8);
        _columnsStartLearningWebViewWeeklyData.put("SSOUrl", new TableInfo.Column("SSOUrl", "TEXT", false, 0));
        _columnsStartLearningWebViewWeeklyData.put("token", new TableInfo.Column("token", "TEXT", false, 0));
        _columnsStartLearningWebViewWeeklyData.put("expiryDate", new TableInfo.Column("expiryDate", "TEXT", false, 0));
        _columnsStartLearningWebViewWeeklyData.put("enrollmentNo", new TableInfo.Column("enrollmentNo", "TEXT", true, 1));
        _columnsStartLearningWebViewWeeklyData.put("summaryValue", new TableInfo.Column("summaryValue", "TEXT", true, 3));
        _columnsStartLearningWebViewWeeklyData.put("registrationNo", new TableInfo.Column("registrationNo", "TEXT", true, 2));
        _columnsStartLearningWebViewWeeklyData.put("webViewType", new TableInfo.Column("webViewType", "INTEGER", true, 0));
        _columnsStartLearningWebViewWeeklyData.put("currentTimestamp", new TableInfo.Column("currentTimestamp", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStartLearningWebViewWeeklyData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStartLearningWebViewWeeklyData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStartLearningWebViewWeeklyData = new TableInfo("StartLearningWebViewWeeklyData", _columnsStartLearningWebViewWeeklyData, _foreignKeysStartLearningWebViewWeeklyData, _indicesStartLearningWebViewWeeklyData);
        final TableInfo _existingStartLearningWebViewWeeklyData = TableInfo.read(_db, "StartLearningWebViewWeeklyData");
        if (! _infoStartLearningWebViewWeeklyData.equals(_existingStartLearningWebViewWeeklyData)) {
          throw new IllegalStateException("Migration didn't properly handle StartLearningWebViewWeeklyData(com.niit.engagement.ui.model.StartLearningWebViewWeeklyData).\n"
                  + " Expected:\n" + _infoStartLearningWebViewWeeklyData + "\n"
                  + " Found:\n" + _existingStartLearningWebViewWeeklyData);
        }
        // Capacity 25 equals the EBook column count; six columns are NOT NULL INTEGER and four NOT
        // NULL TEXT key parts.
        final HashMap<String, TableInfo.Column> _columnsEBookResponseModel = new HashMap<String, TableInfo.Column>(25);
        _columnsEBookResponseModel.put("filePath", new TableInfo.Column("filePath", "TEXT", false, 0));
        _columnsEBookResponseModel.put("insertionOrder", new TableInfo.Column("insertionOrder", "INTEGER", true, 0));
        _columnsEBookResponseModel.put("downloadUrl", new TableInfo.Column("downloadUrl", "TEXT", false, 0));
        _columnsEBookResponseModel.put("totalSize", new TableInfo.Column("totalSize", "TEXT", false, 0));
        _columnsEBookResponseModel.put("downloadedSize", new TableInfo.Column("downloadedSize", "INTEGER", true, 0));
        _columnsEBookResponseModel.put("timeStamp", new TableInfo.Column("timeStamp", "INTEGER", true, 0));
        _columnsEBookResponseModel.put("storedPath", new TableInfo.Column("storedPath", "TEXT", false, 0));
        _columnsEBookResponseModel.put("downloadStatus", new TableInfo.Column("downloadStatus", "INTEGER", true, 0));
        _columnsEBookResponseModel.put("userId", new TableInfo.Column("userId", "TEXT", false, 0));
        _columnsEBookResponseModel.put("contentLength", new TableInfo.Column("contentLength", "INTEGER", true, 0));
        _columnsEBookResponseModel.put("distributionId", new TableInfo.Column("distributionId", "TEXT", false, 0));
        _columnsEBookResponseModel.put("organizationId", new TableInfo.Column("organizationId", "TEXT", false, 0));
        _columnsEBookResponseModel.put("studentId", new TableInfo.Column("studentId", "TEXT", false, 0));
        _columnsEBookResponseModel.put("deviceId", new TableInfo.Column("deviceId", "TEXT", false, 0));
        // The key positions run regCode 1, itemCode 2, bookId 3, semCode 4, matching PRIMARY
        // KEY(`regCode`, `itemCode`, `bookId`, `semCode`).
        _columnsEBookResponseModel.put("regCode", new TableInfo.Column("regCode", "TEXT", true, 1));
        _columnsEBookResponseModel.put("downloadProgress", new TableInfo.Column("downloadProgress", "INTEGER", true, 0));
        _columnsEBookResponseModel.put("sizeBytes", new TableInfo.Column("sizeBytes", "INTEGER", true, 0));
        _columnsEBookResponseModel.put("itemCode", new TableInfo.Column("itemCode", "TEXT", true, 2));
        _columnsEBookResponseModel.put("bookId", new TableInfo.Column("bookId", "TEXT", true, 3));
        _columnsEBookResponseModel.put("bookTitle", new TableInfo.Column("bookTitle", "TEXT", false, 0));
        _columnsEBookResponseModel.put("semCode", new TableInfo.Column("semCode", "TEXT", true, 4));
        _columnsEBookResponseModel.put("sourceCode", new TableInfo.Column("sourceCode", "TEXT", false, 0));
        _columnsEBookResponseModel.put("bookType", new TableInfo.Column("bookType", "TEXT", false, 0));
        _columnsEBookResponseModel.put("bookVisible", new TableInfo.Column("bookVisible", "TEXT", false, 0));
        _columnsEBookResponseModel.put("downloadedPDFFilePath", new TableInfo.Column("downloadedPDFFilePath", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEBookResponseModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEBookResponseModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEBookResponseModel = new TableInfo("EBookResponseModel", _columnsEBookResponseModel, _foreignKeysEBookResponseModel, _indicesEBookResponseModel);
        final TableInfo _existingEBookResponseModel = TableInfo.read(_db, "EBookResponseModel");
        if (! _infoEBookResponseModel.equals(_existingEBookResponseModel)) {
          throw new IllegalStateException("Migration didn't properly handle EBookResponseModel(com.niit.engagement.ui.downloadutils.EBookResponseModel).\n"
                  + " Expected:\n" + _infoEBookResponseModel + "\n"
                  + " Found:\n" + _existingEBookResponseModel);
        }
        // Four columns, with serNo as the AUTOINCREMENT key and three nullable TEXT fields.
        final HashMap<String, TableInfo.Column> _columnsExceptionLogRequestModel = new HashMap<String, TableInfo.Column>(4);
        _columnsExceptionLogRequestModel.put("serNo", new TableInfo.Column("serNo", "INTEGER", true, 1));
        _columnsExceptionLogRequestModel.put("source", new TableInfo.Column("source", "TEXT", false, 0));
        _columnsExceptionLogRequestModel.put("exceptionType", new TableInfo.Column("exceptionType", "TEXT", false, 0));
        _columnsExceptionLogRequestModel.put("exceptionDetails", new TableInfo.Column("exceptionDetails", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysExceptionLogRequestModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesExceptionLogRequestModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoExceptionLogRequestModel = new TableInfo("ExceptionLogRequestModel", _columnsExceptionLogRequestModel, _foreignKeysExceptionLogRequestModel, _indicesExceptionLogRequestModel);
        final TableInfo _existingExceptionLogRequestModel = TableInfo.read(_db, "ExceptionLogRequestModel");
        if (! _infoExceptionLogRequestModel.equals(_existingExceptionLogRequestModel)) {
          throw new IllegalStateException("Migration didn't properly handle ExceptionLogRequestModel(com.niit.engagement.ui.model.ExceptionLogRequestModel).\n"
                  + " Expected:\n" + _infoExceptionLogRequestModel + "\n"
                  + " Found:\n" + _existingExceptionLogRequestModel);
        }
        // Same four-column shape as the exception log table, with its own names.
        final HashMap<String, TableInfo.Column> _columnsGlobalResourceModel = new HashMap<String, TableInfo.Column>(4);
        _columnsGlobalResourceModel.put("serNo", new TableInfo.Column("serNo", "INTEGER", true, 1));
        _columnsGlobalResourceModel.put("resourceKey", new TableInfo.Column("resourceKey", "TEXT", false, 0));
        _columnsGlobalResourceModel.put("value", new TableInfo.Column("value", "TEXT", false, 0));
        _columnsGlobalResourceModel.put("resourceType", new TableInfo.Column("resourceType", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGlobalResourceModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGlobalResourceModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGlobalResourceModel = new TableInfo("GlobalResourceModel", _columnsGlobalResourceModel, _foreignKeysGlobalResourceModel, _indicesGlobalResourceModel);
        final TableInfo _existingGlobalResourceModel = TableInfo.read(_db, "GlobalResourceModel");
        if (! _infoGlobalResourceModel.equals(_existingGlobalResourceModel)) {
          throw new IllegalStateException("Migration didn't properly handle GlobalResourceModel(com.niit.engagement.ui.model.GlobalResourceModel).\n"
                  + " Expected:\n" + _infoGlobalResourceModel + "\n"
                  + " Found:\n" + _existingGlobalResourceModel);
        }
        // Ten columns; only bookId and bookDuration are NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsBookTrackTime = new HashMap<String, TableInfo.Column>(10);
        _columnsBookTrackTime.put("studentID", new TableInfo.Column("studentID", "TEXT", false, 0));
        _columnsBookTrackTime.put("studentName", new TableInfo.Column("studentName", "TEXT", false, 0));
        _columnsBookTrackTime.put("deviceID", new TableInfo.Column("deviceID", "TEXT", false, 0));
        // bookId is the whole primary key, so its position is 1.
        _columnsBookTrackTime.put("bookId", new TableInfo.Column("bookId", "TEXT", true, 1));
        _columnsBookTrackTime.put("registrationCode", new TableInfo.Column("registrationCode", "TEXT", false, 0));
        _columnsBookTrackTime.put("batchCode", new TableInfo.Column("batchCode", "TEXT", false, 0));
        _columnsBookTrackTime.put("deviceName", new TableInfo.Column("deviceName", "TEXT", false, 0));
        _columnsBookTrackTime.put("bookType", new TableInfo.Column("bookType", "TEXT", false, 0));
        _columnsBookTrackTime.put("bookDuration", new TableInfo.Column("bookDuration", "INTEGER", true, 0));
        _columnsBookTrackTime.put("date", new TableInfo.Column("date", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBookTrackTime = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBookTrackTime = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBookTrackTime = new TableInfo("BookTrackTime", _columnsBookTrackTime, _foreignKeysBookTrackTime, _indicesBookTrackTime);
        final TableInfo _existingBookTrackTime = TableInfo.read(_db, "BookTrackTime");
        if (! _infoBookTrackTime.equals(_existingBookTrackTime)) {
          throw new IllegalStateException("Migration didn't properly handle BookTrackTime(com.niit.engagement.ui.model.BookTrackTime).\n"
                  + " Expected:\n" + _infoBookTrackTime + "\n"
                  + " Found:\n" + _existingBookTrackTime);
        }
      }
    }, "3fb2b7c41b4214bdd797998c149f07b5", "2d5fd39ac94f833f58a1c84dd13d15a9");
    // The builder carries the context and file name from the Room configuration, and the callback
    // routes every create, upgrade and open through RoomOpenHelper.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory from the configuration decides which SQLite helper implementation backs the
    // database; this method only supplies the configuration.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Called by RoomDatabase while it is being constructed; the tracker is what tells observers that
   * a table changed.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Only writes to these ten names notify observers; the identity table is left out. Each name
    // must match its CREATE statement exactly, or changes to that table go unreported.
    return new InvalidationTracker(this, "MyCoursesModel","ScheduleActivitiesModel","ApplogicDataModel","QuizWebViewWeeklyData","AlliedServicesWebViewWeeklyData","StartLearningWebViewWeeklyData","EBookResponseModel","ExceptionLogRequestModel","GlobalResourceModel","BookTrackTime");
  }

  /**
   * Empties every entity table but keeps the schema and the identity row.
   */
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    // Obtaining the writable database may open the file and run createOpenHelper's callbacks
    // first.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Every delete runs in one transaction, so either all ten tables are emptied or none are.
      super.beginTransaction();
      // DELETE does not reset SQLite's AUTOINCREMENT counters. If the last serNo was 57 before
      // clearing, the next insert gets 58.
      _db.execSQL("DELETE FROM `MyCoursesModel`");
      _db.execSQL("DELETE FROM `ScheduleActivitiesModel`");
      _db.execSQL("DELETE FROM `ApplogicDataModel`");
      _db.execSQL("DELETE FROM `QuizWebViewWeeklyData`");
      _db.execSQL("DELETE FROM `AlliedServicesWebViewWeeklyData`");
      _db.execSQL("DELETE FROM `StartLearningWebViewWeeklyData`");
      _db.execSQL("DELETE FROM `EBookResponseModel`");
      _db.execSQL("DELETE FROM `ExceptionLogRequestModel`");
      _db.execSQL("DELETE FROM `GlobalResourceModel`");
      _db.execSQL("DELETE FROM `BookTrackTime`");
      // Without this mark, endTransaction rolls back and the tables keep their rows.
      super.setTransactionSuccessful();
    } finally {
      // Placed in finally so the transaction is closed even when a DELETE throws.
      super.endTransaction();
      // Checkpointing the write-ahead log copies pending pages into the main file before VACUUM.
      // The cursor is closed at once because only the side effect is needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. If the caller already held one, inTransaction
      // stays true and the file is not compacted.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Returns one DAO per database object; the unlocked read in the first branch serves every call
   * after the first.
   */
  @Override
  public ScheduleActivitiesDAO getScheduleActivitiesDAO() {
    if (_scheduleActivitiesDAO != null) {
      return _scheduleActivitiesDAO;
    } else {
      // Locks on the database object, the same monitor getMyDownloadDao uses, so two threads
      // racing on either getter wait on each other.
      synchronized(this) {
        // Checked again under the lock because another thread may have created the DAO between the
        // unlocked read and acquiring the lock; without this two instances could be made.
        if(_scheduleActivitiesDAO == null) {
          _scheduleActivitiesDAO = new ScheduleActivitiesDAO_Impl(this);
        }
        // Returning from inside the lock guarantees the caller gets the instance that was just
        // stored.
        return _scheduleActivitiesDAO;
      }
    }
  }

  @Override
  public MyDownloadDao getMyDownloadDao() {
    // Same lazy single-instance scheme as getScheduleActivitiesDAO. The volatile field makes the
    // unlocked read here sound.
    if (_myDownloadDao != null) {
      return _myDownloadDao;
    } else {
      synchronized(this) {
        // The second check under the lock ensures only the first thread through creates
        // MyDownloadDao_Impl; later threads return the stored one.
        if(_myDownloadDao == null) {
          _myDownloadDao = new MyDownloadDao_Impl(this);
        }
        return _myDownloadDao;
      }
    }
  }
}
