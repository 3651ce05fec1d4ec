/*
 * Holds a kind code and two captured objects and exposes them through four interfaces, each of
 * which casts them differently. execute has the captured l7.g service's c field run H on an f7.m_2
 * context and returns its result. create forwards track-selector parameters and an int array to
 * DefaultTrackSelector.c, along with the index, group and flags it receives. Only invoke reads the
 * kind, dispatching to a b_2 or an AnalyticsListener handler.
 */
package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.ak;
import com.google.android.exoplayer2.TracksInfo;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.util.ListenerSet;

import java.util.List;

public final class n_2 implements com.applovin.exoplayer2.l.p_2.a_2, n7.a_2.a_3, ListenerSet.Event, DefaultTrackSelector.TrackInfo.Factory {

    public final int n;
    public final Object t;
    public final Object u;

    public n_2(int kind, Object first, Object second) {
        this.n = kind;
        this.t = first;
        this.u = second;
    }

    @Override // n7.a_2.a_3
    public final Object execute() {
        l7.g service = (l7.g) this.t;
        f7.m_2 context = (f7.m_2) this.u;
        return service.c.H(context);
    }

    @Override // com.google.android.exoplayer2.trackselection.DefaultTrackSelector.TrackInfo.Factory
    public final List create(int index, TrackGroup trackGroup, int[] flags) {
        return DefaultTrackSelector.c((DefaultTrackSelector.Parameters) this.t, (int[]) this.u, index, trackGroup, flags);
    }

    @Override // com.applovin.exoplayer2.l.p_2.a_2
    public final void invoke(Object listener) {
        switch (this.n) {
            case 0:
                a_2.g0((b_2.a_2) this.t, (ak) this.u, (b_2) listener);
                return;
            case 1:
                a_2.c((b_2.a_2) this.t, (String) this.u, (b_2) listener);
                return;
            // Kind 2 and any value outside 0 to 3 take the Exception branch.
            case 2:
            default:
                DefaultAnalyticsCollector.p0((AnalyticsListener.EventTime) this.t, (Exception) this.u, (AnalyticsListener) listener);
                return;
            case 3:
                DefaultAnalyticsCollector.A((AnalyticsListener.EventTime) this.t, (TracksInfo) this.u, (AnalyticsListener) listener);
                return;
        }
    }
}
