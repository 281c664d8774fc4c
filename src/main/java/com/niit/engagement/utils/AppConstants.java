/*
 * Gathers app-wide constant values into nested holders such as DotProgressType, ApiStatus,
 * DBConstants, Broadcasts, Upload, SharedPrefsKeys, ClickStreamEvents, GSMURL, CameraGallery,
 * Status and Rewards. Nothing here holds state or logic. Each value only matters in that it equals
 * what other code stores, sends or compares against. Changing a string can therefore stop matching
 * data that was saved or exchanged earlier. Several holders reuse the same numbers or strings, so
 * a bare value does not always show which holder it came from.
 */
package com.niit.engagement.utils;

/**
 * This class is used to define the Application constants.
 * All the constants related to application can be added into this class.
 */
public class AppConstants {
    public static final String EXCEPTION_LOG_APP = "Student.Mobile.Application";
    /**
     * DEVICE_NAME and ANDROID are separate constants holding the same string "android", so
     * changing one leaves the other as it was.
     */
    public static final String DEVICE_NAME = "android";
    public static final String HOME_PAGE_URL = "https://www.portal.example";
    public static final String TERMS_CONDITIONS_URL = "https://www.portal.example/Pages/termconditions.aspx";
    /**
     * Among the int codes shown here, 109 differs from the GSMURL types (301–303), the
     * APPLOZIC_REGISTRATION_CALL codes (201–203) and the CameraGallery codes (901–904), so none of
     * these collide with each other.
     */
    public static final int PDF_VIEWER_ACTIVITY = 109;
    public static final String SERVER_KEY_FCM_NIIT = "YOUR_FCM_SERVER_KEY";
    public static final String ANDROID = "android";
    public static final String FCM_TOKEN = "fcm_token";
    public static final String ROOTED = "rooted";
    public static final String CALLER_TYPE = "caller_type";
    public static final String ACTION_FOR_RECEIVER_NOTIFICATION_COUNT_FROM_FCM = "action_notification_cont_from_fcm";

    public static final String TYPE_API_EXCEPTION = "API Exception";
    public static final String TYPE_MOBILE_EXCEPTION = "Mobile App Exception";
    public static final String TOKEN = "token";

    /**
     * dottedProgress view type constants
     */
    public static abstract class DotProgressType {
        /**
         * The four values run 1 to 4 with no gaps or repeats.
         */
        public static final int ILT_VIEW = 1;
        public static final int ILT_UNHYBRID = 2;
        public static final int NOT_ILT = 3;
        public static final int COURSE_COMPLETED = 4;

        /**
         * The private constructor of this abstract nested class blocks instantiation and any
         * subclass outside AppConstants.
         */
        private DotProgressType() {
        }
    }

    /**
     * API status constants to distinguish the success and failure status
     */
    public interface ApiStatus {
        /**
         * Interface fields are implicitly public static final. These codes are strings, so compare
         * them with equals: the string "1" never equals the int 1.
         */
        String FAILED = "0";
        String SUCCESS = "1";
        String ACCESS_FORBIDDEN = "4";
    }

    /**
     * DB Constants
     */
    public interface DBConstants {
        /**
         * The states run 0 to 5 in declaration order. TYPE_COURSE_LIST shares the value 0 with
         * IDLE, so a bare 0 alone does not tell which set it belongs to.
         */
        int IDLE = 0;
        int DOWNLOADING = 1;
        int PARTIAL_DOWNLOAD = 2;
        int PENDING = 3;
        int DOWNLOADED = 4;
        int FAILED = 5;

        // download types
        int TYPE_COURSE_LIST = 0;
    }

