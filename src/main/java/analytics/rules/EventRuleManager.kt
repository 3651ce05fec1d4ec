/*
 * Holds event parameter rules read from the Facebook app settings and answers lookups against
 * them. loadRules parses the restrictive data setting JSON into rules and processEventNames.
 * getMatchedRuleType reads a copy of rules, so lookups return null until a load has added rules.
 * Both methods return early when FensaTix.isIgnored(this) is true, and they pass Throwables that
 * are not Exceptions to FensaTix.handleCrash.
 */
package analytics.rules

import android.util.Log
import androidx.annotation.RestrictTo
import app.fensatix.FensaTix
import com.facebook.FacebookSdk
import com.facebook.internal.FetchedAppSettingsManager
import com.facebook.internal.Utility
import org.json.JSONObject
import java.util.concurrent.CopyOnWriteArraySet

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
object EventRuleManager {
    @JvmField
    val logTag = EventRuleManager::class.java.canonicalName
    @JvmField
    val rules: ArrayList<EventRule> = ArrayList()
    @JvmField
    var enabled = false
    @JvmField
    val processEventNames: MutableSet<String> = CopyOnWriteArraySet()
    /**
     * Returns the value for paramName from the first rule whose eventName matches. It returns null
     * when nothing matches, when FensaTix ignores this object, or on any failure.
     */
    fun getMatchedRuleType(eventName: String?, paramName: String?): String? {
        if (FensaTix.isIgnored(this)) {
            return null
        }
        try {
            try {
                // The loop runs over a copy, so rules rebuilt by loadRules do not change under it;
                // an exception while copying or reading is logged and gives null.
                val ruleSet = ArrayList(rules)
                for (apiEventFilter in ruleSet) {
                    if (apiEventFilter == null || eventName != apiEventFilter.eventName) {
                        continue
                    }
                    // A rule for the right event that lacks paramName does not end the search:
                    // with rules purchase{a} then purchase{b}, asking for b returns the second
                    // rule's value.
                    val keys: Iterator<String> = apiEventFilter.params?.keys?.iterator() ?: continue
                    while (keys.hasNext()) {
                        val key = keys.next()
                        if (paramName == key) {
                            return apiEventFilter.params[key]
                        }
                    }
                }
                return null
            } catch (e: java.lang.Exception) {
                Log.w(logTag, "getMatchedRuleType failed", e)
                return null
            }
        } catch (t: Throwable) {
            FensaTix.handleCrash(this, t)
        }
        return null
    }

    fun loadRules() {
        if (FensaTix.isIgnored(this)) {
            return
        }
        try {
            val appId = FacebookSdk.getApplicationId()
            // Returning here, or on a null or empty setting below, keeps the rules from the last
            // load.
            val settings = FetchedAppSettingsManager.queryAppSettings(appId, false) ?: return
            val rawRules = settings.restrictiveDataSetting
            if (rawRules == null || rawRules.isEmpty()) {
                return
            }
            // Parsing comes before the clears, so malformed top-level JSON leaves the old rules in
            // place, while a failure later in the loop leaves only the rules added so far.
            val rulesJson = JSONObject(rawRules)
            rules.clear()
            processEventNames.clear()
            val keys = rulesJson.keys()
            while (keys.hasNext()) {
                val key = keys.next()
                val ruleJson = rulesJson.getJSONObject(key)
                if (ruleJson != null) {
                    val restrictiveParams = ruleJson.optJSONObject("restrictive_param")
                    val rule = EventRule(key, HashMap())
                    // only events with restrictive params become matching rules
                    if (restrictiveParams != null) {
                        rule.params = Utility.convertJSONObjectToStringMap(restrictiveParams)
                        rules.add(rule)
                    }
                    // Records the rule's key, not the value of process_event_name, even without
                    // restrictive params: {"b":{"process_event_name":1}} adds "b" here but no
                    // rule.
                    if (ruleJson.has("process_event_name")) {
                        processEventNames.add(rule.eventName)
                    }
                }
            }
        } catch (e: Exception) {
            // malformed rules are ignored
        } catch (t: Throwable) {
            FensaTix.handleCrash(this, t)
        }
    }

    class EventRule(
        var eventName: String,
        var params: Map<String, String>
    )

}
