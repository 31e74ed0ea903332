/*
 * Writes five values into fixed slots of a PacketBuffer, between begin(5) and finish, and returns
 * the int that finish gives.
 */
package unnamed;

public final class ParamWriter extends PacketBuilder {
    private static int takeResult(PacketBuffer buf) {
        return buf.finish();
    }

    /**
     * Fields are written from the highest slot down: the int at 4 and the short at 2, then bytes
     * at 3, 1 and 0, so val0 lands in slot 0.
     */
    public static int writeHeader(PacketBuffer packet, byte val0, byte param0, short param1, byte param2, int param3) {
        packet.begin(5);
        writeIntSlot4(packet, param3);
        writeShortSlot2(packet, param1);
        writeFourthByte(packet, param2);
        writeSecondByte(packet, param0);
        writeFirstByte(packet, val0);
        return takeResult(packet);
    }

    private static void writeFirstByte(PacketBuffer packet, byte val0) {
        packet.putByte(0, val0);
    }

    private static void writeIntSlot4(PacketBuffer packet, int slot4) {
        packet.putInt(4, slot4);
    }

    public static void writeShortSlot2(PacketBuffer packet, short slot2) {
        packet.putShort(2, slot2);
    }

    public static void writeSecondByte(PacketBuffer packet, byte slot1) {
        packet.putByte(1, slot1);
    }

    public static void writeFourthByte(PacketBuffer packet, byte slot3) {
        packet.putByte(3, slot3);
    }
}