    /**
     * Both labels are the same string "9999+", while UNREAD_COUNT_LIMIT is the int 9999. For
     * example, a count of 10000 is above that limit.
     */
    public static final String UNREAD_COUNT_TOTAL = "9999+";
    public static final String UNREAD_COUNT_OVER_LIMIT = "9999+";
    public static final int UNREAD_COUNT_LIMIT = 9999;
    /**
     * EBOOK_EXTENSION includes the leading dot and EBOOK_EXTENSION_TYPE does not, so "book" +
     * EBOOK_EXTENSION gives "book.NIIT". String comparisons on these are case-sensitive.
     */
    public static final String EBOOK_EXTENSION = ".NIIT";
    public static final String EBOOK_EXTENSION_TYPE = "NIIT";

    public interface Broadcasts {
        /**
         * The sending and receiving sides must use these exact strings, since an action or extra
         * key only matches on equal text.
         */
        String ACTION_FOR_DOWNLOADING = "action_downloading";
        String ACTION_FOR_UPLOADING = "action_uploading";
        String ACTION_FOR_RECEIVER_NAVIGATE_TO_LOGIN = "action_navigate_to_login";
        String INTENT_PROGRESS = "progress";
        String INTENT_MESSAGE = "message";
        String INTENT_DATA = "data";
        String ACTION_FOR_SE_DOWNLOAD = "action_se_downloading";
    }

    public interface DownloadStatus {
        /**
         * This is the string "5". It differs in both type and value from
         * DBConstants.PARTIAL_DOWNLOAD, the int 2, so the two are not interchangeable.
         */
        String PARTIAL_DOWNLOAD = "5";
    }

    public interface Upload {
        /**
         * STATUS_UPLOADING is the int 2 and PACKET_SENT is the string "2". They look alike but
         * never compare equal.
         */
        int STATUS_UPLOADING = 2;
        /**
         * 600 * 1024 is folded at compile time into the int 614400.
         */
        int BUFFER_SIZE = 600 * 1024;
        String PACKET_SENT = "2";
    }

    private AppConstants() {
    }

    /**
     * Each value is a storage key. Changing a value means entries saved under the old key are no
     * longer found under the new one.
     */
    public abstract static class SharedPrefsKeys {
        private SharedPrefsKeys() {
        }

        public static final String PREF_NAME = "name";
        public static final String PREF_EMAIL_ID = "email_id";
        public static final String PREF_MOBILE_NO = "mobile_no";
        public static final String PREF_CUSTOMER_ID = "customer_id";
        public static final String PREF_API_TOKEN = "api_token";
        public static final String PREF_USER_NAME = "user_name";
        public static final String PREF_LOGIN_PSWD = "std_login_password";
        public static final String PREF_IS_USER_LOGIN = "is_user_login";
        public static final String PREF_ANDROID_DEVICE_ID = "android_device_id";
        public static final String PREF_COURSE_API_CALL_CONDITION = "course_api_call_condition";
        public static final String PREF_IS_COURSES_API_CALLED = "is_courses_Api_called";
        public static final String PREF_LAST_COURSE_API_TIME = "last_course_api_hit_time";
        public static final String PREF_NOTI_COUNT = "notification_count";
        public static final String KEY_FIREBASE_TOKEN = "firebase_device_token";
        public static final String PREF_SSO_SESSION_DATA = "sso_session_Data";
        public static final String PREF_BRANDING_IMAGE = "branding_image";
        public static final String PREF_IS_SCHEDULE_API_CALLED = "is_schedule_api_Called";
        public static final String PREF_VERIFICATION_REQUIRED = "verification_required";
        public static final String PREF_ACTIVATION_TOKEN = "activation_token";
        public static final String PREF_BUID = "pref_build_value";
        public static final String PREF_KEY_ROOTED_DEVICE = "key_rooted_device";
        public static final String PREF_ORG_ID = "pref_orgid_value";
        public static final String PREF_DECRYP_FOUR_KEY = "decryption_four_key";
        public static final String PREF_UNIQUE_DECRYP_KEY = "unique_decryp_key";

