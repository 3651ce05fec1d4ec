/*
 * Captures a kind, an event time object, an int and a long; invoke forwards them with the listener
 * to one of three handlers, passing the int before the long in every branch. The four-argument
 * constructor takes the kind last, while the three-argument one fixes it at 1.
 */
package com.applovin.exoplayer2.a;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.util.ListenerSet;

public final class o0_2 implements com.applovin.exoplayer2.l.p_2.a_2, ListenerSet.Event {

    public final int n;
    public final Object t;
    public final long v;
    public final int u;

    public o0_2(long time, Object first, int value, int kind) {
        this.n = kind;
        this.t = first;
        this.v = time;
        this.u = value;
    }

    /**
     * Always produces kind 1, so invoke calls a_2.U with this b_2.a_2 event time.
     */
    public o0_2(b_2.a_2 eventTime, int value, long time) {
        this.n = 1;
        this.t = eventTime;
        this.u = value;
        this.v = time;
    }

    @Override // com.applovin.exoplayer2.l.p_2.a_2
    public final void invoke(Object listener) {
        int kind = this.n;
        if (kind == 0) {
            a_2.C((b_2.a_2) this.t, this.u, this.v, (b_2) listener);
        } else if (kind != 1) {
            DefaultAnalyticsCollector.k((AnalyticsListener.EventTime) this.t, this.u, this.v, (AnalyticsListener) listener);
        } else {
            a_2.U((b_2.a_2) this.t, this.u, this.v, (b_2) listener);
        }
    }
}
