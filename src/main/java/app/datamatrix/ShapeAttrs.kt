/*
 * One stateless object serves several unrelated interfaces. It maps each shape style attribute to
 * its index in the ShapeRadioGroup styleable array, supplies a new ConcurrentHashMap from
 * construct, sets DeviceInfoHelper.firstFeatureEnabled when a feature check completes with true,
 * and appends "noop" to a TimeoutInsight's parts. The stream, transport and video callbacks have
 * empty bodies, so events that reach it are dropped. Its one piece of real logic is encode, which
 * moves characters from an EncodingContext into a length-prefixed, randomized run of codewords
 * until the look-ahead picks another mode. No fields are held, so DEFAULT, SECONDARY and any other
 * instance behave the same.
 */
package app.datamatrix

import android.support.v4.media.f_2
import barcode.CodewordEncoder
import barcode.EncodingContext
import com.facebook.internal.FeatureManager
import com.hjq.shape.R
import factory.ObjectFactory
import io.grpc.Status
import io.grpc.internal.ClientStreamListener
import rpc.CallDeadline
import rpc.Codec
import rpc.CodecRegistry
import styleable.ShapeStyleable
import transport.CallStream
import transport.TimeoutInsight
import video.VideoCallback
import java.io.InputStream
import java.util.concurrent.ConcurrentHashMap

open class ShapeAttrs : FeatureManager.Callback, ObjectFactory, ShapeStyleable, CodewordEncoder, CallStream, VideoCallback {
    /**
     * Changes only the config passed in, not this object, so each call adds one more "noop" entry,
     * including duplicates.
     */
    override fun configureNoop(config: TimeoutInsight) {
        config.parts.add("noop")
    }

    /**
     * Each style getter returns the index of one attribute within the ShapeRadioGroup styleable
     * array, taken from the generated R class, so callers read the radio group's attributes
     * through this object rather than hard-coding indices.
     */
    override fun getUseLevel(): Int {
        return R.styleable.ShapeRadioGroup_shape_useLevel
    }

    /**
     * Returns 0 without reading any attribute; getDefault does the same.
     */
    override fun getDefaultInt(): Int {
        return 0
    }

    /**
     * Only a true result has an effect, and the flag is never cleared here, so a later false
     * leaves it set.
     */
    override fun onCompleted(z: Boolean) {
        if (z) {
            DeviceInfoHelper.firstFeatureEnabled = true
        }
    }

    override fun getHeight(): Int {
        return R.styleable.ShapeRadioGroup_shape_height
    }

    override fun getAngle(): Int {
        return R.styleable.ShapeRadioGroup_shape_angle
    }

    override fun getThickness(): Int {
        return R.styleable.ShapeRadioGroup_shape_thickness
    }

    override fun getGradientRadius(): Int {
        return R.styleable.ShapeRadioGroup_shape_gradientRadius
    }

    override fun getRadius(): Int {
        return R.styleable.ShapeRadioGroup_shape_radius
    }

    override fun getDashWidth(): Int {
        return R.styleable.ShapeRadioGroup_shape_dashWidth
    }

    override fun getStrokeColor(): Int {
        return R.styleable.ShapeRadioGroup_shape_strokeColor
    }

    override fun getGradientType(): Int {
        return R.styleable.ShapeRadioGroup_shape_gradientType
    }

    override fun getBottomRightRadius(): Int {
        return R.styleable.ShapeRadioGroup_shape_bottomRightRadius
    }

    override fun getInnerRadius(): Int {
        return R.styleable.ShapeRadioGroup_shape_innerRadius
    }

    override fun getStrokeWidth(): Int {
        return R.styleable.ShapeRadioGroup_shape_strokeWidth
    }

    override fun getEndColor(): Int {
        return R.styleable.ShapeRadioGroup_shape_endColor
    }

    override fun getStrokeEndColor(): Int {
        return R.styleable.ShapeRadioGroup_shape_strokeEndColor
    }

    override fun getShadowColor(): Int {
        return R.styleable.ShapeRadioGroup_shape_shadowColor
    }

    override fun getStartColor(): Int {
        return R.styleable.ShapeRadioGroup_shape_startColor
    }

    override fun getDashGap(): Int {
        return R.styleable.ShapeRadioGroup_shape_dashGap
    }

    override fun getThicknessRatio(): Int {
        return R.styleable.ShapeRadioGroup_shape_thicknessRatio
    }

    override fun getTopRightRadius(): Int {
        return R.styleable.ShapeRadioGroup_shape_topRightRadius
    }

