package com.cb.router.service

import com.alibaba.android.arouter.facade.template.IProvider

/**
 * Router provider of the chat module, looked up at "/chat/service".
 */
interface IChatService : IProvider
