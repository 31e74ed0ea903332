/*
 * Declares a single callback, onToggle, that receives one boolean value.
 */
package unnamed;

public interface ToggleListener {

    void onToggle(boolean b);
}
