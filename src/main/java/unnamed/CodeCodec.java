package unnamed;

import org.bson.types.Code;

/**
 * Codec for Code values.
 *
 */
public class CodeCodec implements Processor<Code> {

    /**
     * Returns the Code class
     *
     * @return the Class
     */
    @Override
    public Class getValueClass() {
        return Code.class;
    }
    @Override
    public Code decode(Reader2 reader, Context3 decoderContext) {
        // decode and encode mirror each other. A Code value travels as a BSON JavaScript value
        // through readJavaScript and writeJavaScript.
        return new Code(reader.readJavaScript());
    }
    @Override
    public void encode(Writer2 writer, Code value, Config encoderContext) {
        writer.writeJavaScript(value.getCode());
    }
}
