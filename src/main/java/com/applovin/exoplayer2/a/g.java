/*
 * Captures a kind code and two objects so a listener set can run the call later; invoke casts the
 * listener and both objects to the types the kind implies and forwards them to one static handler.
 * The same invoke method serves both the com.applovin.exoplayer2.l.p_2.a_2 and ListenerSet.Event
 * contracts, and a kind that does not match the captured types fails with a ClassCastException
 * only when invoke runs.
 */
package com.applovin.exoplayer2.a;

import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.util.ListenerSet;

public final class g implements com.applovin.exoplayer2.l.p_2.a_2, ListenerSet.Event {

    public final int n;
    public final Object t, u;

    public g(int kind, Object first, Object second) {
        this.n = kind;
        this.t = first;
        this.u = second;
    }

    @Override // com.applovin.exoplayer2.l.p_2.a_2
    public final void invoke(Object listener) {
        int kind = this.n;
        if (kind == 0) {
            a_2.d0((b_2.a_2) this.t, (com.applovin.exoplayer2.g.a_2) this.u, (b_2) listener);
        } else if (kind != 1) {
            // Kind 2 treats u as a PlaybackException; any kind other than 0, 1 and 2 treats u as
            // MediaLoadData.
            if (kind != 2) {
                DefaultAnalyticsCollector.C((AnalyticsListener.EventTime) this.t, (MediaLoadData) this.u, (AnalyticsListener) listener);
            } else {
                DefaultAnalyticsCollector.B((AnalyticsListener.EventTime) this.t, (PlaybackException) this.u, (AnalyticsListener) listener);
            }
        } else {
            a_2.E((b_2.a_2) this.t, (String) this.u, (b_2) listener);
        }
    }
}
