package com.cb.mine.ugc

import android.util.Log
import com.cb.http.model.UserModel
import com.net.httpworker.entity.Block

/**
 * Result of an un-block: the block state the server reports afterwards.
 */
class RemoveBlackListCallback : UserModel.BlockCallback {
    override fun onBlock(block: Block?) {
        Log.i("BlackListPresenter", "unblock done, still blocked: ${block?.block}")
    }
}
