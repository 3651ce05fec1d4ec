/*
 * Defines the numeric store-entry source codes and a singleton that forwards IStoreService calls
 * to the implementation found at the store service route. The lookup runs once when the object is
 * first accessed, and its result may be null. Every forwarding call uses a safe call, so with no
 * implementation the dialogs do nothing, getters return null and isInPayment returns false.
 * getSourceFromInt turns a source code into a string label.
 */
package com.cb.router.provider

import android.content.Context
import com.cb.router.service.store.IStoreCallback
import com.cb.router.service.store.IStoreService
import com.net.httpworker.entity.Product
import app.route.RouterHelper

// 下面是来源
const val CHAT_STORE_SOURCE = 1 // 聊天
/**
 * Values run from 1 to 18 without gaps; getSourceFromInt maps each one by its literal number, so a
 * new code needs a matching branch there or it reports unknown.
 */
const val CALL_STORE_SOURCE = 2 // 通话
const val LEVEL_STORE_SOURCE = 3 // 等级
const val MINE_STORE_SOURCE = 4 // 我的
const val FREE_PAY_STORE_SOURCE = 5 // 付费
/**
 * Has no label comment, but getSourceFromInt maps 6 to program.
 */
const val PROGRAM_STORE_SOURCE = 6
const val NEW_PKG_STORE_SOURCE = 7 // 新手
const val ALBUM_PURCHASE_STORE_SOURCE = 8 // 相册
const val CONSTELLATION_STORE_SOURCE = 9 // 星座
const val LIKE_STORE_SOURCE = 10 // like me
const val GIFT_STORE_SOURCE = 11 // 礼物
const val CALL_BULR_VIDEO_STORE_SOURCE = 12 // 模糊视频通话
const val HOME_STORE_SOURCE = 13 // 主页
const val MATCH_GENDER_STORE_SOURCE = 14 // 男女匹配页面
const val CHAT_OFFICIAL_STORE_SOURCE = 15 // 官方聊天
const val VIDEO_RECOMMEND_SOURCE = 16 // 视频推荐
/**
 * getSourceFromInt maps 17 to pay_insufficient.
 */
const val PAY_INSUFFICIENT = 17
const val ACCEPT_CALL_SOURCE = 18 // 接听支付

object StoreServiceProvider : IStoreService {
    /**
     * Nullable: the cast below accepts null, so a missing route leaves this null rather than
     * throwing, though a non-null result of another type still fails the cast.
     */
    private val storeService: IStoreService?

    init {
        RouterHelper.getInstance()
        storeService = RouterHelper.getInstance().build("/store/service").navigation() as IStoreService?
    }

    /**
     * Empty; storeService.init is not called from here.
     */
    override fun init(context: Context?) {

    }

    override fun showPayInsufficientDialog(context: Context, code: String) {
        storeService?.showPayInsufficientDialog(context, code)
    }


    override fun showNewUserDialog(context: Context, source: Int, callback: IStoreCallback?) {
        storeService?.showNewUserDialog(context, source, callback)
    }

    override fun showInsufficientBalanceDialog(context: Context, isShowAd: Boolean, callback: IStoreCallback?) {
        storeService?.showInsufficientBalanceDialog(context, isShowAd, callback)
    }


    override fun showFirstChargeVipDialog(context: Context, source: Int, callback: IStoreCallback?) {
        storeService?.showFirstChargeVipDialog(context, source, callback)
    }

    override fun showVipChargeDialog(context: Context, source: Int, callback: IStoreCallback?) {
        storeService?.showVipChargeDialog(context, source, callback)
    }

    override fun showCoinChargeDialog(context: Context, source: Int, callback: IStoreCallback?) {
        storeService?.showCoinChargeDialog(context, source, callback)
    }

    override fun showVipWillingDialog(context: Context, source: Int, callback: IStoreCallback?) {
        storeService?.showVipWillingDialog(context, source, callback)
    }

    override fun showDiamondWillingDialog(context: Context, source: Int, callback: IStoreCallback?) {
        storeService?.showDiamondWillingDialog(context, source, callback)
    }

    override fun showLeaveDialog(context: Context) {
        storeService?.showLeaveDialog(context)
    }

    override fun showCardPaymentDialog(context: Context) {
        storeService?.showCardPaymentDialog(context)
    }

    override fun isInPayment(): Boolean {
        // Defaults to false when no store service was found.
        return storeService?.isInPayment() ?: false
    }

    override fun getFirstChargeProduct(): Product? {
        return storeService?.getFirstChargeProduct()
    }

    override fun getFirstChargeProductList(): List<Product>? {
        return storeService?.getFirstChargeProductList()
    }

    override fun getWillingnessVip(): Product? {
        return storeService?.getWillingnessVip()
    }

    override fun getWillingnessCoin(): Product? {
        return storeService?.getWillingnessCoin()
    }

    override fun getNewPackProduct(): Product? {
        return storeService?.getNewPackProduct()
    }

    override fun clearNewPkgProduct() {
        storeService?.clearNewPkgProduct()
    }

    /**
     * 资源回收
     */
    override fun delete() {
        // Forwards only; the provider keeps its storeService reference after delete, so later
        // calls still reach the same instance.
        storeService?.delete()
    }

    override fun showPurchaseRecord(context: Context) {
        storeService?.showPurchaseRecord(context)
    }

    /**
     * Switches on literal numbers that mirror the constants above; for example, GIFT_STORE_SOURCE
     * (11) returns gift, while 0, negatives or 19 fall through to unknown.
     */
    fun getSourceFromInt(source: Int): String {
        when (source) {
            1 -> return "chat"
            2 -> return "call"
            3 -> return "level_store"
            4 -> return "store"
            5 -> return "free_pay"
            6 -> return "program"
            7 -> return "new_pkg"
            8 -> return "album_purchase"
            9 -> return "constellation"
            10 -> return "like_me"
            11 -> return "gift"
            12 -> return "call_bulr_video"
            13 -> return "home"
            14 -> return "match_gender"
            15 -> return "chat_official_store"
            16 -> return "video_recommend"
            17 -> return "pay_insufficient"
            18 -> return "accept_call"
            else -> return "unknown"
        }
    }

}
