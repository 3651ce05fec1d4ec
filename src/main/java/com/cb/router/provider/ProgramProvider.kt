/*
 * Gives program-dialog callers one object that forwards every IProgramService method to the
 * implementation registered at the program service route. The implementation is looked up lazily
 * on the first dialog request and then reused for every later call.
 */
package com.cb.router.provider

import android.content.Context
import com.cb.router.service.program.IProgramService
import com.cb.router.service.program.ProgramBuyResultCallback
import com.net.httpworker.entity.ProgramList
import app.route.RouterHelper

object ProgramProvider : IProgramService {
    /**
     * Lazy lookup; the non-null cast makes the first forwarded call throw if the route yields no
     * IProgramService.
     */
    private val service: IProgramService by lazy {
        RouterHelper.getInstance()
        RouterHelper.getInstance().build("/program/service").navigation() as IProgramService
    }

    override fun showProgramDialog(
        context: Context?,
        anchorId: String?,
        project: String?,
        isChatting: Boolean,
        callback: ProgramBuyResultCallback?
    ) {
        service.showProgramDialog(context, anchorId, project, isChatting, callback)
    }

    override fun showProgramDialogInCall(
        context: Context?,
        anchorId: String?,
        programList: MutableList<ProgramList>,
        project: String?,
        isChatting: Boolean,
        callback: ProgramBuyResultCallback?
    ) {
        service.showProgramDialogInCall(context, anchorId, programList, project, isChatting, callback)
    }

    override fun showProgramGuideDialog(context: Context?, isChatting: Boolean) {
        service.showProgramGuideDialog(context, isChatting)
    }

    /**
     * Empty: the routed service's init is never called from here.
     */
    override fun init(context: Context?) {

    }

}
