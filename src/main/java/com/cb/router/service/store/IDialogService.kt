/*
 * Catalogue of numbered dialogs fetched through ARouter, where every show method takes a Context
 * plus, by group, a coin count, a vip time, a peer id or a Bundle. The show8 entries that take a
 * callback report through IStoreCallback, while the show9 entries take a nullable Bundle and no
 * callback. Because init is overridden with an empty body, implementers need no setup code for the
 * IProvider hook.
 */
package com.cb.router.service.store

import android.content.Context
import android.os.Bundle

import com.alibaba.android.arouter.facade.template.IProvider

interface IDialogService : IProvider {
    /**
     * init is the ARouter IProvider setup hook, and this empty default lets implementations leave
     * it out.
     */
    override fun init(context: Context?) {

    }

    /**
     * The callback may be null, so implementations check it before calling closeDialog or
     * goCharge.
     */
    fun show8001(activity: Context, coinNums: Int, callback: IStoreCallback?)
    fun show8002(activity: Context, vipTime: Int, callback: IStoreCallback?)
    fun show8003(activity: Context)
    fun show8101(activity: Context, coinNums: Int, callback: IStoreCallback?)
    fun show8201(activity: Context)
    fun show8202(activity: Context)
    /**
     * This method and the other peer-id variants take the peer as a non-null String.
     */
    fun show8203(activity: Context, peerId: String, callback: IStoreCallback?)
    fun show8204(activity: Context, peerId: String, callback: IStoreCallback?)
    fun show8205(activity: Context, peerId: String, callback: IStoreCallback?)
    fun show8301(activity: Context, coinNums: Int, callback: IStoreCallback?)
    fun show8302(activity: Context, vipTime: Int, callback: IStoreCallback?)
    fun show8303(activity: Context, coinNums: Int, callback: IStoreCallback?)
    fun show8401(activity: Context, coinNums: Int, callback: IStoreCallback?)
    fun show8402(activity: Context, vipTime: Int, callback: IStoreCallback?)
    fun show8501(activity: Context, peerId: String, callback: IStoreCallback?)
    fun show8502(activity: Context, peerId: String, callback: IStoreCallback?)
    fun show8503(activity: Context, peerId: String, callback: IStoreCallback?)
    fun show8504(activity: Context, peerId: String, callback: IStoreCallback?)

    /**
     * In this group only show8601 takes a Bundle, and unlike the show9 entries it must not be
     * null.
     */
    fun show8601(activity: Context, bundle: Bundle)
    fun show8602(activity: Context)
    fun show8603(activity: Context)


    /**
     * The show9 entries accept a null bundle, so implementations must cope with missing extras.
     */
    fun show9001(context: Context, bundle: Bundle?)
    fun show9002(context: Context, bundle: Bundle?)
    fun show9003(context: Context, bundle: Bundle?)
    fun show9004(context: Context, bundle: Bundle?)
    fun show9005(context: Context, bundle: Bundle?) //非会员alert
    fun show9007(context: Context, bundle: Bundle?) //密聊开通tip
    fun show9008(context: Context, bundle: Bundle?) //边打电话边聊天
    fun show9009(context: Context, bundle: Bundle?) //点赞个数达到最大
    fun show9013(context: Context, bundle: Bundle?) //softdialog，没有跳转到提示弹窗
    fun show9014(context: Context, bundle: Bundle?) //一键关注获取主播成功
    fun show9015(context: Context, bundle: Bundle?) //截屏提醒


    /**
     * Needs only a Context, and no callback reports on the dialog.
     */
    fun showErrorDialog(context: Context)
}