    override fun getSolidSelectedColor(): Int {
        return R.styleable.ShapeRadioGroup_shape_solidSelectedColor
    }

    override fun getStrokeCenterColor(): Int {
        return R.styleable.ShapeRadioGroup_shape_strokeCenterColor
    }

    override fun getStrokeFocusedColor(): Int {
        return R.styleable.ShapeRadioGroup_shape_strokeFocusedColor
    }

    override fun getSolidFocusedColor(): Int {
        return R.styleable.ShapeRadioGroup_shape_solidFocusedColor
    }

    override fun getCenterColor(): Int {
        return R.styleable.ShapeRadioGroup_shape_centerColor
    }

    override fun getLineGravity(): Int {
        return R.styleable.ShapeRadioGroup_shape_lineGravity
    }

    override fun getStrokeSelectedColor(): Int {
        return R.styleable.ShapeRadioGroup_shape_strokeSelectedColor
    }

    override fun getSolidColor(): Int {
        return R.styleable.ShapeRadioGroup_shape_solidColor
    }

    override fun getDefault(): Int {
        return 0
    }

    override fun getShadowSize(): Int {
        return R.styleable.ShapeRadioGroup_shape_shadowSize
    }

    override fun getBottomLeftRadius(): Int {
        return R.styleable.ShapeRadioGroup_shape_bottomLeftRadius
    }

    override fun getCenterX(): Int {
        return R.styleable.ShapeRadioGroup_shape_centerX
    }

    override fun getStrokeStartColor(): Int {
        return R.styleable.ShapeRadioGroup_shape_strokeStartColor
    }

    /**
     * The stream and transport callbacks from here to setListener all have empty bodies, so the
     * status, headers, frames and listener passed in are ignored and nothing is kept.
     */
    override fun clear() {
    }

    override fun onEvent(event: Codec) {
    }

    override fun onCloseStatus(status: Status) {
    }

    override fun setCount(count: Int) {
    }

    override fun setActive(z: Boolean) {
    }

    override fun onFrame(frame: CodecRegistry) {
    }

    override fun setMode(mode: Int) {
    }

    override fun flush() {}

    override fun onCallbackName(name: String) {
    }

    override fun setSize(size: Int) {
    }

    override fun onHeaders(metadata: CallDeadline) {
    }

    override fun setListener(l: ClientStreamListener) {
    }

    /**
     * Every video player callback ignores its url and extra arguments.
     */
    override fun onStartPrepared(url: String, vararg objects: Any) {}
    override fun onQuitFullscreen(url: String, vararg objects: Any) {}
    override fun onTouchScreenSeekVolume(url: String, vararg objects: Any) {}
    override fun onClickSeekbarFullscreen(url: String, vararg objects: Any) {}
    override fun onClickStopFullscreen(url: String, vararg objects: Any) {}
    override fun onClickStartError(url: String, vararg objects: Any) {}
    override fun onClickStartThumb(url: String, vararg objects: Any) {}
    override fun onPrepared(url: String, vararg objects: Any) {}
    override fun onTouchScreenSeekLight(url: String, vararg objects: Any) {}
    override fun onEnterFullscreen(url: String, vararg objects: Any) {}
    override fun onPlayError(url: String, vararg objects: Any) {}
    override fun onClickBlankFullscreen(url: String, vararg objects: Any) {}
    override fun onAutoComplete(url: String, vararg objects: Any) {}
    override fun onClickSeekbar(url: String, vararg objects: Any) {}
    override fun onQuitSmallWidget(url: String, vararg objects: Any) {}
    override fun onClickStartIcon(url: String, vararg objects: Any) {}
    override fun onEnterSmallWidget(url: String, vararg objects: Any) {}
    override fun onClickStop(url: String, vararg objects: Any) {}
    override fun onComplete(url: String, vararg objects: Any) {}
    override fun onClickResume(url: String, vararg objects: Any) {}
    override fun onTouchScreenSeekPosition(url: String, vararg objects: Any) {}
    override fun onClickBlank(url: String, vararg objects: Any) {}
    override fun onClickResumeFullscreen(url: String, vararg objects: Any) {}

    /**
     * load never reads from the stream and release frees nothing, since the object holds no
     * resources.
     */
    override fun load(stream: InputStream) {}
    override fun release() {}

