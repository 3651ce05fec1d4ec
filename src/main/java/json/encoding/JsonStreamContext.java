/*
 * Tracks where a JSON stream currently is (at the root, inside an array or inside an object) and
 * its position there, and renders that position as a short path-like string. Subclasses supply the
 * current field name. toString uses it for object contexts and escapes it through the shared
 * CharEscapes table.
 */
package json.encoding;

import chars.CharEscapes;

/**
 * JSON 上下文：根、数组或对象，以及当前索引。
 */
public abstract class JsonStreamContext {

    /** 根 */
    protected final static int TYPE_ROOT = 0;

    /** 数组 */
    protected final static int TYPE_ARRAY = 1;

    /** 对象 */
    protected final static int TYPE_OBJECT = 2;

    /**
     * 当前类型结果 (ROOT, ARRAY, or OBJECT)
     */
    public int _type;

    /**
     * 当前类型中的索引 (0-based), -1(尚未访问)
     */
    public int _index;

    public JsonStreamContext()
    {
        super();
    }

    /**
     * Index -1 means no element of this context has been visited yet. The no-arg constructor
     * leaves both fields at 0, which reads as a root context at index 0.
     */
    public JsonStreamContext(int type)
    {
        super();
        _type = type;
        _index = -1;
    }

    /**
     * 返回当前字段名，没有时返回 null。
     */
    public abstract String getCurrentName();

    public final String getTypeDesc() {
        switch (_type) {
        case TYPE_ROOT: return "root";
        case TYPE_ARRAY: return "Array";
        case TYPE_OBJECT: return "Object";
        }
        // Any type value outside the three constants gives "?".
        return "?";
    }

    @Override
    public final String toString() {

        StringBuilder sb = new StringBuilder(64);
        switch (_type) {
        case TYPE_ROOT:
            sb.append("/");
            break;
        case TYPE_ARRAY:
            sb.append('[');
            // An unvisited array (index -1) prints as [0] rather than [-1]; index 2 prints as [2].
            sb.append(_index < 0 ? 0 : _index);
            sb.append(']');
            break;
        case TYPE_OBJECT:
        // Any unknown type falls through to the object format.
        default:
            sb.append('{');
            String currName = getCurrentName();
            if (currName != null) {
                sb.append('"');
                int[] escCodes = CharEscapes.ESCAPES;
                int escLen = escCodes.length;
                for (int i = 0, len = currName.length(); i < len; ++i) {
                    char c = currName.charAt(i);
                    // A character past the end of the escape table, or whose entry is 0, is copied
                    // unchanged.
                    if (c >= escLen || escCodes[c] == 0) {
                        sb.append(c);
                        continue;
                    }
                    // 负值 -> unicode 转义，正值 -> 转义后的字符
                    sb.append('\\');
                    final int escCode = escCodes[c];
                    if (escCode < 0) { // 常规的如： unicode 转义.
                        sb.append('u');
                        sb.append('0');
                        sb.append('0');
                        int value = c;
                        // Only the low byte is written after the fixed "00": a char with code 31
                        // takes HEX_CHARS[1] and HEX_CHARS[15].
                        sb.append(CharEscapes.HEX_CHARS[value >> 4]);
                        sb.append(CharEscapes.HEX_CHARS[value & 0xF]);
                    } else { // 否则写出转义后的字符
                        sb.append((char) escCode);
                    }
                }
                sb.append('"');
            } else {
                // An object context with no current name prints as {?}.
                sb.append('?');
            }
            sb.append('}');
            break;
        }
        return sb.toString();
    }
}
