/*
 * Supplies a vlayout LayoutHelper for a given type string and model.
 */
package unnamed;

public interface HelperProvider<L> {

    com.alibaba.android.vlayout.LayoutHelper getHelper(String type, Object model);
}
