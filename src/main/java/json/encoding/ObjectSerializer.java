/*
 * Declares the one abstract hook through which subclasses write an arbitrary object to a Jackson
 * JsonGenerator.
 */
package json.encoding;

import com.fasterxml.jackson.core.JsonGenerator;

import java.io.IOException;

/**
 * Object 序列化器的基类。
 *
 */
public abstract class ObjectSerializer
        extends BaseSerializer
{
    public abstract void serialize(JsonGenerator jgen, Object value)
            throws IOException;
}
