/*
 * Bottom-sheet dialog that shows the gift grid, the diamond balance, a free-gift badge and a
 * broadcast banner, and passes the chosen gift and amount to the host. initData makes the dialog
 * the singleton GiftSender's listener, starts the balance request and shows either the cached
 * gifts or a fetched list. Results arrive through the GiftView callbacks onMyBalance,
 * onLoadGiftSuccess and onFreeGift. Broadcasts arrive through EventBus between onViewCreated and
 * onDestroyView, and sending is delegated to the SendClickListener rather than done here.
 */
package com.cb.giftkit

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import analytics2.AnalyticsTracker
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.cb.base.dialog.BaseBottomDialog
import com.cb.gift.GiftSender
import com.cb.http.repository.GiftRepo
import com.cb.http.repository.UserRepo
import com.cb.router.provider.GiftServiceProvider
import com.cb.router.provider.HomeServiceProvider
import com.net.httpworker.entity.BroadcastDataList
import com.net.httpworker.entity.FreeGiftData
import com.net.httpworker.entity.GiftsBean
import com.ui.view.BroadcastView
import config.AppConfig
import org.greenrobot.eventbus.Subscribe as EventSubscribe
import giftcallback.GiftAccountCallback
import giftcallback.GiftListObserver
import giftcallback.GiftView
import imageloader.GlideOptionsHolder
import com.bumptech.glide.request.RequestOptions as ImageRequestOptions
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.ThreadMode
import request.RequestParams
import valvato.SchedulerTransformer

class GiftDialog : BaseBottomDialog(), GiftView {

    private var free_gift_layout:View?=null
    private var tv_free_gift_count:TextView?=null
    private var iv_free_gift:ImageView?=null
    private var tv_balance: TextView? = null
    private var gridViewPager: GridViewPager? = null
    private var broadcastView: BroadcastView?=null
    private var tv_send:TextView?=null
    /**
     * The gift that a send uses; it is reset to the first gift whenever the list is applied, and
     * changed by grid clicks.
     */
    private var mCheckedGift: GiftsBean? = null

    //是否加载余额
    private var isLoadingUserAccount: Boolean = false
    private var listener: SendClickListener? = null
    private var giftList: List<GiftsBean>? = null
    /**
     * Last parsed balance; stays 0 for empty or non-digit input.
     */
    private var mBalance: Int = 0
    /**
     * Amount to send, starting at 1; the minus button never lowers it below 1.
     */
    private var giftNum: Int = 1

    interface SendClickListener {
        fun onSendGift(giftNumber: Int, gift: GiftsBean?)
    }

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View? {
        return inflater.inflate(R.layout.dialog_gift_layout, container, false)
    }

    override fun parseBundle(bundle: Bundle?) {
    }

    override fun initData() {
        // Runs before any list is stored, so on a first open it returns early; the list is applied
        // later by onLoadGiftSuccess.
        setGiftListData()
        val sender = GiftSender.getInstance()
        // The listener is set before either request below is started, and onDestroyView clears it.
        sender.listener = this
        //加载余额
        UserRepo.logout(null, GiftAccountCallback(sender))
        // A null or empty cached list triggers a fetch through GiftListObserver; otherwise the
        // cached list is shown at once.
        if (sender.gifts == null || sender.gifts!!.isEmpty()) {
            GiftRepo.giftService.getGiftDemandList(RequestParams().build())
                .compose(SchedulerTransformer())
                .subscribe(GiftListObserver(sender))
        } else {
            onLoadGiftSuccess(sender.gifts!!)
        }
    }

    override fun initView(view: View?) {

        tv_balance = view?.findViewById(R.id.tv_balance_diamonds)
        tv_send = view?.findViewById(R.id.tv_send_gift)
        free_gift_layout = view?.findViewById(R.id.free_gift_layout)
        tv_free_gift_count = view?.findViewById(R.id.tv_free_gift_count)
        iv_free_gift = view?.findViewById(R.id.iv_free_gift)
        gridViewPager = view?.findViewById(R.id.gridpager)
        broadcastView = view?.findViewById(R.id.broadcastView)
        //数量
        val num_tv = view?.findViewById<TextView>(R.id.num_tv)
        //减号
        val reduce_btn = view?.findViewById<ImageView>(R.id.reduce_btn)
        //加号
        val add_btn = view?.findViewById<ImageView>(R.id.add_btn)

        // Shows the current amount, so a view recreated while the fragment lives shows the
        // retained value instead of 1.
        num_tv?.text = giftNum.toString()
        reduce_btn?.setOnClickListener {
            decrementGiftNum(num_tv, it)
        }
        add_btn?.setOnClickListener {
            incrementGiftNum(num_tv, it)
        }
        tv_send?.setOnClickListener {
            onSendButtonClick(it)
        }

    }

