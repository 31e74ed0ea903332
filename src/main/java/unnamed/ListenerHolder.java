/*
 * Holds up to two EventEmitter slots together with optional PrimaryOptions and SecondaryOptions.
 * The constructors set only the options; the emitters are assigned later through the static
 * setFirst and setSecond, which return the emitter they store so a call can be chained.
 */
package unnamed;

public class ListenerHolder {
    /**
     * Shared by every instance and read only by getNextId; nothing in this class changes it from
     * 1.
     */
    public static int nextId = 1;

    public static EventEmitter setFirst(ListenerHolder holder, EventEmitter emitter) {
        holder.first = emitter;
        return emitter;
    }

    public static EventEmitter setSecond(ListenerHolder holder, EventEmitter emitter) {
        holder.second = emitter;
        return emitter;
    }

    public EventEmitter first;

    public PrimaryOptions firstOptions;

    public EventEmitter second;

    public SecondaryOptions secondOptions;

    public ListenerHolder() {
    }

    public ListenerHolder(PrimaryOptions primaryOptions) {
        this(primaryOptions, null);
    }

    public ListenerHolder(SecondaryOptions secondaryOptions) {
        this(null, secondaryOptions);
    }

    public ListenerHolder(PrimaryOptions primaryOptions, SecondaryOptions secondaryOptions) {
        this.firstOptions = primaryOptions;
        this.secondOptions = secondaryOptions;
    }

    public static int getNextId() {
        return nextId;
    }
}
