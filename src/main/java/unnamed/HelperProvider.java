package unnamed;

/**
 * Returns a vlayout helper chosen from a type string and a model.
 */
public interface HelperProvider<L> {

    com.alibaba.android.vlayout.a getHelper(String type, Object model);
}
