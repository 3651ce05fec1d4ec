/*
 * Runs at app startup through androidx.startup, after the router initializer. It opens the ad
 * database, deletes play records not dated today, then sets up ATSDK and the ad placement config
 * on a pool thread. That thread keeps a fixed order: poll until the app id and key are set, init
 * ATSDK (with debug checks when envMode is 4), apply any config cached in prefs, poll until a user
 * token exists, then fetch the admin config from the server. The server reply, or its failure,
 * leads to preAutoAd, which polls on another pool thread for MainActivity and preloads ads on it
 * on the main thread.
 */
package com.cb.advert

import activity.ActivityStack
import advert.AdConfig
import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.Log
import androidx.startup.Initializer
import com.anythink.core.api.ATSDK
import com.cb.advert.db.AdvertDB
import com.cb.http.BaseResponse
import com.cb.http.model.AdModel
import com.cb.router.RouterInitializer
import com.library.common.handler.ThreadPool
import com.library.common.tool.GsonUtils
import com.library.common.user.ConfigCenter
import com.net.httpworker.entity.ad.TopOnConfig
import config.AppConfig
import net.ResponseObserver
import org.json.JSONException
import org.json.JSONObject
import request.RequestParams
import session.UserSession
import util.TimeFormatUtils
import java.util.concurrent.atomic.AtomicBoolean

class AdvertInitializer : Initializer<Unit> {

    /**
     * Created on first use, which happens on the pool thread inside getAdIds; its service builds
     * the request and its lifecycle goes to the subscription.
     */
    private val adModel: AdModel by lazy { AdModel() }

    override fun create(context: Context) {
        AdvertDB.get().initDaoSession(context)
        // Must follow initDaoSession, since the delete goes through the session that call sets up;
        // rows whose day differs from today's getYmdTime string are removed, so only today's play
        // data survives a restart.
        AdvertDB.get().deleteAdvertForNoDate(TimeFormatUtils.getYmdTime(System.currentTimeMillis()))
        // create returns right away; everything after the database setup runs on a background
        // thread.
        init(context)
    }

    override fun dependencies(): List<Class<out Initializer<*>?>> {
        // Listed so the router initializer has run before this one.
        return mutableListOf(RouterInitializer::class.java)
    }

    private fun init(context: Context) {
        // Local flags that only guard the two polling loops below; no other thread reads them.
        val atomicBoolean = AtomicBoolean(false)
        val atomicLogin = AtomicBoolean(false)
        // Both waits below poll every 200 ms on a pool thread until the app id and key, and later
        // the token, become non-empty.
        ThreadPool.runInBackground {
            // Wait until the app id and app key are available
            while (!atomicBoolean.get()) {
                // appId is the numeric app id; its text is the SDK's app id.
                val appId = AppConfig.appId.toString()
                val appKey =
                    if (AppConfig.appKey.isNullOrEmpty()) null else AppConfig.appKey
                // A null or empty appKey stays null here, so the loop keeps sleeping until
                // AppConfig.appKey is set.
                if (!appId.isNullOrEmpty() && !appKey.isNullOrEmpty()) {
                    atomicBoolean.compareAndSet(false, true)
                } else {
                    Thread.sleep(200)
                }
            }
            // envMode 4 turns on both network debug logging and the integration check; any other
            // mode runs neither.
            ATSDK.setNetworkLogDebug(AppConfig.envMode == 4) // Enable debug log
            if (AppConfig.envMode == 4) {
                ATSDK.integrationChecking(context);
            }
            // Reads AppConfig again rather than reusing the values checked in the loop.
            ATSDK.init(
                context,
                AppConfig.appId.toString(),
                if (AppConfig.appKey.isNullOrEmpty()) null else AppConfig.appKey
            )
            // Test mode is set up right after init and only when envMode is 4.
            setAdTestMode(context)
            // Applies the last config saved in prefs before the token wait, so AdConfig already
            // has placements if the later server request fails or returns no data.
            parseLocalTopOn()
            // Wait until the user has logged in
            while (!atomicLogin.get()) {
                val token = UserSession.getInstance().getToken()
                if (!TextUtils.isEmpty(token)) {
                    atomicLogin.compareAndSet(false, true)
                } else {
                    Thread.sleep(200)
                }
            }
            // Reached only once a token is present; until then this thread stays in the loop
            // above.
            getAdIds()
        }
    }

