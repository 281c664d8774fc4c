/*
 * Holds the server base address, an organisation id, three single-letter error flags, and in
 * WebApiTags a set of integer tags. There is no state or logic.
 */
package com.niit.engagement.utils;

/**
 * This class is used to define the constants used for API calls.
 * All the constants related to application can be added into this class.
 */
public class ApiConstants {
    /**
     * Ends with a slash, so a relative path can be appended directly without adding a separator.
     */
    public static final String BASE_URL = "https://app.learning.example/";
    public static final String ORG_ID = "N-Student";
    /**
     * These are one-character strings. Compare them with equals: the check is case-sensitive, so
     * "y" does not match ERROR_YES.
     */
    public static final String ERROR_YES = "Y";
    public static final String ERROR_NO = "N";
    public static final String ERROR_D = "D";

    /**
     * The private constructor prevents instantiation.
     */
    private ApiConstants() {
    }

    /**
     * API_ID Constants for making different Web Api requests
     */
    public static abstract class WebApiTags {
        /**
         * The 42 tags cover 10001 through 10042 exactly once each, although they are declared out
         * of numeric order, so the next unused value is 10043. Because all are distinct, a switch
         * over them has no duplicate case labels. Being static final int constants, they are
         * inlined into the classes that use them, so changing a value means recompiling those
         * users.
         */
        public static final int LOGIN = 10001;
        public static final int LINKED_USERS_BY_EMAIL = 10024;
        public static final int LATEST_VERSION = 10025;
        /**
         * Abstract with a private constructor, so it can be neither instantiated nor subclassed
         * outside ApiConstants.
         */
        private WebApiTags() {
        }

        //Application Apis
        public static final int FORGOT_PSWD = 10002;

        //Mobile Dashboard Apis
        public static final int CURRENT_SCHEDULE_ACTIVITIES = 10003;
        public static final int UPCOMING_SCHEDULE_ACTIVITIES = 10004;
        public static final int COMPLETED_SCHEDULE_ACTIVITIES = 10005;
        public static final int GET_MY_COURSES = 10006;

        public static final int FACULTY_LIST = 10007;
        /**
         * FACULTY_LIST_ON_CLICK (10027) and GROUP_DETAIL_GROUP_ON_CLICK (10026) are tags separate
         * from FACULTY_LIST (10007) and GROUP_DETAIL_GROUP (10008).
         */
        public static final int FACULTY_LIST_ON_CLICK = 10027;
        public static final int GROUP_DETAIL_GROUP_ON_CLICK = 10026;
        public static final int GROUP_DETAIL_GROUP = 10008;
        public static final int LOG_OUT = 10009;
        public static final int CLICK_STREAM_API = 10010;
        public static final int CLICK_STREAM_API_QUIZ = 10022;
        public static final int CLICK_STREAM_API_FOR_SERVICE = 10018;
        public static final int SSO_TOKEN_GENERATION_API = 10011;
        public static final int SSO_TOKEN_GENERATION_COURSES_API = 10012;
        public static final int SSO_TOKEN_GENERATION_PROGRAM_API = 10013;

        //Notification module Apis
        public static final int NOTIFICATION = 10014;
        public static final int NOTIFICATION_UNREAD_COUNT = 10015;
        public static final int NOTIFICATION_UPDATE = 10016;
        public static final int BRANDING = 10017;
        public static final int PENDING_SESSION = 10019;

        public static final int SAVE_SESSION_RATING = 10020;
        // QUIZ
        public static final int QUIZ_URL_GENERATION_API = 10021;
        public static final int MOBILE_CONFIGURATION_API = 10023;
        /**
         * MOBILE_CONFIGURATION_API2 (10028) is a tag distinct from MOBILE_CONFIGURATION_API
         * (10023).
         */
        public static final int MOBILE_CONFIGURATION_API2 = 10028;

        //Unread connects module api
        public static final int UNREAD_CONNECT_BATCH = 10029;
        public static final int UNREAD_CONNECT_FACULTY = 10030;

        // Applozic registration call
        public static final int APPLOZIC_USER_REGISTRATION = 10031;
        public static final int USER_REGISTER_API = 10032;
        public static final int GET_EBOOK_API = 10033;
        public static final int CALL_VALIDATION_API = 10034;
        public static final int BOOK_DOWNLOAD_DETAIL =  10035;
        public static final int BOOK_DOWNLOAD_HANDLER = 10036;
        public static final int DOWNLOAD_COMPLETE_STATUS = 10037;
        public static final int CLICK_STREAM_API_FOR_EBOOK = 10038;
        public static final int EXCEPTION_LOG_API = 10039;
        public static final int GLOBAL_RESOURCE_API = 10040;
        public static final int BOOK_READING_TIME_API = 10041;
        /**
         * This is the highest tag in the set, 10042.
         */
        public static final int BOOK_READING_TIME_API_CONNECTIVITY = 10042;

    }
}
