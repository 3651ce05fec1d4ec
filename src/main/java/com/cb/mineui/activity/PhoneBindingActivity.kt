/*
 * Runs a screen that binds a phone number to the account or unbinds it, through a VerifyPresenter.
 * initData starts the status and area-code requests and observes the presenter's LiveData fields;
 * each observer calls a companion function that forwards to a private instance method. The bind
 * status picks which layout is shown and what the shared bind button does. Area codes fill a
 * picker and its default choice. A successful send-code request starts a 60-second countdown, and
 * errors from either request appear in errorMsgTv.
 */
package com.cb.mineui.activity

import analytics2.AnalyticsTracker
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import androidx.lifecycle.Observer
import binder.ActivityBinder
import com.cb.base.basics.BaseActivity
import com.cb.basics.AppAlertDialog
import com.cb.basics.databinding.CommonToolBarLayoutBinding
import com.cb.mine.VerifyPresenter
import com.cb.mineui.R
import com.cb.mineui.databinding.ActivityPhoneBindingBinding
import com.cb.mineui.dialog.PhoneAreaCodeDialog
import com.library.common.ext.gone as hideView
import com.library.common.ext.visible as showView
import com.net.httpworker.entity.account.BindPhoneStatus
import com.net.httpworker.entity.account.PhoneAreaCode
import config.AppConfig
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import scheduler.applySchedulers

class PhoneBindingActivity: BaseActivity<VerifyPresenter, ActivityBinder>() {

    private lateinit var binding : ActivityPhoneBindingBinding
    private lateinit var titleCommonBarBinding : CommonToolBarLayoutBinding
    /**
     * Area codes from the presenter. This is null until the first list arrives and is handed
     * unchanged to the picker dialog.
     */
    private var list : MutableList<PhoneAreaCode>? = null
    /**
     * Area code currently chosen: the first list entry by default, then whatever the picker
     * returns. It is null before the list arrives.
     */
    private var selectItem : PhoneAreaCode? = null

    override fun getLayoutResId(): Int {
        return R.layout.activity_phone_binding
    }

    override fun createPresenter(): VerifyPresenter? {
        return initPresenter(VerifyPresenter::class.java)
    }

    override fun initViewBinding(rootView: View?) {
        super.initViewBinding(rootView)
        // rootView!! throws if the base class passes null.
        binding = ActivityPhoneBindingBinding.bind(rootView!!)
        // The toolbar views are looked up inside this screen's own root, so the layout must
        // include the common toolbar.
        titleCommonBarBinding = CommonToolBarLayoutBinding.bind(binding.root)
    }

    /**
     * Both requests are issued before the observers are attached. LiveData hands an observer its
     * latest value once the owner is active, so a result that arrives early is still delivered.
     * Every call is skipped silently if getPresenter() returns null.
     */
    override fun initData() {
        getPresenter()?.getPhoneBindStatus()
        getPresenter()?.getPhoneAreaCode()
        getPresenter()?.mBindPhoneStatusData?.observe(this, Observer { result ->
            onBindPhoneStatusChanged(this, result)
        })
        getPresenter()?.mBindPhoneErrorData?.observe(this, Observer { result ->
            handleBindError(this, result)
        })
        getPresenter()?.mSendCodeErrorData?.observe(this, Observer { result ->
            handleSendCodeError(result)
        })
        getPresenter()?.mSendVerifyCodeResult?.observe(this, Observer { result ->
            onBindResult(this, result)
        })
        getPresenter()?.mPhoneAreaCodeData?.observe(this, Observer { result ->
            onListChanged(this, result)
        })
        addListener()
    }

