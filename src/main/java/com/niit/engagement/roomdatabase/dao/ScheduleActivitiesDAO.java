/*
 * Declares the Room queries for every cached table: my courses, book reading time, start-learning,
 * quiz and allied-services URLs, logged exceptions, schedule activities and global resource
 * strings. Queries that return LiveData run off the main thread and emit again whenever their
 * table changes; the others run synchronously on the calling thread. Every insert uses REPLACE, so
 * a row whose key collides with an existing one replaces it instead of raising a conflict error.
 */
package com.niit.engagement.roomdatabase.dao;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import com.niit.engagement.ui.model.AlliedServicesWebViewWeeklyData;
import com.niit.engagement.ui.model.BookTrackTime;
import com.niit.engagement.ui.model.ExceptionLogRequestModel;
import com.niit.engagement.ui.model.GlobalResourceModel;
import com.niit.engagement.ui.model.MyCoursesModel;
import com.niit.engagement.ui.model.QuizWebViewWeeklyData;
import com.niit.engagement.ui.model.ScheduleActivitiesModel;
import com.niit.engagement.ui.model.StartLearningWebViewWeeklyData;

import java.util.List;

@Dao
public interface ScheduleActivitiesDAO {

    /**
     * My Courses Begins Here
     */
    @Query("SELECT COUNT(*) FROM MyCoursesModel")
    int getMyCoursesCount();

    /**
     * Matches 'ENDED' exactly and case-sensitively, so a status of 'Ended' falls into neither this
     * list nor the in-progress one.
     */
    @Query("SELECT * FROM MyCoursesModel where summarystatus = 'ENDED'")
    LiveData<List<MyCoursesModel>> getAllCompletedMyCourses();

    /**
     * RUNNING is compared after upper(), so 'running' matches, but HOLD is compared exactly, so
     * 'hold' does not. The literal text 'null', SQL NULL and the empty string also count as in
     * progress.
     */
    @Query("SELECT * FROM MyCoursesModel where upper(summarystatus) = 'RUNNING' OR summarystatus = 'HOLD'  OR summarystatus = 'null' OR summarystatus is null OR summarystatus = '' ")
    LiveData<List<MyCoursesModel>> getAllInProgressMyCourses();

    // get course by summaryValue, registrationNumber and center code
    @Query("SELECT * FROM MyCoursesModel WHERE  RegistrationNo= :regNo AND  summaryValue= :sumValue AND  currentCenterCode= :centerCode")
    MyCoursesModel getCourseByRegCodeSumValue(String regNo, String sumValue, String centerCode);

    // save list of my courses
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long[] saveAllMyCourses(List<MyCoursesModel> myCourses);

    // save my course
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void saveMyCourse(MyCoursesModel myCourses);

    // delete all my courses
    @Query("DELETE FROM MyCoursesModel")
    int deleteAllMyCourses();

    /**
     * Returns null when no running course matches both codes; 'Running' in any letter case
     * qualifies.
     */
    @Query("SELECT * FROM MyCoursesModel where Currentbatchcode = :batchCode AND RegistrationNo = :registrationCode AND upper(summarystatus) = 'RUNNING'")
    MyCoursesModel getInProgressMyCourseByBatchCode(String batchCode, String registrationCode);

    // book reading time
    @Query("SELECT * FROM BookTrackTime")
    List<BookTrackTime> getAllBooksReadingTime();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void saveBookReadingTime(BookTrackTime bookTrackTime);

    /**
     * Returns null when no row has that bookId.
     */
    @Query("SELECT * FROM BookTrackTime WHERE bookId = :id")
    BookTrackTime getBookReadById(String id);

    @Query("DELETE FROM BookTrackTime")
    void deleteAllBooksReadingTime();

    /**
     * Gives the number of BookTrackTime rows, so callers can check for stored reading time without
     * loading the rows.
     */
    @Query("SELECT COUNT(*) FROM BookTrackTime")
    int getBookTrackCount();

    /**
     * My Courses Ends Here
     */

    /**
     * WebView URLs Begin Here
     */

