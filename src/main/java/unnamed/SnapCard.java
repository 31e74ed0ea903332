/*
 * A card component whose recycler view snaps items into place using LinearSnapHelper; the nested
 * Factory builds a new SnapCard on every create call.
 */
package unnamed;

import androidx.recyclerview.widget.LinearSnapHelper;

import com.tmall.wireless.vaf.framework.VafContext;

public class SnapCard extends BaseCard {

  public SnapCard(VafContext c, ComponentData parser) {
    super(c, parser);
    // Attached after the super constructor has run, which is when the inherited recyclerView field
    // is used here.
    new LinearSnapHelper().attachToRecyclerView(recyclerView);
  }

  public static class Factory implements Component.ComponentCreator {
    @Override
    public Component create(VafContext c, ComponentData parser) {
      return new SnapCard(c, parser);
    }
  }
}
