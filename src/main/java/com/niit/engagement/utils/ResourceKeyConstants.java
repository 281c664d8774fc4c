/*
 * String keys that name messages and labels, such as error texts, session-expiry notices, prompts
 * and empty-list messages. The constants are grouped in one class so callers can refer to a key by
 * name rather than by its literal text. Each value is a plain identifier in upper camel case with
 * no spaces, and most values simply spell out their constant's name.
 */
package com.niit.engagement.utils;

public class ResourceKeyConstants {

    public static final String START_LEARNING_ERROR = "StartLearningError";
    public static final String ALLIED_SERVICES_ERROR = "AlliedServicesError";
    public static final String OPEN_BOOK_ERROR  = "OpenBookError";
    public static final String QUIZ_ERROR  = "QuizError";
    public static final String DOWNLOAD_BOOK_ERROR  = "DownloadBookError";
    public static final String PROVIDE_FEEDBACK_MESSAGE  = "ProvideFeedbackMessage";
    public static final String STUDENT_EMAILID_LINK_MESSAGE  = "StudentEmailIDLinkMessage";
    /**
     * The value keeps the spelling "Verfication", so any lookup must match that exact text.
     */
    public static final String STUDENT_ACCOUNT_VERFICATION  = "StudentAccountVerfication";
    public static final String DIFFERENT_ID_SIGNIN_MESSAGE  = "DifferentIDSigninMessage";
    public static final String SELECT_RATING  = "SelectRating";
    /**
     * The name and the value differ in order here: ENTER_STUDENT_EMAIL_ID holds
     * "EnterStudentIDEmailID".
     */
    public static final String ENTER_STUDENT_EMAIL_ID  = "EnterStudentIDEmailID";
    public static final String RESET_STUDENT_ACCOUNT_INSTRUCTIONS  = "ResetStudentAccountInstructions";
    public static final String ROOTING_MESSAGE  = "RootingMessage";
    public static final String INCORRECT_CREDENTIAL_MESSAGE_URL  = "IncorrectCredentialMessageUrl";
    public static final String INCORRECT_CREDENTIAL_MESSAGE  = "IncorrectCredentialMessage";
    public static final String ENTER_PASSWORD  = "EnterPassword";
    public static final String NO_CONVERSATION_EXISTS  = "NoConversationExists";
    public static final String APP_SCHEDULE_MESSAGE  = "AppScheduleMessage";
    public static final String NO_INTERNET_CONNECTION  = "NoInternetConnection";
    public static final String SOMETHING_WENT_WRONG  = "SomethingWentWrong";
    public static final String PLEASE_WAIT  = "PleaseWait";
    public static final String NOTIFICATION_NOT_AVAILABLE  = "NotificationNotAvailable";
    public static final String OPTION_NOT_AVAILABLE  = "OptionNotAvailable";
    public static final String APP_SELECTED_COURSES  = "AppSelectedCourses";
    public static final String AUTHENTICATION_FAILED  = "AuthenticationFailed";
    public static final String QUIZ_SESSION_EXPIRATION  = "QuizSessionExpiration";
    public static final String ALLIED_SERVICES_SESSION_EXPIRATION  = "AlliedServicesSessionExpiration";
    public static final String START_LEARNING_SESSION_EXPIRATION  = "StartLearningSessionExpiration";
    public static final String MEMORY_FULL_MESSAGE  = "MemoryFullMessage";
    /**
     * This value starts with a lower-case letter, unlike the other keys, so it must be matched
     * case-sensitively as "eBook".
     */
    public static final String EBOOK  = "eBook";
    public static final String NO_DOWNLOADED_EBOOK_MESSAGE  = "NoDownloadedEbookMessage";
    public static final String NO_EBOOK_FOUND_MESSAGE  = "NoEbookFoundMessage";
}
