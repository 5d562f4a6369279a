/*
 * Defines the shared vocabulary of the message layer: the string keys under which request
 * parameters are named, the length limits for registration fields, and the integer codes used as a
 * result status or stage. Feature codes sit in numeric blocks in the 3000s, mostly ten wide. OAuth
 * and general outcomes use the small values 0 to 18, and success is 200. The members are plain
 * static constants with no behaviour, so changing a value changes what every user of that constant
 * compares against.
 */
package com.jalnetor.message;

public class IZXMessageConstants {

    /**
     * Standard MIME type for arbitrary binary data.
     */
    public static final String APPLICATION_OCTET_STREAM = "application/octet-stream";
    /**
     * Upper limits for the three registration fields; the register codes below hold a separate
     * over-length and zero-length status for each of these same three fields.
     */
    public static final int REGISTER_ACCOUNT_MAX_LENGTH = 50;
    public static final int REGISTER_NICK_NAME_MAX_LENGTH = 50;
    public static final int REGISTER_PASSWORD_MAX_LENGTH = 50;

    /**
     * Parameter keys are matched as exact strings, so case matters: most are lowercase with
     * underscores, while the raw request key is camelCase.
     */
    public static final String REQUEST_ACCOUNT_TYPE = "account_type";

    public static final String REQUEST_ADDRESS_QUERY = "address_query";
    public static final String REQUEST_DEVICE_NO = "device_no";

    // for download
    public static final String REQUEST_DOWNLOAD_MEDIA_IZXID = "media_izxid";
    public static final String REQUEST_IZX_REQUEST_STRING = "izxRequestString";

    public static final String REQUEST_LAST_SUBMITTED_AT = "last_submitted_at";
    public static final String REQUEST_LAST_UPDATED_AT = "last_updated_at";
    public static final String REQUEST_LOCAL_VERSION = "local_version";

    /**
     * The password and registration keys are uppercase, unlike the keys around them, and must be
     * sent with that exact case.
     */
    public static final String REQUEST_OLD_PASSWORD = "OLD_PASSWORD";

    public static final String REQUEST_PROJECT_IZXID = "project_izxid";

    public static final String REQUEST_REGISTER_ACCOUNT = "USER_NAME";
    public static final String REQUEST_REGISTER_NICK_NAME = "NICK_NAME";
    public static final String REQUEST_REGISTER_PASSWORD = "PASSWORD";

    public static final String REQUEST_STRING_CHANNEL = "sting_channel";
    public static final String REQUEST_STRING_MAP = "string_map";
    public static final String REQUEST_STRING_OS = "string_os";

    public static final String REQUEST_TERMINAL_NO = "terminal_no";

    // for upload
    public static final String REQUEST_UPLOAD_MEDIA_BEAN = "media_bean";

    /**
     * Declaration order here does not follow numeric order: 3081 comes before 3080 and its group
     * heading, so look a code up by name or value rather than by position.
     */
    public static final int RESPONSE_ADDRESS_QUERY_NULL_INPUT = 3081;
    /** errors related to address query **/
    public static final int RESPONSE_ADDRESS_QUERY_SQL_EXCEPTION = 3080;

    /** errors related to user **/
    public static final int RESPONSE_ADD_PROJECT_USER_NO_PROJECT_IZXID = 3130;// 没有projectIzxid
    public static final int RESPONSE_ADD_PROJECT_USER_SQL_EXCEPTION = 3131;// 数据库异常
    public static final int RESPONSE_ADD_PROJECT_USER_USER_NAME_NOT_EXIST = 3133;// 用户不存在
    public static final int RESPONSE_ADD_PROJECT_USER_USER_NAME_NULL = 3132;// 用户名为空

    /**
     * The 3030s mix two features: checks of password, nickname, terminal number and account
     * interleave with the nickname and password update failures 3031 and 3033.
     */
    public static final int RESPONSE_CHECK_ACCOUNT_SQL_EXCEPTION = 3038;
    public static final int RESPONSE_CHECK_NICK_NAME_SQL_EXCEPTION = 3032;
    public static final int RESPONSE_CHECK_PASSWORD_SQL_EXCEPTION = 3030;
    /**
     * Each outcome of a terminal-number check has its own value, 3036 for existing and 3035 for
     * missing, so the result travels as a status code rather than as a boolean.
     */
    public static final int RESPONSE_CHECK_TERMINAL_NO_EXIST = 3036;
    public static final int RESPONSE_CHECK_TERMINAL_NO_NOT_EXIST = 3035;

    public static final int RESPONSE_CHECK_TERMINAL_NO_SQL_EXCEPTION = 3034;
    /**
     * Data download uses 3050 to 3054, listed out of numeric order; the local SQL failure (3054)
     * and the plain SQL failure (3051) are distinct values.
     */
    public static final int RESPONSE_DOWNLOAD_DATA_LOCAL_SQL_EXCEPTION = 3054;

