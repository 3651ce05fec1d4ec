/*
 * Shows one anchor's profile page, made up of a header bar, an info card, subscription bundles and
 * a photo/video album that can be filtered, all filled from data the AnchorHomePresenter exposes.
 * Route extras are injected into anchorId, source and isFromChatting. initData then requests the
 * profile and observes the presenter's profile, subscribe, like, call price and gift results,
 * passing each through a companion static helper to a private handler. Clicks lead to likes,
 * reports, gifts, chat, calls or the subscription dialog, and paid flows first write an order
 * source into the shared payEventValue. Scrolling past a fixed threshold switches the title bar
 * between a transparent and a solid look, and isTransform keeps each look from being applied twice
 * in a row.
 */
package com.cb.homeui.anchor

import analytics2.AnalyticsTracker
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import binder.ActivityBinder
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.cb.advert.AdvertFactory
import com.cb.base.basics.BaseActivity
import com.cb.home.AnchorHomePresenter
import com.cb.homeui.R
import com.cb.homeui.adapter.AnchorProfileAlbumAdapter
import com.cb.homeui.adapter.SubscriptBundleAdapter
import com.cb.homeui.databinding.AnchorHeaderLayoutBinding
import com.cb.homeui.databinding.AnchorInfoLayoutBinding
import com.cb.router.provider.AccountServiceProvider
import com.cb.router.provider.CallingServiceProvider
import com.cb.router.provider.GiftServiceProvider
import com.cb.router.provider.StoreServiceProvider
import com.cb.router.service.gift.IGiftServiceCallback
import com.facebook.appevents.k_2
import com.facebook.appevents.l_2
import com.gyf.immersionbar.ImmersionBar
import com.net.httpworker.entity.Block
import com.net.httpworker.entity.CallPriceData
import com.net.httpworker.entity.GiftsBean
import com.net.httpworker.entity.PayEvent
import com.net.httpworker.entity.anchor.AnchorBean
import com.net.httpworker.entity.anchor.AnchorData
import com.net.httpworker.entity.anchor.AnchorProfileAlbum
import com.net.httpworker.entity.anchor.SubscriptBundle
import com.net.httpworker.entity.payEventValue
import event.EventMessage
import imageloader.GlideOptionsHolder
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import session.UserSession
import app.ui.DialogRouter
import app.ui.loadImage
import activity.AppContextHolder
import activity.ToastUtil

/**
 * The class is registered under this router path so it can be opened by path, and its presenter
 * and binder types are fixed through BaseActivity's generic parameters.
 */
