/*
 * Exposes home-screen schedule and course data to the UI and forwards data, web-view URL,
 * click-stream and cleanup requests to a HomeRepository. The constructor gets the AppDatabase from
 * the application context and passes its schedule DAO to HomeRepository.getInstance. Almost every
 * method is a one-line delegation to that repository. The six LiveData fields start as empty
 * placeholders and are replaced by repository LiveData in the matching load methods, so a caller
 * must run a load method before fetching and observing its getter.
 */
package com.niit.engagement.ui.viewmodel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.content.Context;
import android.support.annotation.NonNull;

import com.niit.engagement.network.repository.HomeRepository;
import com.niit.engagement.roomdatabase.AppDatabase;
import com.niit.engagement.sharedpreference.MySharePreference;
import com.niit.engagement.ui.model.AlliedServicesWebViewWeeklyData;
import com.niit.engagement.ui.model.BookTrackTime;
import com.niit.engagement.ui.model.DiscussionRequestModel;
import com.niit.engagement.ui.model.EBookClickStreamRequestModel;
import com.niit.engagement.ui.model.MyCoursesModel;
import com.niit.engagement.ui.model.QuizClickStreamRequestModel;
import com.niit.engagement.ui.model.QuizWebViewWeeklyData;
import com.niit.engagement.ui.model.ScheduleActivitiesModel;
import com.niit.engagement.ui.model.ScheduleActivitiesRequestModel;
import com.niit.engagement.ui.model.ServiceClickStreamRequestModel;
import com.niit.engagement.ui.model.StartLearningWebViewWeeklyData;
import com.niit.engagement.utils.CommonUtils;
import com.niit.engagement.utils.DateUtils;

import java.util.List;

public class HomeViewModel extends AndroidViewModel {

    /**
     * Each list starts as an empty MutableLiveData that this class never sets a value on, so
     * observing one before its load method runs yields nothing.
     */
    private LiveData<List<ScheduleActivitiesModel>> scheduleAllActivitiesList = new MutableLiveData<>();
    private LiveData<List<ScheduleActivitiesModel>> scheduleCurrentActivitiesList = new MutableLiveData<>();
    private LiveData<List<ScheduleActivitiesModel>> scheduleUpcomingActivitiesList = new MutableLiveData<>();
    private LiveData<List<ScheduleActivitiesModel>> scheduleCompletedActivitiesList = new MutableLiveData<>();
    private LiveData<List<MyCoursesModel>> inProgressCoursesList = new MutableLiveData<>();
    private LiveData<List<MyCoursesModel>> completedCoursesList = new MutableLiveData<>();
    private HomeRepository homeRepository;
    private AppDatabase appDatabase;

    public HomeViewModel(@NonNull Application application) {
        super(application);
        // The application context, not the caller's, is used for both the database and the
        // repository, so neither keeps a reference to a shorter-lived component.
        appDatabase=AppDatabase.getAppDatabase(application.getApplicationContext());
        homeRepository = HomeRepository.getInstance(application.getApplicationContext(),appDatabase.getScheduleActivitiesDAO());
    }

    /**
     * Returns whatever object the field holds at the moment of the call. A reference taken before
     * getCurrentSchedulesFromDatabase is the placeholder and does not follow the later swap.
     */
    public LiveData<List<ScheduleActivitiesModel>> getCurrentScheduleActivitiesList() {
        return scheduleCurrentActivitiesList;
    }

    public LiveData<List<MyCoursesModel>> getInProgressCourseList() {
        return inProgressCoursesList;
    }

    public LiveData<List<MyCoursesModel>> getCompletedCourseList() {
        return completedCoursesList;
    }

    public LiveData<List<ScheduleActivitiesModel>> getUpcomingScheduleActivitiesList() {
        return scheduleUpcomingActivitiesList;
    }

    public LiveData<List<ScheduleActivitiesModel>> getScheduleAllActivitiesList() {
        return scheduleAllActivitiesList;
    }

    public LiveData<List<ScheduleActivitiesModel>> getCompletedScheduleActivitiesList() {
        return scheduleCompletedActivitiesList;
    }

