package c4;

import e4.UserInfo;

/** Answer of UserService.getUserInfo, on the main thread; null when the user is unknown. */
public interface UserInfoCallback {
    void onResult(UserInfo userInfo);
}
