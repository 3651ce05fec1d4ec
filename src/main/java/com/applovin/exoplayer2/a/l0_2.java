/*
 * Bundles a kind code and two captured objects behind several entry points, each of which casts
 * the objects for its own purpose. apply runs against an SQLiteDatabase: it loads events for a
 * context up to a limit, tops the list up from the other priorities, then reads event_metadata
 * rows for the loaded ids and merges them into the events. execute passes each entry of a count
 * map to the captured service with the INVALID_PAYLOD reason. Only invoke reads the kind, so apply
 * and execute depend on the constructor having been given matching objects.
 */
package com.applovin.exoplayer2.a;

import android.database.sqlite.SQLiteDatabase;

import com.applovin.exoplayer2.am;
import com.google.android.datatransport.Priority;
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.util.ListenerSet;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

import m7.j_2;

public final class l0_2 implements com.applovin.exoplayer2.l.p_2.a_2, n7.a_2.a_3, m7.r_2.a_2, ListenerSet.Event {

    public final int n;
    public final Object t;
    public final Object u;

    public l0_2(int kind, Object first, Object second) {
        this.n = kind;
        this.t = first;
        this.u = second;
    }

    @Override // m7.r_2.a_2
    public final Object apply(Object arg) {
        // The store supplies both the query method m and the limit read from store.v.c(). The
        // first query asks for up to the full limit at the context's own priority.
        m7.r_2 store = (m7.r_2) this.t;
        f7.m_2 context = (f7.m_2) this.u;
        SQLiteDatabase database = (SQLiteDatabase) arg;
        ArrayList events = store.m(database, context, store.v.c());
        // The remaining room is filled from the other priorities in Priority.values() order; the
        // context's own priority is skipped because the first query already covered it.
        for (Priority priority : Priority.values()) {
            if (priority != context.d()) {
                // Worked example: with a limit of 10 and 4 events from the first query, the next
                // priority may add up to 6. If it returns all 6, remaining is 0 on the following
                // pass and the loop stops.
                int remaining = store.v.c() - events.size();
                if (remaining <= 0) {
                    break;
                }
                // Each extra query uses a copy of the context with only the priority replaced; b()
                // and c() are carried over from the original.
                f7.d.a_2 contextBuilder = f7.m_2.a();
                contextBuilder.b(context.b());
                contextBuilder.c(priority);
                contextBuilder.b = context.c();
                events.addAll(store.m(database, contextBuilder.a(), remaining));
            }
        }
        HashMap metadata = new HashMap();
        // Builds a where clause listing every loaded id, comma-separated; for example, ids 3 and 7
        // give event_id IN (3,7).
        StringBuilder sb = new StringBuilder("event_id IN (");
        for (int i = 0; i < events.size(); i++) {
            sb.append(((j_2) events.get(i)).b());
            if (i < events.size() - 1) {
                sb.append(',');
            }
        }
        sb.append(')');
        // The metadata map goes to the row callback and is later read as a map from event id to a
        // set of m7.r_2.b_2 entries.
        m7.r_2.p(database.query("event_metadata", new String[]{"event_id", "name", "value"}, sb.toString(), null, null, null, null), new com.applovin.exoplayer2.h.m0_2(metadata));
        // Events are replaced in place through the ListIterator, so the order from the queries is
        // kept.
        ListIterator iterator = events.listIterator();
        while (iterator.hasNext()) {
            j_2 event = (j_2) iterator.next();
            if (metadata.containsKey(event.b())) {
                // Starts a builder from event.a().i() and adds the a and b fields of each metadata
                // entry.
                f7.b_2.a_2 eventBuilder = event.a().i();
                for (m7.r_2.b_2 entry : (Set<m7.r_2.b_2>) metadata.get(event.b())) {
                    eventBuilder.a(entry.a, entry.b);
                }
                // The rebuilt event keeps the original's b() and c(); events with no metadata stay
                // as loaded.
                iterator.set(new m7.b_2(event.b(), event.c(), eventBuilder.b()));
            }
        }
        return events;
    }

    @Override // n7.a_2.a_3
    public final Object execute() {
        l7.g service = (l7.g) this.t;
        Map counts = (Map) this.u;
        // getClass() throws a NullPointerException here if the service is null, before any count
        // is reported.
        service.getClass();
        // Keys must be Strings and values Integers, or the loop fails with a ClassCastException.
        // An empty map makes no calls.
        for (Map.Entry entry : (Set<Map.Entry>) counts.entrySet()) {
            service.i.i(((Integer) entry.getValue()).intValue(), LogEventDropped.Reason.INVALID_PAYLOD, (String) entry.getKey());
        }
        return null;
    }

    @Override // com.applovin.exoplayer2.l.p_2.a_2
    public final void invoke(Object listener) {
        // Kinds 2 and 3, and every unlisted value, share the DecoderCounters branch; only 0, 1 and
        // 4 pick other handlers.
        switch (this.n) {
            case 0:
                a_2.o((b_2.a_2) this.t, (Exception) this.u, (b_2) listener);
                return;
            case 1:
                a_2.k((b_2.a_2) this.t, (am) this.u, (b_2) listener);
                return;
            case 2:
            case 3:
            default:
                DefaultAnalyticsCollector.d0((AnalyticsListener.EventTime) this.t, (DecoderCounters) this.u, (AnalyticsListener) listener);
                return;
            case 4:
                DefaultAnalyticsCollector.V((AnalyticsListener.EventTime) this.t, (String) this.u, (AnalyticsListener) listener);
                return;
        }
    }
}
