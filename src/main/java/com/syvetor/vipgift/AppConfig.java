/*
 * Central store of compile-time constants that the rest of the app reads for its identity, build
 * variant, version, service endpoints and numeric limits. There is no logic here, and nothing in
 * this class reads or changes them at runtime. Any change to a value takes effect only in a new
 * build.
 */
package com.syvetor.vipgift;

public final class AppConfig {

    /**
     * A static final boolean set to false lets javac treat `if (DEBUG_MODE)` blocks in callers as
     * dead code and drop them from the compiled output.
     */
    public static final boolean DEBUG_MODE = false;

    public static final String AD_APP_KEY = "";
    public static final String AD_APP_SECRET = "";
    public static final String PUSH_APP_KEY = "";
    public static final String PUSH_APP_SECRET = "";
    public static final String STAT_APP_KEY = "";
    public static final String STAT_APP_SECRET = "";
    /**
     * The channel is kept as a String rather than a number, so callers compare it as text.
     */
    public static final String CHANNEL_ID = "20";
    public static final String LOGIN_APP_KEY = "";
    public static final String APP_ID = "30085";

    public static final String SHARE_APP_KEY = "";
    public static final String SHARE_APP_SECRET = "";

    public static final String PAY_APP_KEY = "";
    public static final String PAY_APP_SECRET = "";
    public static final String WX_APP_KEY = "";
    public static final String WX_APP_SECRET = "";
    public static final String QQ_APP_KEY = "";
    public static final String QQ_APP_SECRET = "";
    public static final String MAP_APP_KEY = "";
    public static final String MAP_APP_SECRET = "";

    public static final String OAID_KEY = "";
    public static final String IMEI_KEY = "";
    public static final String MAC_KEY = "";
    public static final String ANDROID_ID_KEY = "";
    public static final String USER_AGENT = "";
    public static final String REFERRER = "";

    public static final String UTM_SOURCE = "";
    public static final String UTM_MEDIUM = "";
    public static final String UTM_CAMPAIGN = "";
    public static final String UTM_TERM = "";
    public static final String UTM_CONTENT = "";

    public static final String DEVICE_MODEL = "";
    public static final String OS_VERSION = "";
    public static final String SDK_VERSION = "";
    public static final String PROTOCOL_VERSION = "";

    public static final String AD_CHANNEL = "";
    /**
     * Along with FLAVOR, this names the build variant the constants were set for.
     */
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "happy";

    /**
     * Kept in step with VERSION_NAME: code 104 corresponds to name 1.0.4, one digit per version
     * part.
     */
    public static final int VERSION_CODE = 104;
    public static final String VERSION_NAME = "1.0.4";

    public static final String CLIENT_ID = "";
    public static final String CLIENT_SECRET = "";
    public static final String CLIENT_TOKEN = "";
    public static final String CLIENT_SIGN = "";

    public static final boolean LOG_ENABLED = false;

    public static final String PRIVACY_URL = "";
    public static final String TERMS_URL = "";
    public static final String SUPPORT_EMAIL = "";
    public static final String SUPPORT_PHONE = "";
    public static final String COMPANY_NAME = "";
    public static final String COMPANY_ADDRESS = "";

    public static final String API_HOST = "https://api.app-host.example/";
    /**
     * The backup host currently holds the same value as API_HOST.
     */
    public static final String API_HOST_BACKUP = "https://api.app-host.example/";
    public static final String UPLOAD_URL = "";
    public static final String DOWNLOAD_URL = "";
    public static final String CONFIG_URL =  "";
    public static final String REPORT_URL = "";
    public static final String LOG_URL = "";

    /**
     * Both limits are boxed Integers, not primitive ints, so they are not compile-time constants.
     * Callers read the field at runtime and unbox it, instead of having the value inlined when
     * they compile.
     */
    public static final Integer MAX_CACHE_SIZE = 2500000;
    public static final Integer MAX_RETRY_COUNT = 190;

}