    public static final int RESPONSE_DOWNLOAD_DATA_NO_AUTHORIZATION = 3052;

    public static final int RESPONSE_DOWNLOAD_DATA_NO_PROJECT_IZXID = 3050;

    /**
     * Each direction and payload has its own NO_UPDATE code inside its feature's block: 3045,
     * 3053, 3105 and 3114.
     */
    public static final int RESPONSE_DOWNLOAD_DATA_NO_UPDATE = 3053;
    public static final int RESPONSE_DOWNLOAD_DATA_SQL_EXCEPTION = 3051;

    // errors related to download single media

    public static final int RESPONSE_DOWNLOAD_MEDIA_FILE_NOT_EXIST = 3110;
    public static final int RESPONSE_DOWNLOAD_MEDIA_LOCAL_IO_EXCEPTION = 3112;

    public static final int RESPONSE_DOWNLOAD_MEDIA_LOCAL_SQL_EXCEPTION = 3113;

    public static final int RESPONSE_DOWNLOAD_MEDIA_NO_AUTHORIZATION = 3111;

    public static final int RESPONSE_DOWNLOAD_MEDIA_NO_UPDATE = 3114;
    public static final int RESPONSE_DOWNLOAD_MEDIA_SQL_EXCEPTION = 3115;

    /** errors related to find password **/
    public static final int RESPONSE_FIND_PASSWORD_EMPTY_ACCOUNT = 3140;// 账户名为空
    public static final int RESPONSE_FIND_PASSWORD_ILLEGAL_ACCOUNT = 3141;// 是账户但不合法
    public static final int RESPONSE_FIND_PASSWORD_ACCOUNT_NOT_EXIST = 3142;// 账户不存在
    public static final int RESPONSE_FIND_PASSWORD_TOO_MANY_ATTEMPT = 3143;// 尝试次数太多
    public static final int RESPONSE_FIND_PASSWORD_SQL_EXCEPTION = 3144;// SQL异常
    public static final int RESPONSE_FIND_PASSWORD_FAIL_MAIL = 3145;// 邮件发送失败

    /**
     * FORCE_UPDATE (18) and OTHER_EXCEPTION (17) sit beside the OAuth codes in the small-number
     * range rather than in a 3000s feature block.
     */
    public static final int RESPONSE_FORCE_UPDATE = 18;
    public static final int RESPONSE_GENERATE_BUDGET_NO_PROJECT_IZXID = 3120;

    public static final int RESPONSE_GENERATE_BUDGET_SQL_EXCEPTION = 3121;

    public static final int RESPONSE_GENERATE_TERMINAL_NO_SQL_EXCEPTION = 3037;
    public static final int RESPONSE_GET_PROJECTIZXID_SQL_EXCEPTION = 3060;

    public static final int RESPONSE_GET_PROJECTIZXID_USER_NULL = 3061;
    public static final int RESPONSE_GET_PROJECT_LIST_SQL_EXCEPTION = 3070;

    /**
     * This block holds both answers to a project-update query, yes (3090) and no (3091), next to
     * SQL failures, so a status in this block is not necessarily an error.
     */
    public static final int RESPONSE_HAVE_PROJECT_UPDATE_NO = 3091;

    public static final int RESPONSE_HAVE_PROJECT_UPDATE_SQL_EXCEPTION = 3092;

    public static final int RESPONSE_HAVE_PROJECT_UPDATE_YES = 3090;
    /**
     * The login-log failure takes 3093 inside the project-update block rather than a block of its
     * own.
     */
    public static final int RESPONSE_LOGIN_LOG_SQL_EXCEPTION = 3093;
    /** errors related to OAuth **/
    public static final int RESPONSE_OAUTH_ACCESS_TOKEN_FAIL = 10;

    public static final int RESPONSE_OAUTH_ACCESS_TOKEN_NOT_EXIST = 11;
    public static final int RESPONSE_OAUTH_CONNECTION_PROBLEM = 14;

    /**
     * The OAuth codes cover each value from 0 to 16 exactly once, so any status in that range maps
     * to a single OAuth outcome.
     */
    public static final int RESPONSE_OAUTH_CONSUMER_KEY_EMPTY = 2;

    public static final int RESPONSE_OAUTH_CONSUMER_KEY_NOT_MATCH = 4;
    public static final int RESPONSE_OAUTH_CONSUMER_NOT_EXIST = 3;
    public static final int RESPONSE_OAUTH_FILTER_EXCEPTION = 9;
    public static final int RESPONSE_OAUTH_LOGIN_EXCEPTION = 16;
    public static final int RESPONSE_OAUTH_NO_LOCAL_IZXUSER = 15;
    public static final int RESPONSE_OAUTH_OTHER_EXCEPTION = 8;
    public static final int RESPONSE_OAUTH_REQUEST_TOKEN_NOT_AUTHORIZED = 6;
    public static final int RESPONSE_OAUTH_REQUEST_TOKEN_NOT_EXIST = 5;
    public static final int RESPONSE_OAUTH_SIGNATURE_VERIFY_FAIL = 7;
    public static final int RESPONSE_OAUTH_TOKEN_EMPTY = 1;
    /**
     * Zero means a token is present, not overall success, which is RESPONSE_OK (200).
     */
    public static final int RESPONSE_OAUTH_TOKEN_NOT_EMPTY = 0;

