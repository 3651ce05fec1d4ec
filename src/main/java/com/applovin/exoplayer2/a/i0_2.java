/*
 * Captures a kind code and two objects for two separate uses. invoke forwards them with the
 * listener to one of six static handlers chosen by kind: kinds 0 and 1 go to the b_2 listener
 * family, and every other kind goes to DefaultAnalyticsCollector. then hands the same two objects,
 * as a Context and an Intent, to FcmBroadcastProcessor.d together with the finished task. then
 * ignores the kind, so an instance built for the Continuation path must hold a Context in t and an
 * Intent in u.
 */
package com.applovin.exoplayer2.a;

import android.content.Context;
import android.content.Intent;

import com.applovin.exoplayer2.ac_2;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.exoplayer2.video.VideoSize;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FcmBroadcastProcessor;

public final class i0_2 implements com.applovin.exoplayer2.l.p_2.a_2, ListenerSet.Event, Continuation {

    public final int n;
    public final Object t, u;

    public i0_2(int kind, Object first, Object second) {
        this.n = kind;
        this.t = first;
        this.u = second;
    }

    @Override // com.applovin.exoplayer2.l.p_2.a_2
    public final void invoke(Object listener) {
        switch (this.n) {
            case 0:
                a_2.G((b_2.a_2) this.t, (com.applovin.exoplayer2.c.e) this.u, (b_2) listener);
                return;
            case 1:
                a_2.V((b_2.a_2) this.t, (ac_2) this.u, (b_2) listener);
                return;
            case 2:
                DefaultAnalyticsCollector.f((AnalyticsListener.EventTime) this.t, (Metadata) this.u, (AnalyticsListener) listener);
                return;
            case 3:
                DefaultAnalyticsCollector.h((AnalyticsListener.EventTime) this.t, (VideoSize) this.u, (AnalyticsListener) listener);
                return;
            case 4:
                DefaultAnalyticsCollector.m((AnalyticsListener.EventTime) this.t, (DecoderCounters) this.u, (AnalyticsListener) listener);
                return;
            // Kind 5 and every unlisted value, negative ones included, treat u as an Exception.
            default:
                DefaultAnalyticsCollector.b((AnalyticsListener.EventTime) this.t, (Exception) this.u, (AnalyticsListener) listener);
                return;
        }
    }

    @Override // com.google.android.gms.tasks.Continuation
    public final Object then(Task task) {
        // The continuation's result is whatever FcmBroadcastProcessor.d returns for this context,
        // intent and task.
        return FcmBroadcastProcessor.d((Context) this.t, (Intent) this.u, task);
    }
}
