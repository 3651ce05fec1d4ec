package f4;

import e4.UserInfo;

/** Resolves a user the IM does not know yet (called off the main thread). */
public interface UserConfig {
    UserInfo resolveAnchor(String aid);

    void release();
}
