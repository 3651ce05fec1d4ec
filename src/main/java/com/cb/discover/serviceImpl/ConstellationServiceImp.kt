/*
 * Exposes match-screen state to other modules through the router: closeMatchSuccessPage finishes
 * every MatchSearchingActivity held in ActivityStack, and currentMatching reports MatchActivity's
 * static matching flag; init and setUnread do nothing.
 */
package com.cb.discover.serviceImpl

import android.content.Context
import activity.ActivityStack
import com.alibaba.android.arouter.facade.annotation.Route
import com.cb.discover.MatchActivity
import com.cb.discover.MatchSearchingActivity
import com.cb.router.service.IConstellationService

@Route(path = "/match/service")
class ConstellationServiceImp : IConstellationService {
    override fun init(context: Context?) {

    }

    override fun setUnread(count: String) {

    }

    override fun closeMatchSuccessPage() {
        // The whole stack is scanned, so every MatchSearchingActivity instance is finished, not
        // only the topmost one.
        for(ac in ActivityStack.instance.activities){
            if(ac is MatchSearchingActivity){
                ac.finish()
            }
        }
    }

    override fun currentMatching(): Boolean {
        return MatchActivity.isMatching
    }
}
