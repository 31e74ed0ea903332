/*
 * Builds a binary authentication packet from a product id, channel, secret key and JSON payload.
 * The constructor checks and stores the fixed fields, and setPayload checks the payload. encode
 * then writes the fields in a fixed order, followed by a timestamp and the length-prefixed
 * payload. encode reads the payload field, so setPayload should run first.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.col._3sl.ih;

import java.io.ByteArrayOutputStream;

public final class AuthPacket {
    public Context context;

    public String productId;
    public String channel;

    public String payload;

    public String secretKey;

    /**
     * Rejects an empty key, or one longer than 256 characters, with ih before any field is set.
     * The context must be non-null because its application context is taken.
     */
    public AuthPacket(Context context, String productId, String channel,
                      String secretKey) throws ih {
        if (TextUtils.isEmpty(secretKey) || secretKey.length() > 256) {
            throw new ih("\u65e0\u6548\u7684\u53c2\u6570 - IllegalArgumentException");
        }
        // Keeping the application context rather than the caller's avoids holding an Activity
        // alive for as long as the packet exists.
        this.context = context.getApplicationContext();
        this.productId = productId;
        this.channel = channel;
        this.secretKey = secretKey;
    }

    /**
     * Splits an int into four big-endian bytes, most significant first; for example, 258 becomes
     * {0, 0, 1, 2}.
     */
    public static byte[] intToBytes(int i) {
        byte[] targets = new byte[4];
        targets[0] = (byte) (i >> 24 & 255);
        targets[1] = (byte) (i >> 16 & 255);
        targets[2] = (byte) (i >> 8 & 255);
        targets[3] = (byte) (i & 255);
        return targets;
    }

    public final void setPayload(String json) {
        try {
            // Accepts 1 to 65536 characters; anything else throws ih, which sneakyThrow rethrows
            // without a throws clause.
            if (TextUtils.isEmpty(json) || json.length() > 65536) {
                throw new ih("\u65e0\u6548\u7684\u53c2\u6570 - IllegalArgumentException");
            }
            payload = json;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Any failure while writing is passed to ErrorReporter and leaves the result as an empty
     * array, so callers get zero bytes rather than an exception.
     */
    public final byte[] encode() {
        byte[] content = new byte[0];
        ByteArrayOutputStream baos = null;
        try {
            baos = new ByteArrayOutputStream();
            ByteUtil.writeField(baos, productId);
            ByteUtil.writeField(baos, channel);
            ByteUtil.writeField(baos, secretKey);
            // The platform API level is written as decimal text, such as "29", through the same
            // field writer.
            ByteUtil.writeField(baos, String.valueOf(DeviceInfo.getApiLevel(context)));

            int t = 0;
            try {
                // Seconds since the epoch, cast to int and written as four big-endian bytes; if
                // this fails, the value stays 0.
                t = (int) (System.currentTimeMillis() / 1000);
            } catch (Throwable e) {
            }
            byte[] time = intToBytes(t);
            baos.write(time);

            // The length prefix comes before the payload bytes so a reader knows how many bytes to
            // consume.
            baos.write(lengthPrefix(payload));
            baos.write(ByteUtil.toBytes(payload));
            content = baos.toByteArray();
        } catch (Throwable e) {
            ErrorReporter.report(e, "se", "tds");
        } finally {
            try {
                if (baos != null) {
                    baos.close();
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return content;
    }

    /**
     * Returns two zero bytes for an empty string, or when conversion to bytes yields null.
     * Otherwise it encodes the byte length, not the character count.
     */
    public final byte[] lengthPrefix(String data) {
        if (TextUtils.isEmpty(data)) {
            return new byte[]{0, 0};
        }

        byte[] d = ByteUtil.toBytes(payload);
        if (d == null) {
            return new byte[]{0, 0};
        }
        return ByteUtil.lengthToBytes(d.length);
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
