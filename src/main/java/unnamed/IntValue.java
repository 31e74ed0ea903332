/*
 * Holds a mutable int as a Value. It reports its type as the primitive int, boxes the number in
 * getValue and copies it from another IntValue in assign.
 */
package unnamed;

import android.util.Log;

public class IntValue extends Value
{

    public int value;

    public IntValue(int value)
    {
        this.value = value;
    }

    @Override
    public Value clone()
    {
        return Factory.create(value);
    }

    @Override
    public void assign(Value target)
    {
        if (target != null)
        {
            // The cast assumes target is an IntValue, so any other Value type throws
            // ClassCastException. A null target leaves value unchanged and is only logged.
            value = ((IntValue) target).value;
        }
        else
        {
            Log.e("IntValue_TMTEST", "value is null");
        }
    }

    @Override
    public Object getValue()
    {
        return value;
    }

    @Override
    public Class getValueClass()
    {
        return int.class;
    }

    @Override
    public String toString()
    {
        return String.format("value type:int, value:%d", value);
    }
}
