// Stand-in for the AnyThink (TopOn) ads SDK, which no registry serves: whether a loader holds an
// ad ready to show.
package com.anythink.core.api;

public class ATAdStatusInfo {
    private final boolean ready;

    public ATAdStatusInfo(boolean ready) {
        this.ready = ready;
    }

    public boolean isReady() {
        return ready;
    }
}
