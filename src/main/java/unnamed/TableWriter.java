/*
 * Builds one four-slot table in a PacketBuffer from three values plus a constant, and returns the
 * result of endTable.
 */
package unnamed;

public final class TableWriter extends PacketBuilder {
    public static int writeTable(PacketBuffer builder, int flags, int id, short record) {
        // A slot count of 4 covers indexes 0 to 3; the slots are filled in the order 2, 1, 3, then
        // 0, which always holds the byte 1.
        builder.startTable(4);

        addSecondInt(builder, id);
        addFirstInt(builder, flags);
        addShort(builder, record);
        addFlag(builder);
        return endTable(builder);
    }

    private static void addFlag(PacketBuffer builder) {
        builder.addByte(0, (byte)1);
    }

    private static void addFirstInt(PacketBuffer builder, int flags) {
        builder.addInt(1, flags);
    }

    private static void addShort(PacketBuffer builder, short record) {
        builder.addShort(3, record);
    }

    private static int endTable(PacketBuffer builder) {
        return builder.endTable();
    }

    private static void addSecondInt(PacketBuffer builder, int id) {
        builder.addInt(2, id);
    }
}
