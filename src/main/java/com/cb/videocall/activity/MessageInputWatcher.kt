/*
 * Keeps the message send button in step with the input box: after every edit the trimmed text
 * decides whether the send icon is enabled with its active drawable or disabled with its greyed
 * one.
 */
package com.cb.videocall.activity

import android.text.Editable
import android.text.TextWatcher
import com.cb.videocall.R

class MessageInputWatcher(val holder: CallActivity.CallingHolder) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        //输入框之前变化
    }
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        //输入框变化
    }
    override fun afterTextChanged(s: Editable?) {
        //输入框变化之后
        val text = s?.toString()?.trim()
        if(text.isNullOrEmpty()){
            holder.binding?.ivMessageSend?.isEnabled=false
            holder.binding?.ivMessageSend?.setImageResource(R.drawable.ic_msg_send_disable)
        }else{
            holder.binding?.ivMessageSend?.isEnabled=true
            holder.binding?.ivMessageSend?.setImageResource(R.drawable.ic_msg_send_enable)
        }
    }
}
