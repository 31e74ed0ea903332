/*
 * Stores the serialization context and the current separator in per-thread holders, then calls the
 * subclass's doVisit. After the visit it returns whatever separator charHolder holds, so doVisit
 * may replace the separator that gets passed on.
 */
package unnamed;

/**
 * 把上下文和分隔符放入 ThreadLocal 后访问对象，返回最终的分隔符
 */
public abstract class ContextualCharVisitor implements SerializationFilter {

    public static final ThreadLocal<SerializeContext> contextHolder = new ThreadLocal<>();
    public static final ThreadLocal<Character> charHolder = new ThreadLocal<>();
    public static final Character SEPARATOR = Character.valueOf(',');

    public abstract void doVisit(Object object);

    public final char process(SerializeContext ctx, Object object, char separator) {
        contextHolder.set(ctx);
        charHolder.set(separator);
        doVisit(object);
        // Only the context holder is cleared here; the separator stays in charHolder until it is
        // read on the next line.
        contextHolder.set(null);
        return charHolder.get();
    }

}
