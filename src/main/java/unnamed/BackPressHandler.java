/*
 * Declares a single no-argument callback, onBackPressed, that implementers supply to handle a back
 * press.
 */
package unnamed;

public interface BackPressHandler {
    void onBackPressed();
}
