/*
 * Keeps one process-wide map from each Processor's reported type to that Processor, and answers
 * CodecProvider lookups from it. The static block registers the four java.time adapters only when
 * java.time.Instant can be loaded.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class ConverterRegistry implements CodecProvider
{
    /**
     * Keyed by Processor.getType(), so registering a second Processor for the same type replaces
     * the first.
     */
    public static final Map converters = new HashMap();

    static
    {
        try
        {
            // If this lookup throws, the empty catch swallows it and none of the four adapters get
            // registered, so getCodec returns null for those types.
            Class.forName("java.time.Instant");
            register(new InstantAdapter());
            register(new DurationAdapter());
            register(new LocalDateAdapter());
            register(new LocalDateTimeAdapter());
        } catch (ClassNotFoundException e)
        {

        }
    }

    public static void register(Processor o)
    {
        converters.put(o.getType(), o);
    }

    @Override
    public Processor getCodec(Class type, TypeAdapterRegistry TypeAdapterRegistry)
    {
        // Exact-class lookup: a subclass of a registered type gets null, and the second argument
        // is not consulted.
        return (Processor) converters.get(type);
    }
}
