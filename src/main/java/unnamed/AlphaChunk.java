/*
 * Holds the four-character chunk code for "ALPH", computed once at class load.
 */
package unnamed;

public class AlphaChunk extends ImageChunk
{
    public static final int ALPHA_FOURCC;
    
    static {
        ALPHA_FOURCC = ImageChunk.fourCc("ALPH");
    }
}
