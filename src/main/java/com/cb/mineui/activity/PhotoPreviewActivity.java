/*
 * Shows an album as a swipeable banner with a "current/total" indicator and, while the album is
 * locked, a paid unlock button from the third image on. Tapping unlock loads the account and
 * compares its diamonds with the album price from PriceConfig. If the balance is enough it calls
 * updateLockType; if not, it opens the coin charge dialog. A recharge event with code 9001 repeats
 * the balance check. After a successful unlock, the back button and system back return result code
 * 8989 to the caller.
 */
package com.cb.mineui.activity;

import config.AppConfig;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.cb.base.basics.BaseActivity;
import com.cb.http.BaseResponse;
import com.cb.http.repository.UserRepo;
import com.cb.mineui.R;
import com.cb.mineui.adapter.PhotoPreviewAdapter;
import com.cb.mineui.databinding.ActivityPreviewPhotoBinding;
import com.cb.router.provider.StoreServiceProvider;
import com.gyf.immersionbar.ImmersionBar;
import com.net.httpworker.entity.anchor.AlbumBean;
import com.net.httpworker.entity.profile.AccountData;
import com.youth.banner.listener.OnPageChangeListener;

import common.PriceConfig;
import activity.ToastUtil;

import org.greenrobot.eventbus.Subscribe;

import java.util.List;

import event.EventMessage;

import net.ResponseObserver;

import org.greenrobot.eventbus.ThreadMode;

/*
 * 相册图片预览页
 */
public class PhotoPreviewActivity extends BaseActivity {
    private ActivityPreviewPhotoBinding viewBinding;

    private PhotoPreviewAdapter previewAdapter;
    private List<AlbumBean> album;
    /**
     * Diamond balance from the latest account response, compared against albumPrice.
     */
    private int mBalanceDiamonds;
    private int anchorId;
    /**
     * Only set by setUnlockView while the album is locked; it stays 0 if the album arrived already
     * unlocked.
     */
    private int albumPrice;
    /**
     * Becomes true only after a successful unlock, and closePage reads it to decide whether to set
     * the result.
     */
    private boolean shouldSetResult = false;
    private boolean isUnlock;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_preview_photo;
    }

    @Override
    public void initViewBinding(View rootView) {
        viewBinding = ActivityPreviewPhotoBinding.bind(rootView);
    }

    @Override
    public void initData() {
        viewBinding.btnBack.setOnClickListener(this::onClickBack);
        viewBinding.tvUnlock.setOnClickListener(this::onClickUnlock);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        this.isNeedEventBus = true;
        // All four values come from the launching intent; a missing "position" starts at the first
        // image.
        album = getIntent().getParcelableArrayListExtra("album");
        isUnlock = getIntent().getBooleanExtra("albums_unlock", false);
        anchorId = getIntent().getIntExtra("anchorId", 0);
        int position = getIntent().getIntExtra("position", 0);

        // Returning early leaves the banner without an adapter and skips setUnlockView, which
        // would otherwise call album.size() on this list.
        if (album == null || album.size() == 0) {
            return;
        }
        setUnlockView(position);
        previewAdapter = new PhotoPreviewAdapter(album);
        previewAdapter.setIsUnlock(isUnlock);
        // setCurrentItem runs after the listener is added; setUnlockView was already called above
        // with the same position, so the indicator is right even if no page-selected event fires.
        viewBinding.banner.addBannerLifecycleObserver(this).setAdapter(previewAdapter).addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                setUnlockView(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        }).setCurrentItem(position, false);
    }

    private void onClickBack(View v) {
        closePage();
    }

    public static void onClickBack(PhotoPreviewActivity activity, View v) {
        activity.onClickBack(v);
    }


    private void onClickUnlock(View v) {
        getUserAccount();
    }

    private void closePage() {
        if (shouldSetResult) {
            // 8989 tells the launching activity that the album was unlocked during this visit;
            // otherwise it gets no explicit result.
            setResult(8989, new Intent());
        }

        finish();
    }

    private void getUserAccount() {
        AppConfig.showLoading(this);

        // The response of this UserRepo call is read as AccountData and passed to
        // pareUserAccountData; the loading indicator is hidden on both success and error.
        UserRepo.INSTANCE.logout(this, new ResponseObserver<AccountData>() {
            public void handleResponse(@Nullable BaseResponse<AccountData> res) {
                if (res.isSuccess()) {
                    pareUserAccountData(res.getData());
                } else {
                    // Shows the server's error message instead of a string resource.
                    ToastUtil.getInstance().show(0, res.getErrorMsg());
                }
                AppConfig.hideLoading();
            }

            public void handleError(@Nullable Throwable t) {
                AppConfig.hideLoading();
                ToastUtil.getInstance().show(R.string.net_error);
            }
        });
    }

    private void setUnlockView(int position) {
        if (!isUnlock) {
            // The price is read again on every page change, so the button text follows the current
            // PriceConfig value.
            albumPrice = PriceConfig.getInstance().albumPrice;
            viewBinding.tvUnlock.setText(getString(R.string.unlock_photos_tip, albumPrice + ""));
            // Positions 0 and 1, the first two images, hide the button; from position 2 onward it
            // is shown.
            if (position < 2) {
                viewBinding.tvUnlock.setVisibility(View.GONE);
            } else {
                viewBinding.tvUnlock.setVisibility(View.VISIBLE);
            }
        } else {
            viewBinding.tvUnlock.setVisibility(View.GONE);
        }
        // Positions are zero-based, so position 2 in a 5-image album shows "3/5".
        viewBinding.tvIndicator.setText(String.format("%s/%s", position + 1, album.size()));
    }

    private void pareUserAccountData(AccountData account) {
        if (account != null) {
            mBalanceDiamonds = account.getDiamonds();
            // An equal balance is enough: with a price of 50, a balance of 50 unlocks, while 49
            // opens the charge dialog.
            if (mBalanceDiamonds >= albumPrice) {
                unlockAlbums();
            } else {
                StoreServiceProvider.INSTANCE.showCoinChargeDialog(this, 8, null);
            }
        }
    }

    //解锁相册
    private void unlockAlbums() {
        AppConfig.showLoading(this);
        UserRepo.INSTANCE.updateLockType(getLifecycle(), anchorId, null, new ResponseObserver<Object>() {
            public void handleResponse(BaseResponse<Object> res) {
                AppConfig.hideLoading();
                if (res.isSuccess()) {
                    // Updating both flags keeps setUnlockView hiding the button on later swipes,
                    // and lets closePage report the unlock.
                    shouldSetResult = true;
                    isUnlock = true;
                    viewBinding.tvUnlock.setVisibility(View.GONE);
                    previewAdapter.setIsUnlock(true);
                    // Rebinds every page so the adapter can show them in their unlocked state.
                    previewAdapter.notifyDataSetChanged();
                }
            }

            public void handleError(@Nullable Throwable t) {
                // A failed unlock only hides the loading indicator; no message is shown and the
                // album stays locked.
                AppConfig.hideLoading();
            }
        });
    }

    @Override
    public void setImmersionStatusBar() {
        ImmersionBar
                .with(this)
                .fitsSystemWindows(false)
                .transparentStatusBar()
                .init();
    }

    @Override
    public void onBackPressed() {
        // Back goes through closePage so the unlock result is also set on system back.
        closePage();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRechargeEvent(EventMessage msg) {
        if (msg == null) {
            return;
        }

        // Code 9001 restarts the balance check, so the unlock continues after a recharge without
        // another tap; other codes are ignored.
        if (msg.code == 9001) {
            getUserAccount();
        }
    }
}
