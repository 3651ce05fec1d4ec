/*
 * Shows a bottom-sheet VIP purchase dialog. It loads payment methods and VIP products through
 * VipPresenter, fills a lifetime button, a month button and a product list, and plays a muted,
 * looping local video above a feature banner. Tapping a product either pays at once through
 * ProductPayHelper or opens PaymentActivity, depending on the session's user type. The dialog
 * registers as ProductPayHelper's payCallback in initData and clears it in onDestroyView, so
 * payment results reach it only while it exists. Each payment callback first dismisses the shared
 * progress dialog held in DialogManager, then shows a toast, shows a result dialog or starts an
 * order query.
 */
package com.cb.storeui.dialog

import android.content.Context
import android.graphics.Paint
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cb.advert.AdvertFactory
import com.cb.base.dialog.BaseBottomDialog
import com.cb.http.repository.ReportRepo
import com.cb.pay.Pay
import com.cb.pay.PayClient
import com.cb.store.ProductPayHelper
import com.cb.store.VipPresenter
import com.cb.storeui.R
import com.cb.storeui.adapter.BannerItemAdapterPop
import com.cb.storeui.adapter.NormalVipPopAdapter
import com.cb.storeui.pay.PaymentActivity
import com.library.common.ext.setup
import com.net.httpworker.entity.Payment
import com.net.httpworker.entity.Product
import com.net.httpworker.entity.VipBannerDataBean
import com.net.httpworker.entity.getPayEventValue
import com.shuyu.gsyvideoplayer.utils.GSYVideoType
import com.ui.view.video.EmptyControlVideo
import com.youth.banner.Banner
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.indicator.CircleIndicator
import touch.ButtonTouchListener
import videooption.VideoOptionBuilder
import util.TimeFormatUtils
import videomanager.VideoPlayerManager
import tv.danmaku.ijk.media.exo2.Exo2PlayerManager
import player.PlayerConfig
import session.UserSession
import app.pay.CoinStoreView
import app.charge.ChargeDialogListener
import activity.AppContextHolder
import activity.ToastUtil
import analytics2.AnalyticsTracker
import app.product.VipView as DialogLifecycleListener
import unnamed.DialogManager

