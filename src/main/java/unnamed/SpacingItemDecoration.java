/*
 * Adds the same spacing on all four sides of each RecyclerView item that has an adapter position,
 * so neighbouring items end up twice the spacing apart.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration{

    public int spacing;

    public SpacingItemDecoration(int spacing){
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The cast requires GridLayoutManager layout params; views from another layout manager
        // throw a ClassCastException.
        GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        int position = layoutParams.getViewAdapterPosition();
        // A view without an adapter position, such as one being removed, gets no offset.
        if(position == RecyclerView.NO_POSITION){
            outRect.set(0, 0, 0, 0);
            return;
        }
        outRect.set(spacing, spacing, spacing,spacing);
    }
}
