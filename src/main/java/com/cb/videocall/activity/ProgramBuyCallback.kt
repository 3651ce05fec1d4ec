/*
 * Reacts to the result of a program purchase made during a call. On success it sends the program
 * and a localized success text through the activity's presenter, then fills the holder's banner
 * with the program name, price, the current user's avatar and nickname, plays the banner animation
 * and schedules a task to hide it. A failed purchase changes nothing on screen.
 */
package com.cb.videocall.activity

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.animation.LinearInterpolator
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.cb.router.service.program.ProgramBuyResultCallback
import com.cb.rtm.im.entity.custom.ProgramMessage
import com.cb.videocall.CommonCallManager
import com.cb.videocall.R
import com.library.common.ext.visible
import com.makeramen.roundedimageview.RoundedImageView
import com.net.httpworker.entity.ProgramList
import com.net.httpworker.entity.anchor.AnchorData
import com.bumptech.glide.request.RequestOptions as ImageRequestOptions
import imageloader.GlideOptionsHolder
import session.UserSession
import app.callback.ProgramBannerHideTask

class ProgramBuyCallback(val activity: CallActivity, val holder: CallActivity.CallingHolder) :
    ProgramBuyResultCallback {
    override fun onBuySuccess(hostUserId: String, programList: ProgramList) {
        // The presenter is nullable; when it is absent neither message is sent, but the banner
        // below is still shown.
        activity.presenter?.sendProgramMessage(programList)
        val content: String? = activity.getString(R.string.program_place_order_success)
        activity.presenter?.sendTextMessage(content, hostUserId)
        // This ProgramMessage only carries the id, name and price as strings for the banner text
        // and is not sent anywhere.
        val program = ProgramMessage()
        program.programId = programList.programId.toString()
        program.programName = programList.programName
        program.programPrice = programList.programPrice.toString()
         // Everything in the banner depends on the holder's binding; with no binding nothing is
         // shown and no hide task is scheduled.
         holder.apply {
            this.binding?.let {
                //展示节目下单成功横幅
                it.cslProgramLayout.visible()
                it.tvProgramName.text = program.programName
                it.tvProdramDiamonds.text = program.programPrice
                // sendProgramAnim is owned by the holder and is reset to a single 300 ms linear
                // run before each start, so repeated purchases replay it the same way.
                sendProgramAnim.duration = 300
                sendProgramAnim.repeatCount = 0
                sendProgramAnim.interpolator = LinearInterpolator()
                sendProgramAnim.start()
                val targetId: String? =
                    CommonCallManager.instance.oppositeId
                 val userInfo: AnchorData? =
                     CommonCallManager.instance.getAnchorData(targetId)
                 userInfo?.anchor
                val avatar = UserSession.getInstance().getAvatar()
                val rivProgramUserAvatar: RoundedImageView? = it.rivProgramUserAvatar
                val defaultAvatar = R.drawable.img_round_default_avatar
                // The shared Glide options are set just before use to show the default round
                // avatar as placeholder and on error, so the branch that applies them is the one
                // taken.
                GlideOptionsHolder.options = ImageRequestOptions.placeholderOf(defaultAvatar).error(defaultAvatar)
                if (rivProgramUserAvatar != null) {
                    try {
                        if (GlideOptionsHolder.options == null) {
                            Glide.with(activity as Context).load(avatar).into(rivProgramUserAvatar)
                        } else {
                            val builder: RequestBuilder<Drawable> = Glide.with(activity as Context).load(avatar)
                            builder.apply(GlideOptionsHolder.options!!).into(rivProgramUserAvatar)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                it.tvProgramUserName.text = UserSession.getInstance().getNickname()
                // After 3.5 seconds ProgramBannerHideTask is run with the argument 3, the binding
                // and the holder.
                it.cslProgramLayout.postDelayed(ProgramBannerHideTask(3,it,this),3500)
            }
        }
    }

    override fun onBuyFailure(reason: String?) {
    }
}
