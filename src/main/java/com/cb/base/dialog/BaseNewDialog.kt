/*
 * Provides a base dialog fragment that runs subclasses through a fixed setup order. onCreate
 * parses the arguments, onCreateView builds and fills the view, and onStart sizes the window from
 * the two rate methods. Each lifecycle callback also pushes a FragmentEvent into a
 * BehaviorSubject, which the RxLifecycle bind methods use to end streams. onResume and onPause
 * keep second-based timing counters. showDialog attaches the fragment through a fragment manager,
 * and dismissDialog removes it.
 */
package com.cb.base.dialog

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.trello.rxlifecycle3.LifecycleTransformer
import com.trello.rxlifecycle3.RxLifecycle
import com.trello.rxlifecycle3.android.FragmentEvent
import com.trello.rxlifecycle3.android.RxLifecycleAndroid
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/**
 * Dialog基类
 */
abstract class BaseNewDialog : AppCompatDialogFragment() {

    /**
     * Dialog是否显示
     */
    val isShowing: Boolean
        get() = if (dialog == null) false else dialog!!.isShowing

    /**
     * 监听
     */
    private var listener: DialogInterface.OnDismissListener? = null

    // 停留时长
    var stayDuration = 0L

    // 页面停留时长
    var pageExistTime = 0L

    // 进入界面时间
    private var visitStartTime = 0L
        // 获取页面创建时间
    private var pageCreateTime = 0L

    /**
     * 用于RxLifecycle的BehaviorSubject
     */
    private val subject = BehaviorSubject.create<FragmentEvent>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        subject.onNext(FragmentEvent.CREATE)

