/*
 * Two getFavLogin overloads are told apart by their callback type, and the splash overload also
 * takes a needlogin flag.
 */
package com.cb.router.service.langu

import com.alibaba.android.arouter.facade.template.IProvider

interface ILanguService : IProvider{
    fun getFavLogin(callback: ILanguLoginCallback?)
    fun getFavLogin(callback: ILanguSplashCallback?,needlogin:Boolean)
}
