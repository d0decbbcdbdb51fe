/*
 * Gathers constants and static mutable state that every screen reads. The URLs are static finals
 * built when the class loads, so setting the "picfix.server" property after Config is first
 * touched changes nothing. The session fields and handlers are plain statics, shared by all
 * threads with no synchronisation.
 */
package com.selmevex.tools.picfix.config;

import android.os.Handler;

import com.tencent.mm.opensdk.openapi.IWXAPI;

/**
 * App-wide settings and the session held in memory.
 */
public class Config {
    /**
     * Base URL of the app's server and of the third-party image APIs it calls. The system property
     * "picfix.server" points them all elsewhere (README); it must end with "/".
     */
    public static final String SERVER_URL = System.getProperty("picfix.server", "http://127.0.0.1:8765/");
    /** The old-photo repair task API. */
    public static final String OLD_PHOTO_URL = SERVER_URL + "nwdn-scratch-058729d4e8";
    /** The document image API: an operation name follows. */
    public static final String DOC_API_URL = SERVER_URL + "image-process/v1/";

    public static final String TENCENT_APP_ID = "wx0000000000000000";
    public static final String BUGLY_APPID = "0000000000";
    public static final String ID_PHOTO_OLD_KEY = "picfix-old-photo";
    public static final String PICTURE_PATH = "/Pictures/picfix/";
    public static final String ROOM_DB_NAME = "picfix.db";
    /**
     * ImageManager.openCamera starts the camera with this request code, so onActivityResult must
     * match it.
     */
    public static final int CAMERA_REQUEST_CODE = 4098;

    /** "type token" as the login answered it, e.g. "Bearer abc"; "" when logged out. */
    public static String CLIENT_TOKEN = "";
    /**
     * 0 means no user is logged in, and LogReportManager then sends a null user.
     */
    public static int USER_ID = 0;
    public static String USER_NAME = "";
    public static int CHANNEL_ID = 0;

    /**
     * Holds null until some code assigns it.
     */
    public static IWXAPI api;

    /** MainActivity's: server errors (what 65536). */
    public static Handler mHandler;
    /** LoginActivity's: login done (what 4096). */
    public static Handler mLoginHandler;
    /** FMine's: refresh the user (what 4097). */
    public static Handler mMineHandler;

    private static final String[] CHANNEL_NAMES = {"official", "huawei", "xiaomi", "oppo", "vivo", "yingyongbao"};

    /**
     * The channel is an index into CHANNEL_NAMES: 2 gives "xiaomi", while 9 or -1 falls outside
     * and gives "channel_9" or "channel_-1".
     */
    public static String getChannelName(int channel) {
        return channel >= 0 && channel < CHANNEL_NAMES.length ? CHANNEL_NAMES[channel] : "channel_" + channel;
    }
}
