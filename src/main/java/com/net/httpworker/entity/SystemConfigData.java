package com.net.httpworker.entity;

/**
 * System settings of /v1/user/system_setting: whether the discover tab is open.
 */
public class SystemConfigData {
    private boolean discover_is_open;

    public boolean isDiscover_is_open() {
        return discover_is_open;
    }
}
