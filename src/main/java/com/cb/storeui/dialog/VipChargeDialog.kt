/*
 * Shows a list of VIP products in a dialog, starts a recharge when the user taps one, and sends
 * analytics events along the way. showPopupWindow puts the caller's source into a Bundle and shows
 * the dialog, and parseBundle copies it into mSource. initView attaches a VipPresenter, and
 * initData sets up the list and asks that presenter for products, which come back through
 * onVipProductList. A tap on a row goes through goChargeProduct, and the close button goes through
 * the companion's onCloseClick; both pass mSource on, and each path sends its own analytics event.
 */
package com.cb.storeui.dialog

import app.product.CountdownState
import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.cb.base.adapter.BaseRVAdapter
import com.cb.base.adapter.SuperViewHolder
import com.cb.http.BaseResponse
import com.cb.http.repository.ProductRepo
import com.cb.http.repository.ReportRepo
import com.cb.store.VipPresenter
import com.cb.storeui.DialogCloseManager
import com.cb.storeui.R
import com.cb.storeui.base.BaseChargeDialog
import com.cb.storeui.databinding.DialogChargeVipBinding
import com.facebook.appevents.l_2
import com.hjq.shape.layout.ShapeConstraintLayout
import com.hjq.shape.view.ShapeTextView
import com.library.common.ext.dp as dpToPx
import com.net.httpworker.entity.Payment
import com.net.httpworker.entity.Product
import com.net.httpworker.entity.getPayEventValue
import app.product.VipView as VipStoreView
import org.json.JSONArray
import org.json.JSONObject
import analytics2.AnalyticsTracker
import net.ResponseObserver

/**
 * Acts as the VipStoreView that the presenter calls back. Only onVipProductList does any work; the
 * payment and pay-result callbacks are left empty.
 */
class VipChargeDialog : BaseChargeDialog(), VipStoreView {
    private var dialogBinding: DialogChargeVipBinding? = null
    private var adapter: VipDialogAdapter? = null
    /**
     * Empty until parseBundle runs. It is passed to goRecharge on a purchase and to the close
     * manager on close.
     */
    private var mSource = ""
    private var presenter: VipPresenter? = null
    /**
     * Lazy, so the manager is built only on the first close.
     */
    private val dialogCloseManager by lazy {
        DialogCloseManager(this)
    }

    override fun setDialogWidthRate(): Float {
        return -1f
    }

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View? {
        // The binding is kept in a nullable field and every later access uses safe calls, so
        // anything that runs before inflation simply does nothing.
        dialogBinding = DialogChargeVipBinding.inflate(inflater, container, false)
        return dialogBinding?.root
    }

    override fun initData() {
        val linearLayoutManager = LinearLayoutManager(context)
        dialogBinding?.vipRecycler?.layoutManager = linearLayoutManager
        // The adapter stays null when there is no context. The list then gets no adapter, and
        // later addAll and getSelectProduct calls are skipped.
        adapter = context?.let { VipDialogAdapter(it) }
        dialogBinding?.vipRecycler?.adapter = adapter
        // The presenter is reached through a safe call, so nothing is requested if initView has
        // not set it yet. Results arrive in onVipProductList.
        presenter?.getVipProductListForPopup()
    }

    override fun initView(rootView: View?) {
        // Scoped to this dialog as its ViewModelStoreOwner, so a repeated initView gets the same
        // presenter back as long as the store lives.
        presenter = ViewModelProvider(this).get(VipPresenter::class.java).apply {
            onAttachView(this@VipChargeDialog)
        }
        // Back presses and outside taps are both disabled, so only the close button or a product
        // tap ends the dialog.
        setDialogCancelable(false)
        setDialogCanceledOnTouchOutside(false)
        dialogBinding?.closeBtn?.setOnClickListener { onCloseClick(this, it) }
    }

