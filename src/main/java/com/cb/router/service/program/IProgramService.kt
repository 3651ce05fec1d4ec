/*
 * Program dialog contract fetched via ARouter: the plain and in-call variants both report
 * purchases through ProgramBuyResultCallback, while the guide dialog takes no callback.
 */
package com.cb.router.service.program

import android.content.Context

import com.alibaba.android.arouter.facade.template.IProvider
import com.net.httpworker.entity.ProgramList

interface IProgramService : IProvider {
    fun showProgramDialog(activity: Context?, scenes: String?, anchorId: String?, isChatting: Boolean, callback: ProgramBuyResultCallback?)
    /**
     * The in-call variant gets its program list from the caller and an anchor imid instead of an
     * anchorId.
     */
    fun showProgramDialogInCall(activity: Context?, anchorImid: String?, programslits: MutableList<ProgramList>, scene: String?, isChatting: Boolean, callback: ProgramBuyResultCallback?)
    fun showProgramGuideDialog(activity: Context?, isChatting: Boolean)

}
