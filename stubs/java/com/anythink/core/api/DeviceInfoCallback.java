// Stand-in for the AnyThink (TopOn) ads SDK, which no registry serves: receives the device info
// JSON from ATSDK.testModeDeviceInfo.
package com.anythink.core.api;

public interface DeviceInfoCallback {
    void deviceInfo(String deviceInfo);
}
