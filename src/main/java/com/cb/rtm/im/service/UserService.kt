package com.cb.rtm.im.service

import a4.ServiceImpl
import c4.UserInfoCallback
import com.cb.rtm.im.service.impl.UserServiceImpl
import e4.UserInfo
import f4.UserConfig

/**
 * Bound to UserServiceImpl through the annotation. Both getUser, which returns directly, and
 * getUserInfo, which answers through a callback, look up a user by id.
 */
@ServiceImpl(impl = UserServiceImpl::class)
interface UserService {
    /**
     * Declared nullable, so callers must handle the case where no user id is available.
     */
    fun getLoginUserId(): String?
    /**
     * 保存用户信息
     *
     * @param user 要保存的用户
     */
    fun setUser(user: UserInfo?)

    /**
     * 删除一个用户的信息
     */
    fun deleteUser(user: UserInfo?)

    /**
     * 根据用户的id获取该用户的信息
     *
     * @param id 用户id
     * @return 用户信息
     */
    fun getUser(id: String?): UserInfo?

    /**
     * 获取某一个用户的信息
     *
     * @param userId   用户id
     * @param listener 结果的回调函数
     */
    fun getUserInfo(userId: String?, listener: UserInfoCallback?)


    /**
     * 设置用户信息
     *
     * @param config 用户配置
     */
    fun setupUserConfig(config: UserConfig?)

    /**
     * Login and logout change the state this reports. Read it again after either call instead of
     * caching it.
     */
    fun isLogin(): Boolean

    /////////////////////////// IM连接功能 ////////////////////////////
    /**
     * 登录连接imservice的服务
     */
    fun login(userId: String?, token: String?)

    /**
     * 单独退出imservice的服务
     */
    fun logout()
}
