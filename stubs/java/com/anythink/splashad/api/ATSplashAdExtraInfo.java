// Stand-in for the AnyThink (TopOn) ads SDK, which no registry serves: extra facts handed with a
// splash dismiss. Placeholders leave no "eye" ad (the small ad some networks keep on screen after
// the splash), so it is null.
package com.anythink.splashad.api;

public class ATSplashAdExtraInfo {
    public ATSplashEyeAd getAtSplashEyeAd() {
        return null;
    }
}
