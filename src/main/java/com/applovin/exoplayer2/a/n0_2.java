/*
 * Stores a kind code with two captured objects. When invoke runs with a listener, it forwards them
 * to one of five static handlers chosen by kind. Only kind 0 targets the b_2 listener family; the
 * rest call DefaultAnalyticsCollector with an AnalyticsListener.EventTime.
 */
package com.applovin.exoplayer2.a;

import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.util.ListenerSet;

public final class n0_2 implements com.applovin.exoplayer2.l.p_2.a_2, ListenerSet.Event {

    public final int n;
    /**
     * u receives the constructor's first argument and t its second, the reverse of g and i0_2;
     * invoke keeps that order.
     */
    public final Object u;
    public final Object t;

    public n0_2(int kind, Object first, Object second) {
        this.n = kind;
        this.u = first;
        this.t = second;
    }

    @Override // com.applovin.exoplayer2.l.p_2.a_2
    public final void invoke(Object listener) {
        switch (this.n) {
            case 0:
                a_2.T((b_2.a_2) this.u, (Exception) this.t, (b_2) listener);
                return;
            case 1:
                DefaultAnalyticsCollector.v((AnalyticsListener.EventTime) this.u, (Exception) this.t, (AnalyticsListener) listener);
                return;
            case 2:
                DefaultAnalyticsCollector.l0((AnalyticsListener.EventTime) this.u, (DecoderCounters) this.t, (AnalyticsListener) listener);
                return;
            case 3:
                DefaultAnalyticsCollector.m0((AnalyticsListener.EventTime) this.u, (String) this.t, (AnalyticsListener) listener);
                return;
            // Any kind other than 0 to 3 reads t as PlaybackParameters.
            default:
                DefaultAnalyticsCollector.a((AnalyticsListener.EventTime) this.u, (PlaybackParameters) this.t, (AnalyticsListener) listener);
                return;
        }
    }
}
