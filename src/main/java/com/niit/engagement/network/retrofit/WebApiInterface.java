/*
 * Each method maps one server action onto a POST whose route is only a query string, so Retrofit
 * resolves it against ApiClient's base URL, keeping that URL's path and replacing its query, and
 * the server tells actions apart by the _r parameter. Most methods return a cold RxJava 1
 * Observable that does nothing until ObserverCallBack.execute subscribes it on the io scheduler;
 * one returns a Retrofit Call instead. Several actions share one route with different body types,
 * so the route alone does not say which screen sent a request.
 */
package com.niit.engagement.network.retrofit;

import com.niit.engagement.ui.downloadutils.EBookResponseModel;
import com.niit.engagement.ui.model.AppLogicData;
import com.niit.engagement.ui.model.ApplozicRegistrationRequest;
import com.niit.engagement.ui.model.BookListRequest;
import com.niit.engagement.ui.model.BookStatusUpdateRequest;
import com.niit.engagement.ui.model.BookTrackTime;
import com.niit.engagement.ui.model.BrandingModel;
import com.niit.engagement.ui.model.DeviceHandlerRequest;
import com.niit.engagement.ui.model.DiscussionRequestModel;
import com.niit.engagement.ui.model.DownloadBookRequest;
import com.niit.engagement.ui.model.DownloadBookResponse;
import com.niit.engagement.ui.model.EBookClickStreamRequestModel;
import com.niit.engagement.ui.model.ExceptionLogRequestModel;
import com.niit.engagement.ui.model.GenericApiResponse;
import com.niit.engagement.ui.model.GlobalResourceApiRequest;
import com.niit.engagement.ui.model.GlobalResourceModel;
import com.niit.engagement.ui.model.GroupsRequestModel;
import com.niit.engagement.ui.model.LinkedUserRequest;
import com.niit.engagement.ui.model.LoginApiResponse;
import com.niit.engagement.ui.model.MobileConfigResponseModel;
import com.niit.engagement.ui.model.MyCoursesModel;
import com.niit.engagement.ui.model.NotificationCountModel;
import com.niit.engagement.ui.model.NotificationIdModel;
import com.niit.engagement.ui.model.NotificationModel;
import com.niit.engagement.ui.model.NotificationRequestModel;
import com.niit.engagement.ui.model.ProgramCoursesGenerationRequestModel;
import com.niit.engagement.ui.model.QuizApiRequestModel;
import com.niit.engagement.ui.model.QuizClickStreamRequestModel;
import com.niit.engagement.ui.model.SSOTokenGenerationRequestModel;
import com.niit.engagement.ui.model.ScheduleActivitiesModel;
import com.niit.engagement.ui.model.ScheduleActivitiesRequestModel;
import com.niit.engagement.ui.model.ServiceClickStreamRequestModel;
import com.niit.engagement.ui.model.SessionRatingRequestModel;
import com.niit.engagement.ui.model.SessionRatingResponseModel;
import com.niit.engagement.ui.model.StudentRegistrationApi;
import com.niit.engagement.ui.model.UnReadCountGroupsRequestModel;
import com.niit.engagement.ui.model.UserData;
import com.niit.engagement.ui.model.ValidateStudentApiRequest;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

/**
 * The server's routes, relative to the base URL of ApiClient. Every call is a POST with a JSON
 * body (none for logout, theme and mobile configuration). The type argument of
 * GenericApiResponse is what Gson builds for its "output", "Data" and "data" keys, so it must
 * match the casts of the callers.
 */
public interface WebApiInterface {

    /**
     * Typed result: Gson fills the data keys as a LoginApiResponse, so callers read it without
     * casting.
     */
    @POST("?_r=login")
    Observable<GenericApiResponse<LoginApiResponse>> callLoginApi(@Body UserData body);

    /**
     * ScheduleActivity reaches this through HomeViewModel.callScheduleActivitiesApi (tag 10003);
     * the list it yields is what that screen's fragments later read back from Room.
     */
    @POST("?_r=activity")
    Observable<GenericApiResponse<List<ScheduleActivitiesModel>>> callScheduleCurrentActivitiesApi(@Body ScheduleActivitiesRequestModel body);

    @POST("?_r=forgotpassword")
    Observable<GenericApiResponse> callForgotPasswordApi(@Body UserData body);

    /**
     * Shares ScheduleActivitiesRequestModel with the schedule call, so a change to that model's
     * fields alters both request bodies.
     */
    @POST("?_r=courses_list")
    Observable<GenericApiResponse<List<MyCoursesModel>>> callMyCoursesApi(@Body ScheduleActivitiesRequestModel body);

    /**
     * Same route and same body type as callGroupDetailApi; the two differ only in the Java method
     * name callers use.
     */
    @POST("?_r=faculty_detail")
    Observable<GenericApiResponse> callFacultyListApi(@Body GroupsRequestModel body);

    @POST("?_r=faculty_detail")
    Observable<GenericApiResponse> callGroupDetailApi(@Body GroupsRequestModel body);

    @POST("?_r=logout")
    Observable<GenericApiResponse> callLogoutApi();

