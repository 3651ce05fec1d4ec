/*
 * Edits one profile field, chosen by the intent's "type" extra: 1 for nickname, 2 for gender, 3
 * for introduction. initView shows only the matching section, fills it from UserSession, and wires
 * up the clear, gender and toolbar save buttons. doSaveEvent reads that field into param and sends
 * it with the type through UserRepo.updateProfile. On success it writes the new value to the
 * UserSession prefs, asks for fresh user data through UserDataCallback, and closes the screen. The
 * gender field is shared by initView, the two gender click handlers and the save path.
 */
package com.cb.mineui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cb.base.basics.BaseActivity;
import com.cb.http.BaseResponse;
import com.cb.http.repository.UserRepo;
import com.cb.mine.ugc.ProfilePresenter;
import com.cb.mineui.R;
import com.cb.mineui.databinding.ActivityEditProfileBinding;
import com.facebook.appevents.l_2;
import com.gyf.immersionbar.ImmersionBar;

import activity.ToastUtil;

import util.LocaleUtils;

import binder.ActivityBinder;

import net.ResponseObserver;

import session.UserSession;

/****************************************************************
 * 功能描述：编辑名称、性别与简介
 ****************************************************************/
@Route(path = "/ugc/editprofile/activity")
public class EditProfileActivity extends BaseActivity<ProfilePresenter, ActivityBinder> {
    /**
     * Bound in initViewBinding from the root view, so it must not be used before that call.
     */
    private ActivityEditProfileBinding viewBinding;

