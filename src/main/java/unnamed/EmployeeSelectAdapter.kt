/*
 * Turns the employee list adapter into a selectable one: every employee row is bound by a
 * SelectionItemBinder built from the shared selection state and the optional check-state listener.
 */
package unnamed

import android.content.Context
import com.fenlarex.jalvitro.contacts.core.entities.Employee
import io.realm.OrderedRealmCollection

class EmployeeSelectAdapter(mContext: Context, data: OrderedRealmCollection<Employee>, hasGroupData: Boolean, mOnCheckStateChangeListener: CheckStateListener? = null, mSelectionCollection: SelectionState) : EmployeeAdapter(mContext, data, hasGroupData) {
    val itemBinder = SelectionItemBinder(mSelectionCollection, mOnCheckStateChangeListener, null)
    override fun onBindEmployee(holder: EmployeeViewHolder, emp: Employee) {
        itemBinder.bind(holder,emp)
    }
}