    private fun setAdTestMode(context: Context) {
        if (AppConfig.envMode != 4) {
            return
        }
        // The callback hands back the test device info JSON, which applyTestDeviceInfo reads.
        ATSDK.testModeDeviceInfo(context) { testDeviceInfo ->
            applyTestDeviceInfo(context, testDeviceInfo)
        }
    }

    private fun getAdIds() {
        Log.i("AdvertInitializer", "getAdIds start")
        val observer = object : ResponseObserver<TopOnConfig>(null) {
            override fun handleResponse(responseModel: BaseResponse<TopOnConfig>?) {
                // A reply without data keeps the config applied by parseLocalTopOn and still goes
                // on to preload.
                if (responseModel != null && responseModel.data != null) {
                    parseConfig(responseModel.data!!)
                    // Saves the fresh config under topon_config so parseLocalTopOn can apply it on
                    // the next start.
                    ConfigCenter.instance.prefs.putString(
                        "topon_config",
                        responseModel.data!!.toJson().toString()
                    )
                }
                // Reached on both the data and no-data path, so each reply starts preloading
                // exactly once.
                preAutoAd()
            }

            // A failed request still preloads with the config parseLocalTopOn applied.
            override fun handleError(e: Throwable?) {
                preAutoAd()
            }
        }
        // The request body comes from RequestParams().build(); the reply or error goes to the
        // observer above.
        adModel.subscribeWithCallback(
            adModel.service.getAdminConfig(RequestParams().build()),
            adModel.lifecycle,
            observer
        )
    }

