/*
 * Defines one method through which a Result2 outcome is handed to a listener.
 */
package unnamed;

public interface Callback<T> {
    void onResult(Result2 result);
}
