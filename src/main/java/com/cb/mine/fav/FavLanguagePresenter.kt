/*
 * Loads the user's preferred-language list from UserModel, inserts an entry for the device locale,
 * marks the cached language as checked and publishes the result in list. When the server says no
 * language is set, or the fetch fails, a sticky EventMessage(9014) is posted on the default
 * EventBus. Otherwise the checked entry's code is stored in LanguageCache. setFavLanguage sends a
 * choice to the server, and LanguageSetListener reports the outcome in result.
 */
package com.cb.mine.fav

import androidx.lifecycle.MutableLiveData
import com.cb.base.framework.BaseNoUIPresenter
import com.cb.http.BaseResponse
import com.cb.http.model.UserModel
import com.net.httpworker.entity.FavLanguage
import com.net.httpworker.entity.FavLanguage.FavLanguageBean
import event.EventMessage
import util.LocaleUtils
import storage.LanguageCache
import net.ResponseObserver
import org.greenrobot.eventbus.EventBus
import java.util.Locale

class FavLanguagePresenter : BaseNoUIPresenter() {

    private val userModel by lazy { UserModel(getLifecycle()) }

    val list by lazy { MutableLiveData<List<FavLanguageBean>>() }

    val result by lazy { MutableLiveData<Boolean>() }

    var type = 1
    var token: String? = ""
    var loginType = -1

    override fun start() {
    }

    override fun onDetach() {
        
    }

    fun getFavLanguage(){
        userModel.getFavLanguage(object : ResponseObserver<FavLanguage>(null) {
            override fun handleError(t: Throwable?) {
                val message = EventMessage(9014)
                EventBus.getDefault().postSticky(message)
            }

            override fun handleResponse(response: BaseResponse<FavLanguage>?) {
                val list: MutableList<FavLanguageBean>? = response?.data?.list
                handlerLanguageList(list)
                // only when the server says no language has been set yet
                val forceShow = response?.data?.isIs_set == false
                // If response is null, null == false is false, so the code takes the cache branch.
                // getLanguageListCode(null) then returns its empty default, and that is what gets
                // stored.
                if(forceShow){
                    val message = EventMessage(9014)
                    EventBus.getDefault().postSticky(message)
                }else{
                    LanguageCache.instance.setLanguage(getLanguageListCode(response?.data?.list))
                }
            }

        })
    }

    /**
     * Returns the code of the first checked entry. A null or empty list, or a list with nothing
     * checked, yields the empty default, and a checked entry whose code is null yields null.
     */
    fun getLanguageListCode(list: List<FavLanguageBean>?): String? {
        var code: String? = ""
        if (list != null && list.isNotEmpty()){
            for (i in list.indices){
                if (list[i].isChecked){
                    code = list[i].code
                    break
                }
            }
        }
        return code
    }

    fun handlerLanguageList(origin: MutableList<FavLanguage.FavLanguageBean>?) {
        // Null or empty input is published as it is, without the device-locale entry.
        if (origin == null || origin.isEmpty()){
            list.value = origin
            return
        }
        val phone = FavLanguageBean()
        // The name comes from getDisplayLanguage() in the current default locale and again in
        // English.
        val locale = LocaleUtils.getSystemLocale()
        phone.code = locale.getLanguage()
        phone.name = locale.getDisplayLanguage()
        phone.en_name = locale.getDisplayLanguage(Locale.ENGLISH)
        phone.describe = "Current phone default language"
        phone.icon = ""
        phone.isChecked = false
        // The list is non-empty here, so index 1 is valid, and the caller's list is changed in
        // place. For example, [en, fr] becomes [en, device, fr].
        origin.add(1, phone)

        val language = LanguageCache.instance.getLanguageCode()
        // Existing isChecked flags are not cleared. With cache "fr" and the list [en, device(fr),
        // fr], the device entry is checked because it comes first.
        if (language.isNullOrEmpty().not()){
            for (item in origin){
                if (item.code == language){
                    item.isChecked = true
                    break
                }
            }
        }
        list.value = origin
    }

    fun setFavLanguage( code: String?) {
        // A null or empty code fails at once without sending a request.
        if (code.isNullOrEmpty()){
            result.value = false
            return
        }
        userModel.setFavoriteLanguage(code, LanguageSetListener(code,this))
    }



}
