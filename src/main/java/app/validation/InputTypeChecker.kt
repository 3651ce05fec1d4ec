/*
 * Decides whether a view holds sensitive input by running checks in a fixed order and returning
 * true at the first match. Every check, including the card check, gives false when
 * FensaTix.isIgnored reports this object. A Throwable inside a check is passed to
 * FensaTix.handleCrash and counts as no match, so the next check still runs. Only the card and
 * email checks read the text, through ViewTextReader; the others look only at inputType or the
 * transformation method.
 */
package app.validation

import android.text.InputType
import android.text.method.PasswordTransformationMethod
import android.util.Patterns
import android.view.View
import android.widget.TextView
import app.fensatix.FensaTix

/**
 * 检测当前 EditText/TextView 是否为敏感输入
 *
 * 检测范围：
 * 1. 密码输入 (TYPE_TEXT_VARIATION_PASSWORD 或密码转换方式)
 * 2. 银行卡号/信用卡号 (符合 Luhn 算法的 digit sequence)
 * 3. 人名 (TYPE_TEXT_VARIATION_PERSON_NAME)
 * 4. 邮政地址 (TYPE_TEXT_VARIATION_POSTAL_ADDRESS)
 * 5. 电话号码 (TYPE_CLASS_PHONE)
 * 6. 邮箱地址 (TYPE_TEXT_VARIATION_EMAIL_ADDRESS 或内容符合邮箱格式)
 */
object InputTypeChecker {
    @JvmStatic
    fun isSensitiveInput(view: View?): Boolean {
        // Ignoring the class skips every check at once. This is tested apart from the
        // isIgnored(this) call made before each check below.
        if (FensaTix.isIgnored(InputTypeChecker::class.java)) {
            return false
        }
        try {
            // A view that is not a TextView, including null, is never sensitive.
            if (view !is TextView) return false

            // 密码输入
            val isPassword = if (!FensaTix.isIgnored(this)) {
                try {
                    // A view whose transformation method is a PasswordTransformationMethod counts
                    // as a password whatever its inputType says.
                    view.inputType == InputType.TYPE_TEXT_VARIATION_PASSWORD ||
                            view.transformationMethod is PasswordTransformationMethod
                } catch (e: Throwable) {
                    FensaTix.handleCrash(this, e)
                    false
                }
            } else {
                false
            }
            if (isPassword) return true

            // 银行卡/信用卡号 (使用 Luhn 算法验证)
            if (isValidCardNumber(view)) return true

            // 人名
            val isPersonName = if (!FensaTix.isIgnored(this)) {
                try {
                    (view.inputType and (InputType.TYPE_MASK_CLASS or InputType.TYPE_MASK_VARIATION)) ==
                            (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PERSON_NAME)
                } catch (e: Throwable) {
                    FensaTix.handleCrash(this, e)
                    false
                }
            } else {
                false
            }
            if (isPersonName) return true

            // 邮政地址
            val isPostalAddress = if (!FensaTix.isIgnored(this)) {
                try {
                    (view.inputType and (InputType.TYPE_MASK_CLASS or InputType.TYPE_MASK_VARIATION)) ==
                            (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_POSTAL_ADDRESS)
                } catch (e: Throwable) {
                    FensaTix.handleCrash(this, e)
                    false
                }
            } else {
                false
            }
            if (isPostalAddress) return true

            // 手机号
            val isPhone = if (!FensaTix.isIgnored(this)) {
                try {
                    view.inputType == (InputType.TYPE_CLASS_PHONE)
                } catch (e: Throwable) {
                    FensaTix.handleCrash(this, e)
                    false
                }
            } else {
                false
            }
            if (isPhone) return true

            // 邮箱地址（输入类型或内容格式）
            val isEmail = if (!FensaTix.isIgnored(this)) {
                try {
                    // The same class-and-variation mask is used here. If the type is not email,
                    // the current text is matched against the platform email pattern, and empty
                    // text never matches.
                    if ((view.inputType and (InputType.TYPE_MASK_CLASS or InputType.TYPE_MASK_VARIATION)) ==
                        (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
                    ) {
                        true
                    } else {
                        val text = ViewTextReader.readText(view)
                        !text.isNullOrEmpty() && Patterns.EMAIL_ADDRESS.matcher(text).matches()
                    }
                } catch (e: Throwable) {
                    FensaTix.handleCrash(this, e)
                    false
                }
            } else {
                false
            }
            if (isEmail) return true

            return false
        } catch (e: Throwable) {
            // Any Throwable not caught inside a single check is reported against the class, and
            // the view is treated as not sensitive.
            FensaTix.handleCrash(InputTypeChecker::class.java, e)
            return false
        }
    }

    /**
     * 使用 Luhn 算法验证数字序列（信用卡号校验）
     * 去除空白字符后只检查 12-19 位的长度
     */
    fun isValidCardNumber(view: TextView): Boolean {
        if (FensaTix.isIgnored(this)) return false
        return try {
            // All whitespace is removed first, so grouped input such as "4111 1111 1111 1111"
            // becomes 16 digits and passes the length check.
            val cleaned = ViewTextReader.readText(view).replace(Regex("\\s"), "")
            if (cleaned.length !in 12..19) return false
            var sum = 0
            var alternate = false
            // Walks from the rightmost digit and doubles every second one. Any non-digit rejects
            // the whole input.
            for (i in cleaned.length - 1 downTo 0) {
                if (!cleaned[i].isDigit()) return false
                var n = cleaned[i].digitToInt()
                if (alternate) {
                    n *= 2
                    // This equals adding the two digits of the product: a doubled 7 gives 14, and
                    // 14 % 10 + 1 = 5.
                    if (n > 9) n = n % 10 + 1
                }
                sum += n
                alternate = !alternate
            }
            // For 4111111111111111 the undoubled digits add to 8 and the doubled ones to 7×2 + 8 =
            // 22, giving 30, so it passes.
            sum % 10 == 0
        } catch (e: Throwable) {
            FensaTix.handleCrash(this, e)
            false
        }
    }
}
