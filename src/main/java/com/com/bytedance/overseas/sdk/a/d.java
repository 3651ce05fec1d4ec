/*
 * Returns a c_2 built from the same context, model and tag: b_2 when aa_2.i(context) is true,
 * otherwise a_2.
 */
package com.com.bytedance.overseas.sdk.a;

import android.content.Context;

import com.bytedance.sdk.openadsdk.core.model.o_2;
import com.bytedance.sdk.openadsdk.o.aa_2;

public class d {
    public static c_2 a(Context context, o_2 model, String tag) {
        return aa_2.i(context) ? new b_2(context, model, tag) : new a_2(context, model, tag);
    }
}
