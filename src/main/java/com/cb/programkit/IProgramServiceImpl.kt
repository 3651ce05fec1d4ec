/*
 * Implements the routed program service by opening program dialogs and a guide shown once per
 * context. Both list entry points build a new ProgramListDialog, pass an optional project, and
 * wrap the caller's result callback in a forwarder before showing it. The in-call variant also
 * passes in a prepared program list and uses the in-app show method. The guide has separate chat
 * and call flags kept in preferences.
 */
package com.cb.programkit

import android.content.Context
import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.cb.router.service.program.IProgramService
import com.cb.router.service.program.ProgramBuyResultCallback
import com.net.httpworker.entity.ProgramList
import com.library.common.user.CommonDataStore
import session.UserSession
import app.program.forward.ProgramOrderForwarder as ProgramBuyResultListener

/**
 * 节目 功能接口服务
 *
 */
@Route(path = "/program/service")
class IProgramServiceImpl : IProgramService {
    override fun init(context: Context?) {
    }

    override fun showProgramDialog(context: Context?, anchorId: String?, project: String?, isChatting: Boolean, resultCallback: ProgramBuyResultCallback?) {
        val programListDialog = ProgramListDialog()
        if (project != null) {
            programListDialog.setProject(project)
        }
        programListDialog.setListener(ProgramBuyResultListener(resultCallback))
        programListDialog.showProgramListDialog(context, anchorId, isChatting)
    }

    override fun showProgramDialogInCall(context: Context?, anchorId: String?, programList: MutableList<ProgramList>, project: String?, isChatting: Boolean, resultCallback: ProgramBuyResultCallback?) {
        val programListDialog = ProgramListDialog()
        if (project != null) {
            programListDialog.setProject(project)
        }
        if (programList != null) {
            programListDialog.setProgramList(programList)
        }
        programListDialog.setListener(ProgramBuyResultListener(resultCallback))
        programListDialog.showProgramListDialogInApp(context, anchorId, isChatting)
    }

    override fun showProgramGuideDialog(context: Context?, isChatting: Boolean) {


        // Tells whether this context's guide has been shown already; a missing key reads as false.
        val firstShow = if (isChatting) {
            CommonDataStore.instance.prefs.getBoolean("program_list_chat", false)
        } else {
            CommonDataStore.instance.prefs.getBoolean("program_list_call", false)
        }

        // Users of type 4 never see the guide, and their flag is never set.
        if (UserSession.getInstance().userType != 4 && !firstShow) {
            var programGuideDialog = ProgramGuideDialog()
            var bundle = Bundle()
            bundle.putBoolean("isChatting", isChatting)
            programGuideDialog.showDialog(context, bundle)
            // The flag is written right after showDialog, so a guide the user closes at once still
            // counts as shown.
            if (isChatting) {
                CommonDataStore.instance.prefs.putBoolean("program_list_chat", true)
            } else {
                CommonDataStore.instance.prefs.putBoolean("program_list_call", true)
            }
        }
    }
}