    /**
     * This reassigns the field instead of posting a value, so observers already attached to the
     * old LiveData keep watching it. Observe through the getter only after this call; the other
     * load methods below work the same way.
     */
    public void getAllSchedulesFromDatabase() {
        scheduleAllActivitiesList = homeRepository.getAllSchedulesList();
    }

    public void getCurrentSchedulesFromDatabase() {
        scheduleCurrentActivitiesList = homeRepository.getAllCurrentSchedulesList();
    }

    public void getUpcomingSchedulesFromDatabase() {
        scheduleUpcomingActivitiesList = homeRepository.getAllUpcomingSchedulesList();
    }

    public void getCompletedSchedulesFromDatabase() {
        scheduleCompletedActivitiesList = homeRepository.getAllCompletedSchedulesList();
    }

    public void getInProgressCoursesFromDatabase() {
        inProgressCoursesList = homeRepository.getAllInProgressCourses();
    }

    /**
     * Unlike the list loaders, this method and the lookups below return a single result straight
     * from the repository rather than LiveData.
     */
    public MyCoursesModel getInProgressCoursesByBatchCodeFromDatabase(String batchCode, String regCode) {
        return homeRepository.getInProgressMyCourseByBatchCode(batchCode, regCode);
    }

    public MyCoursesModel getCourseByRegCodeSumValue(String regCode, String sumValue, String centerCode) {
        return homeRepository.getCourseByRegCodeSumValue(regCode, sumValue, centerCode);
    }

    public void getCompletedCoursesDatabase() {
        completedCoursesList = homeRepository.getAllCompletedCourses();
    }

    public void saveMyCourseModel(MyCoursesModel myCoursesModel) {
        homeRepository.saveMyCourseModel(myCoursesModel);
    }

    /**
     * The three saveWebViewURLData overloads are chosen at compile time by the argument's declared
     * type, and each goes to the matching repository overload.
     */
    public void saveWebViewURLData(QuizWebViewWeeklyData quizWebViewWeeklyData) {
        homeRepository.saveWebViewURLData(quizWebViewWeeklyData);
    }

    public void saveWebViewURLData(AlliedServicesWebViewWeeklyData alliedServicesWebViewWeeklyData) {
        homeRepository.saveWebViewURLData(alliedServicesWebViewWeeklyData);
    }

    public void saveWebViewURLData(StartLearningWebViewWeeklyData startLearningWebViewWeeklyData) {
        homeRepository.saveWebViewURLData(startLearningWebViewWeeklyData);
    }

    public StartLearningWebViewWeeklyData getStartLearningURL(String enrollmentNo, String summaryValue, String regNo) {
        return homeRepository.getStartLearningURL(enrollmentNo, summaryValue, regNo);
    }

    public QuizWebViewWeeklyData getQuizURL(String enrollmentNo, String summaryValue, String regNo) {
        return homeRepository.getQuizURL(enrollmentNo, summaryValue, regNo);
    }

    public AlliedServicesWebViewWeeklyData getAlliedServicesURL(String enrollmentNo, String summaryValue, String regNo) {
        return homeRepository.getAlliedServicesURL(enrollmentNo, summaryValue, regNo);
    }

    public void callScheduleActivitiesApi(ScheduleActivitiesRequestModel scheduleActivitiesRequestModel, Context context) {
        homeRepository.callScheduleListApi(scheduleActivitiesRequestModel, context);
    }

