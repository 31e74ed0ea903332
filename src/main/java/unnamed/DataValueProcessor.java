/*
 * Adapts DataValue to the Processor contract by passing reading and writing straight to the
 * reader's and writer's own DataValue methods, leaving context and config unused.
 */
package unnamed;

public class DataValueProcessor implements Processor<DataValue>
{

    @Override
    public Class getValueType()
    {
        return DataValue.class;
    }

    @Override
    public DataValue read(Reader2 reader, Context3 context)
    {
        return reader.readDataValue();
    }

    @Override
    public void write(Writer2 writer, DataValue value, Config config)
    {
        writer.writeDataValue(value);
    }
}
