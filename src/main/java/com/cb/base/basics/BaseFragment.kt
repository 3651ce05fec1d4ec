package com.cb.base.basics

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cb.base.rx.RxLifecycleFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import org.greenrobot.eventbus.EventBus

/**
 * Fragment基类
 */
abstract class BaseFragment : RxLifecycleFragment() {

    /**
     * 标志位：是否第一次进行展示数据
     */
    private var isFirstLoad = true

    /**
     * 是否注册EventBus
     */
    @JvmField
    var isNeedEventBus = false

    /**
     * 标志位：是否完成初始化
     */
    open fun isInit(): Boolean = !isFirstLoad

    // 与Fragment共用同一个作用域
    private val mainScope: CoroutineScope = MainScope()
    open val scope: CoroutineScope get() = mainScope

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // 获取布局
        val layoutResId = getLayoutResId()
        // A layout id of 0 means no layout is inflated, so onViewCreated and initView never run
        // for this fragment.
        val rootView = if (layoutResId != 0) inflater.inflate(layoutResId, container, false) else null
        // 绑定
        initViewBinding(rootView)
        return rootView
    }

    /**
     * 绑定ViewBinding
     */
    open fun initViewBinding(rootView: View?) {
    }

    override fun onDestroy() {
        super.onDestroy()
        // 注销EventBus
        unRegisterEventBus()
        // Cancels the work launched in scope; it is cancelled here and not at pause, as initData
        // runs only once and would not start it again on resume.
        scope.cancel()
    }


    override fun onDetach() {
        super.onDetach()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(savedInstanceState)
        // Registration happens after initView, so no event reaches the fragment before its views
        // exist; it pairs with unregistering in onDestroy.
        registerEventBus()
    }

    override fun onResume() {
        super.onResume()
        // 判断是否第一次加载
        if (isFirstLoad) {
            isFirstLoad = false
            // Runs only on the first resume; later resumes skip initData, and isInit() turns true
            // from here on.
            initData()
        }
    }

    /**
     * 注册 EventBus
     */
    open fun registerEventBus() {
        if (isNeedEventBus && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }


    /**
     * 注销 EventBus
     */
    open fun unRegisterEventBus() {
        // Reads isNeedEventBus again, so changing it after registration leaves the two calls
        // unmatched.
        if (isNeedEventBus) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * 获取 布局ID
     * 如果 返回 0 默认 不加载布局
     *
     * @return 布局ID
     */
    abstract fun getLayoutResId(): Int

    /**
     * 初始化View
     */
    abstract fun initView(savedInstanceState: Bundle?)

    /**
     * 初始化Data
     */
    abstract fun initData()
}
