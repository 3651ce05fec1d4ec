package la

import activity.AppContextHolder
import storage.SharedPrefsUtil

/**
 * Holds the home list A/B mode ("a" = double list, "b" = other) chosen from /v1/user/ab/config,
 * kept in the "ab_test" preferences so it survives restarts.
 */
class AbTestHelper private constructor() {

    /** The A/B values; "test_mode" holds the mode, other keys (e.g. "home_list") are read as set. */
    val abTest: SharedPrefsUtil by lazy { SharedPrefsUtil(AppContextHolder.context, "ab_test") }

    var testMode: String
        get() = abTest.getString("test_mode", "a")
        set(value) = abTest.putString("test_mode", value)

    companion object {
        @JvmStatic
        val instance: AbTestHelper by lazy { AbTestHelper() }
    }
}
