package com.cb.rtm.im.service

import a4.ServiceImpl
import com.cb.rtm.im.service.impl.MsgServiceObserverImpl
import f4.ConversationChangeListener
import f4.IMStatusListener
import f4.MsgSendStatusListener
import f4.PresenterLifecycle

/**
 * Bound to MsgServiceObserverImpl through the annotation. Each method uses the same listener with
 * register set to false to unregister, so callers must keep the listener instance they registered.
 */
@ServiceImpl(impl = MsgServiceObserverImpl::class)
interface MsgServiceObserver {

    /**
     * 注册/注销 观察单聊接收到的消息 与 设置消息监听事件
     *
     * @param listener 参数为单聊消息
     * @param register 注册/注销回调
     */
    fun observerReceiveMessage(listener: PresenterLifecycle?, register: Boolean)

    /**
     * 会话发生变化时，回调此接口
     *
     * @param listener 参数为自定义的观察类型
     * @param register 注册/注销回调
     */
    fun observerConversationChange(listener: ConversationChangeListener?, register: Boolean)

    /**
     * 注册消息发送状态回调
     *
     * @param listener 发送状态监听
     * @param register 注册/注销回调
     */
    fun observerMsgSendStatus(listener: MsgSendStatusListener?, register: Boolean)

    /**
     * IM状态监听
     *
     * @param listener 状态监听
     * @param register 注册/注销回调
     */
    fun observerIMStatus(listener: IMStatusListener?, register: Boolean)
}
