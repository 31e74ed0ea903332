/*
 * A Tangram BaseCell subclass that adds no fields or behavior of its own.
 */
package unnamed;

import com.tmall.wireless.tangram3.structure.BaseCell;

public class PlaceholderCell extends BaseCell
{

    public PlaceholderCell()
    {
    }
}
