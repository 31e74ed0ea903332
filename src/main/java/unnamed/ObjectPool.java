/*
 * Shared pool of mutable holders for int, float, String and other values. Obtain methods reuse a
 * recycled holder from the matching list and overwrite its value, or allocate a new one when that
 * list is empty; recycle methods return holders to the list. getInstance creates the single pool
 * on its first call.
 */
package unnamed;

import java.util.LinkedList;
import java.util.List;

public class ObjectPool {
    public static ObjectPool instance;
    /**
     * Raw lists; each obtain method casts what it removes, so only the matching holder type may be
     * added to each list.
     */
    public List intPool = new LinkedList();
    public List floatPool = new LinkedList();
    public List stringPool = new LinkedList();
    public List objectPool = new LinkedList();

    private ObjectPool() {}

    public static ObjectPool getInstance() {
        if (instance == null) {
            instance = new ObjectPool();
        }
        return instance;
    }

    public void recycleFloat(FloatHolder value) {
        floatPool.add(value);
    }

    public void recycleInt(IntValue value) {
        intPool.add(value);
    }

    public void recycleObject(ObjectHolder value) {
        objectPool.add(value);
    }

    public void recycleString(StringHolder value) {
        stringPool.add(value);
    }

    public FloatHolder obtainFloat(float i) {
        FloatHolder holder;
        if (floatPool.size() > 0) {
            // remove(0) takes the earliest recycled holder, so holders are handed out in the order
            // they were recycled.
            holder = (FloatHolder) floatPool.remove(0);
            holder.value = i;
            return holder;
        }
        return new FloatHolder(i);
    }

    public IntValue obtainInt(int i) {
        IntValue holder;
        if (intPool.size() > 0) {
            holder = (IntValue) intPool.remove(0);
            holder.value = i;
            return holder;
        }
        return new IntValue(i);
    }

    public ObjectHolder obtainObject(Object value) {
        ObjectHolder holder;
        if (objectPool.size() > 0) {
            holder = (ObjectHolder) objectPool.remove(0);
            holder.value = value;
            return holder;
        }
        return new ObjectHolder(value);
    }

    public StringHolder obtainString(String value) {
        StringHolder holder;
        if (stringPool.size() > 0) {
            holder = (StringHolder) stringPool.remove(0);
            holder.value = value;
            return holder;
        }
        return new StringHolder(value);
    }
}