    /**
     * Copies characters into a buffer while the look-ahead still picks mode 5. It then sets the
     * leading length field and grows the symbol to fit. Finally it writes every buffered char
     * through the randomizing step below.
     */
    override fun encode(encoder: EncodingContext) {
        // Index 0 of the buffer is reserved for the length field, which is why the data length
        // below is sb.length - 1.
        val sb = f_2.k('\u0000')
        // Each pass copies the current char and advances pos before the look-ahead, so the test
        // starts at the char after the one just copied. At least one char is taken whenever
        // hasMoreChars is true on entry.
        while (encoder.hasMoreChars()) {
            sb.append(encoder.currentChar())
            encoder.pos += 1
            val position = encoder.pos
            // When lookAhead from the new position returns anything but 5, nextMode is set to 0
            // and copying stops, leaving later chars for another encoder.
            if (Encodation.lookAhead(encoder.message, position, 5) != 5) {
                encoder.nextMode = 0
                break
            }
        }
        val length = sb.length - 1
        // Example: with 10 data chars the buffer holds 11, length is 10, and winSize is the
        // codewords already written plus 10 plus one for the length char.
        val winSize = encoder.codewordCount() + length + 1
        encoder.updateSymbolSize(winSize)
        // True when the chosen symbol still has room left after this run.
        val needPad = encoder.symbolInfo.dataCapacity - winSize > 0
        // The length field is set only when more data or padding follows; when this run ends the
        // message and fills the symbol exactly, index 0 is left as created.
        if (encoder.hasMoreChars() || needPad) {
            // Length field: one char up to 249, two chars for longer data
            if (length <= 249) {
                sb.setCharAt(0, length.toChar())
            } else {
                // 1555 is the largest length the two-char form can hold in byte range: 1555 / 250
                // + 249 = 255 and 1555 % 250 = 55.
                if (length > 1555) {
                    throw IllegalStateException("Message length not in valid ranges: ".plus(length))
                }
                // Example: length 300 gives a first char of 300 / 250 + 249 = 250 and an inserted
                // second char of 50. A first value above 249 therefore marks the two-char form.
                sb.setCharAt(0, (length / 250 + 249).toChar())
                sb.insert(1, (length % 250).toChar())
            }
        }
        // Each char is written with a pseudo-random offset derived from the codeword position
        for (index in sb.indices) {
            val c = sb[index]
            // The offset is (149 * (count + 1)) % 255 + 1, with count re-read for each char rather
            // than cached. With count 0 the offset is 150, so a char of 200 gives 350, which the
            // next step wraps to 94.
            var value = c.code + (1 + (149 * (encoder.codewordCount() + 1) % 255))
            // A char in byte range plus an offset of at most 255 is below 512, so one subtraction
            // of 256 keeps every written value within 0..255.
            if (value > 255) {
                value -= 256
            }
            encoder.writeCodeword(value.toChar())
        }
    }

    /**
     * These are two separate instances, but they behave identically because the class holds no
     * fields.
     */
    companion object {
        @JvmField
        val DEFAULT = ShapeAttrs()

        @JvmField
        val SECONDARY = ShapeAttrs()
    }

    /**
     * Returns a new, empty map on every call; unlike the deque and list suppliers, this map is
     * safe for concurrent use and rejects null keys and values.
     */
    override fun construct(): Any {
        return ConcurrentHashMap<Any, Any>()
    }

    override fun getInnerRadiusRatio(): Int {
        return R.styleable.ShapeRadioGroup_shape_innerRadiusRatio
    }

    override fun getShadowOffsetY(): Int {
        return R.styleable.ShapeRadioGroup_shape_shadowOffsetY
    }

    override fun getCenterY(): Int {
        return R.styleable.ShapeRadioGroup_shape_centerY
    }

    override fun getStrokeDisabledColor(): Int {
        return R.styleable.ShapeRadioGroup_shape_strokeDisabledColor
    }

    override fun getShadowOffsetX(): Int {
        return R.styleable.ShapeRadioGroup_shape_shadowOffsetX
    }

    override fun getStrokePressedColor(): Int {
        return R.styleable.ShapeRadioGroup_shape_strokePressedColor
    }

    override fun getSolidDisabledColor(): Int {
        return R.styleable.ShapeRadioGroup_shape_solidDisabledColor
    }

    /**
     * Returns the index of the base shape attribute, the one whose name has no suffix after shape.
     */
    override fun getShape(): Int {
        return R.styleable.ShapeRadioGroup_shape
    }

    override fun getTopLeftRadius(): Int {
        return R.styleable.ShapeRadioGroup_shape_topLeftRadius
    }

    override fun getWidth(): Int {
        return R.styleable.ShapeRadioGroup_shape_width
    }

    override fun getSolidPressedColor(): Int {
        return R.styleable.ShapeRadioGroup_shape_solidPressedColor
    }
}
