/*
 * Captures an event time, a kind and a com.applovin.exoplayer2.c.e value; invoke passes both
 * captured values with the listener to a_2.R for kind 0, or to a_2.j0 for any other kind.
 */
package com.applovin.exoplayer2.a;

public final class m_2 implements com.applovin.exoplayer2.l.p_2.a_2 {

    public final int n;
    public final b_2.a_2 t;
    public final com.applovin.exoplayer2.c.e u;

    public m_2(b_2.a_2 eventTime, int kind, com.applovin.exoplayer2.c.e counters) {
        this.n = kind;
        this.t = eventTime;
        this.u = counters;
    }

    @Override // com.applovin.exoplayer2.l.p_2.a_2
    public final void invoke(Object listener) {
        if (this.n != 0) {
            a_2.j0(this.t, this.u, (b_2) listener);
        } else {
            a_2.R(this.t, this.u, (b_2) listener);
        }
    }
}
