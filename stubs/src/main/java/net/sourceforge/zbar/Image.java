// Stand-in for ZBar's Image: a width x height picture in a named pixel format; convert("Y800") turns packed RGB ints into grey bytes.
package net.sourceforge.zbar;

public class Image {
    private final int width;
    private final int height;
    private final String format;
    private int[] intData;
    private byte[] byteData;

    public Image(int width, int height, String format) {
        this.width = width;
        this.height = height;
        this.format = format;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public String getFormat() {
        return format;
    }

    public void setData(int[] data) {
        intData = data;
        byteData = null;
    }

    public void setData(byte[] data) {
        byteData = data;
        intData = null;
    }

    public byte[] getData() {
        return byteData;
    }

    /** Converts to another format; only grey ("Y800" / "GREY") from packed RGB ints or grey bytes is done here. */
    public Image convert(String format) {
        if (!"Y800".equals(format) && !"GREY".equals(format)) {
            throw new UnsupportedOperationException("unsupported image format " + format);
        }
        Image grey = new Image(width, height, format);
        if (byteData != null) {
            grey.setData(byteData.clone());
        } else if (intData != null) {
            byte[] out = new byte[intData.length];
            for (int i = 0; i < intData.length; i++) {
                int p = intData[i];
                int r = (p >> 16) & 0xff;
                int g = (p >> 8) & 0xff;
                int b = p & 0xff;
                out[i] = (byte) ((r * 299 + g * 587 + b * 114) / 1000);
            }
            grey.setData(out);
        }
        return grey;
    }
}