@Route(path = "/home/anchor/activity")
class AnchorProfileActivity :
    BaseActivity<AnchorHomePresenter, ActivityBinder>() {

    /**
     * Filled from the "anchorId" intent extra by the injector and left at 0 when the extra is
     * missing. It serves as the profile id, and in string form as the chat peer id, report target
     * and analytics value.
     */
    @Autowired
    @JvmField
    var anchorId = 0

    /**
     * Filled from the "source" string extra, and stays null when the intent carries no extras at
     * all.
     */
    @Autowired
    @JvmField
    var source: String? = null

    /**
     * Filled from the "isFromChatting" boolean extra, and stays false when the extra is absent.
     */
    @Autowired
    @JvmField
    var isFromChatting = false

    /**
     * Set by bindBaseData once profile data arrives. Until then it is null, and setPaySource
     * updates only the order source.
     */
    private var anchorBean: AnchorBean? = null

    /**
     * Both bindings are lateinit and are set in initViewBinding, so initView must not run before
     * it.
     */
    private lateinit var headerBinding: AnchorHeaderLayoutBinding

    private lateinit var infoBinding: AnchorInfoLayoutBinding

    private lateinit var subscriptBundleAdapter: SubscriptBundleAdapter

    private lateinit var albumAdapter: AnchorProfileAlbumAdapter

    override fun initViewBinding(rootView: View?) {
        // Both bindings attach to the same root view, so the header and info layouts live in the
        // one activity layout. A null root throws here.
        headerBinding = AnchorHeaderLayoutBinding.bind(rootView!!)
        infoBinding = AnchorInfoLayoutBinding.bind(rootView)
    }


    override fun getLayoutResId(): Int {
        return R.layout.activity_anchor_profile
    }


    override fun initView(savedInstanceState: Bundle?) {
        isNeedEventBus = true

        // Content draws under the status bar, and the title bar view is offset by the status bar
        // height so the header buttons stay reachable.
        ImmersionBar.with(this)
            .fitsSystemWindows(false)
            .titleBar(headerBinding.navbarRootLayout)
            .init()

        // anchorId stays 0 until this injection runs, and every presenter call, route and
        // analytics event below reads it.
        ARouter.getInstance().inject(this)

        subscriptBundleAdapter = SubscriptBundleAdapter(this)
        infoBinding.subscriptBundleRecycler.let {
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = subscriptBundleAdapter
        }

        albumAdapter = AnchorProfileAlbumAdapter(this)
        infoBinding.albumRecyclerView.let {
            // Album items are laid out in a grid three columns wide.
            it.layoutManager = GridLayoutManager(this, 3)
            it.adapter = albumAdapter
        }


        // header
        headerBinding.navbarBackBtn.setOnClickListener {
            backClickAction(it)
        }
        headerBinding.navbarReportBtn.setOnClickListener {
            reportClickAction(it)
        }
        headerBinding.navbarGiftImg.setOnClickListener {
            giftClickAction(it)
        }
        headerBinding.navbarLikeImg.setOnClickListener {
            likeClickAction(it)
        }


        infoBinding.let {
            // info
            it.giftImg.setOnClickListener {
                giftClickAction(it)
            }

            it.likeImg.setOnClickListener {
                likeClickAction(it)
            }

            // The message button goes through the companion helper to callClickAction, which opens
            // the chat screen.
            it.messageBtn.setOnClickListener { v -> handleActionClick(this, v) }

            // The call button goes through the companion helper to callAction, which records the
            // pay source before calling.
            it.callBtn.setOnClickListener { v -> handleActionAltClick(this, v) }

            // album
            it.allAlbumTv.setOnClickListener {
                allTabClickAction(it)
            }
            // The Photo tab maps to album source 1 and the Video tab to source 2, through the
            // companion helpers.
            it.photoAlbumTv.setOnClickListener { v -> handleProfileClick(this, v) }
            it.videoAlbumTv.setOnClickListener { v -> handleProfileAltClick(this, v) }


            // scroll
            it.nestedScroll.setOnScrollChangeListener { v: NestedScrollView?,
                                                        scrollX: Int,
                                                        scrollY: Int,
                                                        oldScrollX: Int,
                                                        oldScrollY: Int ->
                onProfileScrollChange(this, v, scrollX, scrollY, oldScrollX, oldScrollY)
            }


            // subscribe
            subscriptBundleAdapter.setOnItemClickListener { position, item ->
                subscriptBundleClickAction(position, item as SubscriptBundle)
            }


            // album
            albumAdapter.setOnItemClickListener { position, item ->
                albumItemClickAction(position, item as AnchorProfileAlbum)
            }


        }

    }


    override fun initData() {
        // The profile request is issued here. If the presenter is null, this call and every
        // observer below are skipped, and the page stays unfilled.
        presenter?.getUserProfile(anchorId)

        // Profile data reaches handleAnchorData through the companion helper and rebinds the whole
        // page each time it changes.
        presenter?.anchorData?.observe(this) {
            onAnchorDataChanged(this, it)
        }
        presenter?.buySubscribeEvent?.observe(this) {
            onToggleChanged(this, it)
        }
        presenter?.likeNumData?.observe(this) {
            onCountChanged(this, it)
        }
        // Like state updates the like icons directly, without a companion helper.
        presenter?.isLikedLiveData?.observe(this) {
            handleLikeChanged(it)
        }
        presenter?.callPriceData?.observe(this) {
            handleCallPrice(it)
        }
        // A gift send result decides whether the chat screen is opened.
        presenter?.giftSendResult?.observe(this) {
            onResultChanged(this, it)
        }

    }

    override fun onResume() {
        super.onResume()
        // A page-view event with the anchor id as a string is sent on every resume, not only on
        // the first one.
        val data = mutableMapOf<String, Any?>()
        data["anchor_id"] = anchorId.toString()
        AnalyticsTracker.trackEvent("anchor_profile_page", data)
    }

    override fun onPause() {
        super.onPause()
        val data = mutableMapOf<String, Any?>()
        // stayDuration comes from the base class and goes out with the leave event on every pause.
        data["stay_duration"] = stayDuration
        data["anchor_id"] = anchorId.toString()
        AnalyticsTracker.trackEvent("left_anchor_profile_page", data)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Runs after super, while the activity is already finishing. The navbar back button also
        // lands here, so it submits the same ad code.
        AdvertFactory.submitAdCode("profile", "close_anchor_profile_page")
    }

    /**
     * Runs on the main thread because both branches touch the activity, either by finishing it or
     * by starting a presenter request.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveZEvent(event: EventMessage?) {
        event?.run {
            when (code) {
                9015 -> {
                    // args[0] must be a Block, or the cast throws. The page closes only when the
                    // block flag is set and the uid matches this anchor's id as a string.
                    val block: Block = this.args[0] as Block
                    if (block.block && block.uid == anchorId.toString()) {
                        finish()
                    }
                }
                9006 -> {
                    // args[0] may be null. A null id never equals the non-null anchorId, so no
                    // reload happens in that case.
                    val id: Int? = this.args[0] as Int?
                    if (id == anchorId) {
                        presenter?.getUserProfile(anchorId)
                    }
                }
            }
        }
    }


    /**
     * title bar
     */
    private fun backClickAction(view: View) {
        // Shares onBackPressed so the ad code is submitted for this button too.
        onBackPressed()
    }

    private fun likeClickAction(view: View) {
        // The new like state comes back through isLikedLiveData into handleLikeChanged.
        presenter?.like(anchorId)
    }

    private fun reportClickAction(view: View) {
        // Opens the report dialog for this anchor, passing its id as a string.
        AccountServiceProvider.showPreReportDia(
            this@AnchorProfileActivity,
            1,
            anchorId.toString()
        )
    }


    /**
     * info
     */
    private fun giftClickAction(view: View) {
        // Both the header and the info gift icons open the same dialog.
        showGiftDialog()
    }

    private fun callClickAction(view: View) {
        val list = anchorId.toString()
        // Opens the chat screen with this anchor as peerId.
        ARouter.getInstance().build("/im/chat/activity").withString("peerId", list).navigation()

        val data = mutableMapOf<String, Any>()
        data["source_page"] = "anchor_profile_page"
        // Unlike the page events, anchor_id is stored here as an Int, not a string.
        data["anchor_id"] = anchorId
        AnalyticsTracker.trackEvent("click_msg", data)
    }



    private fun callAction(view: View) {
        // The pay source is recorded before the call starts. If profile data has not loaded yet,
        // only order_source changes.
        setPaySource("anchor_profile_call", anchorBean)

        CallingServiceProvider.call("anchor_profile_page", anchorId.toString())

    }


    private fun allTabClickAction(view: View) {
        // Tab indexes are 0 for all, 1 for photos and 2 for videos, the same values
        // changeAlbumDataSource handles.
        changeAlbumDataSource(0)
    }

    private fun photoTabClickAction(view: View) {
        changeAlbumDataSource(1)
    }
    private fun videoTabClickAction(view: View) {
        changeAlbumDataSource(2)
    }

    /**
     * 订阅
     */
    private fun subscriptBundleClickAction(position: Int, item: SubscriptBundle) {
        // Builds the same bundle that a tap on a locked album item routes, with source 8 and this
        // anchor's id.
        val data = Bundle()
        data.putInt("source", 8)
        data.putInt("anchorId", anchorId)
        DialogRouter.route(data, "8601")

        // Tags the purchase that may follow the dialog with "anchor_profile_sub".
        setPaySource("anchor_profile_sub", anchorBean)
    }

    /**
     * 相册
     */
    private fun albumItemClickAction(position: Int, item: AnchorProfileAlbum) {
        // 每个用户tag只需要上报一次
        val session = UserSession.getInstance()
        // The tag is the anchor id followed directly by the user's uid, for example anchor 12 and
        // uid 345 giving "12345". Tags are kept in one '#'-separated preference.
        val key = anchorId.toString()

        val videoedIds = session.prefs.getString("videoed_anchor_ids", "")

        // On first use the stored string is empty and splits to a single empty entry, so nothing
        // matches and the report is sent.
        if (!videoedIds.split("#").contains(key + UserSession.getInstance().uid)) {
            val currentTag = key + UserSession.getInstance().uid + "#"

            // Appends the tag with its '#' separator, so later taps for the same anchor and user
            // skip the report.
            session.prefs.putString(
                "videoed_anchor_ids",
                session.prefs.getString("videoed_anchor_ids", "") + currentTag
            )

            presenter?.reportScript(anchorId)

        }

        // lockStatus comes from bindAlbum. An unlocked album opens the preview, while a locked one
        // routes to the unlock dialog below.
        if (!albumAdapter.lockStatus) {
            val intent = Intent(this@AnchorProfileActivity, ImgPreviewActivity::class.java)
            intent.putExtra("anchorId", anchorId)
            // The preview pages through the whole album, so the index is the item's place there,
            // not in the Photo/Video tab's filtered list.
            intent.putExtra("albumIndex", presenter?.anchorData?.value?.album?.indexOf(item) ?: position)
            startActivity(intent)
            // The return keeps an unlocked tap from also opening the unlock dialog.
            return
        }

        // A locked album reuses the subscription dialog route and bundle.
        val data = Bundle()
        data.putInt("source", 8)
        data.putInt("anchorId", anchorId)
        DialogRouter.route(data, "8601")

        // 解锁图片
        setPaySource("im_unlock_picture", anchorBean)
    }




    private fun showGiftDialog() {
        GiftServiceProvider.showGiftDialog(
            this@AnchorProfileActivity,
            object : IGiftServiceCallback {
                override fun goReCharge() {
                    // The gift dialog is dismissed before the coin charge dialog opens, so only
                    // one of them is on screen.
                    GiftServiceProvider.dismissGiftDialog()
                    StoreServiceProvider.showCoinChargeDialog(
                        this@AnchorProfileActivity,
                        11,
                        null
                    )
                }

                override fun onSendGiftBean(giftCount: Int, bean: GiftsBean?) {
                    // Sends the gift with the anchor id as a string. The outcome arrives through
                    // giftSendResult into handleChatPermitted.
                    presenter?.sendGiftMessageToServer(anchorId.toString(), giftCount, bean)
                    GiftServiceProvider.dismissGiftDialog()
                }
            })
    }


    /**
     * data
     */
    private fun handleAnchorData(it: AnchorData?) {
        // Null data is ignored, and whatever was bound before stays on screen.
        it?.let {
            bindBaseData(it)

            // subscript && album
            val showSubscriptRecycler =
                !it.isAlbums_unlock && !it.album.isNullOrEmpty()
            // Bundles show only when the album is locked and has items. A locked album with 0
            // items hides them, and so does an unlocked album.
            bindSubscriptBundle(showSubscriptRecycler, it.subscriptBundles)
            // The album lock is the inverse of isAlbums_unlock.
            bindAlbum(!it.isAlbums_unlock, it.album)
        }
    }

    private fun handleSubscribeSuccess(it: Boolean) {
        // Only success shows a toast, and a false result does nothing.
        if (it) {
            ToastUtil.getInstance().show(0, getString(R.string.str_subscribe_success))
        }
    }

    private fun handleFollowCount(it: Int?) {
        // Overwrites the follow count that bindBaseData set from profile.like.
        headerBinding.followCountTv.text = "$it Follow"
    }

    private fun handleLikeChanged(it: Int?) {

        // A value of 1 shows a toast centred and shifted 300 px up, using ToastUtil's shared view.
        // Duration 0 is Toast.LENGTH_SHORT.
        if (it == 1) {
            val message = getString(R.string.str_like_her)
            try {
                val toast = Toast.makeText(
                    AppContextHolder.context,
                    message,
                    0
                )
                toast.setGravity(Gravity.CENTER, 0, -300)
                ToastUtil.getInstance().prepare(toast)
                toast.view = ToastUtil.getInstance().toastView
                ToastUtil.getInstance().messageView.text = message
                toast.duration = 0
                toast.show()
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Posted sticky, so subscribers that register later still receive it.
            EventBus.getDefault().postSticky(EventMessage(9016))
        }

        // Any value other than 1, null included, clears both like icons.
        headerBinding.navbarLikeImg.isSelected = it == 1
        infoBinding.likeImg.isSelected = it == 1
    }

    private fun handleCallPrice(it: CallPriceData) {
        infoBinding.callPriceTv.text = "${it.call_price} coins/min"
        // INVISIBLE keeps the price's space in the layout when it is hidden.
        infoBinding.callPriceTv.visibility = if (it.is_view) View.VISIBLE else View.INVISIBLE
    }

    private fun handleChatPermitted(it: Boolean) {
        // Only a true result opens the chat, and a false one leaves the page as it is.
        if (it) {
            val sessionId = anchorId.toString()
            ARouter.getInstance().build("/im/chat/activity").withString("peerId", sessionId).navigation()
        }
    }


    /**
     * bind data
     */
    private fun bindBaseData(data: AnchorData) {
        // Cached for setPaySource, which reads its id and sub_item.
        anchorBean = data.anchor

        data.anchor.let {
            headerBinding.navbarNameTv.text = it.nickname
            headerBinding.activeTimeTv.text = data.online_time
            headerBinding.postCountTv.text = "${data.post_count} Posting"
            headerBinding.followCountTv.text = "${data.profile.like} Follow"

            // The background uses the first album item's url, and falls back to the avatar when
            // the album is null or empty.
            val bgUrl =
                if (data.album.isNullOrEmpty()) it.avatar else data.album[0].url
            GlideOptionsHolder.loadImage(
                this,
                it.avatar,
                infoBinding.avatarImg,
                R.drawable.img_round_default_avatar_2
            )
            GlideOptionsHolder.loadImage(
                this,
                bgUrl,
                infoBinding.bgImg,
                R.drawable.bg_profile_default
            )

            infoBinding.nameTv.text = it.nickname

            infoBinding.ageTv.text = k_2.f(it.birthday).toString()
            // The gender icon is fixed and does not read any field of the anchor.
            infoBinding.genderImg.setImageResource(R.drawable.ic_female)
            // The level is clamped to the range 0 to 10 before the drawable is looked up.
            infoBinding.levelImg.setImageResource(getLevelImageRes(it.levels))
            infoBinding.countryImg.loadImage(it.country_icon)
            infoBinding.idTv.text = "@${it.id}"

            infoBinding.timeTv.text = data.online_time
            infoBinding.distanceTv.text = data.distance
            infoBinding.signTv.text = if (it.introduction.isNullOrEmpty()) {
                getString(R.string.str_girl_desc)
            } else {
                it.introduction
            }

            // Sets the initial like state from checkLike. Later changes come through
            // handleLikeChanged.
            headerBinding.navbarLikeImg.isSelected = data.checkLike == 1
            infoBinding.likeImg.isSelected = data.checkLike == 1

            // online
            when (it.online) {
                // Online codes are 1 for offline, 2 for busy and 3 for online. Any other value
                // keeps the previous image.
                1 -> infoBinding.onlineImg.setImageResource(R.drawable.ic_point_offline)
                2 -> infoBinding.onlineImg.setImageResource(R.drawable.ic_point_busy)
                3 -> infoBinding.onlineImg.setImageResource(R.drawable.ic_point_online)
            }

            // distance
            if (UserSession.getInstance().isReviewMode()) {
                // Review mode hides the distance but keeps its space in the layout.
                infoBinding.distanceTv.visibility = View.INVISIBLE
            } else {
                infoBinding.distanceTv.visibility = View.VISIBLE
            }

        }


    }


    private fun bindSubscriptBundle(
        showRecycler: Boolean,
        data: List<SubscriptBundle>?
    ) {
        // Review mode hides the whole section and returns before touching the adapter.
        if (UserSession.getInstance().isReviewMode()) {
            infoBinding.subscriptBundleLayout.visibility = View.GONE
            return
        }

        infoBinding.subscriptBundleLayout.visibility = if (showRecycler) View.VISIBLE else View.GONE

        // The list is replaced rather than appended to, so a profile reload does not duplicate
        // bundles.
        subscriptBundleAdapter.clear()
        subscriptBundleAdapter.addAll(data)
    }

    private fun bindAlbum(isLock: Boolean, data: List<AnchorProfileAlbum>?) {
        // Review mode hides the album with INVISIBLE, keeping its space, while the bundle section
        // above uses GONE.
        if (UserSession.getInstance().isReviewMode()) {
            infoBinding.albumTitleLayout.visibility = View.INVISIBLE
            infoBinding.albumRecyclerView.visibility = View.INVISIBLE
            return
        }

        // The title hides when there are no items, while the recycler itself is always made
        // visible.
        infoBinding.albumTitleLayout.visibility = if (data.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
        infoBinding.albumRecyclerView.visibility = View.VISIBLE

        albumAdapter.clear()
        // albumItemClickAction also reads lockStatus to choose between the preview and the unlock
        // dialog.
        albumAdapter.lockStatus = isLock
        albumAdapter.setDataSource(data)

        // For example, 5 items of which 3 are photos give All 5, Photo 3 and Video 2. A null list
        // gives all zeros.
        val tagCount = data?.size ?: 0
        val tagPhotoCount = data?.filter { it.is_photo }?.size ?: 0
        val tagVideoCount = data?.filter { !it.is_photo }?.size ?: 0

        infoBinding.allAlbumTv.text = getString(R.string.all_data_value, tagCount.toString())
        infoBinding.photoAlbumTv.text = getString(R.string.photo_data_value, tagPhotoCount.toString())
        infoBinding.videoAlbumTv.text = getString(R.string.video_data_value, tagVideoCount.toString())


        // Every data arrival resets the view to the All tab, even if another tab was selected.
        changeAlbumDataSource(0)

    }

    private fun changeAlbumDataSource(source: Int) {
        // With no items in the adapter, tab clicks change neither the data nor the tab styling.
        if (albumAdapter.dataSourceSize() <= 0) return

        albumAdapter.changeDataSource(source)

        // The selected tab gets selectColor and the other tabs get textColor. A source outside 0
        // to 2 changes the adapter data but leaves the tab styles as they are.
        val selectColor = ContextCompat.getColor(this, R.color.app_secondary_text_color)
        val textColor = ContextCompat.getColor(this, R.color.color_anchor_profile_album_title)

        when (source) {
            1 -> {
                infoBinding.allAlbumTv.isSelected = false
                infoBinding.photoAlbumTv.isSelected = true
                infoBinding.videoAlbumTv.isSelected = false

                infoBinding.allAlbumTv.setTextColor(textColor)
                infoBinding.photoAlbumTv.setTextColor(selectColor)
                infoBinding.videoAlbumTv.setTextColor(textColor)
            }
            2 -> {
                infoBinding.allAlbumTv.isSelected = false
                infoBinding.photoAlbumTv.isSelected = false
                infoBinding.videoAlbumTv.isSelected = true

                infoBinding.allAlbumTv.setTextColor(textColor)
                infoBinding.photoAlbumTv.setTextColor(textColor)
                infoBinding.videoAlbumTv.setTextColor(selectColor)
            }
            0 -> {
                infoBinding.allAlbumTv.isSelected = true
                infoBinding.photoAlbumTv.isSelected = false
                infoBinding.videoAlbumTv.isSelected = false

                infoBinding.allAlbumTv.setTextColor(selectColor)
                infoBinding.photoAlbumTv.setTextColor(textColor)
                infoBinding.videoAlbumTv.setTextColor(textColor)

            }
        }

    }


    private fun getLevelImageRes(it: Int?): Int {
        // Null becomes level 0, and the value is clamped so that, for example, 15 becomes
        // "ic_level_10".
        val level = if (it == null) 0 else {
            it.coerceIn(0, 10)
        }

        return try {
            // Looks the drawable up by name. The catch covers only thrown exceptions, and the
            // fallback is ic_level_0.
            resources.getIdentifier("ic_level_$level", "drawable", packageName)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            R.drawable.ic_level_0
        }
    }



    // 初始化AnchorPresenter
    override fun createPresenter(): AnchorHomePresenter? {
        return initPresenter(AnchorHomePresenter::class.java)
    }


    private fun setPaySource(orderSource: String, bean: AnchorBean?) {
        // Reads the shared pay event, changes it and writes it back. order_source always changes,
        // while the anchor fields keep earlier values when bean is null.
        val payEvent: PayEvent = payEventValue
        payEvent.order_source = orderSource
        if (bean != null) {
            // For example, an id of 12 is stored as "12".
            payEvent.anchor_id = bean.id.toString() + ""
            payEvent.anchor_type = bean.sub_item.toString() + ""
        }
        payEventValue = payEvent
    }


    private val scrollViewHeight by lazy {
        // Computed on the first scroll and reused afterwards as the scroll threshold.
        l_2.h(this, 180f)
    }

    // 透明度变化
    private var isTransform = false
    /**
     * isTransform is true while the solid style is applied. At or beyond the threshold the bar
     * turns solid, and below it returns to transparent.
     */
    private fun transformTitleBar(scrollY: Int) {
        if (scrollY >= scrollViewHeight) {
            transformTitleBarColor()
        } else {
            transformTitleBarTranslate()
        }
    }

    private fun transformTitleBarColor() {
        // The early return means scroll events restyle the bar only when they cross the threshold.
        if (isTransform) return
        isTransform = true
        headerBinding.navbarRootLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.second_bg_color))
        headerBinding.navbarNameTv.setTextColor(ContextCompat.getColor(this, R.color.app_main_text_color))
        headerBinding.navbarBackBtn.setImageResource(R.drawable.ic_navbar_back)
        headerBinding.navbarReportBtn.setImageResource(R.drawable.ic_navbar_report)

        headerBinding.activeTimeTv.visibility = View.VISIBLE
        headerBinding.navbarGiftImg.visibility = View.VISIBLE
        headerBinding.navbarLikeImg.visibility = View.VISIBLE

        // The solid bar shows the name, active time, gift and like in the bar and hides the header
        // info block. transformTitleBarTranslate reverses this.
        headerBinding.headInfoLayout.visibility = View.INVISIBLE

    }

    private fun transformTitleBarTranslate() {
        // Skips the restyle unless the solid style is currently applied.
        if (!isTransform) return
        isTransform = false

        headerBinding.navbarRootLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.translate))
        headerBinding.navbarNameTv.setTextColor(ContextCompat.getColor(this, R.color.color_anchor_profile_title_text))
        headerBinding.navbarBackBtn.setImageResource(R.drawable.ic_navbar_back_white)
        headerBinding.navbarReportBtn.setImageResource(R.drawable.ic_navbar_report_white)

        headerBinding.headInfoLayout.visibility = View.VISIBLE

        headerBinding.activeTimeTv.visibility = View.INVISIBLE
        headerBinding.navbarGiftImg.visibility = View.INVISIBLE
        headerBinding.navbarLikeImg.visibility = View.INVISIBLE
    }

    /**
     * The static entry points take the activity explicitly and forward to its private handlers.
     */
    companion object {
        /** Tap on a subscription bundle (DiamondItemClickListener 2). */
        @JvmStatic
        fun onSubscriptBundleClick(activity: AnchorProfileActivity, position: Int, item: SubscriptBundle) {
            activity.subscriptBundleClickAction(position, item)
        }

        /** Scroll of the profile page: fades the title bar in (analytics.ListenerDelegate). */
        @JvmStatic
        fun onProfileScrollChange(activity: AnchorProfileActivity, v: NestedScrollView?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
            // Only scrollY is used, and the other scroll values are ignored.
            activity.transformTitleBar(scrollY)
        }

        /** The profile data arrived (app.ui.callbacks.UiStateObserver 0). */
        @JvmStatic
        fun onAnchorDataChanged(activity: AnchorProfileActivity, data: AnchorData?) = activity.handleAnchorData(data)

        /** A subscription was bought (app.ui.callbacks.UiEventObserver 0). */
        @JvmStatic
        fun onToggleChanged(activity: AnchorProfileActivity, success: Boolean) = activity.handleSubscribeSuccess(success)

        /** The follower count changed (app.ui.callbacks.AppLifecycleObserver 0). */
        @JvmStatic
        fun onCountChanged(activity: AnchorProfileActivity, count: Int?) = activity.handleFollowCount(count)

        /** Tap on an album item (com.applovin.exoplayer2.h.m0_2). */
        @JvmStatic
        fun onAlbumItemClick(activity: AnchorProfileActivity, position: Int, item: AnchorProfileAlbum?) {
            // A null item is ignored.
            if (item != null) activity.albumItemClickAction(position, item)
        }

        /** The gift was sent: chatting is allowed (app.ui.callbacks.ProfileListObserver 0). */
        @JvmStatic
        fun onResultChanged(activity: AnchorProfileActivity, permitted: Boolean) = activity.handleChatPermitted(permitted)

        /** Message button (app.ui.callbacks.AnchorProfileActionListener 0). */
        @JvmStatic
        fun handleActionClick(activity: AnchorProfileActivity, view: View) = activity.callClickAction(view)

        /** Call button (app.ui.callbacks.AnchorProfileActionListener 1). */
        @JvmStatic
        fun handleActionAltClick(activity: AnchorProfileActivity, view: View) = activity.callAction(view)

        /** Photo album tab (app.ui.callbacks.AnchorProfileClickListener 0). */
        @JvmStatic
        fun handleProfileClick(activity: AnchorProfileActivity, view: View) = activity.photoTabClickAction(view)

        /** Video album tab (app.ui.callbacks.AnchorProfileClickListener 1). */
        @JvmStatic
        fun handleProfileAltClick(activity: AnchorProfileActivity, view: View) = activity.videoTabClickAction(view)

        /** Click entry used by the shared click dispatchers (DialogCloseClickListener 10). */

        @JvmStatic
        fun onReportClick(activity: AnchorProfileActivity, view: View?) {
            // The three click entries below do nothing when the view is null.
            if (view != null) activity.reportClickAction(view)
        }

        @JvmStatic
        fun onGiftClick(activity: AnchorProfileActivity, view: View?) {
            if (view != null) activity.giftClickAction(view)
        }

        @JvmStatic
        fun onNavbarLikeClick(activity: AnchorProfileActivity, view: View?) {
            if (view != null) activity.likeClickAction(view)
        }
    }
}
