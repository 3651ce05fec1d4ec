/*
 * Shows the user's profile rows and a three-column album grid, and refreshes the rows each time
 * the screen resumes. runPostedTask fetches user info and, while the activity is not finishing,
 * showUser saves it and fills the rows. The nickname, gender and introduction rows open one editor
 * route with a type number, and the birthday row opens a picker; updateProfile saves and then
 * reloads. Album items picked in the selector are shown at once and written to the local database
 * off the main thread.
 */
package com.cb.mineui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import activity.PictureSelectorHelper
import activity.ToastUtil
import advert.PreAutoAdTask
import app.route.RouterHelper
import binder.ActivityBinder
import com.alibaba.android.arouter.facade.annotation.Route
import com.cb.base.basics.BaseActivity
import com.cb.base.framework.BaseNoUIPresenter
import com.cb.http.BaseResponse
import com.cb.http.repository.UserRepo
import com.cb.mineui.R
import com.cb.mineui.adapter.ProfileAlbumAdapter
import com.cb.mineui.databinding.ActivityProfileBinding
import com.db.database.entity.ProfileAlbum
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.net.httpworker.entity.UserData
import com.ui.view.VideoPlayerActivity
import dialog.BirthdayPickerDialog
import executor.DbExecutor
import imageloader.GlideEngine
import imageloader.GlideOptionsHolder
import net.ResponseObserver
import repository.AlbumRepository
import session.UserSession
import java.util.Calendar

/**
 * The user's own profile (/ugc/profile/activity): avatar, nickname, gender, birthday and
 * introduction from /v1/user/info, each row opening its editor, and the local album.
 */
@Route(path = "/ugc/profile/activity")
class ProfileActivity : BaseActivity<BaseNoUIPresenter, ActivityBinder>(), ProfileAlbumAdapter.AlbumListener {

    /**
     * Set in initViewBinding, which must run before initView and onResume touch it.
     */
    private lateinit var viewBinding: ActivityProfileBinding
    /**
     * Null until initView creates it; result handling adds items through it with a safe call.
     */
    private var albumAdapter: ProfileAlbumAdapter? = null

    /** Birth year last picked; 0 until one is. */
    var selectYear = 0

    /** "yyyy-MM-dd", as sent to /v1/user/update. */
    var birthday: String = ""

    override fun getLayoutResId(): Int = R.layout.activity_profile

    override fun initViewBinding(rootView: View?) {
        viewBinding = ActivityProfileBinding.bind(rootView!!)
    }

    override fun createPresenter(): BaseNoUIPresenter? = null

    override fun initView(savedInstanceState: Bundle?) {
        toolBarTitle.setText(R.string.str_my_profile)
        // The three rows share one handler that tells them apart by view id.
        listOf(viewBinding.rlNickname, viewBinding.rlGender, viewBinding.rlIntroduction).forEach {
            it.setOnClickListener { v -> onProfileClick(this, v) }
        }
        viewBinding.rlBirthday.setOnClickListener { onViewClicked(this, it) }
        albumAdapter = ProfileAlbumAdapter(this, this)
        viewBinding.rvAlbum.layoutManager = GridLayoutManager(this, 3)
        viewBinding.rvAlbum.adapter = albumAdapter
    }

    override fun initData() {
    }

    override fun onResume() {
        super.onResume()
        // Posted so the rows refresh after an editor closes, once this page is laid out again.
        viewBinding.root.post(PreAutoAdTask(this, 1))
    }

    private fun showUser(data: UserData) {
        // Without a user object nothing is saved or shown.
        val user = data.user ?: return
        // The avatar below comes from UserSession, not from data.
        UserData.saveUser(data)
        GlideOptionsHolder.loadImage(this, UserSession.getInstance().getAvatar(), viewBinding.ivAvatar)
        viewBinding.tvNickname.text = user.nickname
        // 2 is female, 3 male.
        viewBinding.tvGender.setText(if (user.gender == 2) R.string.str_female else R.string.str_male)
        // Null becomes empty text, so birthday stays non-null for updateProfile.
        birthday = user.birthday ?: ""
        viewBinding.tvBirthday.text = birthday
        viewBinding.tvIntroduction.text = user.introduction
        // Kept in preferences, with empty text in place of null.
        UserSession.getInstance().prefs.putString("user_introduction", user.introduction ?: "")
    }

