/*
 * Holds a view binding whose root is a plain View with a TabLayout, and getRoot returns that root
 * to ViewBinding callers.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;

public final class TabLayoutBinding implements ViewBinding {
    public final View root;

    public final TabLayout tabLayout;

    private TabLayoutBinding(@NonNull View root,@NonNull TabLayout tabLayout) {
        this.root = root;
        this.tabLayout = tabLayout;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