    private fun decrementGiftNum(num_tv: TextView?, v: View?) {
        // At 1 the press does nothing, so the amount cannot reach 0.
        if (giftNum > 1) {
            giftNum -= 1
            num_tv?.text = giftNum.toString()
        }
    }

    private fun incrementGiftNum(num_tv: TextView?, v: View?) {
        giftNum += 1
        num_tv?.text = giftNum.toString()
    }

    private fun setBalance(balance: Int) {
        mBalance = balance
        //更新余额
        tv_balance?.text = balance.toString()
    }

    override fun onMyBalance(balance: String) {

        // For example "250" gives 250, while "" or "-5" gives 0 because isDigitsOnly rejects the
        // minus sign.
        if (!TextUtils.isEmpty(balance)){
            if (TextUtils.isDigitsOnly(balance)){
                setBalance(Integer.parseInt(balance))
            }else{
                setBalance(0)
            }
        }else{
            setBalance(0)
        }
    }

    override fun onLoadGiftSuccess(list: List<GiftsBean>) {
        giftList = list
        setGiftListData()
    }

    override fun onLoadGiftError() {

    }

    override fun onFreeGift(freeGiftData: FreeGiftData?) {

        // The badge shows only when the count is positive and extra_info is present; a null count
        // is treated as 0, so it hides the layout.
        if (freeGiftData?.prop_num?:0 > 0 && freeGiftData?.extra_info!=null){
            free_gift_layout?.visibility = View.VISIBLE
            val info = freeGiftData.extra_info
            tv_free_gift_count?.text = "x ${freeGiftData.prop_num}"

            val context = context
            val midPic = info.mid_pic
            val ivFreeGift = iv_free_gift
            val defaultIcon = R.drawable.ic_comm_gift_default
            // Stores placeholder and error images in the shared holder, so the else branch below
            // applies them to this load.
            GlideOptionsHolder.options = ImageRequestOptions.placeholderOf(defaultIcon).error(defaultIcon)
            if (context != null && ivFreeGift != null) {
                try {
                    if (GlideOptionsHolder.options == null) {
                        Glide.with(context).load(midPic).into(ivFreeGift)
                    } else {
                        val builder: RequestBuilder<Drawable> = Glide.with(context).load(midPic)
                        builder.apply(GlideOptionsHolder.options!!).into(ivFreeGift)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

        }else{
            free_gift_layout?.visibility = View.GONE
        }
    }

    private fun setGiftListData() {

        // Bails out when the list is missing or empty or the dialog is detached from its context,
        // leaving the current grid unchanged.
        if (giftList == null || giftList!!.isEmpty() || context == null) {
            return
        }
        // The first gift becomes selected each time the list is applied, replacing any earlier
        // choice.
        mCheckedGift = giftList!![0]
        gridViewPager?.let {
            //设置礼物列表
            val listSize = giftList?.size
            if (listSize!! >0){
                it.setRowCount(listSize)
            }
            // The grid calls back for each cell with its views and position; binding reads
            // giftList by that position.
            it.setBindListener { giftIv, superNameIv, priceTv, giftNameTv, rootView, position ->
                bindGiftItem(giftIv, superNameIv, priceTv, giftNameTv, rootView, position)
            }
            it.setItemClickListener { position ->
                setCheckedGift(position)
            }
            // Redraws the grid only after both listeners are attached, so cells bind through
            // bindGiftItem.
            it.refresh()
        }
    }

    private fun bindGiftItem(
        giftIv: ImageView?,
        superNameIv: ImageView,
        priceTv: TextView,
        giftNameTv: TextView,
        rootView: LinearLayout,
        position: Int
    ) {
        val gift = giftList!![position]
        // The badge shows for gifts whose app_id differs from this app's configured id, and
        // isSuper records that same choice on the gift.
        superNameIv.visibility =  if (AppConfig.appId==gift.app_id) View.GONE else View.VISIBLE
        gift.isSuper = superNameIv.visibility == View.VISIBLE
        gift.sendType = 1

        val context = context
        val midPic = gift.mid_pic
        val defaultIcon = R.drawable.ic_comm_gift_default
        // Sets the shared options before the load so every cell gets the default icon as
        // placeholder and on error.
        GlideOptionsHolder.options = ImageRequestOptions.placeholderOf(defaultIcon).error(defaultIcon)
        if (context != null && giftIv != null) {
            try {
                if (GlideOptionsHolder.options == null) {
                    Glide.with(context).load(midPic).into(giftIv)
                } else {
                    val builder: RequestBuilder<Drawable> = Glide.with(context).load(midPic)
                    builder.apply(GlideOptionsHolder.options!!).into(giftIv)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        priceTv.text = gift.price.toString()
        giftNameTv.text = gift.name
        rootView.setBackgroundResource(R.drawable.shape_gift_item_bg)
    }

    private fun setCheckedGift(position: Int) {
        // Expects a position within giftList as reported by the grid.
        mCheckedGift = giftList!![position]

    }

    fun setOnSendClickListener(listener: SendClickListener?) {
        this.listener = listener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registration is paired with the unregister in onDestroyView; the broadcast subscription
        // is sticky, so it may run at once with the last posted event.
        EventBus.getDefault().register(this)
    }

    override fun onDestroyView() {
        // Also drops the sender and send listeners, so later results or sends do not reach this
        // destroyed view.
        GiftServiceProvider.dismissGiftDialog()
        GiftSender.getInstance().listener = null
        listener = null
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }


    /**
     * 刷新用户账户数据
     */
    private fun refreshUserAccount() {
        UserRepo.logout(null, GiftAccountCallback(GiftSender.getInstance()))
    }

    /**
     * 赠送按钮点击事件
     */
    private fun onSendButtonClick(v: View?) {
        // With no gift selected, nothing is sent and no refresh is scheduled.
        val gift = mCheckedGift ?: return

        //延迟一秒刷新用户账户
        gridViewPager?.postDelayed(this@GiftDialog::refreshUserAccount, 1000)

        //回调监听对象，上层处理
        listener?.onSendGift(giftNum, gift)

    }

    /**
     * 上报广播点击事件
     */
    private fun trackBroadcastClickEvent() {
        AnalyticsTracker.trackEvent("click_broadcast",
            hashMapOf("source_page" to "gift_drawer")
        )
    }

    /**
     * 广播点击逻辑
     */
    private fun onBroadcastClick(v: View?) {
        trackBroadcastClickEvent()
        // requireContext throws if the dialog is no longer attached when the banner is clicked.
        HomeServiceProvider.showSuperLikeDialog(requireContext())
    }


    /**
     * 接受广播
     */
    @EventSubscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onReceiveBroadcastEvent(event: BroadcastDataList) {
        val gift = event.gift
        // A null or empty gift payload leaves the banner as it was.
        if (gift.isNullOrEmpty()) {
            return
        }
        broadcastView?.let {
            it.visibility = View.VISIBLE
            // Each event re-binds the click handler and shows the banner with the gift text
            // colour.
            it.setOnClickListener(::onBroadcastClick)
            //显示广播
            it.showBroadcast(
                true,
                R.color.color_gift_borad_text,
                gift
            ) { }
        }

    }

    /**
     * Static wrappers that let callers outside the class invoke these private handlers on a given
     * dialog.
     */
    companion object {
        @JvmStatic
        fun decrementGiftNum(dialog: GiftDialog, numTv: TextView?, view: View?) = dialog.decrementGiftNum(numTv, view)

        /**
         * The dialog argument must be non-null, since it is force-unwrapped.
         */
        @JvmStatic
        fun onSendButtonClick(dialog: GiftDialog?, view: View?) = dialog!!.onSendButtonClick(view)

        @JvmStatic
        fun onBroadcastClick(dialog: GiftDialog, view: View?) = dialog.onBroadcastClick(view)
    }
}