        // Runs before onCreateView, so initView and initData can use the parsed values; arguments
        // may be null.
        parseBundle(arguments)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        subject.onNext(FragmentEvent.CREATE_VIEW)
        // Dialog window features must be requested before content is set, which DialogFragment
        // does after onCreateView returns.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // 防止截屏 (the dialog exists from here on, not yet in onCreate)
        dialog?.window?.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)

        val rootView = getRootView(inflater, container)
        // initView must come first because initData fills the views that initView finds.
        initView(rootView)
        initData()

        return rootView
    }

    /**
     * 获取根布局
     */
    abstract fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View?

    override fun onDestroy() {
        super.onDestroy()
        subject.onNext(FragmentEvent.DESTROY)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        subject.onNext(FragmentEvent.DESTROY_VIEW)
    }

    override fun onDetach() {
        super.onDetach()
        subject.onNext(FragmentEvent.DETACH)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener?.onDismiss(dialog)
    }

    override fun onPause() {
        super.onPause()
        subject.onNext(FragmentEvent.PAUSE)
        // Times are in whole seconds. stayDuration is reset in onResume, so after a pause it holds
        // only the last visit; for example, resume at 100 s and pause at 130 s gives 30.
        // pageExistTime adds every visit.
        val now = System.currentTimeMillis() / 1000
        pageExistTime += now - pageCreateTime
        stayDuration += now - visitStartTime
    }

    override fun onResume() {
        super.onResume()
        subject.onNext(FragmentEvent.RESUME)
        stayDuration = 0L
        visitStartTime = System.currentTimeMillis() / 1000
        // pageCreateTime is also reset on each resume, so it marks the visit start, not creation.
        pageCreateTime = System.currentTimeMillis() / 1000
    }

    override fun onStart() {
        super.onStart()
        subject.onNext(FragmentEvent.START)

        val window = dialog?.window
        val windowParams = window?.attributes

        // 设置
        val heightRate = setDialogHeightRate()
        val widthRate = setDialogWidthRate()

        // -1 and -2 map to MATCH_PARENT and WRAP_CONTENT. Any other value is in dp, so 300 at
        // density 2 gives 600 px. Without a context the height falls back to 1280 px.
        val dialogHeight = when (heightRate) {
            -1f -> WindowManager.LayoutParams.MATCH_PARENT
            -2f -> WindowManager.LayoutParams.WRAP_CONTENT
            else -> context?.let { dip2px(it, heightRate) } ?: 1280
        }

        // Any other rate multiplies the screen width in pixels, with 720 px used when there is no
        // context.
        val dialogWidth = when (widthRate) {
            -1f -> WindowManager.LayoutParams.MATCH_PARENT
            -2f -> WindowManager.LayoutParams.WRAP_CONTENT
            else -> ((context?.let { getScreenWidth(it) } ?: 720) * widthRate).toInt()
        }

        windowParams?.width = dialogWidth
        windowParams?.height = dialogHeight
        // Assigning the attributes back applies the new size to the window.
        window?.attributes = windowParams
        window?.setBackgroundDrawableResource(android.R.color.transparent)  // 设置透明
    }

    override fun onStop() {
        super.onStop()
        subject.onNext(FragmentEvent.STOP)
    }

    open fun showDialog(context: Context?, bundle: Bundle?) {
        // 获取显示Dialog的fragmentManager
        val fragmentManager = if (context == null || context is FragmentActivity) {
            (context as FragmentActivity?)?.supportFragmentManager
        } else if (context is Fragment) {
            context.childFragmentManager
        } else {
            // For any other context the manager stays null and nothing is shown.
            null
        }

        fragmentManager?.let {
            try {
                val tagName = this.javaClass.simpleName
                val transaction = it.beginTransaction()

                // 参数设置
                bundle?.let {
                    // Arguments are replaced only when a bundle is given; onCreate hands them to
                    // parseBundle.
                    setArguments(bundle)
                }

                // 移除当前并装填新的Dialog
                if (isAdded) {
                    // A dialog that is already added is removed in the same transaction and then
                    // added again, so calling showDialog twice re-adds it instead of failing.
                    transaction.remove(this)
                }

                // 增加新的Dialog
                transaction.add(this, tagName)
                transaction.commitAllowingStateLoss()
                // Runs the transaction at once, so isAdded and isShowing reflect it when
                // showDialog returns. Exceptions are printed and not rethrown.
                it.executePendingTransactions()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }

    /**
     * 解析传入的 Bundle
     */
    abstract fun parseBundle(bundle: Bundle?)

    /**
     * 设置 Dialog 宽度系数
     * 
     * @return 宽度系数，规则说明：
     *         - 0.0f ~ 1.0f：屏幕宽度的百分比（如 0.88 = 88% 屏幕宽度）
     *         - -1.0f（MATCH_PARENT）：占满整个屏幕宽度
     *         - -2.0f（WRAP_CONTENT）：自适应内容的宽度
     */
    abstract fun setDialogWidthRate(): Float

    /**
     * 设置 Dialog 的高度。
     *
     * 子类重写此方法来定义 Dialog 的高度或特殊值。
     *
     * @return 高度值。返回值的含义如下：
     *         - 其他值：以 dp 为单位的高度。
     *         - -1.0f (MATCH_PARENT)：Dialog 的高度将与父容器保持一致，填充整个屏幕高度。
     *         - -2.0f (WRAP_CONTENT)：Dialog 的高度将根据其内容自适应，内容有多高就显示多高。
     */
    abstract fun setDialogHeightRate(): Float

    /**
     * 初始化布局
     * 在此方法中，通过传入的 rootView（根布局视图）初始化各个控件（如按钮、文本、输入框等）。
     * 通常在这里使用 findViewById 获取控件，并设置一些点击事件、视图样式等操作。
     */
    abstract fun initView(rootView: View?)

    /**
     * 添加和处理业务操作
     * 这里可以加载网络数据、绑定适配器、设置控件内容等。通常在初始化视图之后调用此方法，用于给控件填充数据或设置业务逻辑。
     */
    abstract fun initData()

    /**
     * 绑定直到事件发生
     */
    open fun <T> bindUntilEvent(event: FragmentEvent): LifecycleTransformer<T> {
        // The stream completes when the subject emits the given event.
        return RxLifecycle.bindUntilEvent(
                subject,
                event
        )
    }

    /**
     * 绑定生命周期
     */
    open fun <T> bindToLifecycle(): LifecycleTransformer<T> {
        // Ends the stream at the event that pairs with the latest one; for example, a subscription
        // made after RESUME ends at PAUSE.
        return RxLifecycleAndroid.bindFragment(subject)
    }

    /**
     * 获取生命周期
     */
    open fun lifecycle(): Observable<FragmentEvent> {
        // hide() keeps callers from pushing events into the subject.
        return subject.hide()
    }

    /**
     * dp 转 px
     */
    fun dip2px(context: Context, dpValue: Float): Int {
        val scale = context.resources.displayMetrics.density
        // Adding 0.5 rounds to the nearest pixel, so 3 dp at density 1.5 gives 4.5 + 0.5 = 5.
        return (dpValue * scale + 0.5f).toInt()
    }

    /**
     * 设置 Dialog 点击外部是否可以关闭
     */
    fun setDialogCanceledOnTouchOutside(cancel: Boolean) {
        // Has no effect until the dialog object exists.
        dialog?.setCanceledOnTouchOutside(cancel)
    }

    /**
     * 设置 Dialog 是否可以点击取消
     */
    fun setDialogCancelable(cancel: Boolean) {
        dialog?.setCancelable(cancel)
    }

    /**
     * 设置 Dialog 监听取消回调
     */
    fun setDialogDismissListener(listener: DialogInterface.OnDismissListener) {
        this.listener = listener
    }

    /**
     * 获取屏幕宽度
     */
    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    /**
     * 关闭Dialog
     */
    open fun dismissDialog() {
        try {
            // State loss is allowed so that dismissing after the state is saved does not throw;
            // other exceptions are printed.
            dismissAllowingStateLoss()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

}
