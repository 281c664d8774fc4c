/*
 * Query-string suffixes that pick a server route through the "_r" parameter. Each one starts with
 * "?", so it is meant to be appended to a base URL that has no query of its own. The values are
 * route names as the server spells them, several of them abbreviated, so they must be kept
 * exactly.
 */
package com.niit.engagement.utils;

public class WebApiNames {

    public static final String LOGIN_API = "?_r=login";
    public static final String FORGOT_PSWD_API = "?_r=forgotpassword";
    public static final String GET_SCHEDULE_ACTIVITIES = "?_r=activity";
    public static final String GET_MY_COURSES = "?_r=courses_list";
    /**
     * GET_DISCUSSION and CLICK_STREAM_FOR_LEARNING both hold "?_r=click_strm", so the two
     * constants reach the same route.
     */
    public static final String GET_DISCUSSION = "?_r=click_strm";
    public static final String NOTIFICATION_LIST = "?_r=notifications";
    public static final String NOTIFICATION_UPDATE = "?_r=update_notification";
    public static final String STD_REGISTRATION = "?_r=stdregistration";
    public static final String LOG_OUT_API = "?_r=logout";
    public static final String LINKED_USERS_BY_EMAIL = "?_r=linked_users_by_email";
    public static final String VALIDATE_STUDENT = "?_r=validate_student";
    public static final String LATEST_VERSION_API = "?_r=latest_version";
    public static final String MOBILE_CONFIGURATION = "?_r=mobile_configuration";
    public static final String QUIZ_URL_GENERATION = "?_r=student_quiz";
    public static final String SSO_TOKEN_GENERATION = "?_r=sso_token_generation";
    public static final String BOOK_LIST = "?_r=book_list";
    public static final String DOWNLOAD_BOOK_URL = "?_r=book_request";
    public static final String BOOK_DOWNLOAD_STATUS_UPDATE = "?_r=updt_dwl_status";
    /**
     * The suffix "brd_update" is the route name for the book reading duration update.
     */
    public static final String BOOK_READING_DURATION_UPDATE = "?_r=brd_update";
    public static final String EXCEPTION_LOG = "?_r=exception_log";
    public static final String DEVICE_HANDLER = "?_r=device_handler";
    public static final String NOTIFICATION_COUNT = "?_r=notification_count";
    public static final String UNREAD_CONNECT_BATCH = "?_r=discuss_with_batch";
    public static final String UNREAD_CONNECT_FACULTY = "?_r=connect_with_faculty";
    public static final String CLICK_STREAM_FOR_LEARNING = "?_r=click_strm";
    public static final String PENDING_SESSION = "?_r=pending_session";
    public static final String GLOBAL_RESOURCE = "?_r=global_resource";
    public static final String NOTIFICATION_ID = "?_r=save_notification_id";
    public static final String SAVE_SESSION_RATING = "?_r=save_session_rating";
    public static final String GROUP_DETAIL = "?_r=faculty_detail";
    public static final String BRANDING = "?_r=theme";
    /**
     * The route name "usrRegst" is the only one written in mixed case.
     */
    public static final String APPLOZIC_USER_REGISTRATION = "?_r=usrRegst";
}
