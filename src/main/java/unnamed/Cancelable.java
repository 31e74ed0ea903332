/*
 * Single-method contract for objects that expose a no-argument cancel operation.
 */
package unnamed;

public interface Cancelable {
	void cancel();

}
