/*
 * Captures a kind, an object and a float; invoke sends the float with the listener to a_2.Q for
 * kind 0, and to DefaultAnalyticsCollector.p for any other kind.
 */
package com.applovin.exoplayer2.a;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.util.ListenerSet;

public final class i_2 implements com.applovin.exoplayer2.l.p_2.a_2, ListenerSet.Event {

    public final int n;
    public final Object u;
    public final float t;

    /**
     * The kind is the last constructor argument, and a nonzero kind requires first to be an
     * AnalyticsListener.EventTime.
     */
    public i_2(Object first, float value, int kind) {
        this.n = kind;
        this.u = first;
        this.t = value;
    }

    @Override // com.applovin.exoplayer2.l.p_2.a_2
    public final void invoke(Object listener) {
        if (this.n != 0) {
            DefaultAnalyticsCollector.p((AnalyticsListener.EventTime) this.u, this.t, (AnalyticsListener) listener);
        } else {
            a_2.Q((b_2.a_2) this.u, this.t, (b_2) listener);
        }
    }
}
