/*
 * Two ImageView extensions. loadImage hides the view for a null or empty url; otherwise it shows
 * the view and starts a Glide load with a placeholder that also serves as the error image.
 * setLevelIcon builds a drawable name from the level number and sets the matching resource.
 */
package app.ui

import android.widget.ImageView
import com.bumptech.glide.Glide
import imageloader.GlideOptionsHolder
import com.cb.basics.R
import com.library.common.ext.gone
import com.library.common.ext.visible
import com.bumptech.glide.request.RequestOptions as ImageRequestOptions
import android.content.Context

fun ImageView.loadImage(url: String?) {
    if (url == null || url.isEmpty()) {
        gone(this@loadImage)
    } else {
        visible(this@loadImage)

        val context:Context? = this.context
        val options: ImageRequestOptions = ImageRequestOptions
            .placeholderOf(R.drawable.shape_placeholder)
            .error(R.drawable.shape_placeholder)
        // The options go through the shared GlideOptionsHolder field and are read back from it
        // below, not from the local value.
        GlideOptionsHolder.options=options

        context?.let {

            // An exception while starting the load is printed, and the view keeps its current
            // image.
            try {
                if ( GlideOptionsHolder.options == null ){
                    Glide.with(it).load(url).into(this)
                }else{
                    Glide.with(it).load(url).apply(GlideOptionsHolder.options!!) .into(this)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}

/**
 * 设置以 LEVEL 开头的动态图标
 */
fun ImageView.setLevelIcon(level: Int) {
    try {
        // For level 3 this looks up "ic_level_3" among the drawables; getIdentifier returns 0 when
        // no resource has that name.
        val resId = resources.getIdentifier(
            "ic_level_$level",
            "drawable",
            context.packageName
        )
        // Only an exception reaches the default below; an id of 0 from a missing name is passed
        // straight to setImageResource.
        setImageResource(resId)
    } catch (e: Exception) {
        e.printStackTrace()
        setImageResource(R.drawable.ic_level_0) //异常则设置默认的等级图
    }
}
