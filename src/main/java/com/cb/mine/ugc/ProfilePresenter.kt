/*
 * Presenter without UI that declares updateUser, taking an activity, a type and a parameter
 * string.
 */
package com.cb.mine.ugc

import android.app.Activity
import com.cb.base.framework.BaseNoUIPresenter

class ProfilePresenter : BaseNoUIPresenter() {
    override fun onDetach() {
    }

    override fun start() {
    }


    fun updateUser(activity: Activity,type: Int,param:String) {

    }
}
