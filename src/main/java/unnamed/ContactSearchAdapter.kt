package unnamed

import android.content.Context
import android.view.View
import android.widget.TextView
import com.fenlarex.jalvitro.contacts.core.entities.Department
import com.fenlarex.jalvitro.contacts.core.entities.Employee
import com.fenlarex.jalvitro.contacts.ui.adapters.BaseSearchAdapter

/**
 * 搜索结果适配器
 * @param employeeClickListener 员工项点击回调接口。
 * @param departmentClickListener 部门项点击回调接口。
 * @param moreContactsListener 查看更多联系人点击回调接口。
 * 该适配器继承自 [BaseSearchAdapter]，负责展示搜索结果，包括员工、部门以及一个指向更多结果的占位符。
 */
class ContactSearchAdapter(
    context: Context,
    private val employeeResults: ArrayList<Any>,
    private val departmentResults: ArrayList<Any>,
    val employeeClickListener: EmployeeClickListener? = null,
    private val departmentClickListener: DepartmentClickListener? = null,
    private val moreContactsListener: OnMoreContactsClickListener? = null
) : BaseSearchAdapter(context) {

    /**
     * Backing list returned by getItems. Order is up to 3 employees, then an optional placeholder,
     * then every department.
     */
    private val displayItems: ArrayList<Any> = arrayListOf()
    /**
     * Number of real employees shown, excluding the placeholder. It is always between 0 and 3.
     */
    private var shownEmployeeCount = 0

    /**
     * Must stay below the displayItems declaration, because rebuildDisplayItems fills that list
     * during construction.
     */
    init {
        // 在初始化时构建用于展示的项列表。
        rebuildDisplayItems()
    }

    /**
     * 绑定部门项的 ViewHolder。
     * @param holder 部门项的 ViewHolder。
     * @param department 部门项的数据。
     */
    override fun bindDepartmentViewHolder(holder: DepartmentViewHolder, department: Department) {
        // 设置整个项的点击监听器，而不仅仅是某个TextView。
        holder.itemView.setOnClickListener { view ->
            departmentClickListener?.onClick(department)
        }
    }

    /**
     * 绑定员工项的 ViewHolder。
     * @param holder 员工项的 ViewHolder。
     * @param emp 员工项的数据。
     */
    override fun bindEmployeeViewHolder(holder: EmployeeViewHolder, emp: Employee) {
        // 设置整个项的点击监听器。
        holder.itemView.setOnClickListener { view ->
            employeeClickListener?.onClick(emp)
        }
    }

    /**
     * 绑定 "更多" 项的 ViewHolder。
     * @param holder "更多" 项的 ViewHolder。
     */
    override fun bindMoreViewHolder(holder: MoreViewHolder) {
        // 设置内部 TextView 的视觉样式。
        val tvMore = holder.binding.moreText
        tvMore.setCompoundDrawablesWithIntrinsicBounds(
            0,                   // 左侧
            0,                   // 顶部
            R.drawable.icon_arrow_right, // 右侧的箭头图标
            0                    // 底部
        )

        // 将点击监听器设置到整个项视图。
        holder.itemView.setOnClickListener { view ->
            moreContactsListener?.onMoreContactsClick()
        }
    }

    /**
     * 重写父类中的 getItems 方法，返回我们构建好的展示项列表。
     * @return 用于展示的项的列表。
     */
    override val items: ArrayList<Any>
        get() = displayItems

    /**
     * 实现父类中的 getVisibleCount 方法。
     * @return 当前可见的员工数量。
     */
    override val visibleCount: Int
        get() = shownEmployeeCount

    /**
     * 根据新的搜索结果更新适配器的数据。
     * @param empResults 新的员工结果列表。
     * @param deptResults 新的部门结果列表。
     */
    override fun updateResults(
        empResults: Collection<Any>,
        deptResults: Collection<Any>
    ) {
        // 清空原有数据并添加新数据。
        employeeResults.clear()
        employeeResults.addAll(empResults)
        departmentResults.clear()
        departmentResults.addAll(deptResults)

        // 重新构建展示列表并通知数据集已改变。
        rebuildDisplayItems()
        // Called after the rebuild so bound views read the new displayItems.
        notifyDataSetChanged()
    }

    /**
     * 重新构建展示项列表。
     */
    fun rebuildDisplayItems() {
        // 步骤 1: 清空旧的展示列表。
        items.clear()

        // 步骤 2: 根据是否需要“更多”项，来添加员工。
        val employeeCount = employeeResults.size
        // Example: 5 employees give 3 employees, 1 placeholder, then departments, with a count of
        // 3. With 3 employees all 3 are shown and no placeholder is added.
        if (employeeCount > 3) { // 阈值 3
            // 添加前3个员工。
            items.addAll(employeeResults.subList(0, 3))
            // 添加一个空员工作为占位符项。
            val moreItem = Employee()
            // The count stays 3 even though 4 employee-typed items come before the departments.
            setShownEmployeeCount(3)
            // A blank Employee() marks the "more" row. It must come directly after the shown
            // employees.
            items.add(moreItem)
        } else { // employeeCount <= 3
            // 显示所有员工。
            setShownEmployeeCount(employeeCount)
            items.addAll(employeeResults)
        }

        // 步骤 3: 添加所有部门。
        items.addAll(departmentResults)
    }
    /**
     * 设置可见员工数量。
     * @param count 要设置的数量。
     */
    fun setShownEmployeeCount(count: Int) {
        this.shownEmployeeCount = count
    }

    /**
     * “查看更多联系人”点击事件的回调接口。
     */
    interface OnMoreContactsClickListener {
        /**
         * “查看更多联系人”项被点击时的回调。
         */
        fun onMoreContactsClick()
    }
}