    /**
     * First of four methods posting to click_strm (discussion, learning, e-book, quiz); the only
     * difference between them is which body model Gson serialises.
     */
    @POST("?_r=click_strm")
    Observable<GenericApiResponse> callDiscussionWithBatchesApi(@Body DiscussionRequestModel body);

    @POST("?_r=notifications")
    Observable<GenericApiResponse<NotificationModel>> callNotificationListApi(@Body NotificationRequestModel body);

    @POST("?_r=notification_count")
    Observable<GenericApiResponse<NotificationCountModel>> callNotificationCountApi(@Body NotificationRequestModel body);

    @POST("?_r=update_notification")
    Observable<GenericApiResponse> callNotificationUpdateApi(@Body NotificationRequestModel body);

    /**
     * Returns a plain Retrofit Call, not an Observable, so it cannot go through
     * ObserverCallBack.execute: the caller must enqueue or execute it and gets none of that
     * class's connection check, dialog or error logging.
     */
    @POST("?_r=save_notification_id")
    Call<GenericApiResponse> callSaveNotificationInfoApi(@Body NotificationIdModel body);

    @POST("?_r=theme")
    Observable<GenericApiResponse<BrandingModel>> callBrandingApi();

    @POST("?_r=click_strm")
    Observable<GenericApiResponse> callClickStreamApiForLearning(@Body ServiceClickStreamRequestModel body);

    @POST("?_r=click_strm")
    Observable<GenericApiResponse> callClickStreamApiForEBook(@Body EBookClickStreamRequestModel body);

    @POST("?_r=click_strm")
    Observable<GenericApiResponse> callClickStreamApiForQuiz(@Body QuizClickStreamRequestModel body);

    @POST("?_r=pending_session")
    Observable<GenericApiResponse<SessionRatingResponseModel>> callPendingSessionApi(@Body SessionRatingRequestModel body);

    /**
     * Shares SessionRatingRequestModel with callPendingSessionApi, so a field added to that model
     * is posted by both.
     */
    @POST("?_r=save_session_rating")
    Observable<GenericApiResponse> callSaveSessionRatingApi(@Body SessionRatingRequestModel body);

    @POST("?_r=mobile_configuration")
    Observable<GenericApiResponse<List<MobileConfigResponseModel>>> callMobileConfigApi();

    @POST("?_r=global_resource")
    Observable<GenericApiResponse<List<GlobalResourceModel>>> callGlobalResourceApi(@Body GlobalResourceApiRequest body);

    @POST("?_r=linked_users_by_email")
    Observable<GenericApiResponse> getLinkedUsersList(@Body LinkedUserRequest body);

    @POST("?_r=latest_version")
    Observable<GenericApiResponse> getLatestVersionApi(@Body UserData body);

    @POST("?_r=connect_with_faculty")
    Observable<GenericApiResponse> unreadConnectFaculty(@Body UnReadCountGroupsRequestModel body);

    @POST("?_r=discuss_with_batch")
    Observable<GenericApiResponse> unreadConnectBatch(@Body UnReadCountGroupsRequestModel body);

    @POST("?_r=usrRegst")
    Observable<GenericApiResponse<AppLogicData>> applozicUserRegistration(@Body ApplozicRegistrationRequest body);

    /**
     * Overloaded with the next method on the same route; javac picks one by the argument's static
     * type, SSOTokenGenerationRequestModel here or ProgramCoursesGenerationRequestModel below, and
     * Gson writes that model's fields.
     */
    @POST("?_r=sso_token_generation")
    Observable<GenericApiResponse> callSSOTokenGenerationApi(@Body SSOTokenGenerationRequestModel body);

    @POST("?_r=sso_token_generation")
    Observable<GenericApiResponse> callSSOTokenGenerationApi(@Body ProgramCoursesGenerationRequestModel body);

    @POST("?_r=student_quiz")
    Observable<GenericApiResponse> callQuizURLGenerationApi(@Body QuizApiRequestModel body);

    @POST("?_r=stdregistration")
    Observable<GenericApiResponse> studentRegistrationApi(@Body StudentRegistrationApi body);

    @POST("?_r=book_list")
    Observable<GenericApiResponse<List<EBookResponseModel>>> getBookListApi(@Body BookListRequest body);

    @POST("?_r=validate_student")
    Observable<GenericApiResponse> validateDeviceApi(@Body ValidateStudentApiRequest body);

    @POST("?_r=book_request")
    Observable<GenericApiResponse<DownloadBookResponse>> downloadBookURLApi(@Body DownloadBookRequest body);

    @POST("?_r=device_handler")
    Observable<GenericApiResponse> deviceHandlerApi(@Body DeviceHandlerRequest body);

    @POST("?_r=updt_dwl_status")
    Observable<GenericApiResponse> bookStatusUpdateApi(@Body BookStatusUpdateRequest body);

    /**
     * Takes a list, so several logged exceptions go in one request; ObserverCallBack skips logging
     * failures of calls tagged EXCEPTION_LOG_API, so a failure here does not start another upload.
     */
    @POST("?_r=exception_log")
    Observable<GenericApiResponse> callExceptionLogApi(@Body List<ExceptionLogRequestModel> body);

    @POST("?_r=brd_update")
    Observable<GenericApiResponse> callBookDurationUpdateApi(@Body List<BookTrackTime> body);
}
