/*
 * Shows a bottom sheet that lists programs for one anchor, shows the user's diamond balance and
 * places an order when a program is tapped. parseBundle reads the anchor id and the chatting flag,
 * initView builds the adapter and click handlers, and initData attaches a ProgramPresenter and
 * fills the list. In chatting mode the list comes from the presenter through onProgramList;
 * otherwise the list passed to setProgramList is shown. The presenter reports order results
 * through the OrderCallback methods, which pass them on to the PlaceOrderListener set by the
 * caller.
 */
package com.cb.programkit

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import analytics2.AnalyticsTracker
import app.program.contract.OrderCallback
import com.cb.base.dialog.BaseBottomDialog
import com.cb.program.ProgramPresenter
import com.net.httpworker.entity.UserData
import com.net.httpworker.entity.ProgramList
import app.route.RouterHelper
import java.util.LinkedHashMap

class ProgramListDialog : BaseBottomDialog(), OrderCallback {
    /**
     * Starts empty, but parseBundle replaces it with the bundle value, which may be null; the
     * order request and the close event both use whatever it holds then.
     */
    private var anchorId: String? = ""
    private var recyclerView: RecyclerView? = null
    private var presenter: ProgramPresenter? = null
    private var adapter: ProgramListAdapter? = null
    private var tvRestCoin: TextView? = null
    /**
     * Picks the data source and the close tracking; the adapter also receives it when built, so it
     * must already be parsed when initView runs.
     */
    private var isChatting = false

    private var project: String? = ""
    private var programList: List<ProgramList>? = null

    fun getProject(): String? {
        return project
    }

    fun setProject(project: String) {
        this.project = project
    }

    /**
     * Read only by initData in non-chatting mode, so it has to be set before that runs to be
     * shown.
     */
    fun setProgramList(programList: List<ProgramList>) {
        this.programList = programList
    }

    override fun getRootView( inflater: LayoutInflater, container: ViewGroup?): View? {
        return inflater.inflate(R.layout.dialog_program_list, container, false)
    }

    override fun initView(view: View?) {
        recyclerView = view?.findViewById(R.id.program_recycler)
        tvRestCoin = view?.findViewById(R.id.tvRestCoin)
        val tvRecharge = view?.findViewById<TextView>(R.id.tvRecharge)
        adapter = context?.let { ProgramListAdapter(it, isChatting) }
        // Stamps the adapter with a monotonic time that wall-clock changes do not affect.
        adapter?.tempTime = SystemClock.elapsedRealtime()
        recyclerView?.adapter = adapter

        // Opens the diamond store, then closes this dialog
        tvRecharge?.setOnClickListener { onRechargeClick(this, it) }

        adapter?.setListener(object : ProgramListAdapter.OnItemClickListener {
            override fun onItemClick(view: View, program: ProgramList) {
                // Every tap sends an order with a fixed source string, and a null project is sent
                // as an empty string; the outcome comes back through onPlaceOrderSuccess or
                // onPlaceOrderFailure.
                presenter?.placeProgramN(
                    anchorId,
                    "order_program_video_call",
                    project ?: "",
                    program
                )
            }
        })

        // Only chatting-mode closes are tracked; a null anchor id is sent as the text "null"
        // because of the string template.
        setDialogDismissListener {
            if (isChatting) {
                val map = LinkedHashMap<String, String>()
                map["anchor_id"] = "$anchorId"
                AnalyticsTracker.trackEvent("close_im_program", map)
            }
        }
    }

    override fun initData() {
        // Keyed to this dialog's ViewModelStore; onAttachView points the presenter's callbacks at
        // this dialog.
        presenter = ViewModelProvider(this)[ProgramPresenter::class.java]
        presenter?.onAttachView(this)
        presenter?.loadUserInfo()
        if (isChatting) {
            presenter?.getProgramList(anchorId)
        } else {
            programList?.let {
                adapter?.addAll(it)
            }
        }

        // The observer is bound to this dialog's lifecycle, so the balance updates on each
        // emission only while the dialog is active.
        presenter?.userLiveData?.observe(this) { onUserDataChanged(this, it) }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Stops the adapter's countdown so it ends with the dialog.
        adapter?.cancelCountDown()
    }

    override fun parseBundle(bundle: Bundle?) {
        anchorId = bundle?.getString("anchorId")
        // A null bundle or a missing key both give false.
        isChatting = bundle?.getBoolean("isChatting") ?: false
    }

    override fun onProgramList(list: List<ProgramList>?) {
        // A null or empty result leaves the current list unchanged.
        if (list != null && list.isNotEmpty()) {
            adapter?.addAll(list)
        }
    }

    override fun onPlaceOrderSuccess(anchorId: String, program: ProgramList) {
        listener?.onPlaceOrderSuccess(anchorId, program)
        // The listener hears of success before the dialog closes; on failure the dialog stays
        // open.
        dismissDialog()
    }

    override fun onPlaceOrderFailure(error: String?) {
        listener?.onPlaceOrderFailure(error)
    }

    interface PlaceOrderListener {
        fun onPlaceOrderSuccess(anchorId: String, program: ProgramList)
        fun onPlaceOrderFailure(error: String?)
    }

    private var listener: PlaceOrderListener? = null

    fun setListener(listener: PlaceOrderListener) {
        this.listener = listener
    }

    fun showProgramListDialog(
        context: Context?,
        anchorId: String?,
        isChatting: Boolean
    ) {
        val bundle = Bundle()
        bundle.putString("anchorId", anchorId)
        bundle.putBoolean("isChatting", isChatting)
        showDialog(context, bundle)
    }

    /**
     * Builds the same bundle as showProgramListDialog; the only difference is that isChatting
     * defaults to true.
     */
    fun showProgramListDialogInApp(
        context: Context?,
        anchorId: String?,
        isChatting: Boolean = true
    ) {
        val bundle = Bundle()
        bundle.putString("anchorId", anchorId)
        bundle.putBoolean("isChatting", isChatting)
        showDialog(context, bundle)
    }

    companion object {
        /** The user's coins arrived (app.ui.callbacks.ExchangeProgramObserver 4). */
        @JvmStatic
        fun onUserDataChanged(dialog: ProgramListDialog, data: UserData?) {
            // If data is null, the template shows the text "null".
            dialog.tvRestCoin?.text = "${data?.diamonds}"
        }

        @JvmStatic
        fun onRechargeClick(dialog: ProgramListDialog, view: View?) {
            RouterHelper.getInstance()
            RouterHelper.getInstance().build("/store/diamonds/activity")
                .withString("source", "program_dialog")
                .navigation()
            dialog.dismissDialog()
        }
    }
}
