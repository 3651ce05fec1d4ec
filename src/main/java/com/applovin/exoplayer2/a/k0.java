/*
 * Captures a b_2.a_2 event time and a kind; invoke passes the event time with the listener to
 * a_2.h for kind 0, or to a_2.m otherwise.
 */
package com.applovin.exoplayer2.a;

public final class k0 implements com.applovin.exoplayer2.l.p_2.a_2 {

    public final int n;
    public final b_2.a_2 t;

    public k0(b_2.a_2 eventTime, int kind) {
        this.n = kind;
        this.t = eventTime;
    }

    @Override // com.applovin.exoplayer2.l.p_2.a_2
    public final void invoke(Object listener) {
        if (this.n != 0) {
            a_2.m(this.t, (b_2) listener);
        } else {
            a_2.h(this.t, (b_2) listener);
        }
    }
}
