/*
 * Binds PayItem to Tangram BaseCell through CellBinder, adding no members.
 */
package unnamed;

import com.tmall.wireless.tangram3.structure.BaseCell;

public class CellSupport implements CellBinder<PayItem, BaseCell> {
}
