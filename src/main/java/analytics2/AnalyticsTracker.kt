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
import utils.LocaleUtils
import storage.UiCache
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

    var thinkingSdk: ThinkingAnalyticsSDK? = null//数数
    var firebase: FirebaseAnalytics? = null//firebase
    var facebookLogger: AppEventsLogger? = null

    var appsFlyerLib: AppsFlyerLib? = null

    /**
     * 获取RecyclerView中完全可见的条目
     */
    fun getVisibleItems(recyclerView: RecyclerView, allItems: List<*>): ArrayList<Any?>? {
        val layoutManager = recyclerView.layoutManager
        var firstVisible = -1
        var lastVisible = -1
        if (layoutManager is LinearLayoutManager || layoutManager is GridLayoutManager) {
            // GridLayoutManager extends LinearLayoutManager, so the first branch handles both
            // types.
            firstVisible =
                if (layoutManager is LinearLayoutManager) layoutManager.findFirstCompletelyVisibleItemPosition() else if (layoutManager is GridLayoutManager) layoutManager.findFirstCompletelyVisibleItemPosition() else firstVisible
            lastVisible =
                if (layoutManager is LinearLayoutManager) layoutManager.findLastCompletelyVisibleItemPosition() else if (layoutManager is GridLayoutManager) layoutManager.findLastCompletelyVisibleItemPosition() else lastVisible
        }
        // -1 means no item is completely visible, for example during layout or when the list is
        // empty.
        if (firstVisible == -1 || lastVisible == -1 || allItems.isEmpty()) {
            return null
        }

        val visibleItems = ArrayList<Any?>()
        try {
            // The range is inclusive. With positions 2..5, this returns items 2 through 5. A
            // position past allItems' end throws, and the whole result becomes null rather than
            // partial.
            for (i in firstVisible..lastVisible) {
                visibleItems.add(allItems[i])
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
        return visibleItems
    }

    // 登录后将用户id同步到各平台
    fun login(context:Context,userId: String) {
        thinkingSdk?.login(userId)
        firebase?.setUserId(userId)
        firebase?.logEvent("login", null)
        facebookLogger?.logEvent("fb_mobile_login", null)

        //Crashlytics用户id
        if (crashlyticsMode != 4) {
            FirebaseCrashlytics.getInstance().setUserId(userId)
        }

        //af 用户id
        appsFlyerLib = AppsFlyerLib.getInstance()
        appsFlyerLib?.setCustomerUserId(userId)
        appsFlyerLib?.logEvent(context, "af_login", null)

        val map = HashMap<String, Any>()
        // If ThinkingData is not initialized, an empty distinct id is sent.
        map.put("ta_distinct_id", thinkingSdk?.distinctId ?: "")
        map.put("ta_account_id", userId)
        appsFlyerLib?.setAdditionalData(map)


        //af
        val cd = System.currentTimeMillis() / 1000 // 当前时间戳
        //控制台信息输出
        AppsFlyerLib.getInstance().setDebugLog(false)
        //监听器对象、参数2获取转化数据
        val conversionListener = AttributionListener(cd)
        // init must run before start.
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
        UiCache.instance.store.putString("apps_flyer_id", idAf)

        thinkingSdk?.enableThirdPartySharing(16)
    }


    /**设置用户属性*/
    fun setUserProperties(userInfoMap: Map<String, String>) {
        try {
            val tdPublicProperties = JSONObject()
            for ((key, value) in userInfoMap) {
                tdPublicProperties.put(key, value)
                firebase?.setUserProperty(key, value)
            }
            thinkingSdk?.user_set(tdPublicProperties)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    fun trackEvent(eventName: String, valueMap: Map<String, Any?>) {
        try {
            val properties = JSONObject()
            val data = Bundle()
            for ((key, value) in valueMap) {
                // ThinkingData receives collections as JSON arrays. Firebase and Facebook receive
                // the string form instead, such as "[1, 2]", and a null value arrives there as
                // "null".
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
            thinkingSdk?.track(eventName, properties)
            // Platforms are called in this order. An exception stops the later ones, and it is
            // caught below.
            firebase?.logEvent(eventName, data)
            facebookLogger?.logEvent(eventName, data)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun trackPurchase(orderNo: String, payment: String, productMap: LinkedHashMap<String, String>) {
        try {
            var value = productMap["goo_price"] //价格
            val goodId = productMap["id"] //商品id
            val goodName = productMap["name"] //商品名

            //谷歌收钱打点
            val newData = Bundle()
            newData.putString("currency", "USD")
            newData.putString("transaction_id", orderNo)  //订单id
            // A missing price is sent as 0.0. A non-numeric price throws, so the purchase event is
            // dropped.
            val number: Double = value?.toDouble() ?: 0.0
            newData.putDouble("value", number)   //项目金额
            newData.putString("affiliation", payment)  //支付方式

            val bundle1 = Bundle()
            // A missing id or name is sent as the text "null".
            bundle1.putString("item_id", "$goodId") //商品id
            bundle1.putString("item_name", "$goodName") //商品名称

            newData.putParcelableArray(
                "items", arrayOf(
                    bundle1
                )
            )
            firebase?.logEvent("purchase", newData)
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
            // The eventId is passed with the properties, so this call_log_v16 event is reported
            // under that id.
            val eventName = TDUpdatableEvent("call_log_v16", properties,eventId)
            firebase?.logEvent("call_log_v16", bundle)
            facebookLogger?.logEvent("call_log_v16", bundle)
            thinkingSdk?.track(eventName)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
