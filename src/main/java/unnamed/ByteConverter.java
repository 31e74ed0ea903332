/*
 * Packs an int into four bytes, most significant first; for example, 258 gives {0, 0, 1, 2}.
 */
package unnamed;

/**
 * description：int转换为byte数组
 *
 */
public class ByteConverter {
    //大端模式
    public static byte[] intToBytes(int i) {
        byte[] ret = new byte[4];
        ret[3] = (byte) (i % 256);
        ret[2] = (byte) ((i >> 8) % 256);
        ret[1] = (byte) ((i >> 16) % 256);
        ret[0] = (byte) ((i >> 24) % 256);
        return ret;
    }
}
