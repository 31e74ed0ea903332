/*
 * ByteTransformer whose transform returns the same array instance it receives.
 */
package unnamed;

/**
 * 透传,原样返回输入
 */
public final class PassThroughFilter extends ByteTransformer {
    @Override
    public final byte[] transform(byte[] input) {
        return input;
    }
}