        public static final String PREF_SERVER_TOKEN = "api_server_token";
        public static final String PREF_START_LEARNING_URL = "pref_start_learning_url";
        public static final String PREF_ALLIED_SERVICES_URL = "pref_allied_services_url";
        public static final String PREF_STU_QUIZ_URL = "pref_stu_quiz_url";
        public static final String PREF_FOR_EBOOK_ERROR = "pref_for_ebook_error";
        public static final String PREF_STUDENT_ERROR = "student_web_error";
        public static final String PREF_STUDENT_SESSION_EXPIRATION = "student_session_expiration";
        public static final String PREF_JOB_SCHEDULER_INTERVAL_TIME = "pref_job_scheduler_interval_time";
        public static final String PREF_BOOK_READING_INTERVAL_TIME = "pref_book_reading_interval_time";
        public static final String PREF_EBOOK_DOWNLOAD_URL = "pref_ebook_download_url";
        public static final String IS_FIRST_TIME_COURSE_API = "is_first_time_course_api";
        public static final String PREF_APPLOGIC_DEVICE_KEY = "applogic_device_key";
        public static final String PREF_APPLOGIC_USER_KEY = "applogic_user_key";
        public static final String PREF_APPLOGIC_USER_ID = "applogic_user_id";
        public static final String PREF_APPLOGIC_USER_PSWD = "applogic_user_password";
        public static final String PREF_EBOOK_ACCESS_STATUS = "ebook_access_status";
        public static final String PREF_EBOOK_CALL_CONDITION = "ebook_api_call_condition";
        public static final String PREF_INPROGRESS_EBOOK_CALL_CONDITION = "inprogress_ebook_api_call_condition";
        public static final String PREF_EBOOK_ERROR_MSG = "ebook_error_message";
        public static final String PREF_BOOK_READING_API_HIT = "pref_for_book_reading";


    }

    /**
     * COURSE_EXPAND holds "CourseProgress", not a string based on its name. ALLIED_SERVICES,
     * START_LEARNING and STUDENT_QUIZ hold the same strings as the matching GSMURL constants.
     */
    public abstract static class ClickStreamEvents {
        public static final String ALLIED_SERVICES = "AlliedServices";
        public static final String START_LEARNING = "StartLearning";
        public static final String DISCUSS_WITH_FACULTY = "DiscussWithFaculty";
        public static final String DISCUSS_WITH_BATCH = "DiscussWithBatch";
        public static final String COURSE_EXPAND = "CourseProgress";
        public static final String STUDENT_QUIZ = "StudentQuiz";
        public static final String EBOOK_LIST_ALL = "ebookListAll";
        public static final String EBOOK_LIST_PENDING = "ebookListPending";
        public static final String EBOOK_LIST_DOWNLOADED = "ebookListDownloaded";
        public static final String EBOOK_OPEN_BOOK = "OpenBook";
        public static final String EBOOK_CLOSE_BOOK = "CloseBook";

        private ClickStreamEvents() {
        }
    }

    /**
     * The keys mix mixed-case words with upper-case underscore names such as
     * JOB_SCHEDULER_INTERVAL_TIME. Exact case matters when these are compared.
     */
    public abstract static class GSMURL {
        public static final String GSMURL_START_LEARNING = "StartLearning";
        public static final String GSMURL_ALLIED_SERVICES = "AlliedServices";
        public static final String STUDENT_ERROR = "StudentError";
        public static final String GSMURL_STU_QUIZ = "StudentQuiz";
        public static final String STUDENT_SESSION_EXPIRATION = "StudentSessionExpiration";
        public static final String JOB_SCHEDULER_INTERVAL_TIME = "JOB_SCHEDULER_INTERVAL_TIME";
        public static final String EBOOK_DOWNLOAD_URL = "EBookDownloadURL";

        public static final String BOOK_READING_INTERVAL_TIME = "BOOK_READING_INTERVAL_TIME";

