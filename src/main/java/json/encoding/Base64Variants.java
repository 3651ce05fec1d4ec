/*
 * Builds shared Jackson Base64Variant constants from one standard 64-character alphabet. MIME is
 * built from the alphabet directly, the no-linefeed and PEM variants reuse MIME with other maximum
 * line lengths, and the URL variant copies the alphabet, swaps two symbols and turns padding off.
 */
package json.encoding;

import com.fasterxml.jackson.core.Base64Variant;

/**
 * 常用变体
 *
 */
public final class Base64Variants {
    static final String STD_BASE64_ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";

    /**
     * 标准Base64编码，带 "padding"，行长度76个字符。
     */
    public final static Base64Variant MIME = new Base64Variant("MIME", STD_BASE64_ALPHABET,
            true, '=', 76);

    /**
     * 类似于 {@link #MIME}，但是不限制行长度（不换行）。
     */
    public final static Base64Variant MIME_NO_LINEFEEDS
            = new Base64Variant(MIME, "MIME-NO-LINEFEEDS", true, '=', Integer.MAX_VALUE);

    /**
     * 类似于 {@link #MIME}，但行长度为64个字符。
     */
    public final static Base64Variant PEM = new Base64Variant(MIME, "PEM", true, '=', 64);

    /**
     * 适合Url的变体：用 "-" 和 "_" 代替 "+" 和 "/"。
     */
    public final static Base64Variant BASE64_MODIFIED_FOR_URL;
    static {
        StringBuilder sb = new StringBuilder(STD_BASE64_ALPHABET);
        // Each swap first finds where the symbol sits, so only those two characters change and the
        // other 62 keep their positions.
        sb.setCharAt(sb.indexOf("+"), '-');
        sb.setCharAt(sb.indexOf("/"), '_');
        // 没有 padding，没有行长度
        BASE64_MODIFIED_FOR_URL = new Base64Variant("MODIFIED-FOR-URL", sb.toString(), false,
                '\0', Integer.MAX_VALUE);
    }
}
