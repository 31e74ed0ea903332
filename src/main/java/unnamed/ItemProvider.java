/*
 * Factory that builds GifFrameDecoder items from a context and decoder options; it can also be
 * created around an existing decoder.
 */
package unnamed;

public class ItemProvider extends ItemFactory<GifFrameDecoder> {
    public ItemProvider(GifFrameDecoder decoder) {
        super(decoder);
    }

    public ItemProvider(Context2 context) {
        super(context);
    }

    @Override
    public GifFrameDecoder createItem(Context2 context, DecoderSettings.Options decoderOptions) {
        return new GifFrameDecoder(context, decoderOptions);
    }
}
