package unnamed;

/**
 * Declares nothing of its own and only extends Processor.
 */
public interface ResultListener<T> extends Processor<T> {
}
