// Stand-in for the ThinkingData analytics SDK, which no registry serves: it keeps the events and
// user properties the app records in memory and writes them to the log; nothing is sent anywhere.
package cn.thinkingdata.android;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class ThinkingAnalyticsSDK {
    private static final String TAG = "ThinkingAnalytics";
    private static ThinkingAnalyticsSDK instance;

    private final String appId;
    private final String distinctId = UUID.randomUUID().toString();
    private String accountId;
    private final List<JSONObject> events = new ArrayList<>();

    private ThinkingAnalyticsSDK(String appId) {
        this.appId = appId;
    }

    /** One instance per process; the server url is not used, since nothing is sent. */
    public static synchronized ThinkingAnalyticsSDK sharedInstance(Context context, String appId, String serverUrl) {
        if (instance == null) {
            instance = new ThinkingAnalyticsSDK(appId);
        }
        return instance;
    }

    public String getDistinctId() {
        return distinctId;
    }

    public void login(String accountId) {
        this.accountId = accountId;
        Log.i(TAG, "login " + accountId);
    }

    public void enableThirdPartySharing(int types) {
        Log.i(TAG, "enableThirdPartySharing " + types);
    }

    public void user_set(JSONObject properties) {
        record("#user_set", properties, null);
    }

    public void track(String eventName, JSONObject properties) {
        record(eventName, properties, null);
    }

    public void track(TDUpdatableEvent event) {
        record(event.getEventName(), event.getProperties(), event.getEventId());
    }

    /** The events recorded so far, oldest first: {event, properties, event_id, distinct_id, account_id, time}. */
    public synchronized List<JSONObject> getRecordedEvents() {
        return new ArrayList<>(events);
    }

    private synchronized void record(String eventName, JSONObject properties, String eventId) {
        JSONObject event = new JSONObject();
        try {
            event.put("event", eventName);
            event.put("properties", properties != null ? properties : new JSONObject());
            event.put("event_id", eventId);
            event.put("distinct_id", distinctId);
            event.put("account_id", accountId);
            event.put("time", System.currentTimeMillis());
        } catch (Exception ignored) {
            // put only throws for non-finite numbers, which none of these are
        }
        events.add(event);
        Log.i(TAG, appId + " " + event);
    }
}