        /**
         * The three type codes run 301 to 303.
         */
        public static final int TYPE_START_LEARNING = 301;
        public static final int TYPE_ALLIED_SERVICES = 302;
        public static final int TYPE_STU_QUIZ = 303;


        private GSMURL() {
        }
    }

    public abstract static class CameraGallery {
        /**
         * The four codes run 901 to 904, one per constant.
         */
        public static final int REQUEST_CAMERA_STORAGE_PERMISSION_REQUEST_CODE = 901;
        public static final int REQUEST_TAKE_PHOTO = 902;
        public static final int PICK_GALLERY = 903;
        public static final int STORAGE_PERMISSION = 904;

        private CameraGallery() {
        }
    }

    public abstract static class APPLOZIC_REGISTRATION_CALL {
        /**
         * The three codes run 201 to 203.
         */
        public static final int DEFAULT_CALL = 201;
        public static final int GROUP_DETAIL_CALL = 202;
        public static final int FACULTY_DETAIL_CALL = 203;

        private APPLOZIC_REGISTRATION_CALL() {
        }
    }

    public static abstract class Status {
        /**
         * The int codes START_LEARNING through EXPAND_CLICK run 8 to 14 without gaps.
         */
        public static final int START_LEARNING = 8;
        public static final int COURSE_SERVICES = 9;
        public static final int PROGRAM_SERVICES = 10;
        public static final int CONNECT_WITH_FACULTY = 11;
        public static final int DISCUSS_WITH_BATCH = 12;
        public static final int QUIZ = 13;
        public static final int EXPAND_CLICK = 14;
        public static final String UNREAD = "unread";
        public static final String READ = "read";
        public static final String BADGE_COUNT = "badgeCount";

        public static final int TYPE_1 = 1;
        /**
         * TYPE_2 holds 3, not 2, which is also the value of STATUS_IN_PROGRESS.
         */
        public static final int TYPE_2 = 3;

        /**
         * These status strings are separate from the int STATUS_* codes below, so a string status
         * has to be mapped before it can be compared with an int one.
         */
        public static final String ACTIVITY_STATUS_COMPLETED = "Completed";
        public static final String ACTIVITY_STATUS_CURRENT = "Current";
        public static final String ACTIVITY_STATUS_UPCOMING = "Upcoming";

        public static final int STATUS_COMPLETED = 0;
        public static final int STATUS_CURRENT = 1;
        public static final int STATUS_UPCOMING = 2;
        public static final int STATUS_IN_PROGRESS = 3;

        //TYPE
        public static final int TYPE_FACULTY = 4;
        /**
         * TYPE_3 and TYPE_FACULTY are both 4, so code comparing against 4 cannot tell them apart.
         */
        public static final int TYPE_3 = 4;
        public static final int TYPE_BATCH = 5;
        public static final int TYPE_LEARNING = 6;
        public static final int TYPE_PROGRAM = 7;

        //PRESENT
        public static final String PRESENT = "P";

        //ABSENT
        public static final String ABSENT = "A";

        private Status() {
        }
    }

    public abstract static class Rewards {
        /**
         * The values are 1 to 4 in declaration order, so sorting by value gives GOLD, SILVER,
         * PLATINUM, BRONZE.
         */
        public static final int GOLD = 1;
        public static final int SILVER = 2;
        public static final int PLATINUM = 3;
        public static final int BRONZE = 4;

        private Rewards() {
        }
    }

    /**
     * A SimpleDateFormat-style pattern: four-digit year, month, day, an underscore, then 24-hour
     * hours, minutes and seconds, 15 characters in all. Because every field is zero-padded, such
     * strings sort chronologically as text.
     */
    public static final String IMAGE_TIME_FORMAT = "yyyyMMdd_HHmmss";
    public static final String JPEG_TYPE = "JPEG_";
    public static final String MODULE_NAME_APPLOZIC = "NIIT_STUDENT";
}