    private fun parseLocalTopOn() {
        val content = ConfigCenter.instance.prefs.getString("topon_config", "")
        // With no saved config the method returns and AdConfig keeps its current values.
        if (content.isNullOrEmpty()) {
            return
        }
        // Malformed saved JSON is printed and treated as no config, so startup goes on.
        val topOnConfig: TopOnConfig? = try {
            GsonUtils.fromJson(content, TopOnConfig::class.java) as TopOnConfig?
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        if (topOnConfig != null) {
            parseConfig(topOnConfig)
        }
    }

    /**
     * Copies the config's id lists, intervals, play counts and show_splash into AdConfig,
     * overwriting earlier values; per start it runs at most twice, first from prefs and then from
     * the server reply.
     */
    private fun parseConfig(topOnConfig: TopOnConfig) {
        AdConfig.blockedPlacements = topOnConfig.rv_ids
        AdConfig.allowedPlacements = topOnConfig.int_ids
        AdConfig.preloadPlacements = topOnConfig.rv_int_ids
        AdConfig.splashPlacements = topOnConfig.native_ids
        AdConfig.nativePlacements = topOnConfig.splash

        Log.i("parseConfig", "REWARD_VIDEO_AD_ID:" + AdConfig.blockedPlacements)
        Log.i("parseConfig", "REWARD_VIDEO_AD_ID:" + AdConfig.allowedPlacements)
        Log.i("parseConfig", "REWARD_VIDEO_AD_ID:" + AdConfig.preloadPlacements)
        Log.i("parseConfig", "REWARD_VIDEO_AD_ID:" + AdConfig.splashPlacements)
        Log.i("parseConfig", "REWARD_VIDEO_AD_ID:" + AdConfig.nativePlacements)

        Log.i("parseConfig", "group:" + topOnConfig.group)
        AdConfig.splashTimeoutMillis = topOnConfig.meta_play_interval
        AdConfig.interstitialTimeoutMillis = topOnConfig.adomb_play_interval
        AdConfig.rewardTimeoutMillis = topOnConfig.other_play_interval

        AdConfig.interstitialMaxRetries = topOnConfig.meta_rv_play_count
        AdConfig.interstitialMaxLoads = topOnConfig.adomb_rv_play_count
        AdConfig.interstitialCooldown = topOnConfig.other_rv_play_count

        AdConfig.rewardMaxRetries = topOnConfig.meta_rv_int_play_count
        AdConfig.rewardMaxLoads = topOnConfig.adomb_rv_int_play_count
        AdConfig.rewardCooldown = topOnConfig.other_rv_int_play_count

        AdConfig.splashMaxRetries = topOnConfig.meta_int_play_count
        AdConfig.splashMaxLoads = topOnConfig.adomb_int_play_count
        AdConfig.splashCooldown = topOnConfig.other_int_play_count
        AdConfig.shouldShowSplash = topOnConfig.show_splash

        // 应用分组
        val group: String? = topOnConfig.group
        // A null or empty group skips only the custom map; the AdConfig fields above are already
        // set.
        if (group.isNullOrEmpty()) return
        try {
            val customMap = mutableMapOf<String, Any>()
            // group must be a JSON object string; each key and the string form of its value go
            // into the map, e.g. {"u1":"p1","u2":5} gives u1 to "p1" and u2 to "5".
            val jsonObject = JSONObject(group)
            val keys: Iterator<String> = jsonObject.keys()
            while (keys.hasNext()) {
                val unitId = keys.next()
                val placementId = jsonObject.optString(unitId)
                customMap[unitId] = placementId
            }
            // An empty object such as {} leaves ATSDK's custom map untouched.
            if (customMap.isNotEmpty()) {
                ATSDK.initCustomMap(customMap)
            }
        } catch (e: JSONException) {
            // Invalid group JSON is only printed; the AdConfig values stay applied.
            e.printStackTrace()
        }
    }

    private fun preAutoAd() {
        // A fresh flag per call, handed to runPreAutoAdTask as its loop guard.
        val exitsMain = AtomicBoolean(false)
        ThreadPool.runInBackground { runPreAutoAdTask(exitsMain) }
    }

    companion object {
        /** Applies the test device info JSON handed by ATSDK.testModeDeviceInfo. */
        @JvmStatic
        fun applyTestDeviceInfo(context: Context, testDeviceInfo: String) {
            try {
                // Only the AndroidID field is read; bad JSON is printed and the debugger config is
                // not set.
                val jsonData = JSONObject(testDeviceInfo)
                val androidID = jsonData.optString("AndroidID")
                ATSDK.setDebuggerConfig(context, androidID, null)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /** Waits until MainActivity is on the activity stack, then starts the ad auto-loading on it. */
        @JvmStatic
        fun runPreAutoAdTask(exitsMain: AtomicBoolean?) {
            // A null flag ends the task at once.
            exitsMain ?: return
            // Wait until MainActivity is on the activity stack, then preload ads on it
            while (!exitsMain.get()) {
                val activityStack = ActivityStack.instance
                var activity: Activity? = null
                if (!activityStack.activities.isEmpty()) {
                    try {
                        // The list is read under the stack's own lock; the first activity whose
                        // class name contains MainActivity is taken.
                        synchronized(activityStack.lock) {
                            activity = activityStack.activities.firstOrNull {
                                it.javaClass.name.contains("MainActivity")
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // The flag is set before posting, so the loop ends after this pass and the ad
                // calls are posted once, on the main thread.
                activity?.let { mainActivity ->
                    exitsMain.compareAndSet(false, true)
                    ThreadPool.runOnMainThread {
                        AdvertFactory.getAdvert().preload(mainActivity)
                        AdvertFactory.getAdvert().destroy(mainActivity)
                        AdvertFactory.getAdvert().resume(mainActivity)
                    }
                }
                // No match yet: sleep 200 ms and look again, so this thread polls until
                // MainActivity is on the stack.
                if (activity == null) {
                    Thread.sleep(200)
                }
            }
        }
    }
}
