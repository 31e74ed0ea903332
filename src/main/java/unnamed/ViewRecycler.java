/*
 * Keeps a parent ViewGroup's child views in step with a list of models and reuses removed views
 * through a pool. Callers add models and then call updateViews, which trims or grows childViews to
 * the model count and binds each model to the view at the same index. Subclasses supply createView
 * and bindView, and clear drops all models and recycles every child view.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.util.Pools;

import java.util.ArrayList;
import java.util.List;

public abstract class ViewRecycler<T, V extends View> {
    public List<T> models = new ArrayList<>();
    public List<V> childViews = new ArrayList<>();
    public ViewGroup parent;
    public Pools.Pool<V> viewPool;

    public ViewRecycler(ViewGroup parent) {
        this.parent = parent;
    }

    public ViewRecycler addModel(T model) {
        models.add(model);
        return this;
    }

    public void clear() {
        models.clear();
        recycleViews(childViews.size());
    }

    public abstract V createView(ViewGroup parent);

    public abstract void bindView(T model, V view, int position);

    public void recycleViews(int count) {
        // Views are removed from the end, so the first views keep their indexes. The loop stops
        // when the views run out, even if count is larger.
        for (int i = childViews.size(); i > 0 && count > 0; i--, count--) {
            V view = childViews.remove(i - 1);
            if (viewPool == null) {
                // The pool is created the first time a view is recycled and holds up to 12 views.
                viewPool = new Pools.SimplePool<>(12);
            }
            Object tag = view.getTag(R.id.qmui_view_can_not_cache_tag);
            // A view tagged true under this id is removed but never pooled.
            if (tag == null || !(boolean) tag) {
                try {
                    viewPool.release(view);
                } catch (Exception exception) {
                    // the view could not be pooled; it is simply dropped
                }
            }
            // The view leaves the parent whether or not it went into the pool.
            parent.removeView(view);
        }
    }

    public T getModel(int position) {
        if (models == null) {
            return null;
        } else if (position >= 0 && position < models.size()) {
            return models.get(position);
        }
        return null;
    }

    public int getModelCount() {
        if (models == null) {
            return 0;
        }
        return models.size();
    }

    public final V obtainView() {
        V view = null;
        if (viewPool != null) {
            // A pooled view is preferred, and createView runs only when there is no pool or it
            // gives no view.
            view = viewPool.acquire();
        }
        if (view == null) {
            view = createView(parent);
        }
        return view;
    }

    public List<V> getChildViews() {
        return childViews;
    }

    public void updateViews() {
        int size = models.size();
        int childViewSize = childViews.size();
        if (childViewSize > size) { // 需要回收一些
            recycleViews(childViewSize - size);
        } else if (childViewSize < size) { // 需要增加一些
            // New views are appended to both the parent and childViews, which keeps their indexes
            // aligned.
            for (int i = 0; i < size - childViewSize; i++) {
                V view = obtainView();
                parent.addView(view);
                childViews.add(view);
            }
        }
        // Every view is rebound, not only the new ones, because a reused or kept view may still
        // show another model.
        for (int i = 0; i < size; i++) {
            V view = childViews.get(i);
            T model = models.get(i);
            bindView(model, view, i);
        }
        parent.invalidate();
        parent.requestLayout();
    }
}