    /**
     * The selected product fills the item fields only when the adapter has one. The list is passed
     * only for the impression event. For example, two products produce a packages_show_v1 array of
     * two objects, each holding id, name and price as strings.
     */
    private fun trackPayEvent(event:String,list: List<Product>? = null){
        val payEvent = getPayEventValue().apply {
            pop_code = "8001"
            pop_type = "main_vip_sku_popup"
            adapter?.getSelectProduct()?.apply {
                item_id = id.toString()
                item_name = name
                item_money_amount = goo_price
            }
            list?.let {
                packages_show_v1  = JSONArray().apply {
                    // This loop variable shadows the it of the enclosing let.
                    for (it in list){
                        put(JSONObject().apply {
                            put("package_id",it.id.toString())
                            put("package_name",it.name.toString())
                            put("package_price",it.goo_price.toString())
                        })
                    }
                }
            }
        }
        AnalyticsTracker.trackEvent(event, payEvent.toMap())
    }

    override fun onVipProductList(products: MutableList<Product>?) {
        // Tracking runs after the products are added. With a non-empty list and no tap yet, the
        // item fields therefore describe the first product.
        adapter?.addAll(products)
        trackPayEvent("pop_recharge",products)
    }

    override fun onPaymentList(paymentList: MutableList<Payment>?) {
    }

    override fun payFinish(success: Boolean) {
    }

