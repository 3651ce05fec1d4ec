/*
 * Collects static handlers that each take a b_2 listener first and return without reading any
 * argument, so calling one has no effect. Passing null for any value, including the @Nullable
 * ones, causes no failure inside these bodies. The @Deprecated methods sit beside non-deprecated
 * ones with similar parameters; for example, P and z take only a format, while A and Q also take a
 * nullable decoder-reuse value.
 */
package com.applovin.exoplayer2.a;

import androidx.annotation.Nullable;

import com.applovin.exoplayer2.ab_2;
import com.applovin.exoplayer2.ac_2;
import com.applovin.exoplayer2.ak;
import com.applovin.exoplayer2.am;
import com.applovin.exoplayer2.an;
import com.applovin.exoplayer2.c.h_2;
import com.applovin.exoplayer2.h.ad_2;
import com.applovin.exoplayer2.h.j_2;
import com.applovin.exoplayer2.m.o_2;
import com.applovin.exoplayer2.v_2;

import java.io.IOException;

public final class p0_2 {

    /**
     * A and Q accept the same parameter list; decoderReuseEvaluation may be null, and the empty
     * body never dereferences it.
     */
    public static void A(b_2 listener, b_2.a_2 eventTime, v_2 format, @Nullable h_2 decoderReuseEvaluation) {
    }

    public static void B(b_2 listener, b_2.a_2 eventTime, Exception error) {
    }

    public static void C(b_2 listener, b_2.a_2 eventTime, Object output, long time) {
    }

    public static void D(b_2 listener, b_2.a_2 eventTime, String name) {
    }

    /**
     * E and T take a name and one long, while F and U take a second long as well; all four ignore
     * every argument.
     */
    @Deprecated
    public static void E(b_2 listener, b_2.a_2 eventTime, String name, long time) {
    }

    public static void F(b_2 listener, b_2.a_2 eventTime, String name, long time, long duration) {
    }

    public static void G(b_2 listener, b_2.a_2 eventTime, boolean enabled) {
    }

    /**
     * Deprecated H takes a flag and an int, the same shape as W; neither body reads them.
     */
    @Deprecated
    public static void H(b_2 listener, b_2.a_2 eventTime, boolean enabled, int value) {
    }

    public static void I(b_2 listener, an events, b_2.b_3 eventFlags) {
    }

    /**
     * J, X and a take only the listener and the event time, the same shape as d0, i0, l0, n0 and
     * o0.
     */
    @Deprecated
    public static void J(b_2 listener, b_2.a_2 eventTime) {
    }

    public static void K(b_2 listener, b_2.a_2 eventTime, int value) {
    }

    public static void L(b_2 listener, b_2.a_2 eventTime, int value, long time, long duration) {
    }

    /**
     * M and h take an int plus com.applovin.exoplayer2.c.e counters, the same counters type that
     * N, Z, f0 and s accept without the int.
     */
    @Deprecated
    public static void M(b_2 listener, b_2.a_2 eventTime, int value, com.applovin.exoplayer2.c.e counters) {
    }

    public static void N(b_2 listener, b_2.a_2 eventTime, com.applovin.exoplayer2.c.e counters) {
    }

    /**
     * O, a0 and v share one load-info and media-load-data signature; w adds an IOException and a
     * cancel flag, and x takes only the media-load data.
     */
    public static void O(b_2 listener, b_2.a_2 eventTime, j_2 loadEventInfo, com.applovin.exoplayer2.h.m_2 mediaLoadData) {
    }

    @Deprecated
    public static void P(b_2 listener, b_2.a_2 eventTime, v_2 format) {
    }

    public static void Q(b_2 listener, b_2.a_2 eventTime, v_2 format, @Nullable h_2 decoderReuseEvaluation) {
    }

    public static void R(b_2 listener, b_2.a_2 eventTime, Exception error) {
    }

    public static void S(b_2 listener, b_2.a_2 eventTime, String name) {
    }

    @Deprecated
    public static void T(b_2 listener, b_2.a_2 eventTime, String name, long time) {
    }

    public static void U(b_2 listener, b_2.a_2 eventTime, String name, long time, long duration) {
    }

    public static void V(b_2 listener, b_2.a_2 eventTime, boolean enabled) {
    }

    public static void W(b_2 listener, b_2.a_2 eventTime, boolean enabled, int value) {
    }

    @Deprecated
    public static void X(b_2 listener, b_2.a_2 eventTime) {
    }

    public static void Y(b_2 listener, b_2.a_2 eventTime, int value) {
    }

    public static void Z(b_2 listener, b_2.a_2 eventTime, com.applovin.exoplayer2.c.e counters) {
    }

    @Deprecated
    public static void a(b_2 listener, b_2.a_2 eventTime) {
    }

