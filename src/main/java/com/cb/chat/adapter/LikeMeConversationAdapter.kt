/*
 * Shows one "liked me" entry card inside a vlayout list. The card holds a horizontal
 * LikeMeHorAdapter strip, a total count, a blurred preview image and a load-more refresh layout.
 * initLayout adds one placeholder item so the card exists, and the first full bind sets up the
 * inner recycler, refresh header and footer, and listeners. Each presenter response comes in
 * through setData, which stores total, lock state and list, then rebinds with a payload. The
 * payload bind then replaces or extends the strip depending on the page counter, which refreshData
 * resets and load-more advances.
 */
package com.cb.chat.adapter

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import imageloader.GlideOptionsHolder
import com.alibaba.android.vlayout.LayoutHelper
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.cb.base.adapter.BaseVLayoutAdapter
import com.cb.base.adapter.SuperViewHolder
import com.cb.chat.R
import com.cb.chat.databinding.ItemConversationLikeMeBinding
import com.cb.chat.ui.LikeMeActivity
import com.cb.im.presenter.LikeMePresenter
import com.library.common.refresh.ClassicsFooter
import com.library.common.refresh.MaterialHeader
import com.net.httpworker.entity.anchor.LikeMeAnchor
import com.scwang.smart.refresh.layout.wrapper.RefreshFooterWrapper
import jp.wasabeef.glide.transformations.BlurTransformation
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.bumptech.glide.request.RequestOptions as ImageRequestOptions
import analytics2.AnalyticsTracker

open class LikeMeConversationAdapter(
    context: Context?,
    private var presenter: LikeMePresenter
) :
    BaseVLayoutAdapter<LikeMeAnchor>(context) {
    /**
     * Shown as text exactly as received; it is never parsed as a number.
     */
    private var total = "0"
    private var isLock = true
    /**
     * Page of the most recent request; while it is 1, the next payload bind replaces the strip
     * instead of appending to it.
     */
    private var page = 1
    /**
     * Holds only the latest page from setData; the inner adapter keeps the accumulated anchors.
     */
    private var list: List<LikeMeAnchor>? = null

    override fun onCreateLayoutHelper(): LayoutHelper {
        return SingleLayoutHelper()
    }

    fun initLayout() {
        // A single dummy anchor with filler values, so the adapter reports one item to draw the
        // card.
        add(LikeMeAnchor("", "", 1, "", 0, 1, ""))
    }

    fun setData(total: String, isLock: Boolean, list: List<LikeMeAnchor>?) {
        this.total = total
        this.isLock = isLock
        this.list = list
        // Passing a payload sends the rebind through the partial branch of onBindViewHolder, so
        // the one-time setup in onBindItemView is not repeated.
        notifyItemRangeChanged(0, getItemCount(), "1")
    }

    fun refreshData() {
        page = 1
        presenter.requestLikeMeData(page)
    }

    override fun getLayoutId(position: Int): Int {
        return R.layout.item_conversation_like_me
    }

    override fun onBindViewHolder(
        view: SuperViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // A bind with no payload is the full first bind that builds the card.
        if (payloads == null || payloads.isEmpty()) {
            onBindItemView(view, position)
        } else {
            val binding = ItemConversationLikeMeBinding.bind(view.itemView)
            val isShowRecyclerViewLayout = !list.isNullOrEmpty()
            val likeMeAnchorAdapter = binding.likeMeRecycler.adapter as LikeMeHorAdapter?
            if (page == 1) {
                val params = binding.likeMeLayout.layoutParams
                // On page 1 an empty or null list collapses the card to zero height, so a user
                // with no likes sees no card; any non-empty first page wraps its content.
                if (isShowRecyclerViewLayout) {
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                } else {
                    params.height = 0
                }
                binding.likeMeTotalTv.text = total
                // Old anchors are cleared and the lock flag is pushed before the new page is added
                // below, so the strip draws with the current state.
                likeMeAnchorAdapter?.let {
                    it.clear()
                    it.isLock(isLock)
                }
                if (list != null && list!!.size > 0) {
                    // The preview uses the last anchor of this page, blurred at radius 30 with no
                    // placeholder.
                    val anchor = list!![list!!.size - 1]
                    val context = mContext
                    val avatar = anchor.avatar
                    val firstLikeMeImage = binding.firstLikeMeImage
                    GlideOptionsHolder.options = ImageRequestOptions.bitmapTransform(BlurTransformation(30, 1))
                    if (context != null && firstLikeMeImage != null) {
                        try {
                            if (GlideOptionsHolder.options == null) {
                                Glide.with(context).load(avatar).into(firstLikeMeImage)
                            } else {
                                val builder: RequestBuilder<Drawable> = Glide.with(context).load(avatar)
                                builder.apply(GlideOptionsHolder.options!!).into(firstLikeMeImage)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            } else {
                // Later pages only force wrap_content height and leave the total and preview from
                // page 1 as they were.
                binding.likeMeLayout.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            // The footer's loading state ends on every payload bind, whether or not the page had
            // items.
            binding.refreshLayout.finishLoadMore()
            // Nothing is appended when setData delivered null here.
            list?.let { likeMeAnchorAdapter?.addAll(it) }
        }
    }

    override fun onBindItemView(view: SuperViewHolder, position: Int) {
        // The tag marks an item view that has already had its one-time setup, so rebinding that
        // view skips creating a new adapter and listeners.
        val tag = view.itemView.tag
        val binding = ItemConversationLikeMeBinding.bind(view.itemView)
        if (tag == null) {
            binding.refreshLayout.setRefreshHeader(MaterialHeader(mContext))
            binding.refreshLayout.setRefreshFooter(
                RefreshFooterWrapper(ClassicsFooter(mContext)),
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            val linearLayoutManager = LinearLayoutManager(mContext)
            linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
            val adapter = LikeMeHorAdapter(mContext)
            binding.likeMeRecycler.layoutManager = linearLayoutManager
            binding.likeMeRecycler.adapter = adapter
            binding.borderImg.setOnClickListener {
                onEntryClick(adapter, it)
            }
            binding.refreshLayout.setOnLoadMoreListener { refresh -> onLoadMore(refresh) }
        }
        view.itemView.tag = true
    }

    private fun onEntryClick(adapter: LikeMeHorAdapter, view: View) {
        val properties = HashMap<String, Any>()

        AnalyticsTracker.trackEvent("like_me_entry_click", properties)
        val intent = Intent(mContext, LikeMeActivity::class.java)
        mContext.startActivity(intent)
    }

    private fun onLoadMore(refresh: RefreshLayout) {
        // The prefix increment stores the new page before the request, so page 1 becomes 2 and
        // page 2 is requested; the following setData then takes the append branch.
        presenter.requestLikeMeData(++this.page)
    }
}
