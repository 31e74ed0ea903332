/*
 * Builds a record of up to seven int fields in a PacketBuffer and returns the value produced by
 * endObject. Both encode methods reserve seven slots with startObject, add fields from the highest
 * index down to zero, and then end the object. Each writeFieldN stores its value under slot N. The
 * public writers let a caller fill slots between its own startObject and endObject calls.
 */
package unnamed;

public final class RecordEncoder extends PacketBuilder {

    /**
     * Shared finishing step for both encoders; it only forwards the result of endObject.
     */
    private static int finishBuffer(final PacketBuffer buffer) {
        return buffer.endObject();
    }

    public static int encodeSmall(final PacketBuffer buffer,
                                  final int field0,
                                  final int field1,
                                  final int field2,
                                  final int field3,
                                  final int field4,
                                  final int field5) {
        // Seven slots are reserved even though only fields 0 to 5 are written here, so nothing is
        // ever added to slot 6 on this path.
        buffer.startObject(7);

        writeField5(buffer, field5);
        writeField4(buffer, field4);
        writeField3(buffer, field3);
        writeField2(buffer, field2);
        writeField1(buffer, field1);
        writeField0(buffer, field0);

        return finishBuffer(buffer);
    }

    public static int encodeLarge(final PacketBuffer buffer,
                                  final int field0,
                                  final int field1,
                                  final int field2,
                                  final int field3,
                                  final int field4,
                                  final int field5,
                                  final int field6) {
        buffer.startObject(7);

        // Fields are added in descending slot order, from 6 down to 0, the same order encodeSmall
        // uses.
        writeField6(buffer, field6);
        writeField5(buffer, field5);
        writeField4(buffer, field4);
        writeField3(buffer, field3);
        writeField2(buffer, field2);
        writeField1(buffer, field1);
        writeField0(buffer, field0);

        return finishBuffer(buffer);
    }

    private static void writeField0(final PacketBuffer buffer, final int value) {
        buffer.addField(0, value);
    }

    private static void writeField1(final PacketBuffer buffer, final int value) {
        buffer.addField(1, value);
    }

    private static void writeField2(final PacketBuffer buffer, final int value) {
        buffer.addField(2, value);
    }

    public static void writeField3(final PacketBuffer buffer, final int value) {
        buffer.addField(3, value);
    }

    public static void writeField4(final PacketBuffer buffer, final int value) {
        buffer.addField(4, value);
    }

    public static void writeField5(final PacketBuffer buffer, final int value) {
        buffer.addField(5, value);
    }

    public static void writeField6(final PacketBuffer buffer, final int value) {
        buffer.addField(6, value);
    }
}