    public static void a0(b_2 listener, b_2.a_2 eventTime, j_2 loadEventInfo, com.applovin.exoplayer2.h.m_2 mediaLoadData) {
    }

    public static void b(b_2 listener, b_2.a_2 eventTime, float value) {
    }

    public static void b0(b_2 listener, b_2.a_2 eventTime, Exception error) {
    }

    public static void c(b_2 listener, b_2.a_2 eventTime, int value) {
    }

    public static void c0(b_2 listener, b_2.a_2 eventTime, boolean enabled) {
    }

    public static void d(b_2 listener, b_2.a_2 eventTime, int value, int extra) {
    }

    public static void d0(b_2 listener, b_2.a_2 eventTime) {
    }

    /**
     * e takes three ints and a float ratio; because the body is empty, no range is enforced on any
     * of them.
     */
    @Deprecated
    public static void e(b_2 listener, b_2.a_2 eventTime, int first, int second, int third, float ratio) {
    }

    @Deprecated
    public static void e0(b_2 listener, b_2.a_2 eventTime, int value) {
    }

    public static void f(b_2 listener, b_2.a_2 eventTime, int value, long time) {
    }

    public static void f0(b_2 listener, b_2.a_2 eventTime, com.applovin.exoplayer2.c.e counters) {
    }

    public static void g(b_2 listener, b_2.a_2 eventTime, int value, long time, long duration) {
    }

    public static void g0(b_2 listener, b_2.a_2 eventTime, Exception error) {
    }

    @Deprecated
    public static void h(b_2 listener, b_2.a_2 eventTime, int value, com.applovin.exoplayer2.c.e counters) {
    }

    @Deprecated
    public static void h0(b_2 listener, b_2.a_2 eventTime, boolean enabled) {
    }

    /**
     * i and j are deprecated variants that carry an int together with either a format or a name
     * and a long.
     */
    @Deprecated
    public static void i(b_2 listener, b_2.a_2 eventTime, int value, v_2 format) {
    }

    public static void i0(b_2 listener, b_2.a_2 eventTime) {
    }

    @Deprecated
    public static void j(b_2 listener, b_2.a_2 eventTime, int value, String name, long time) {
    }

    public static void j0(b_2 listener, b_2.a_2 eventTime, int value) {
    }

    public static void k(b_2 listener, b_2.a_2 eventTime, long time) {
    }

    public static void k0(b_2 listener, b_2.a_2 eventTime, boolean enabled) {
    }

    public static void l(b_2 listener, b_2.a_2 eventTime, long time, int value) {
    }

    public static void l0(b_2 listener, b_2.a_2 eventTime) {
    }

    public static void m(b_2 listener, b_2.a_2 eventTime, @Nullable ab_2 mediaItem, int value) {
    }

    public static void m0(b_2 listener, b_2.a_2 eventTime, int value) {
    }

    public static void n(b_2 listener, b_2.a_2 eventTime, ac_2 mediaMetadata) {
    }

    public static void n0(b_2 listener, b_2.a_2 eventTime) {
    }

    public static void o(b_2 listener, b_2.a_2 eventTime, ak value) {
    }

    public static void o0(b_2 listener, b_2.a_2 eventTime) {
    }

    public static void p(b_2 listener, b_2.a_2 eventTime, am value) {
    }

    public static void q(b_2 listener, b_2.a_2 eventTime, an.a_2 commands) {
    }

    /**
     * r receives two an.e positions and an int; no comparison between oldPosition and newPosition
     * is made here.
     */
    public static void r(b_2 listener, b_2.a_2 eventTime, an.e oldPosition, an.e newPosition, int value) {
    }

    public static void s(b_2 listener, b_2.a_2 eventTime, com.applovin.exoplayer2.c.e counters) {
    }

    public static void t(b_2 listener, b_2.a_2 eventTime, com.applovin.exoplayer2.g.a_2 metadata) {
    }

    public static void u(b_2 listener, b_2.a_2 eventTime, ad_2 trackGroups, com.applovin.exoplayer2.j.h_2 trackSelections) {
    }

    public static void v(b_2 listener, b_2.a_2 eventTime, j_2 loadEventInfo, com.applovin.exoplayer2.h.m_2 mediaLoadData) {
    }

    public static void w(b_2 listener, b_2.a_2 eventTime, j_2 loadEventInfo, com.applovin.exoplayer2.h.m_2 mediaLoadData, IOException error, boolean wasCanceled) {
    }

    public static void x(b_2 listener, b_2.a_2 eventTime, com.applovin.exoplayer2.h.m_2 mediaLoadData) {
    }

    public static void y(b_2 listener, b_2.a_2 eventTime, o_2 value) {
    }

    @Deprecated
    public static void z(b_2 listener, b_2.a_2 eventTime, v_2 format) {
    }
}