class VipPurchasePopup : BaseBottomDialog(), View.OnClickListener, CoinStoreView,
    ProductPayHelper.PayCallback, DialogLifecycleListener {
    /**
     * View references below are looked up in initView and stay null until it runs; every later use
     * goes through safe calls except the touch-listener setup.
     */
    var iv_close: ImageView? = null
    var rl_month_btn: RelativeLayout? = null
    var rl_life_btn: RelativeLayout? = null
    var tv_month_price: TextView? = null
    var tv_life_price: TextView? = null
    var tv_life_org: TextView? = null
    var tv_life_discount: TextView? = null
    var vip_video: EmptyControlVideo? = null
    var recyclerView: RecyclerView? = null
    var tv_recharge: TextView? = null
    var tv_tips: TextView? = null
    var banner: Banner<*, *>? = null
    var circleIndicater: CircleIndicator? = null
    /**
     * Notified by closeDialog before the dialog is dismissed; cleared in onDestroyView.
     */
    var mListener: ChargeDialogListener? = null
    /**
     * Filled by onVipProductList: lifeData holds the 36500-day product and monthData the first
     * product with any other day count. The two button handlers do nothing until these are
     * non-null.
     */
    var lifeData: Product? = null
    var monthData: Product? = null
    /**
     * Product chosen with the month or lifetime button. trackPayEvent reads its name and price,
     * and tv_recharge pays for it. Taps in the product list do not set it.
     */
    var checkedListData: Product? = null
    /**
     * Banner start page, taken from the shopType bundle argument; 0 when the argument is absent.
     */
    var mType: Int = 0
    /**
     * Entry source from the bundle. Exactly "vip_store" selects the store product list and the
     * close ad, any source containing "store" triggers the leave event, and the value is passed on
     * to payment.
     */
    var mSource: String? = null
    var bannerAdapter: BannerItemAdapterPop? = null
    /**
     * Copy of the presenter's payment methods. It stays null until a non-empty list arrives, and
     * while it is null every purchase path does nothing.
     */
    var payMentList: ArrayList<Payment>? = null
    /**
     * Replaced by the product list in onVipProductList.
     */
    var mList = arrayListOf<Product>()

    /**
     * Built lazily because requireContext() throws unless the fragment is attached; the first
     * access comes from initView or onVipProductList.
     */
    private val normalVipAdapter by lazy {
        NormalVipPopAdapter(context = requireContext())
    }

    /**
     * Builds a fixed three-page banner list in the order flag, video, match. All three pages share
     * one title string.
     */
    private fun getTestVipPopData(): MutableList<VipBannerDataBean> {
        val dataList = mutableListOf<VipBannerDataBean>()
        val vipBean = VipBannerDataBean(
            R.drawable.img_dialog_vip_flag,
            R.string.str_become_vip_uper,
            2,
            R.string.string_vip_flag
        )

        dataList.add(vipBean)

        val vipBean2 = VipBannerDataBean(
            R.drawable.img_dialog_vip_video,
            R.string.str_become_vip_uper,
            1,
            R.string.str_unlock_text_banner2
        )

        dataList.add(vipBean2)

        val vipBean3 = VipBannerDataBean(
            R.drawable.img_dialog_match_flag,
            R.string.str_become_vip_uper,
            1,
            R.string.str_unlock_text_banner4
        )

        dataList.add(vipBean3)


        return dataList
    }

    /**
     * Builds the three banner pages that initData shows, in the order match, video chat, flag,
     * with the int argument running 1, 2, 3. Most of the strings come from the httpworker module's
     * resources.
     */
    private fun getVipData(): MutableList<VipBannerDataBean> {
        val dataList = mutableListOf<VipBannerDataBean>()
        val vipBean = VipBannerDataBean(
            R.drawable.ic_vip_store_match,
            R.string.str_holdu_vip_match,
            1,
            com.net.httpworker.R.string.str_holdu_vip_match_desc
        )

        dataList.add(vipBean)

        val vipBean2 = VipBannerDataBean(
            R.drawable.ic_vip_store_video,
            com.net.httpworker.R.string.str_holdu_vip_video_chat,
            2,
            com.net.httpworker.R.string.str_holdu_vip_video_chat_desc
        )

        dataList.add(vipBean2)

        val vipBean3 = VipBannerDataBean(
            R.drawable.ic_vip_store_flag,
            com.net.httpworker.R.string.str_holdu_vip_flag,
            3,
            com.net.httpworker.R.string.str_holdu_vip_flag_desc
        )

        dataList.add(vipBean3)

        return dataList
    }

    /**
     * attachToRoot is false, so the view is returned without being added to container.
     */
    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View {
        return inflater.inflate(R.layout.popup_vip_pay, container, false)
    }

    /**
     * Obtained through ViewModelProvider, so the presenter is scoped to this fragment rather than
     * created again on each call.
     */
    private var presenter: VipPresenter? = null

    /**
     * The dialog attaches itself as the presenter's view before requesting data, so the presenter
     * has a target for the results that onPaymentList and onVipProductList handle.
     */
    override fun initData() {
        presenter = ViewModelProvider(this).get(VipPresenter::class.java)
        presenter?.onAttachView(this)
        presenter?.getPayment()
        // Only the exact source "vip_store" picks the store list; every other source, including
        // null, picks the popup list.
        if (mSource == "vip_store") {
            presenter?.getVipProductListForStore()
        } else {
            presenter?.getVipProductListForPopup()
        }
        // bannerAdapter stays null when there is no context. The unchecked cast on the next line
        // widens the star-projected Banner to Any so that the adapter can be set.
        bannerAdapter = context?.let { BannerItemAdapterPop(getVipData(), it) }
        (banner as Banner<Any, BannerAdapter<Any, *>>?)?.setAdapter(bannerAdapter as BannerAdapter<Any, *>?)
        // Ties the banner to this fragment's lifecycle and opens it on the page given by mType, so
        // shopType 2 starts on the third page.
        banner?.addBannerLifecycleObserver(this)?.setIndicator(circleIndicater, false)
            ?.setCurrentItem(mType);
        // Registers this dialog for results from the singleton helper. onDestroyView sets the
        // callback back to null so the helper stops calling into a destroyed dialog.
        ProductPayHelper.getInstance().payCallback = this
    }

    /**
     * Binds views and click handlers, stops back presses and outside taps from cancelling the
     * dialog, and starts the intro video.
     */
    override fun initView(view: View?) {
        this.iv_close = view?.findViewById(R.id.iv_close);
        iv_close?.setOnClickListener(this);
        this.rl_month_btn = view?.findViewById(R.id.ll_month_vip);
        this.rl_life_btn = view?.findViewById(R.id.ll_life_vip);
        this.tv_month_price = view?.findViewById(R.id.tv_month_price);
        this.tv_life_price = view?.findViewById(R.id.tv_life_price);
        this.rl_life_btn = view?.findViewById(R.id.ll_life_vip);
        this.tv_life_org = view?.findViewById(R.id.tv_life_org_price);
        this.tv_life_discount = view?.findViewById(R.id.tv_product_discount);
        this.vip_video = view?.findViewById(R.id.vip_video);
        this.recyclerView = view?.findViewById(R.id.recyclerView)
        this.tv_recharge = view?.findViewById(R.id.tv_recharge);
        this.tv_recharge?.setOnClickListener(this);
        this.banner = view?.findViewById(R.id.banner);
        this.circleIndicater = view?.findViewById(R.id.circleIndicater);
        setDialogCancelable(false)
        setDialogCanceledOnTouchOutside(false)
        // Pays only after both the month product and the payment methods have loaded; otherwise
        // the tap is ignored. checkedListData is set before tracking so the event carries this
        // product.
        rl_month_btn?.setOnClickListener {

            if (monthData != null && payMentList != null) {
                checkedListData = monthData
                trackPayEvent("pop_recharge_continue")
                goToPaymentActivity(monthData!!, payMentList!!)
            }
        }
        // Delegates to the companion's onLifePlanClick, which applies the same rules to the
        // lifetime product.
        rl_life_btn?.setOnClickListener { onLifePlanClick(this, it) }
        recyclerView?.setup(
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false),
            normalVipAdapter,
            false
        )
        // List taps pay for the tapped product but leave checkedListData unchanged, so the tracked
        // event reports whichever product a button last selected, or no item at all.
        normalVipAdapter.onClickListener = { product ->
            if (payMentList != null) {
                trackPayEvent("pop_recharge_continue")
                goToPaymentActivity(product, payMentList!!)
            }
        }
        setDialogCancelable(false)
        setDialogCanceledOnTouchOutside(false)
        // The !! requires both ll_month_vip and ll_life_vip to exist in the layout.
        rl_month_btn!!.setOnTouchListener(ButtonTouchListener())
        rl_life_btn!!.setOnTouchListener(ButtonTouchListener())
        // Select the player implementation before the video is built
        PlayerConfig.playerManagerClass = Exo2PlayerManager::class.java
        // Muting is set here and set again by VideoPlaybackCallback once the video is prepared.
        VideoPlayerManager.instance().setNeedMute(true)
        val test =
            "android.resource://" + context?.packageName + "/" + R.raw.vip_video

        // Configures a looping player for the local clip, with touch controls and full-screen
        // locking off, and binds it to vip_video.
        VideoOptionBuilder()
            .setIsTouchWiget(false)
            .setUrl(test)
            .setLooping(true)
            .setCacheWithPlay(true)
            .setRotateViewAuto(true)
            .setLockLand(true)
            .setPlayTag("Anchor")
            .setNeedLockFull(false)
            .setVideoAllCallBack(VideoPlaybackCallback())
            .build(vip_video)
        GSYVideoType.setShowType(4)
        GSYVideoType.setRenderType(0)
        // Playback starts at once; onDestroyView releases the player.
        vip_video?.startPlayLogic()
    }

    /**
     * Sessions whose userType is 4 pay straight away through ProductPayHelper with the first
     * payment method; every other session opens PaymentActivity with the full list. paymentList is
     * never empty here, because onPaymentList stores only non-empty lists.
     */
    private fun goToPaymentActivity(
        goodsDetail: Product,
        paymentList: ArrayList<Payment>
    ) {
        if (UserSession.getInstance().userType == 4) {
            ProductPayHelper.getInstance().pay(mSource, paymentList[0], goodsDetail)
        } else {
            PaymentActivity.start(context, goodsDetail, paymentList, 1, true, mSource)
        }
    }

    /**
     * Submits the close ad code only when the source is "vip_store"; the close button calls this
     * after dismissing the dialog.
     */
    private fun showAd() {
        if (mSource == "vip_store") {
            AdvertFactory.submitAdCode(
                "pay",
                "close_store_page"
            )
        }
    }

    /**
     * pop_type is always VIP. The item name and price are added only when checkedListData is set,
     * so events fired before any button selection carry no item fields.
     */
    private fun trackPayEvent(event: String) {
        val pe = getPayEventValue()
        pe.pop_type = "VIP"

        checkedListData?.let { product ->
            pe.item_name = product.name
            pe.item_money_amount = product.goo_price
        }

        AnalyticsTracker.trackEvent(
            event,
            pe.toMap()
        )
    }

    /**
     * Reports the "vip_buy" page location to a callback that ignores the result. It runs after a
     * cancelled payment, after a failed payment and in onDestroyView.
     */
    private fun reportCallLocation() {
        ReportRepo.reportPageLocation("vip_buy", ReportResultCallback())
    }

    /**
     * Packs shopType and source into the Bundle that parseBundle reads back, shows the dialog,
     * then tracks the popup event. No product is checked yet at this point, so the event has no
     * item fields.
     */
    fun showPopupWindow(context: Context, shopType: Int, source: String?) {
        val bundle = Bundle()
        bundle.putInt("shopType", shopType)
        bundle.putString("source", source)
        showDialog(context, bundle)
        trackPayEvent("pop_recharge")
    }

    /**
     * A null bundle or a missing shopType key both give 0; source stays null when it is absent.
     */
    override fun parseBundle(bundle: Bundle?) {
        mType = bundle?.getInt("shopType") ?: 0
        mSource = bundle?.getString("source")
    }

    fun closeDialog() {
        mListener?.closeDialog()
        dismissDialog()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Runs in this order: dismiss the dialog, submit the ad for the store source, then
            // track the close event.
            R.id.iv_close -> {
                closeDialog()
                showAd()
                trackPayEvent("pop_recharge_close")
            }

            // Pays for the product a button selected; a tap before any month or lifetime selection
            // does nothing.
            R.id.tv_recharge -> {
                if (checkedListData != null && payMentList != null) {
                    trackPayEvent("pop_recharge_continue")
                    goToPaymentActivity(checkedListData!!, payMentList!!)
                }
            }
        }
    }

    /**
     * A null or empty list returns early and changes nothing. Otherwise both buttons are hidden,
     * then each is shown again only if a matching product exists. Example: days [30, 90, 36500]
     * gives monthData the 30-day product and lifeData the 36500-day product, and the 90-day
     * product appears only in the list.
     */
    override fun onVipProductList(products: MutableList<Product>?) {
        if (products.isNullOrEmpty()) {
            return
        }
        // The cast requires the presenter to pass an ArrayList; any other MutableList type throws
        // ClassCastException.
        mList = products as ArrayList<Product>
        normalVipAdapter.addAll(mList)
        if (mList.size > 0) {
            rl_life_btn?.visibility = View.GONE;
            rl_month_btn?.visibility = View.GONE;
            var settedMonth = false
            for (i in mList.indices) {
                val data: Product = mList.get(i)
                // 36500 days marks the lifetime product
                if (data.days == 36500) {
                    rl_life_btn?.visibility = View.VISIBLE;
                    // If several products have 36500 days, the last one ends up in lifeData.
                    lifeData = data
                    // The text is the unit followed by the price, so unit "$" and price "29.99"
                    // give "$29.99".
                    tv_life_price?.text =
                        lifeData?.display_unit.toString() + "" + lifeData?.display_price
                    tv_life_org?.text = lifeData?.describe
                    val paint: Paint? = tv_life_org?.getPaint()
                    // setFlags replaces all paint flags with strike-through alone, so any other
                    // flag set on this paint is cleared.
                    paint?.setFlags(Paint.STRIKE_THRU_TEXT_FLAG)
                    // The discount badge shows only for non-empty discount text; TextUtils.isEmpty
                    // treats null as empty.
                    if (!TextUtils.isEmpty(lifeData?.discount)) {
                        tv_life_discount?.text = lifeData?.discount
                        tv_life_discount?.visibility = View.VISIBLE
                    } else {
                        tv_life_discount?.visibility = View.GONE
                    }
                } else {
                    // Only the first non-lifetime product fills the month button; later ones are
                    // skipped here.
                    if (!settedMonth) {
                        rl_month_btn?.visibility = View.VISIBLE;
                        monthData = data
                        tv_month_price?.text =
                            monthData?.display_unit.toString() + "" + monthData?.display_price
                        settedMonth = true
                    }

                }
            }
        }
    }

    /**
     * Clears the shared progress dialog, swallowing any exception from dismissing it, then shows
     * the cancel toast with extra formatted into it and reports the page location.
     */
    override fun onPayCancel(payMethod: Int, orderNo: String?, extra: String?) {
        try {
            DialogManager.message = ""
            val dialog = DialogManager.dialog
            if (dialog != null) {
                // dismissAllowingStateLoss lets the dismissal go through even after the host has
                // saved its state.
                dialog.dismissAllowingStateLoss()
                DialogManager.dialog = null
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        ToastUtil.getInstance().show(
            0,
            AppContextHolder.context.getString(
                R.string.str_on_pay_cancel,
                extra
            )
        )
        reportCallLocation()
    }

    /**
     * Same steps as onPayCancel, but with the failure message.
     */
    override fun onPayFail(payMethod: Int, orderNo: String?, extra: String?) {
        try {
            DialogManager.message = ""
            val dialog: DialogFragment? = DialogManager.dialog
            if (dialog != null) {
                dialog.dismissAllowingStateLoss()
                DialogManager.dialog = null
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        ToastUtil.getInstance().show(
            0,
            AppContextHolder.context.getString(
                R.string.str_on_pay_fail,
                extra
            )
        )
        reportCallLocation()
    }

    /**
     * A null or empty result leaves any earlier payMentList in place. The spread copies the items
     * into a new ArrayList, so later changes to the passed-in list do not reach this one.
     */
    override fun onPaymentList(payments: MutableList<Payment>?) {
        if (payments.isNullOrEmpty()) {
            return
        }
        payMentList = arrayListOf(*payments.toTypedArray())
    }

    /**
     * Releases the video, drops the listener and the helper callback, and reports the page
     * location. For sources containing "store" it also logs pageExistTime as the stay duration.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        vip_video?.release()
        mListener = null
        ProductPayHelper.getInstance().payCallback = null
        reportCallLocation()
        if (mSource?.contains("store") == true) {
            AnalyticsTracker.trackEvent("left_vip_store_page", mutableMapOf<String, Any?>().apply {
                val pageExistTime = pageExistTime
                put("stay_duration", pageExistTime)
            })
        }
    }

    /**
     * Hides the progress dialog and hands the Pay order to PayClient, passing this dialog as the
     * listener. No payment starts if the fragment has no activity.
     */
    override fun launchPayPayment(pay: Pay) {
        try {
            DialogManager.message = ""
            val dialog = DialogManager.dialog
            if (dialog != null) {
                dialog.dismissAllowingStateLoss()
                DialogManager.dialog = null
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        activity?.let { PayClient.getInstance().startPay(it, pay, this) }
    }

    /**
     * Only hides the progress dialog; the user sees no message.
     */
    override fun generatePayFailure() {
        try {
            DialogManager.message = ""
            val dialog = DialogManager.dialog
            if (dialog != null) {
                dialog.dismissAllowingStateLoss()
                DialogManager.dialog = null
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Hides the progress dialog and opens PayResultDialog with 1 for success and 0 for failure;
     * orderId must be non-null.
     */
    override fun queryOrderResult(successful: Boolean, orderId: String?) {
        try {
            DialogManager.message = ""
            val dialog = DialogManager.dialog
            if (dialog != null) {
                dialog.dismissAllowingStateLoss()
                DialogManager.dialog = null
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        PayResultDialog().showResultDialog(
            context,
            if (successful) 1 else 0,
            orderId!!
        )
    }

    /**
     * Success here is not final. The dialog swaps in a fresh progress dialog showing the payment
     * tip and asks ProductPayHelper to query the order, and that progress dialog stays up until a
     * later callback such as queryOrderResult clears it. orderNo and extra must be non-null.
     */
    override fun onPaySuccess(payMethod: Int, orderNo: String?, extra: String?) {
        DialogManager.hide()
        DialogManager.show(activity)
        DialogManager.setMessage(R.string.payment_now_tip)

        ProductPayHelper.getInstance().queryOrder(
            payMethod, 1, orderNo!!, extra!!
        )
    }

    companion object {
        @JvmStatic
        fun onLifePlanClick(popup: VipPurchasePopup, view: View?) {
            if (popup.lifeData != null && popup.payMentList != null) {
                popup.checkedListData = popup.lifeData
                popup.trackPayEvent("pop_recharge_continue")
                popup.goToPaymentActivity(popup.lifeData!!, popup.payMentList!!)
            }
        }
    }
}