    // 1-昵称 2-性别 3-简介
    private int type;
    /**
     * Set by doSaveEvent to the trimmed text, and written to prefs under "user_name" only after
     * the server reports success.
     */
    private String nickName = "";
    /**
     * Shadowed by a local in initView, so this field is only filled by doSaveEvent and then read
     * by the success handler.
     */
    private String introduction;
    /**
     * initView loads the stored gender into this field and sets the radio buttons from it;
     * clickBoy and clickGirl change it afterwards.
     */
    private int gender = 3;
    /**
     * The single value sent to updateProfile; for gender it is the number as text, so choosing
     * girl sends "2".
     */
    private String param;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_edit_profile;
    }


    @Override
    public void initViewBinding(View rootView) {
        viewBinding = ActivityEditProfileBinding.bind(rootView);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // A missing extra falls back to 1, which opens the nickname editor.
        type = getIntent().getIntExtra("type", 1);
        toolBarTitle.setTextColor(getResources().getColor(R.color.app_main_text_color));  //标题字体颜色
        ImmersionBar
                .with(this)
                .fitsSystemWindows(false)
                .transparentStatusBar()
                .statusBarDarkFont(LocaleUtils.isLightMode())
                .keyboardEnable(true)
                .init();

        // Returning false leaves the touch unconsumed, so child views still get it after l_2.r
        // runs.
        findViewById(android.R.id.content).setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                l_2.r(EditProfileActivity.this);
                return false;
            }
        });
        if (type == 1) {
            viewBinding.llNick.setVisibility(View.VISIBLE);
            toolBarTitle.setText(R.string.nick_name);
            String userName = UserSession.getInstance().getNickname();
            viewBinding.etNick.requestFocus();  //请求焦点
            //赋值
            if (!TextUtils.isEmpty(userName)) {
                viewBinding.etNick.setText(userName);
                viewBinding.etNick.setSelection(viewBinding.etNick.getText().length());
            }

            // A no-argument Handler posts to the thread that runs initView, so l_2.s runs with the
            // nickname field 200 ms after focus was requested.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    l_2.s(EditProfileActivity.this, viewBinding.etNick);
                }
            }, 200);
        } else if (type == 2) {
            viewBinding.llGender.setVisibility(View.VISIBLE);
            toolBarTitle.setText(R.string.gender);
            //2-女 3-男
            gender = UserSession.getInstance().prefs.getInt("user_gender", 3);
            // Only 3 checks the boy button; any other stored value, not just 2, checks the girl
            // button.
            if (gender == 3) {
                viewBinding.rbBoy.setChecked(true);
            } else {
                viewBinding.rbGirl.setChecked(true);
            }
        } else if (type == 3) {
            viewBinding.llIntroduction.setVisibility(View.VISIBLE);
            toolBarTitle.setText(R.string.introduction);
            String introduction = UserSession.getInstance().prefs.getString("user_introduction", "");
            viewBinding.etIntroduction.requestFocus();  //请求焦点
            //赋值
            if (!TextUtils.isEmpty(introduction)) {
                viewBinding.etIntroduction.setText(introduction);
                viewBinding.etIntroduction.setSelection(viewBinding.etIntroduction.getText().length());
            }


            new Handler().postDelayed(new Runnable() {
                public void run() {
                    l_2.s(EditProfileActivity.this, viewBinding.etIntroduction);
                }
            }, 200);
        }

        // The save button is shown for every type, including values outside 1 to 3.
        viewBinding.toolBarRightTextLiv.setText(R.string.save);
        viewBinding.toolBarRightTextLiv.setVisibility(View.VISIBLE);

        viewBinding.ivClear.setOnClickListener(this::onClickClear);
        viewBinding.llBoy.setOnClickListener(this::onClickBoy);
        viewBinding.llGirl.setOnClickListener(this::onClickGirl);
        viewBinding.toolBarRightTextLiv.setOnClickListener(this::onClickSave);
    }


    private void onClickClear(View v) {
        clearText();
    }

    private void onClickBoy(View v) {
        clickBoy();
    }

    private void onClickGirl(View v) {
        clickGirl();
    }

    private void onClickSave(View v) {
        doSaveEvent();
    }

    /**
     * Static forwarders take the activity as an argument and call its private click handler.
     */
    public static void onClickClear(EditProfileActivity activity, View v) {
        activity.onClickClear(v);
    }

    public static void onClickGirl(EditProfileActivity activity, View v) {
        activity.onClickGirl(v);
    }

    public static void onClickSave(EditProfileActivity activity, View v) {
        activity.onClickSave(v);
    }



    // 清空
    public void clearText() {
        // Clears only the nickname field, whatever type is being edited.
        viewBinding.etNick.setText("");
    }

    // 设置男生
    public void clickBoy() {
        viewBinding.rbBoy.setChecked(true);
        viewBinding.rbGirl.setChecked(false);
        //2-女 3-男
        gender = 3;
    }

    // 设置女生
    public void clickGirl() {
        viewBinding.rbBoy.setChecked(false);
        viewBinding.rbGirl.setChecked(true);
        //2-女 3-男
        gender = 2;
    }

    // 保存
    public void doSaveEvent() {
        if (type == 1) {
            // Trimming means an input of "  Bob  " is saved as "Bob", while all-space input
            // becomes empty and stops the save.
            nickName = viewBinding.etNick.getText().toString().trim();
            if (TextUtils.isEmpty(nickName)) {
                // An empty value returns silently, with no request and no toast.
                return;
            } else {
                param = nickName;
            }
        }
        if (type == 2) {
            // Uses whatever gender the radio handlers last set, or the value loaded in initView if
            // neither button was tapped.
            param = String.valueOf(gender);
        }
        if (type == 3) {
            introduction = viewBinding.etIntroduction.getText().toString().trim();
            if (TextUtils.isEmpty(introduction)) {
                return;
            } else {
                param = introduction;
            }
        }

        // A response that is not successful shows nothing and keeps the screen open; only a thrown
        // error shows the network toast.
        UserRepo.INSTANCE.updateProfile(this, type, param, new ResponseObserver() {
            @Override
            public void handleResponse(BaseResponse response) {
                if (response.isSuccess()) {
                    ToastUtil.getInstance().show(R.string.success);
                    if (type == 1) {
                        UserSession.getInstance().prefs.putString("user_name", nickName); //更新名称
                    } else if (type == 2) {
                        UserSession.getInstance().prefs.putInt("user_gender", gender);  //更新性别
                    } else if (type == 3) {
                        UserSession.getInstance().prefs.putString("user_introduction", introduction);
                    }

                    // Runs before finish so the refresh is started while the activity is still its
                    // lifecycle owner.
                    refreshUserInfoData(); //刷新用户信息
                    finish();
                }
            }

            @Override
            public void handleError(Throwable throwable) {
                ToastUtil.getInstance().show(R.string.net_error);
            }
        });
    }

    private void refreshUserInfoData() {
        UserRepo.INSTANCE.getUserData(
                this, new UserDataCallback()
        );
    }

    @Override
    public void finish() {
        // l_2.r runs before super.finish for every way the screen closes, including the success
        // path above.
        l_2.r(this);
        super.finish();
    }
}
