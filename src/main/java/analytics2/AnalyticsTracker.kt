/*
 * Sends user identity, user properties and events to ThinkingData, Firebase Analytics, Facebook
 * app events and AppsFlyer through one singleton. init should run first because it creates the SDK
 * handles, and while a handle is null the safe calls skip that platform without error. attachUser
 * links a logged-in user id to each platform and then starts AppsFlyer with an
 * AttributionListener, which reports back through trackEvent. Map values become JSON for
 * ThinkingData and string Bundle entries for Firebase and Facebook, and any caught exception is
 * only printed.
 */
package analytics2

import android.content.Context
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.thinkingdata.android.TDUpdatableEvent
import cn.thinkingdata.android.ThinkingAnalyticsSDK
import com.appsflyer.AppsFlyerLib
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import util.LocaleUtils
import storage.LanguageCache
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * 使用数数、Firebase、FB、AppsFlyer等多个平台打点
 */
object AnalyticsTracker {

    // 不为4时设置Crashlytics用户id
    var crashlyticsMode = 4

    // AppsFlyer开发者key
    var appsFlyerKey = ""

    /**
     * Null until init runs, so every tracking method quietly skips this platform, and the same
     * holds for the next two fields.
     */
    var thinkingAnalytics: ThinkingAnalyticsSDK? = null//数数
    var firebaseAnalytics: FirebaseAnalytics? = null//firebase
    var appEventsLogger: AppEventsLogger? = null

    /**
     * attachUser assigns the shared instance again, so this is set after login even if init was
     * never called.
     */
    var appsFlyer: AppsFlyerLib? = null

    // 创建各平台实例
    fun init(context: Context, thinkingAppId: String, thinkingServerUrl: String) {
        thinkingAnalytics = ThinkingAnalyticsSDK.sharedInstance(context, thinkingAppId, thinkingServerUrl)
        firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        appEventsLogger = AppEventsLogger.newLogger(context)
        appsFlyer = AppsFlyerLib.getInstance()
    }

