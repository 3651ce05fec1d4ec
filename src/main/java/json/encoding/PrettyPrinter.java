/*
 * Declares the callbacks a JsonGenerator calls to lay out JSON: separators between root values,
 * markers that open and close arrays and objects, and separators inside them, with hooks before
 * the first array value and the first object entry. The interface also holds a shared default
 * Separators instance and a flag computed once, when the interface is initialised, by building a
 * SerializedString.
 */
package json.encoding;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.io.SerializedString;
import com.fasterxml.jackson.core.util.Separators;

import java.io.IOException;

/**
 * {@link JsonGenerator} 美化输出的回调接口。
 */
public interface PrettyPrinter {

    /** 默认分隔符 */
    Separators SEPARATORS = new Separators();

    /**
     * 静态初始化时创建 SerializedString 的结果。
     */
    public final static boolean serializedStringReady = checkSerializedString();

    /**
     * 创建一个空格的 SerializedString 并返回 true。
     */
    static boolean checkSerializedString() {
        // The built string is thrown away, so true comes back only when the constructor runs
        // without throwing.
        new SerializedString(" ");
        return true;
    }


    /* 分隔（常用）方法*/

    /**
     * 写出根级别值之间的分隔。
     */
    public void writeRootValueSeparator(JsonGenerator jg)  throws IOException;

    /*
     * 数组上下文的输出方法
     */

    /**
     * 写出数组开始标记。
     */
    public void writeStartArray(JsonGenerator jg) throws IOException;

    /**
     * 写出数组结束标记。
     */
    public void writeEndArray(JsonGenerator jg, int nrOfValues) throws IOException;

    /**
     * 写出数组中值之间的分隔。
     */
    public void writeArrayValueSeparator(JsonGenerator jg) throws IOException;

    /**
     * 在写出数组的第一个值之前调用。
     */
    public void beforeArrayValues(JsonGenerator jg) throws IOException;

    /*
     * 对象属性的输出方法
     */

    /**
     * 写出对象开始标记。
     */
    public void writeStartObject(JsonGenerator jg)  throws IOException;

    /**
     * 写出对象结束标记。
     */
    public void writeEndObject(JsonGenerator jg, int nrOfEntries)   throws IOException;

    /**
     * 写出对象条目之间的分隔。
     */
    public void writeObjectEntrySeparator(JsonGenerator jg) throws IOException;

    /**
     * 写出字段名与值之间的分隔。
     */
    public void writeObjectFieldValueSeparator(JsonGenerator jg) throws IOException;

    /**
     * 在写出对象的第一个条目之前调用。
     */
    public void beforeObjectEntries(JsonGenerator jg) throws IOException;

}
