/*
 * Takes the user data from a response and sends its tracking map to AnalyticsTracker as user
 * properties; a missing payload and errors are ignored.
 */
package com.cb.mineui.activity;

import com.cb.http.BaseResponse;
import com.net.httpworker.entity.UserData;

import analytics2.AnalyticsTracker;

import net.ResponseObserver;

public final class UserDataCallback extends ResponseObserver<UserData> {

    @Override
    public void handleResponse(BaseResponse<UserData> res) {
        UserData data = res.getData();
        if (data == null) {
            return;
        }
        // toTrackMap supplies the key-value pairs that are set as analytics user properties.
        AnalyticsTracker.setUserProperties(data.toTrackMap());
    }

    @Override
    public void handleError(Throwable t) {

    }
}