    /**
     * 获取RecyclerView中完全可见的条目
     */
    fun <T> getVisibleItems(recyclerView: RecyclerView, allItems: List<T>): List<T> {
        // Only linear and grid layout managers are read, and any other manager leaves both
        // positions at -1, which returns an empty list.
        val layoutManager = recyclerView.layoutManager
        var firstVisible = -1
        var lastVisible = -1
        if (layoutManager is LinearLayoutManager || layoutManager is GridLayoutManager) {
            firstVisible =
                if (layoutManager is LinearLayoutManager) layoutManager.findFirstCompletelyVisibleItemPosition() else if (layoutManager is GridLayoutManager) layoutManager.findFirstCompletelyVisibleItemPosition() else firstVisible
            lastVisible =
                if (layoutManager is LinearLayoutManager) layoutManager.findLastCompletelyVisibleItemPosition() else if (layoutManager is GridLayoutManager) layoutManager.findLastCompletelyVisibleItemPosition() else lastVisible
        }
        // A position of -1 means no item is completely visible, for example while the adapter is
        // empty or a single item is taller than the view.
        if (firstVisible == -1 || lastVisible == -1 || allItems.isEmpty()) {
            return emptyList()
        }

        val visibleItems = ArrayList<T>()
        try {
            // Positions are used directly as indices into allItems, so the list must follow
            // adapter order; positions 2..4 give allItems[2], [3] and [4], and an index past the
            // end returns an empty list instead of a partial one.
            for (i in firstVisible..lastVisible) {
                visibleItems.add(allItems[i])
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return emptyList()
        }
        return visibleItems
    }

    // 登录后将用户id同步到各平台
    fun attachUser(context:Context,userId: String) {
        // Identifies the user on ThinkingData, Firebase and Facebook and logs a login event on
        // each before AppsFlyer is set up.
        thinkingAnalytics?.login(userId)
        firebaseAnalytics?.setUserId(userId)
        firebaseAnalytics?.logEvent("login", null)
        appEventsLogger?.logEvent("fb_mobile_login", null)

        //Crashlytics用户id
        if (crashlyticsMode != 4) {
            FirebaseCrashlytics.getInstance().setUserId(userId)
        }

        //af 用户id
        appsFlyer = AppsFlyerLib.getInstance()
        appsFlyer?.setCustomerUserId(userId)
        appsFlyer?.logEvent(context, "af_login", null)

        val map = HashMap<String, Any>()
        // Gives AppsFlyer the ThinkingData distinct id next to the account id so records on both
        // platforms carry both ids, with an empty string if ThinkingData was never created.
        map.put("ta_distinct_id", thinkingAnalytics?.distinctId ?: "")
        map.put("ta_account_id", userId)
        appsFlyer?.setAdditionalData(map)


        //af
        val cd = System.currentTimeMillis() / 1000 // 当前时间戳
        //控制台信息输出
        AppsFlyerLib.getInstance().setDebugLog(false)
        //监听器对象、参数2获取转化数据
        val conversionListener = AttributionListener(cd)
        // The listener keeps cd, the start time in seconds, so its conversion callback can report
        // how long the data took to arrive.
        AppsFlyerLib.getInstance().init(appsFlyerKey, conversionListener, context)
        //获取OAID
        AppsFlyerLib.getInstance().setCollectOaid(true);
        //启动sdk
        AppsFlyerLib.getInstance().start(context)
        //收集IMEI
        AppsFlyerLib.getInstance().setCollectIMEI(true)
        //设置ANDROID_ID
        AppsFlyerLib.getInstance().setAndroidIdData(LocaleUtils.getAndroidId())
        //记录 AFID
        val idAf = AppsFlyerLib.getInstance().getAppsFlyerUID(context)
        // Saves the AppsFlyer UID in shared preferences under apps_flyer_id.
        LanguageCache.instance.prefs.putString("apps_flyer_id", idAf)

        thinkingAnalytics?.enableThirdPartySharing(16)
    }


    /**设置用户属性*/
    @JvmStatic
    fun setUserProperties(userInfoMap: Map<String, String>) {
        // Each pair goes to Firebase as soon as it is added to the JSON, and ThinkingData gets all
        // pairs in one user_set, so a JSON error partway leaves Firebase partly updated and
        // ThinkingData untouched.
        try {
            val tdPublicProperties = JSONObject()
            for ((key, value) in userInfoMap) {
                tdPublicProperties.put(key, value)
                firebaseAnalytics?.setUserProperty(key, value)
            }
            thinkingAnalytics?.user_set(tdPublicProperties)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    @JvmOverloads
    fun trackEvent(eventName: String, valueMap: Map<*, *>? = null) {
        try {
            val properties = JSONObject()
            val data = Bundle()
            // A null map sends the event with no properties, and keys are turned into strings, so
            // a key 1 becomes "1".
            for ((k, value) in valueMap ?: emptyMap<Any?, Any?>()) {
                val key = "$k"
                // Collections become JSON arrays for ThinkingData, while Firebase and Facebook get
                // their toString text, so listOf(1, 2) arrives there as "[1, 2]".
                if (value is Collection<*>) {
                    val jsonArrNotify = JSONArray()
                    value.forEach {
                        jsonArrNotify.put(it)
                    }
                    properties.put(key, jsonArrNotify)
                } else {
                    properties.put(key, value)
                }
                data.putString(key, "${value}")
            }
            thinkingAnalytics?.track(eventName, properties)
            firebaseAnalytics?.logEvent(eventName, data)
            appEventsLogger?.logEvent(eventName, data)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun trackPurchase(orderNo: String, payment: String?, productMap: Map<*, *>) {
        try {
            var value = productMap["goo_price"]?.toString() //价格
            val goodId = productMap["id"] //商品id
            val goodName = productMap["name"] //商品名

            //谷歌收钱打点
            val newData = Bundle()
            // The currency is always USD, whatever the product map holds.
            newData.putString("currency", "USD")
            newData.putString("transaction_id", orderNo)  //订单id
            // A missing goo_price gives 0.0, while a non-numeric price throws
            // NumberFormatException, which the catch below handles by logging no purchase at all.
            val number: Double = value?.toDouble() ?: 0.0
            newData.putDouble("value", number)   //项目金额
            newData.putString("affiliation", payment)  //支付方式

            val bundle1 = Bundle()
            bundle1.putString("item_id", "$goodId") //商品id
            bundle1.putString("item_name", "$goodName") //商品名称

            newData.putParcelableArray(
                "items", arrayOf(
                    bundle1
                )
            )
            // Only Firebase receives the purchase event.
            firebaseAnalytics?.logEvent("purchase", newData)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun trackCallLog(eventId:String,valueMap: LinkedHashMap<String, Any?>) {
        try {
            val properties = JSONObject()
            val bundle = Bundle()
            for ((key, value) in valueMap) {
                if (value is Collection<*>) {
                    val jsonArrNotify = JSONArray()
                    value.forEach {
                        jsonArrNotify.put(it)
                    }
                    properties.put(key, jsonArrNotify)
                } else {
                    properties.put(key, value)
                }
                bundle.putString(key, "${value}")
            }
            // ThinkingData gets an updatable event tied to eventId, while Firebase and Facebook
            // get plain events named call_log_v16 with the string bundle.
            val eventName = TDUpdatableEvent("call_log_v16", properties,eventId)
            firebaseAnalytics?.logEvent("call_log_v16", bundle)
            appEventsLogger?.logEvent("call_log_v16", bundle)
            thinkingAnalytics?.track(eventName)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
