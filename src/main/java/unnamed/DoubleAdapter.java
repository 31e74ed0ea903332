/*
 * Converts Double values both ways for the Processor contract, reading through
 * ReaderUtils.readDouble and writing through the writer's writeDouble, without using context or
 * config.
 */
package unnamed;

public class DoubleAdapter implements Processor<Double>
{

    @Override
    public Class<Double> getType()
    {
        return Double.class;
    }

    @Override
    public Double read(Reader2 reader, Context3 context)
    {
        return ReaderUtils.readDouble(reader);
    }

    @Override
    public void write(Writer2 writer, Double value, Config config)
    {
        writer.writeDouble(value);
    }
}
