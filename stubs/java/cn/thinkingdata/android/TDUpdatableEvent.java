// Stand-in for the ThinkingData analytics SDK, which no registry serves: an event reported under
// an event id of its own, so a later report with the same id updates it.
package cn.thinkingdata.android;

import org.json.JSONObject;

public class TDUpdatableEvent {
    private final String eventName;
    private final JSONObject properties;
    private final String eventId;

    public TDUpdatableEvent(String eventName, JSONObject properties, String eventId) {
        this.eventName = eventName;
        this.properties = properties;
        this.eventId = eventId;
    }

    public String getEventName() {
        return eventName;
    }

    public JSONObject getProperties() {
        return properties;
    }

    public String getEventId() {
        return eventId;
    }
}
