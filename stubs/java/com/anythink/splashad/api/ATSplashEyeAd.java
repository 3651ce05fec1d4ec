// Stand-in for the AnyThink (TopOn) ads SDK, which no registry serves: the small ad some networks
// keep on screen after a splash. The stand-in never makes one; the type exists for the dismiss info.
package com.anythink.splashad.api;

public interface ATSplashEyeAd {
    void destroy();
}
