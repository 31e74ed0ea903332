package unnamed;

/**
 * Handles one event (click, exposure...) of a virtual view; true means handled, so later
 * processors of that type are not asked.
 */
public interface EventProcessor {
    boolean process(RecyclableEventContext context);
}
