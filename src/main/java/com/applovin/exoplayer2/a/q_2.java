/*
 * Captures a kind and three objects, and invoke casts them to match the kind before forwarding
 * them with the listener. Kind 0 passes load info and media load data to a_2.r, kind 1 passes
 * track groups and selections to DefaultAnalyticsCollector.k0, and any other kind passes a Format
 * and a DecoderReuseEvaluation to DefaultAnalyticsCollector.G.
 */
package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.h.j_2;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.util.ListenerSet;

public final class q_2 implements com.applovin.exoplayer2.l.p_2.a_2, ListenerSet.Event {

    public final int n;
    public final Object t, u, v;

    /**
     * The kind comes last here, after the three captured objects, unlike g where it comes first.
     */
    public q_2(Object first, Object second, Object third, int kind) {
        this.n = kind;
        this.t = first;
        this.u = second;
        this.v = third;
    }

    @Override // com.applovin.exoplayer2.l.p_2.a_2
    public final void invoke(Object listener) {
        int kind = this.n;
        if (kind == 0) {
            a_2.r((b_2.a_2) this.t, (j_2) this.u, (com.applovin.exoplayer2.h.m_2) this.v, (b_2) listener);
        } else if (kind != 1) {
            DefaultAnalyticsCollector.G((AnalyticsListener.EventTime) this.t, (Format) this.u, (DecoderReuseEvaluation) this.v, (AnalyticsListener) listener);
        } else {
            DefaultAnalyticsCollector.k0((AnalyticsListener.EventTime) this.t, (TrackGroupArray) this.u, (TrackSelectionArray) this.v, (AnalyticsListener) listener);
        }
    }
}
