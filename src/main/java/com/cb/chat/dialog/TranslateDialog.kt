/*
 * A bottom-sheet dialog in which the user types text and has it translated into a target language,
 * with the result sent on to a caller-supplied callback. getRootView inflates the binding,
 * initView wires the buttons and text watcher, and initData fetches the language list to set both
 * the target code and its label. The translate button routes through onTranslateClick, which reads
 * the binding and languageCode at click time, so a click before the language reply arrives uses
 * the default "en".
 */
package com.cb.chat.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cb.base.dialog.BaseBottomDialog
import com.cb.chat.databinding.DialogTranslateBinding
import com.cb.http.BaseResponse
import com.cb.http.model.CommonModel
import com.library.common.handler.ThreadPool
import com.library.common.user.ConfigCenter
import storage.LanguageCache
import com.net.httpworker.entity.Language
import com.net.httpworker.entity.LanguageEntity
import actions.MessageStatusTask
import executor.DbExecutor
import util.LocaleUtils
import translate.TranslateCallback
import translate.Translator
import request.RequestParams
import net.ResponseObserver
import java.util.ArrayList

class TranslateDialog : BaseBottomDialog() {

    /**
     * Assigned in getRootView; the click listeners and onTranslateClick read it, so none of them
     * may run before the view is created.
     */
    private lateinit var dialogBinding: DialogTranslateBinding

    private val model by lazy { CommonModel(lifecycle) }

    /**
     * Starts as "en" and is overwritten only by the language reply, so it keeps "en" if that
     * request fails or has not yet returned.
     */
    private var languageCode = "en"

    /**
     * Receives the text shown in tvTranslateResult when the send button is pressed; it is called
     * after the dialog has been dismissed.
     */
    var onTranslateResult:((String)->Unit)? = null

    override fun getRootView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View? {
        dialogBinding = DialogTranslateBinding.inflate(inflater)
        return dialogBinding.root
    }

    override fun parseBundle(bundle: Bundle?) {

    }

    override fun initView(view: View?) {
        dialogBinding.apply {
            ivArrowDown.setOnClickListener {
                dismissDialog()
            }

            // The button starts disabled; the TranslateTextWatcher attached below is the only code
            // here that observes edits to etTranslateText.
            ivTranslateBtn.isEnabled = false
            tvOriginLanguage.text = LocaleUtils.getSystemLocale().displayLanguage

            etTranslateText.addTextChangedListener(TranslateTextWatcher(dialogBinding))
            ivTranslateBtn.setOnClickListener { onTranslateClick(this@TranslateDialog, it) }

            ivTranslateSend.setOnClickListener {
                dismissDialog()
                onTranslateResult?.invoke(tvTranslateResult.text.toString())
            }
        }
    }

    override fun initData() {
        requestLanguage()
    }

    private fun requestLanguage(){
        model?.subscribeWithCallback(
            model.commonService?.getAllLanguages(RequestParams().build()),
            model.lifecycle,
            object : ResponseObserver<LanguageEntity>(null) {
                override fun handleResponse(response: BaseResponse<LanguageEntity>?) {
                    var lanList: List<Language>? = response?.data?.list
                    var code = LanguageCache.instance.getLanguageCode()

                    // Example: a cached code "fr" found in the list with name "Français" gives
                    // languageCode "fr" and label "Français"; a cached "xx" not in the list gives
                    // languageCode "xx" and the raw "xx" as label.
                    var defLanguage: List<Language>? = lanList?.filter { it.code == code }?.let { ArrayList(it) }

                    var def1 = if(defLanguage.isNullOrEmpty()) {
                        languageCode = code ?: "en"
                        code ?: "English"
                    } else {
                        languageCode = defLanguage[0].code
                        defLanguage[0].name
                    }
                    // A null or empty cached code overrides the result above, so it always ends as
                    // code "en" with the label "English".
                    var def2 = if(code.isNullOrEmpty()) {
                        languageCode = "en"
                        "English"
                    } else {
                        def1
                    }

                    dialogBinding.tvTranslateTo.text = def2
                }

                // Errors are ignored, leaving languageCode at its default and tvTranslateTo with
                // whatever text it already had.
                override fun handleError(throwable: Throwable?) {

                }
            }
        )
    }

    companion object {
        @JvmStatic
        fun onTranslateClick(dialog: TranslateDialog, view: View?) {
            val dialogBinding = dialog.dialogBinding
            val text = dialogBinding.etTranslateText.text.toString()
            val translator: Translator = Translator.getInstance()
            val ctx = dialog.context
            val lang = dialog.languageCode

            var callback = object: TranslateCallback {
                override fun onSuccess(translated: String?) {
                    // A null translation becomes an empty string, and the task is handed to the
                    // main thread so its view work does not run on whatever thread delivered the
                    // callback; failures leave the dialog unchanged.
                    ThreadPool.runOnMainThread(MessageStatusTask(dialog, dialogBinding, translated ?: "", 0))
                }

                override fun onFailure() {

                }

            }

            translator.translate(text, lang, callback)
        }
    }
}