    private fun addListener(){
        titleCommonBarBinding.toolbarBackLayout.setOnClickListener { handleBackClick(this, it) }
        binding.countryAreaRl.setOnClickListener { openCountryAreaDialog(this, it) }
        binding.areaCodeTv.setOnClickListener {
            openAreaCodeDialog(it)
        }
        binding.sendCodeBtn.setOnClickListener {
            sendVerifyCode()
        }
        // The bind button is enabled only while both the phone and code fields have text; below
        // that it is dimmed to 0.3 alpha.
        binding.phoneNumEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                val phoneNum = binding.phoneNumEdit.text.toString()
                val verifyCode = binding.verifyCodeEdit.text.toString()
                if (phoneNum.isNotEmpty() && verifyCode.isNotEmpty()) {
                    binding.bindBtn.alpha = 1f
                    binding.bindBtn.isEnabled = true
                } else {
                    binding.bindBtn.alpha = 0.3f
                    binding.bindBtn.isEnabled = false
                }
                // The send button is recolored only while it is enabled, so typing during a
                // countdown cannot overwrite its grey countdown color.
                if(binding.sendCodeBtn.isEnabled){
                    if(phoneNum.isEmpty()){
                        binding.sendCodeBtn.setTextColor(Color.parseColor("#999999"))
                    }else{
                        binding.sendCodeBtn.setTextColor(Color.parseColor("#128CF0"))
                    }
                }
            }
        })
        // This watcher toggles only the bind button, because the send button's color depends on
        // the phone field alone.
        binding.verifyCodeEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                val phoneNum = binding.phoneNumEdit.text.toString()
                val verifyCode = binding.verifyCodeEdit.text.toString()
                if (phoneNum.isNotEmpty() && verifyCode.isNotEmpty()) {
                    binding.bindBtn.alpha = 1f
                    binding.bindBtn.isEnabled = true
                } else {
                    binding.bindBtn.alpha = 0.3f
                    binding.bindBtn.isEnabled = false
                }
            }
        })
    }

    private fun handleAreaCodeList(areaList : MutableList<PhoneAreaCode>){
        // An empty list throws IndexOutOfBoundsException here. Otherwise the first entry becomes
        // the default selection shown in both text views.
        val item = areaList[0]
        selectItem = item
        list = areaList
        binding.areaTv.setText(item.country)
        binding.areaCodeTv.setText(item.area_code)
    }

    //发送验证码倒计时
    private fun countdown(){
        binding.sendCodeBtn.isEnabled = false
        binding.sendCodeBtn.setTextColor(Color.parseColor("#999999"))
        // The label starts at 60s; the ticks below count it down from 59.
        binding.sendCodeBtn.setText(String.format("%s %s",getString(R.string.str_get_code),"(60s)"))
        // intervalRange(0, 60, 1, 1, SECONDS) emits 0 through 59, one per second, with the first
        // after one second. Tick 0 shows 60-0-1 = 59s, tick 58 shows 1s, and tick 59 restores the
        // plain label and re-enables the button.
        Observable.intervalRange(0, 60, 1, 1, TimeUnit.SECONDS)
            .compose(bindToLifecycle())
            .applySchedulers()
            .subscribe({
                Log.i("VideoMatchPres","it:${it}")
                if(it == null || it != (60 - 1).toLong()){
                    binding.sendCodeBtn.isEnabled = false
                    binding.sendCodeBtn.setTextColor(Color.parseColor("#999999"))
                    binding.sendCodeBtn.setText(String.format("%s %s",getString(R.string.str_get_code),"(" + (60 - it - 1) + "s)"))
                }else{
                    binding.sendCodeBtn.isEnabled = true
                    binding.sendCodeBtn.setTextColor(Color.parseColor("#128CF0"))
                    binding.sendCodeBtn.setText(getString(R.string.str_get_code))
                }
            })
    }

    /**
     * This handles each bind-status result. It hides loading, clears the message and both inputs,
     * then sets up the bind button for the bound or unbound case.
     */
    private fun bindLayoutUI(result: BindPhoneStatus){
        hideLoading()
        binding.errorMsgTv.text = ""
        // Clearing the fields runs both TextWatchers, which disable the bind button. The bound
        // branch therefore re-enables it afterwards.
        binding.phoneNumEdit.editableText.clear()
        binding.verifyCodeEdit.editableText.clear()
        if(result.is_bind){
            binding.bindLayout.hideView()
            binding.unbindLayout.showView()
            binding.bindBtn.setText(getString(R.string.str_unbind))
            binding.phoneNumTv.text = result.phone_num
            binding.bindBtn.isEnabled = true
            binding.bindBtn.alpha = 1f
            // The click listener is replaced on every status update: in the bound state the button
            // opens the unbind confirmation, in the unbound state it submits bindPhone.
            binding.bindBtn.setOnClickListener { handleUnbindClick(this, it) }
        }else{
            binding.bindLayout.showView()
            binding.unbindLayout.hideView()
            binding.bindBtn.setText(getString(R.string.str_binding))
            binding.bindBtn.isEnabled = false
            binding.bindBtn.alpha = 0.3f
            binding.bindBtn.setOnClickListener {
                bindPhone()
            }
        }
    }

    private fun handleBindError(message : String?){
        hideLoading()
        // A null message leaves the error view empty.
        binding.errorMsgTv.text = message
    }

    private fun handleSendCodeError(message : String?){
        hideLoading()
        binding.errorMsgTv.text = message
        val phoneNum = binding.phoneNumEdit.text.toString()
        // The analytics event records both the typed phone number and the error text.
        val limitParams = hashMapOf("phone" to phoneNum,"reason" to message)
        AnalyticsTracker.trackEvent("phone_code_request_erro",limitParams)
    }

    private fun handleSendCodeResult(result : Boolean){
        hideLoading()
        // On false only the loading indicator is hidden; the send button stays enabled and no
        // countdown starts.
        if(result){
            countdown()
        }
    }

    private fun unBindPhone(){
        // The number shown in the dialog is read from the displayed bound number, not from the
        // input field.
        val phoneNum = binding.phoneNumTv.text.toString()
        val message = getString(R.string.str_unbind_phone_tip,phoneNum)
        val confirmText = getString(R.string.str_unbind)
        val cancelText = getString(R.string.str_not_now)
        val dialog = AppAlertDialog()
        // Confirming routes through the companion onBindingConfirmed, which clears the message and
        // sends the unbind request.
        dialog.setOnButtonClickListener {
            onBindingConfirmed(this)
        }
        val bundle = Bundle()
        bundle.putString("message",message)
        bundle.putString("cancelText",cancelText)
        bundle.putString("confirmText",confirmText)
        dialog.showDialog(this,bundle)
    }

    private fun sendVerifyCode(){
        binding.errorMsgTv.text = ""
        val areaCode = binding.areaCodeTv.text.toString()
        val phoneNum = binding.phoneNumEdit.text.toString()
        // With an empty area code or phone number nothing happens: no loading, no request, no
        // event. Before the area-code list arrives, areaCodeTv may be empty, so this also blocks
        // sending.
        if(areaCode.isNotEmpty() && phoneNum.isNotEmpty()){
            showLoading()
            // The full number is the area-code text and the phone text joined with no separator.
            getPresenter()?.sendVerifyCode(areaCode+phoneNum)
            val limitParams = hashMapOf("phone" to phoneNum)
            AnalyticsTracker.trackEvent("phone_get_code_click",limitParams)
        }
    }

    private fun bindPhone(){
        binding.errorMsgTv.text = ""
        val areaCode = binding.areaCodeTv.text.toString()
        val phoneNum = binding.phoneNumEdit.text.toString()
        val verifyCode = binding.verifyCodeEdit.text.toString()
        // All three fields must be non-empty. The bind button's enabled state does not check the
        // area code, so a click can still do nothing here.
        if(areaCode.isNotEmpty() && phoneNum.isNotEmpty() && verifyCode.isNotEmpty()){
            showLoading()
            getPresenter()?.bindPhone(areaCode+phoneNum,verifyCode)
        }
    }

    private fun openAreaCodeDialog(v : View){
        val dialog = PhoneAreaCodeDialog()
        dialog.setOnChooseListener { item ->
            selectItem = item
            binding.areaTv.setText(item.country)
            binding.areaCodeTv.setText(item.area_code)
        }
        // selectItem and list may both still be null if the dialog opens before the area codes
        // arrive.
        dialog.showPhoneAreaDialog(v.context,selectItem,list)
    }

    /**
     * This behaves the same as openAreaCodeDialog, but is reached from the country row through the
     * companion function.
     */
    private fun openCountryAreaDialog(view: View) {
        val dialog = PhoneAreaCodeDialog()
        dialog.setOnChooseListener { item ->
            selectItem = item
            binding.areaTv.setText(item.country)
            binding.areaCodeTv.setText(item.area_code)
        }
        dialog.showPhoneAreaDialog(view.context,selectItem,list)
    }

    private fun showLoading(){
        AppConfig.showLoading(this)
    }

    private fun hideLoading(){
        AppConfig.hideLoading()
    }

    override fun initView(savedInstanceState: Bundle?) {
        titleCommonBarBinding.toolBarTitle.setText(getString(R.string.str_phone_binding))
        // The bind button starts disabled; the text watchers or a bound status enable it later.
        binding.bindBtn.isEnabled = false
    }

    /**
     * The static helpers take the activity explicitly, and the observers and listeners above pass
     * this to them. Most just forward to a private instance method.
     */
    companion object {
        /** The binding state arrived (app.ui.callbacks.ExchangeProgramObserver 3). */
        @JvmStatic
        fun onBindPhoneStatusChanged(activity: PhoneBindingActivity, result: BindPhoneStatus) = activity.bindLayoutUI(result)

        @JvmStatic
        fun handleBackClick(activity: PhoneBindingActivity, view: View?) = activity.finish()

        /**
         * view!! throws if the click delivers a null view.
         */
        @JvmStatic
        fun openCountryAreaDialog(activity: PhoneBindingActivity, view: View?) = activity.openCountryAreaDialog(view!!)

        @JvmStatic
        fun handleUnbindClick(activity: PhoneBindingActivity, view: View?) = activity.unBindPhone()

        /** The bind or unbind request failed (listener.LiveDataObserver 5). */
        @JvmStatic
        fun handleBindError(activity: PhoneBindingActivity, message: String?) = activity.handleBindError(message)

        /** The verify-code request's result (app.ui.callbacks.UiStateObserver 4). */
        @JvmStatic
        fun onBindResult(activity: PhoneBindingActivity, result: Boolean) = activity.handleSendCodeResult(result)

        /** The phone area codes arrived (app.ui.callbacks.UiEventObserver 4). */
        @JvmStatic
        fun onListChanged(activity: PhoneBindingActivity, result: List<PhoneAreaCode>) = activity.handleAreaCodeList(result.toMutableList())

        /** Confirm of the unbind dialog (analytics.TaggedDelegate). */
        @JvmStatic
        fun onBindingConfirmed(activity: PhoneBindingActivity) {
            //解绑手机
            activity.binding.errorMsgTv.text = ""
            // The indicator shown here is hidden only by bindLayoutUI or handleBindError, the two
            // methods that handle bind and unbind responses.
            activity.showLoading()
            activity.getPresenter()?.unBindPhone()
        }
    }
}
