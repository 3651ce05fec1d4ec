// Stand-in for the AnyThink (TopOn) ads SDK, which no registry serves: the SDK entry point. It
// keeps the app id and key and the custom map it is given and logs them; no network is contacted.
package com.anythink.core.api;

import android.content.Context;
import android.provider.Settings;
import android.util.Log;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class ATSDK {
    private static final String TAG = "ATSDK";
    private static volatile String appId;
    private static volatile String appKey;
    private static volatile boolean networkLogDebug;
    private static final Map<String, Object> customMap = new HashMap<>();

    public static void init(Context context, String appId, String appKey) {
        ATSDK.appId = appId;
        ATSDK.appKey = appKey;
        Log.i(TAG, "init appId=" + appId);
    }

    public static void setNetworkLogDebug(boolean debug) {
        networkLogDebug = debug;
    }

    public static void integrationChecking(Context context) {
        Log.i(TAG, "integrationChecking: placeholder ads, no networks integrated");
    }

    /** Hands the callback this device's info as JSON, with its AndroidID. */
    public static void testModeDeviceInfo(Context context, DeviceInfoCallback callback) {
        JSONObject info = new JSONObject();
        try {
            info.put("AndroidID", Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
        } catch (Exception e) {
            Log.w(TAG, "testModeDeviceInfo", e);
        }
        callback.deviceInfo(info.toString());
    }

    /** The app passes no debugger config (null); the device id is only logged. */
    public static void setDebuggerConfig(Context context, String deviceId, Object debuggerConfig) {
        if (networkLogDebug) {
            Log.i(TAG, "setDebuggerConfig " + deviceId);
        }
    }

    public static synchronized void initCustomMap(Map<String, Object> map) {
        customMap.clear();
        if (map != null) {
            customMap.putAll(map);
        }
    }
}
