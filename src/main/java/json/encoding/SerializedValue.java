/*
 * Exposes one serialized string value both as a String and as a char array.
 */
package json.encoding;

/**
 * 序列化后的字符串值
 */
public interface SerializedValue {

    String getValue();

    /**
     * 返回序列化字符串的字符
     */
    char[] getChars();
}
