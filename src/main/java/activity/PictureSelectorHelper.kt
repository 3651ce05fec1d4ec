/*
 * Wraps the gallery picker's builder so a caller sets plain fields, including a required Activity,
 * and then calls startSelection. The fields are read when startSelection builds the request, and
 * the crop engine reads the aspect ratio only when a crop starts, so changes must be made before
 * those points. Compression and cropping are attached only when their flags are on.
 */
package activity

import android.app.Activity
import android.net.Uri
import androidx.fragment.app.Fragment
import com.applovin.exoplayer2.h.m0_2
import com.luck.picture.lib.basic.PictureSelectionModel
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.engine.CropFileEngine
import com.yalantis.ucrop.UCrop
import imageloader.GlideEngine
import java.util.ArrayList

class PictureSelectorHelper {

    // ✅ 需要传入 Activity
    var activity: Activity? = null

    // ✅ 配置项
    var enableCrop = false
    var mimeType = SelectMimeType.ofAll()
    var displayCamera = true
    var enableCompress = true
    var enableZoomAnim = true
    var maxSelectNum = 1
    var compressQuality = 80
    /** Images under this size in KB are not compressed. */
    var ignoreSize = 100

    // ✅ 裁剪比例
    var aspectRatioX: Float = 1f
    var aspectRatioY: Float = 1f

    // ✅ 压缩引擎
    val compressEngine = m0_2(this)

    // ✅ 裁剪引擎
    val cropEngine = object : CropFileEngine {
        override fun onStartCrop(
            fragment: Fragment?,
            srcUri: Uri?,
            destinationUri: Uri?,
            dataSource: ArrayList<String>?,
            requestCode: Int
        ) {
            // The picker must supply non-null source and destination URIs and a fragment, since a
            // null one throws NullPointerException here.
            val options = UCrop.of(srcUri!!, destinationUri!!, dataSource)
            options.setImageEngine(GlideImageEngine())
            val uCropOptions = UCrop.Options()
            uCropOptions.setShowCropGrid(true)
            uCropOptions.setShowCropFrame(true)

            options.withOptions(uCropOptions.apply {
                withAspectRatio(aspectRatioX, aspectRatioY)
            })
            options.start(fragment!!.requireActivity(), fragment, requestCode)
        }
    }

    fun startSelection() {
        // Without an Activity, no picker opens and no callback fires.
        activity ?: return

        val pictureSelectionModel: PictureSelectionModel =
            PictureSelector.create(activity!!)
                .openGallery(mimeType)
                .setLanguage(-1)
                .setImageEngine(GlideEngine.create())
                .setMaxSelectNum(maxSelectNum)
                .isDisplayCamera(displayCamera)
                .isCameraRotateImage(true)
                .isDirectReturnSingle(true)
                .setSelectionMode(2)
                .isSelectZoomAnim(enableZoomAnim)

        if (enableCompress) {
            pictureSelectionModel.setCompressEngine(compressEngine)
        }
        if (enableCrop) {
            pictureSelectionModel.setCropEngine(cropEngine)
        }

        // The result comes back tagged with request code 188, which the receiving result handler
        // must match.
        pictureSelectionModel.forResult(188)
    }
}