    /** Sends the field of [type] (4: birthday) to /v1/user/update, then reloads the page. */
    fun updateProfile(type: Int) {
        // The current birthday field is sent with every type, not only 4.
        UserRepo.updateProfile(this, type, birthday, object : ResponseObserver<Any>(null) {
            override fun handleResponse(response: BaseResponse<Any>?) {
                if (response?.isSuccess == true) {
                    ToastUtil.getInstance().show(R.string.success)
                    // Only a success toasts and reloads; a non-success response shows nothing.
                    runPostedTask(this@ProfileActivity)
                }
            }

            override fun handleError(e: Throwable?) {
                // Network failures only toast; the rows are left as they were.
                ToastUtil.getInstance().show(R.string.net_error)
            }
        })
    }

    override fun onDeleteAlbum(item: ProfileAlbum) {
    }

    override fun playVideo(path: String?) {
        VideoPlayerActivity.startActivity(this, path)
    }

    override fun previewImg(path: String?) {
        val media = LocalMedia()
        media.path = path
        // Previews a one-item list starting at index 0.
        PictureSelector.create(this).openPreview()
            .setImageEngine(GlideEngine.create())
            .startActivityPreview(0, false, arrayListOf(media))
    }

    override fun onAddAlbum() {
        val helper = PictureSelectorHelper()
        helper.activity = this
        helper.startSelection()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // PictureSelectorHelper answers under 188.
        if (requestCode != 188 || resultCode != Activity.RESULT_OK) return
        val uid = UserSession.getInstance().uid
        // Each picked item is shown at once, then inserted on database executor 0, so the grid can
        // show an item before its row is stored.
        for (media in PictureSelector.obtainSelectorList(data)) {
            // The album row links to the current uid and marks videos by MIME type.
            val album = ProfileAlbum(
                uid = uid,
                imageId = media.id,
                path = media.availablePath,
                isVideo = PictureMimeType.isHasVideo(media.mimeType)
            )
            albumAdapter?.addProfileAlbum(album)
            DbExecutor.getExecutor(0).execute {
                AlbumRepository.instance.db.profileAlbumDao.insert(album)
            }
        }
    }

    /** Gives the picked date to the profile (DatePickClickListener 2); [currentYear] bounds it. */
    class ProfileBirthdayListener(val activity: ProfileActivity, val currentYear: Int)

    companion object {
        /** Nickname, gender or introduction row: opens its editor. */
        @JvmStatic
        fun onProfileClick(activity: ProfileActivity, view: View?) {
            // rl_gender gives 2 and rl_introduction gives 3; rl_nickname, any other id or a null
            // view give 1.
            val type = when (view?.id) {
                R.id.rl_gender -> 2
                R.id.rl_introduction -> 3
                else -> 1
            }
            // The type travels as the int extra named type.
            RouterHelper.getInstance().build("/ugc/editprofile/activity").withInt("type", type).navigation(activity)
        }

        /** Birthday row: opens the date picker. */
        @JvmStatic
        fun onViewClicked(activity: ProfileActivity, view: View?) {
            val dialog = BirthdayPickerDialog()
            // The current year is read at click time and passed to the listener.
            dialog.listener = ProfileBirthdayListener(activity, Calendar.getInstance().get(Calendar.YEAR))
            dialog.showDialog(activity, null)
        }

        /** Reloads /v1/user/info into the rows. */
        @JvmStatic
        fun runPostedTask(activity: ProfileActivity) {
            UserRepo.getUserData(activity, object : ResponseObserver<UserData>(null) {
                override fun handleResponse(response: BaseResponse<UserData>?) {
                    val data = response?.data
                    // Needs success, a body and a live activity; a reply that lands after the
                    // screen starts finishing is dropped.
                    if (response?.isSuccess == true && data != null && !activity.isFinishing) {
                        activity.showUser(data)
                    }
                }

                // Errors are ignored, so the rows keep their last values.
                override fun handleError(e: Throwable?) {
                }
            })
        }
    }
}
