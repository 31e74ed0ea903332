package unnamed;

import android.util.SparseArray;

import com.tmall.wireless.vaf.framework.VafContext;

/**
 * The engine's registry of virtual view widgets: a template names its widget by a numeric id, and
 * the view factory builds that widget with the builder registered under the id.
 */
public class TypeRegistry {

    private final ViewFactory viewFactory = new ViewFactory();

    public ViewFactory getViewFactory() {
        return viewFactory;
    }

    /** Builds one widget of a virtual view: a component whose native view is what the list shows. */
    public interface Builder {
        Component build(VafContext context);
    }

    public static class ViewFactory {

        private final SparseArray<Builder> builders = new SparseArray<>();

        /** A later builder for the same id replaces the earlier one. */
        public void registerBuilder(int id, Builder builder) {
            builders.put(id, builder);
        }

        /** A widget that its creator makes over a view cache of its own. */
        public void registerBuilder(int id, final Component.ComponentCreator creator) {
            registerBuilder(id, new Builder() {
                @Override
                public Component build(VafContext context) {
                    return creator.create(context, new ComponentData());
                }
            });
        }

        /** A new widget for the id, or null when no builder is registered for it. */
        public Component newWidget(int id, VafContext context) {
            Builder builder = builders.get(id);
            return builder == null ? null : builder.build(context);
        }
    }
}
