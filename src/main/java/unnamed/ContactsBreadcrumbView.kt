/*
 * Shows a horizontal breadcrumb of department names after a fixed contacts entry, inside the group
 * layout of a scroll panel found in rootView. Assuming the group layout starts empty, a
 * department's view index is one more than its list index. addDepartment appends to the list and
 * the views. Tapping a crumb, or calling goBack, cuts both back together and reports the new
 * current department to the department listener. Once departments exist, the last crumb is
 * disabled and has no arrow, and every earlier crumb is enabled with an arrow.
 */
package unnamed

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import com.fenlarex.jalvitro.contacts.core.entities.Department
import com.fenlarex.jalvitro.utils.ScreenUtils

class ContactsBreadcrumbView(private val activity:Activity, private val rootView:View){
    /**
     * Selected departments in breadcrumb order, kept in step with the views after the entry, so
     * departments[k] is shown at view index k + 1.
     */
    private val departments = ArrayList<Department>()
    private var contactsListener: ContactsListener? = null
    private var departmentListener: DepartmentListener? = null
    /**
     * Set in initViews, which runs from init, so it is ready before any public method can be
     * called.
     */
    private lateinit var groupLayout: LinearLayout

    init {
        initViews()
    }

    fun setContactsListener(contactsBtnClick: ContactsListener) {
        contactsListener = contactsBtnClick
    }

    fun setDepartmentListener(listener: DepartmentListener) {
        departmentListener = listener
    }

    interface ContactsListener {
        fun onContactsBtnClick()
    }

    interface DepartmentListener {
        fun onDepartmentChanged(department: Department)
    }

    /**
     * 初始化视图
     */
    private fun initViews() {
        // Both !! calls throw if rootView lacks the panel or its group layout.
        val layout = rootView.findViewById<HorizontalScrollView>(R.id.dept_name_panel)!!
        groupLayout = layout.findViewById(R.id.group_layout)!!
        // Compared with the group layout's right edge: if right reaches 1200 on a 1080-pixel
        // screen, the panel scrolls by 120, which keeps the newest crumb in view.
        val screenWidth: Int = ScreenUtils.getInstance().getScreenWidth(activity)
        // 在没有把控件重新计算布局前，这里监听到的变化时控件布局前的变化
        groupLayout.addOnLayoutChangeListener { v: View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int ->
            if (right > screenWidth) {
                // 超出屏幕宽度时滚动到最右边
                layout.smoothScrollBy(right - screenWidth, 0)
            }
        }
        //添加通讯录的入口
        addContactsEntry()
    }

    /**
     * 入口
     */
    private fun addContactsEntry() {
        val inflater = LayoutInflater.from(activity)
        val entryView = inflater.inflate(R.layout.layout_department_text, groupLayout, false) as TextView
        entryView.setText(activity.getString(R.string.contacts_book))
        entryView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_arrow_right_small, 0) //右箭头
        // Appended after whatever the group layout already holds; the index mapping in
        // addDepartment and goBack expects this entry to end up at index 0.
        val index = groupLayout.childCount
        entryView.setOnClickListener { v: View? -> fireContactsClick() }
        entryView.isEnabled = true
        groupLayout.addView(entryView, index)
    }

    /**
     * 添加已选部门名称
     */
    fun addDepartment(dept: Department) {
        // The new crumb's view index, captured by its click handler below; it stays valid because
        // views are only ever removed from the tail.
        val departmentIndex = groupLayout.childCount
        // Turns the current last crumb (the entry or the previous department) back into a
        // clickable item with an arrow.
        enableChildAt(departmentIndex - 1)

        departments.add(dept)
        val departmentName = dept.name
        //添加标题项
        val inflater = LayoutInflater.from(activity)
        val departmentView = inflater.inflate(R.layout.layout_department_text, groupLayout, false) as TextView
        departmentView.text = departmentName
        // Disabled as the current department, so it does not react to taps until another
        // department is added after it.
        departmentView.isEnabled = false
        groupLayout.addView(departmentView, departmentIndex)
        // Cuts the breadcrumb back to the tapped crumb. With entry, A, B and C at view indices 0
        // to 3, tapping A (index 1) keeps departments [A], disables view 1, removes views 2 and 3,
        // then reports A.
        departmentView.setOnClickListener(View.OnClickListener { v: View? ->
            removeDepartmentsFrom(departmentIndex) //把后面的部门数据给移除掉
            disableChildAt(departmentIndex) //禁用当前的View
            val count = groupLayout.childCount
            removeGroupViews(departmentIndex + 1, count - (departmentIndex + 1)) //把跟在当前部门后面的控件删除掉
            fireDepartmentChanged(dept) //回调
        })
    }

    /**
     * Does nothing when no contacts listener has been set; fireDepartmentChanged behaves the same
     * way for the department listener.
     */
    private fun fireContactsClick() {
        if (contactsListener != null) {
            contactsListener!!.onContactsBtnClick()
        }
    }

    private fun fireDepartmentChanged(department: Department) {
        if (departmentListener != null) {
            departmentListener!!.onDepartmentChanged(department)
        }
    }

    /**
     * Steps back one level and returns true. It returns false with zero or one department, so the
     * caller can handle back itself. With [A, B, C] it drops C, disables B's view at index 2,
     * removes view 3 and reports B.
     */
    fun goBack(): Boolean {
        val deptCount = departments.size
        if (deptCount > 1) {
            removeDepartmentsFrom(deptCount - 1) //把后面的部门数据给移除掉
            disableChildAt(deptCount - 1) //禁用当前的View
            removeGroupViews(deptCount, 1) //把跟在当前部门后面的控件删除掉
            val deptIndex = deptCount - 2
            val department = departments[deptIndex]
            fireDepartmentChanged(department) //回调
            return true
        }
        return false
    }

    /**
     * 禁用View点击和文本颜色
     */
    private fun disableChildAt(position: Int) {
        val tv = groupLayout.getChildAt(position) as TextView
        disableView(tv)
    }

    private fun disableView(tv: TextView) {
        tv.isEnabled = false
        tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
    }

    private fun enableChildAt(position: Int) {
        val tv = groupLayout.getChildAt(position) as TextView
        enableView(tv)
    }

    private fun enableView(tv: TextView) {
        tv.isEnabled = true
        tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_arrow_right_small, 0)
    }

    /**
     * Removes list entries from position to the end, walking backwards so the remaining indices
     * stay valid; it does nothing if position is at or past the size.
     */
    private fun removeDepartmentsFrom(position: Int) {
        for (i in departments.size - 1 downTo position) {
            departments.removeAt(i)
        }
    }

    private fun removeGroupViews(position: Int, itemCount: Int) {
        groupLayout.removeViews(position, itemCount)
    }
}