    /**
     * Declared inner so the click handler can reach goChargeProduct on the dialog.
     */
    inner class VipDialogAdapter(context: Context) : BaseRVAdapter<Product>(context) {

        /**
         * Starts at 0, so the first product counts as selected until a row is tapped.
         */
        private var selectPos = 0

        override fun getLayoutId(viewType: Int): Int {
            return R.layout.item_product_vip_dialog
        }

        fun getSelectProduct():Product?{
            // Returns null for a null or empty list.
            if (mList.isNullOrEmpty())
                return null
            // selectPos is set when a row is tapped, so before any tap this returns the first
            // product.
            if (selectPos < 0 || selectPos >= mList.size)
                return null
            return mList[selectPos]
        }

        override fun onBindItemView(holder: SuperViewHolder?, position: Int) {
            val pd = mList[position]

            val productLayout: ShapeConstraintLayout? =
                holder?.getView<View?>(R.id.product_layout) as ShapeConstraintLayout?
            val productTv: TextView? =
                holder?.getView<View?>(R.id.product_tv) as TextView?
            val priceTv: ShapeTextView? =
                holder?.getView<View?>(R.id.price_tv) as ShapeTextView?
            val giveProductTv: TextView? =
                holder?.getView<View?>(R.id.give_product_tv) as TextView?
            val discountTv: TextView? =
                holder?.getView<View?>(R.id.discount_tv) as TextView?

            giveProductTv?.text = pd.bonus_describe
            productTv?.text = pd.name
            priceTv?.text = "${pd.display_unit} ${pd.display_price}"
            // INVISIBLE rather than GONE keeps the space, so rows with and without a bonus line
            // keep the same layout.
            if (pd.bonus_describe.isNullOrEmpty()) {
                giveProductTv?.visibility = View.INVISIBLE
            } else {
                giveProductTv?.visibility = View.VISIBLE
            }

            // Styling depends on the row's position, not on selectPos. Row 0 gets the gradient
            // card and a white price pill, and every other row gets the outlined style.
            if (position == 0) {
                productLayout?.shapeDrawableBuilder?.apply {
                    gradientAngle = 180
                    radius = dpToPx(12f)
                    solidGradientColors = intArrayOf(
                        l_2.n(mContext, R.color.color_dialog_item_start_color),
                        l_2.n(mContext, R.color.color_dialog_item_end_color),
                    )
                    intoBackground()
                }
                priceTv?.shapeDrawableBuilder?.apply {
                    solidColor = l_2.n(mContext, R.color.white)
                    solidGradientColors = null
                    radius = dpToPx(14f)
                    intoBackground()
                }

                productTv?.setTextColor(l_2.n(mContext, R.color.color_dialog_vip_product_text_sel))
                priceTv?.textColorBuilder?.apply {
                    textColor =
                        l_2.n(mContext, R.color.color_dialog_price_text)
                    intoTextColor()
                }

                giveProductTv?.setTextColor(
                    l_2.n(
                        mContext,R.color.color_dialog_main_text
                    )
                )

            } else {
                productLayout?.shapeDrawableBuilder?.apply {
                    solidColor = l_2.n(mContext, R.color.white)
                    solidGradientColors = null
                    strokeColor = l_2.n(mContext, R.color.color_dialog_item_outline)
                    strokeGradientColors = null
                    // The 1dp stroke is converted with the system display metrics, not with the
                    // dialog's context.
                    strokeWidth = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        1f,
                        Resources.getSystem().displayMetrics
                    ).toInt()
                    // This assignment replaces the null set a few lines above, so these rows end
                    // up with the coin gradient inside the 1dp outline.
                    solidGradientColors = intArrayOf(
                        l_2.n(mContext, R.color.color_dialog_item_coin_start_color),
                        l_2.n(mContext, R.color.color_dialog_item_coin_end_color),
                    )
                    radius = dpToPx(12f)
                    intoBackground()
                }
                priceTv?.shapeDrawableBuilder?.apply {
                    solidColor =
                        l_2.n(mContext, R.color.color_dialog_item_outline)
                    solidGradientColors = null
                    radius = dpToPx(14f)
                    intoBackground()
                }

                productTv?.setTextColor(
                    l_2.n(
                        mContext,
                        R.color.color_dialog_vip_product_text_normal
                    )
                )
                priceTv?.textColorBuilder?.apply {
                    textColor = l_2.n(
                        mContext,
                        R.color.color_dialog_price_text_nomarl
                    )
                    intoTextColor()
                }
                giveProductTv?.setTextColor(
                    l_2.n(
                        mContext,
                        R.color.color_dialog_price_text_nomarl
                    )
                )

            }


            // A local val allows the smart cast. The badge is hidden (INVISIBLE) when the discount
            // is null or empty.
            val discount = pd.discount
            if (discount != null && discount.isNotEmpty()) {
                discountTv?.visibility = View.VISIBLE
                discountTv?.text = pd.discount
            } else {
                discountTv?.visibility = View.INVISIBLE
            }

            // The position and product are captured when the row is bound. A tap refreshes every
            // row, records the position and starts the charge, which also dismisses the dialog.
            productLayout?.setOnClickListener {
                notifyItemRangeChanged(0, itemCount)
                selectPos = position
                goChargeProduct(pd)
            }
        }

    }


    /**
     * Tracking runs after selectPos is set, so the event's item fields describe the tapped
     * product. The dialog is dismissed only after goRecharge has been handed mSource.
     */
    private fun goChargeProduct(pd: Product) {
        listener?.goCharge(pd)
        trackPayEvent("pop_recharge_continue")
        goRecharge(mSource, pd)
        dismissDialog()
    }

    override fun parseBundle(arg: Bundle?) {
        // Falls back to an empty string when the bundle is null or has no source.
        mSource = arg?.getString("source") ?: ""
    }

    /**
     * 弹窗位置上报
     */
    override fun reportCallLocation() {
        // Reports the page location; ReportCallback ignores both success and error.
        ReportRepo.reportPageLocation("vip_buy", ReportCallback())
    }

    /**
     * A null source is stored as null and later read back as an empty string by parseBundle. The
     * VIP countdown is loaded after showDialog is called.
     */
    fun showPopupWindow(context: Context, source: String?) {
        val arg = Bundle().apply {
            putString("source", source)
        }
        showDialog(context, arg)
        CountdownState.loadVipCountdown()
    }

    /**
     * Both handlers are empty, so neither the report's outcome nor its failure has any effect
     * here.
     */
    class ReportCallback : ResponseObserver<Any>(null) {
        override fun handleResponse(response: BaseResponse<Any>?) {
        }

        override fun handleError(e: Throwable?) {
        }
    }

    companion object {
        @JvmStatic
        fun onCloseClick(dialog: VipChargeDialog, view: View?) {
            dialog.listener?.closeDialog()
            dialog.trackPayEvent("pop_recharge_close")
            dialog.dialogCloseManager.closeDialog(8001, dialog.mSource)
        }
    }
}
