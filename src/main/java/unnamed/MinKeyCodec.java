/*
 * Encodes and decodes the BSON MinKey value, which carries no data: decoding consumes the marker
 * and returns a new MinKey, and encoding writes the marker.
 */
package unnamed;

import org.bson.types.MinKey;

public class MinKeyCodec implements Processor<MinKey> {
  @Override
  public Class getEncoderClass() {
    return MinKey.class;
  }

  @Override
  public MinKey decode(final Reader2 reader, final Context3 decoderContext) {
    reader.readMinKey();
    return new MinKey();
  }

  @Override
  public void encode(final Writer2 writer, final MinKey value, final Config encoderContext) {
    writer.writeMinKey();
  }
}
