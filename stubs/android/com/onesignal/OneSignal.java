// Stand-in for the OneSignal push-notification SDK (not rebuilt): it only keeps what it is given.
package com.onesignal;

import android.content.Context;

public class OneSignal {

    public enum LOG_LEVEL { NONE, VERBOSE }

    static LOG_LEVEL logLevel, visualLogLevel;
    static Context context;
    static String appId;

    public static void setLogLevel(LOG_LEVEL logLevel, LOG_LEVEL visualLogLevel) {
        OneSignal.logLevel = logLevel;
        OneSignal.visualLogLevel = visualLogLevel;
    }

    /** Initialises the SDK with the app's context. */
    public static void initWithContext(Context context) {
        OneSignal.context = context.getApplicationContext();
    }

    /** Sets the OneSignal app id. */
    public static void setAppId(String appId) {
        OneSignal.appId = appId;
    }
}
