package unnamed;

/**
 * Takes the exceptions of routes and actions; without one, ActionManager rethrows them.
 */
public interface ExceptionHandler {
    void handle(Exception e);
}
