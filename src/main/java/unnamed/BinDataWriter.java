/*
 * Writes a binary value as a raw BinData(subtype, Base64) expression.
 */
package unnamed;

class BinDataWriter implements TypeWriter<BinaryValue> {
    public BinDataWriter() {
    }

    @Override
    public void write(BinaryValue binData, JsonWriter writer) {
        // Masking with 255 prints the subtype unsigned, so a type byte of -128 appears as 128.
        String source = String.format("new BinData(%s, \"%s\")",
                Integer.toString(binData.getType() & 255),
                Base64Codec.encode(binData.getData()));
        writer.writeRaw(source);
    }
}
