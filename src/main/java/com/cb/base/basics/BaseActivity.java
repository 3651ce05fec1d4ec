package com.cb.base.basics;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.cb.base.R;
import com.cb.base.framework.BaseUIPresenter;
import com.cb.base.rx.RxLifecycleActivity;
import com.gyf.immersionbar.ImmersionBar;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import binder.ActivityBinder;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Activity基类: inflates getLayoutResId, hands the root to initViewBinding, finds the shared tool
 * bar (common_tool_bar ids), creates the presenter, then runs initView and initData. Tracks the
 * visible time in whole seconds and forwards permission results to EasyPermissions.
 */
public abstract class BaseActivity<P extends BaseUIPresenter<V>, V extends ActivityBinder>
        extends RxLifecycleActivity implements EasyPermissions.PermissionCallbacks {

    /**
     * 是否注册EventBus; set it in initView, registration happens right after.
     */
    public boolean isNeedEventBus = false;

    /**
     * 页面打开后到现在为止的停留时长 (seconds, last resumed span)
     */
    protected long stayDuration = 0;

    /**
     * 页面处于可见状态的总时长 (seconds)
     */
    protected long pageExistTime = 0;

    private long visitStartTime = 0;

    private long pageCreateTime = 0;

    protected P presenter;

    /**
     * Tool bar views; null when the layout holds no tool bar.
     */
    protected View toolbar;
    protected View toolBarBackLayout;
    protected ImageView toolBarBackImage;
    protected TextView toolBarTitle;
    protected ImageView toolBarRightImage;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 获取布局
        int layoutResId = getLayoutResId();
        View rootView = null;
        if (layoutResId != 0) {
            rootView = LayoutInflater.from(this).inflate(layoutResId, null);
            setContentView(rootView);
        }
        // 绑定
        initViewBinding(rootView);
        initToolBar();
        setImmersionStatusBar();

        pageExistTime = 0;
        presenter = createPresenter();
        if (this instanceof ActivityBinder) {
            // Unchecked: holds when the subclass's V is the contract this activity implements.
            if (presenter != null) {
                presenter.onAttachView((V) this);
            }
        }
        if (presenter != null) {
            presenter.attachLifeCycle(this);
        }

        initView(savedInstanceState);
        // After initView, where subclasses turn isNeedEventBus on.
        registerEventBus();
        initData();
    }

    private void initToolBar() {
        toolbar = findViewById(R.id.toolbar);
        toolBarBackLayout = findViewById(R.id.toolbarBackLayout);
        toolBarBackImage = findViewById(R.id.toolbarBackImage);
        toolBarTitle = findViewById(R.id.toolBarTitle);
        toolBarRightImage = findViewById(R.id.toolBarRightImage);
        if (toolBarBackLayout != null) {
            // 返回
            toolBarBackLayout.setOnClickListener(v -> onBackPressed());
        }
    }

    /**
     * 获取 布局ID; 0 loads no layout.
     */
    public abstract int getLayoutResId();

    /**
     * 绑定ViewBinding, before initView; rootView is null when no layout was loaded.
     */
    public void initViewBinding(View rootView) {
    }

    /**
     * 初始化View
     */
    public abstract void initView(@Nullable Bundle savedInstanceState);

    /**
     * 初始化Data
     */
    public abstract void initData();

    /**
     * 状态栏: by default a light status bar with dark text, the tool bar kept below it.
     */
    public void setImmersionStatusBar() {
        ImmersionBar bar = ImmersionBar.with(this).statusBarDarkFont(true);
        if (toolbar != null) {
            bar.titleBar(toolbar);
        }
        bar.init();
    }

    /**
     * 创建并赋值当前页面对应的P层实例; null for a page without presenter.
     */
    public P createPresenter() {
        return null;
    }

    /**
     * 初始化并获取的当前Activity对应的P层实例
     */
    public P initPresenter(Class<P> pClass) {
        presenter = new ViewModelProvider(this).get(pClass);
        return presenter;
    }

    public P getPresenter() {
        return presenter;
    }

    public long getStayDuration() {
        return stayDuration;
    }

    public long getPageExistTime() {
        return pageExistTime;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reset on each resume, so stayDuration covers the latest resumed span once onPause adds.
        stayDuration = 0;
        visitStartTime = System.currentTimeMillis() / 1000;
        pageCreateTime = System.currentTimeMillis() / 1000;
    }

    @Override
    protected void onPause() {
        super.onPause();
        long curTime = System.currentTimeMillis() / 1000;
        stayDuration += curTime - visitStartTime;
        pageExistTime += curTime - pageCreateTime;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unRegisterEventBus();
    }

    public void registerEventBus() {
        if (isNeedEventBus && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void unRegisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which calls onPermissionsGranted/Denied below.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /** Request codes of the permission groups below. */
    public static final int PERMISSION_AUDIO_STORAGE_CODE = 1001;
    public static final int PERMISSION_STORAGE_CAMERA_CODE = 1002;

    /** What recording a voice message needs: the microphone and storage for the file. */
    public String[] getAudioPermission() {
        return new String[]{android.Manifest.permission.RECORD_AUDIO, android.Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }

    /** What picking or taking a picture needs: the camera and storage. */
    public String[] getCameraPermission() {
        return new String[]{android.Manifest.permission.CAMERA, android.Manifest.permission.READ_EXTERNAL_STORAGE};
    }

    /** Called with a request code once every permission of that group is held. */
    public void onAllPermissionsGranted(int requestCode) {
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
    }
}
