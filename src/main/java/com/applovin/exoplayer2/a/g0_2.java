/*
 * Captures a kind, an object and a boolean; invoke forwards the object and the boolean with the
 * listener to a_2.i for kind 0, or to DefaultAnalyticsCollector.l for any other kind.
 */
package com.applovin.exoplayer2.a;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.util.ListenerSet;

public final class g0_2 implements com.applovin.exoplayer2.l.p_2.a_2, ListenerSet.Event {

    public final int n;
    public final Object u;
    public final boolean t;

    public g0_2(int kind, Object first, boolean flag) {
        this.n = kind;
        this.u = first;
        this.t = flag;
    }

    @Override // com.applovin.exoplayer2.l.p_2.a_2
    public final void invoke(Object listener) {
        // Any nonzero kind, negative values included, requires u to be an
        // AnalyticsListener.EventTime.
        if (this.n != 0) {
            DefaultAnalyticsCollector.l((AnalyticsListener.EventTime) this.u, this.t, (AnalyticsListener) listener);
        } else {
            a_2.i((b_2.a_2) this.u, this.t, (b_2) listener);
        }
    }
}