    /**
     * When coursesDiscussionRequired is false, the course API is called every time. When it is
     * true, the call is skipped unless the day of month differs from the stored last call or at
     * least 24 hours have passed. needToFetchFromServer is forwarded unchanged in both cases.
     */
    public void callMyCoursesApi(ScheduleActivitiesRequestModel scheduleActivitiesRequestModel, Context context
            , boolean coursesDiscussionRequired, boolean needToFetchFromServer) {
        if (coursesDiscussionRequired) {
            // With no stored value, the default 0L is used as the last call time. Nothing in this
            // class writes last_course_api_hit_time, so this method never moves its own throttle
            // point.
            long lastCourseCallDateInTimeStamp = MySharePreference.getInstance(context).getLongInPref("last_course_api_hit_time", 0L);
            long currentCallDateInTimeStamp = DateUtils.getUTCTimeStamp();
            long hours = DateUtils.getHoursDifferenceFromTimestamp(lastCourseCallDateInTimeStamp, currentCallDateInTimeStamp);
            // These stay 0 if parsing fails. If both parses fail, the days compare equal and only
            // the hour difference decides.
            int previousCallDate = 0;
            int currentCallDate = 0;


            // Separate try blocks keep one failed parse from skipping the other.
            try {
                previousCallDate = Integer.parseInt(DateUtils.getDayOfMonth(lastCourseCallDateInTimeStamp));
            } catch (NumberFormatException e) {
               CommonUtils.printStackTrace(e);
            }
            try {
                currentCallDate = Integer.parseInt(DateUtils.getDayOfMonth(currentCallDateInTimeStamp));
            } catch (NumberFormatException e) {
               CommonUtils.printStackTrace(e);
            }

            // Refresh at most once per calendar day or every 24 hours
            if ((previousCallDate != currentCallDate) || hours >= 24L) {
                // Example: a last call on the 5th at 23:00 and a current call on the 6th at 01:00
                // give days 5 and 6, so the call runs although only 2 hours have passed. A last
                // call at 10:00 and a current call at 20:00 on the same day give equal days and 10
                // hours, so it is skipped. The 5th of one month and the 5th of the next compare
                // equal, but there the 24-hour check triggers the call.
                homeRepository.callCourseListApi(scheduleActivitiesRequestModel, context, needToFetchFromServer);
            }
        } else {
            // No throttle applies on this path.
            homeRepository.callCourseListApi(scheduleActivitiesRequestModel, context, needToFetchFromServer);
        }
    }

    public void deleteScheduleData() {
        homeRepository.deleteScheduleDatabase();
    }

    public void deleteAllDatabase() {
        homeRepository.deleteAllDataBase();
    }

    public void callDiscussionWithBatchApi(DiscussionRequestModel discussionRequestModel, Context context) {
        homeRepository.callDiscussionWithBatchApi(discussionRequestModel, context);
    }

    public void callClickStreamApiForLearning(ServiceClickStreamRequestModel clickStreamRequestModel, Context context) {
        homeRepository.callClickStreamApiForLearning(clickStreamRequestModel, context);
    }

    public void callClickStreamApiForEBook(EBookClickStreamRequestModel bookClickStreamRequestModel, Context context) {
        homeRepository.callClickStreamApiForEBook(bookClickStreamRequestModel, context);
    }

    public void callClickStreamApiForQuiz(QuizClickStreamRequestModel quizClickStreamRequestModel, Context context) {
        homeRepository.callClickStreamApiForQuiz(quizClickStreamRequestModel, context);
    }

    /**
     * callerType and position are passed through unchanged; this class does not read them.
     */
    public void callApplozicUserRegApi(Context context, int callerType, int position) {
        homeRepository.callApplozicUserDataApi(context, callerType, position);
    }

    public void deleteMyCoursesAllData() {
        homeRepository.deleteMyCoursesData();
    }

    public void deleteAllURLs() {
        homeRepository.deleteAllURLs();
    }

    public int getCourseCount() {
        return homeRepository.getCourseCountFromDB();
    }

    public void callGlobalResourceApi(Context context) {
        homeRepository.callGlobalResourceApi(context);
    }

    public void saveBookReadingTime(BookTrackTime bookTrackTime) {
        homeRepository.saveBookReadingTime(bookTrackTime);
    }

    /**
     * Returns a plain List rather than LiveData, so callers get a one-time snapshot and no later
     * updates.
     */
    public List<BookTrackTime> getAllBookReadingTimes() {
        return homeRepository.getAllBookReadingTime();
    }

    public BookTrackTime getBookReadingTimeById(String bookReadingTimeId) {
        return homeRepository.getBookReadingTimeById(bookReadingTimeId);
    }

    public void deleteAllBookReadingTime() {
        homeRepository.deleteAllBooksReadingTime();
    }

}
