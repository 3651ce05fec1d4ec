/*
 * Holds the generated int resource id for the app_name string; the private constructor blocks
 * instances.
 */
package com.cb.rtc;

public final class R$string {

    public static final int app_name = 2131951795;

    private R$string() {
    }
}
