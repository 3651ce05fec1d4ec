package span

import activity.AppContextHolder
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.widget.TextView

/**
 * Builds styled text segment by segment for [textView]: each style call applies to the text last
 * appended; setting [type] = 1 (after [applyLast]) puts the image [imageResId] before the next
 * appended text. [create] sets the result on the view.
 */
class SpanTextBuilder(private val textView: TextView?) {

    private val text = SpannableStringBuilder()
    private var start = 0

    /** 0 text; 1 an image segment goes in before the next append. */
    var type = 0
    var imageResId = 0

    /** ImageSpan alignment: 0 bottom, 1 baseline, 2 centre. */
    var imageAlign = 0

    fun append(segment: CharSequence?): SpanTextBuilder {
        applyLast()
        start = text.length
        text.append(segment ?: "")
        return this
    }

    /** Closes the last segment, adding a pending image. */
    fun applyLast(): SpanTextBuilder {
        if (type == 1) {
            val context = textView?.context ?: AppContextHolder.context
            val at = text.length
            text.append(" ")
            text.setSpan(ImageSpan(context, imageResId, imageAlign), at, at + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            type = 0
            start = text.length
        }
        return this
    }

    fun setSpans(vararg spans: Any): SpanTextBuilder {
        for (span in spans) text.setSpan(span, start, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return this
    }

    fun setForegroundColor(color: Int): SpanTextBuilder = setSpans(ForegroundColorSpan(color))

    /** Bold type for the last appended segment. */
    fun setBold(): SpanTextBuilder = setSpans(android.text.style.StyleSpan(android.graphics.Typeface.BOLD))

    fun setClickSpan(span: ClickableSpan): SpanTextBuilder {
        textView?.movementMethod = LinkMovementMethod.getInstance()
        textView?.highlightColor = Color.TRANSPARENT
        return setSpans(span)
    }

    /** The finished text, also set on the view. */
    fun create(): SpannableStringBuilder {
        applyLast()
        textView?.text = text
        return text
    }
}