    //Save WebView URLs
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void saveURLOfWebview(StartLearningWebViewWeeklyData startLearningWebViewWeeklyData);
    /**
     * These overloads share one name; Room picks the target table from the parameter's entity
     * type.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void saveURLOfWebview(QuizWebViewWeeklyData quizWebViewWeeklyData);
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void saveURLOfWebview(AlliedServicesWebViewWeeklyData alliedServicesWebViewWeeklyData);

    /**
     * Each URL lookup needs enrollment number, summary value and registration number all to match,
     * and returns null when no row does; the quiz and start-learning lookups follow the same
     * pattern.
     */
    @Query("SELECT * FROM AlliedServicesWebViewWeeklyData where enrollmentNo = :enrollmentNo AND summaryValue = :summaryValue AND registrationNo = :regNo")
    AlliedServicesWebViewWeeklyData getAlliedServiceURL(String enrollmentNo, String summaryValue, String regNo);

    @Query("SELECT * FROM QuizWebViewWeeklyData where enrollmentNo = :enrollmentNo AND summaryValue = :summaryValue AND registrationNo = :regNo")
    QuizWebViewWeeklyData getQuizURL(String enrollmentNo, String summaryValue, String regNo);

    @Query("SELECT * FROM StartLearningWebViewWeeklyData where enrollmentNo = :enrollmentNo AND summaryValue = :summaryValue AND registrationNo = :regNo")
    StartLearningWebViewWeeklyData getStartLearningURL(String enrollmentNo, String summaryValue, String regNo);

    /**
     * Each of these three deletes clears its URL table in full, regardless of enrollment or
     * course.
     */
    @Query("DELETE FROM StartLearningWebViewWeeklyData")
    void deleteStartLearningURLs();

    @Query("DELETE FROM QuizWebViewWeeklyData")
    void deleteQuizURLs();

    @Query("DELETE FROM AlliedServicesWebViewWeeklyData")
    void deleteAlliedServicesURL();


    /**
     * Exception Log
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void saveExceptionLog(ExceptionLogRequestModel exceptionLogRequestModel);

    /**
     * Returns an empty list, not null, when no exceptions are stored.
     */
    @Query("SELECT * FROM ExceptionLogRequestModel")
    List<ExceptionLogRequestModel> getAllLoggedExceptions();

    @Query("DELETE FROM ExceptionLogRequestModel")
    void deleteAllExceptions();

    /**
     * Gives the number of logged exceptions without loading them.
     */
    @Query("SELECT COUNT(*) FROM ExceptionLogRequestModel")
    int getExceptionLogCount();

    /**
     * Global Resource
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void saveGlobalResource(List<GlobalResourceModel> globalResourceModel);

    // schedule activities
    @Query("SELECT * FROM ScheduleActivitiesModel")
    LiveData<List<ScheduleActivitiesModel>> getAllScheduleActivities();

    /**
     * Keeps only rows whose activityStatus equals the argument exactly; the overload without an
     * argument returns every row.
     */
    @Query("SELECT * FROM ScheduleActivitiesModel where activityStatus = :type")
    LiveData<List<ScheduleActivitiesModel>> getAllScheduleActivities(String type);

    // save schedule activities into room database.
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void saveScheduleCurrentActivities(List<ScheduleActivitiesModel> scheduleActivitiesModels);

    /**
     * Returns the number of rows removed, which is 0 on an empty table.
     */
    @Query("DELETE FROM ScheduleActivitiesModel")
    int deleteAllCurrentSchedules();

    /**
     * Global Resource
     */
    @Query("SELECT COUNT(*) FROM GlobalResourceModel")
    int getGlobalResourceCount();

    /**
     * Returns null when the key is absent.
     */
    @Query("SELECT value FROM GlobalResourceModel WHERE resourceKey = :reskey")
    String getResourceMessage(String reskey);

    /**
     * Returns the number of rows deleted.
     */
    @Query("DELETE FROM GlobalResourceModel")
    int deleteAllGlobalResources();

}