    public static final int RESPONSE_OAUTH_USER_CREDENTIAL_FAIL = 12;
    public static final int RESPONSE_OAUTH_USER_CREDENTIAL_FAKE = 13;

    /**
     * This is the only code named as success; it uses the same number as HTTP success.
     */
    public static final int RESPONSE_OK = 200;

    public static final int RESPONSE_OTHER_EXCEPTION = 17;

    /** errors related to register **/
    public static final int RESPONSE_REGISTER_ACCOUNT_NOT_EXIST = 3022;
    /**
     * Register codes span 3010 to 3022, crossing into the 3020s, so the ten-wide grouping does not
     * hold for this feature.
     */
    public static final int RESPONSE_REGISTER_ACCOUNT_OVER_LENGTH = 3015;
    public static final int RESPONSE_REGISTER_ACCOUNT_ZERO_LENGTH = 3016;
    public static final int RESPONSE_REGISTER_DUPILICATE_ACCOUNT = 3010;
    public static final int RESPONSE_REGISTER_DUPILICATE_NICK_NAME = 3011;
    public static final int RESPONSE_REGISTER_EMPTY_PARAMETER = 3013;
    public static final int RESPONSE_REGISTER_NICK_NAME_NOT_EXIST = 3021;

    public static final int RESPONSE_REGISTER_NICK_NAME_OVER_LENGTH = 3017;

    public static final int RESPONSE_REGISTER_NICK_NAME_ZERO_LENGTH = 3018;
    public static final int RESPONSE_REGISTER_NO_PARAMETERS = 3012;
    public static final int RESPONSE_REGISTER_PASSWORD_OVER_LENGTH = 3019;
    public static final int RESPONSE_REGISTER_PASSWORD_ZERO_LENGTH = 3020;
    public static final int RESPONSE_REGISTER_SQL_EXCEPTION = 3014;
    /**
     * Stage values 0 to 3 number the four sync phases, and they overlap the OAuth codes 0 to 3.
     * Read them only from a stage field, such as the one in IZXServiceResult, and never compare
     * them against a status.
     */
    public static final int RESPONSE_STAGE_DOWNLOAD_BEAN = 2;
    public static final int RESPONSE_STAGE_DOWNLOAD_MEDIA = 3;
    public static final int RESPONSE_STAGE_UPLOAD_BEAN = 1;
    public static final int RESPONSE_STAGE_UPLOAD_MEDIA = 0;

    public static final int RESPONSE_UPDATE_NICK_NAME_SQL_EXCEPTION = 3033;
    public static final int RESPONSE_UPDATE_PASSWORD_SQL_EXCEPTION = 3031;
    /**
     * Data upload uses 3040 to 3046; EMPTY_DATA and NEW_PROJECT_EXIST have no counterpart in the
     * download block.
     */
    public static final int RESPONSE_UPLOAD_DATA_EMPTY_DATA = 3043;
    public static final int RESPONSE_UPLOAD_DATA_LOCAL_SQL_EXCEPTION = 3046;

    public static final int RESPONSE_UPLOAD_DATA_NEW_PROJECT_EXIST = 3044;

    public static final int RESPONSE_UPLOAD_DATA_NO_AUTHORIZATION = 3042;
    public static final int RESPONSE_UPLOAD_DATA_NO_PROJECT_IZXID = 3040;

    public static final int RESPONSE_UPLOAD_DATA_NO_UPDATE = 3045;
    public static final int RESPONSE_UPLOAD_DATA_SQL_EXCEPTION = 3041;

    // errors related to upload media
    public static final int RESPONSE_UPLOAD_MEDIA_LOCAL_IO_EXCEPTION = 3101;

    public static final int RESPONSE_UPLOAD_MEDIA_LOCAL_SQL_EXCEPTION = 3106;
    public static final int RESPONSE_UPLOAD_MEDIA_NO_AUTHORIZATION = 3102;
    public static final int RESPONSE_UPLOAD_MEDIA_NO_BEAN = 3104;
    public static final int RESPONSE_UPLOAD_MEDIA_NO_UPDATE = 3105;
    public static final int RESPONSE_UPLOAD_MEDIA_REMOTE_IO_EXCEPTION = 3100;
    public static final int RESPONSE_UPLOAD_MEDIA_SQL_EXCEPTION = 3103;
}
