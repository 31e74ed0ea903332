/*
 * Reads the result of an employee and department picker from an Intent and turns it into JSON with
 * "employees" and "departments" arrays, and holds two process-wide flags. getSelectedJson is the
 * entry point: results carrying a result bundle go through readSelectedIds and toSelectedJson,
 * otherwise one picked Employee goes through getSingleSelectedJson. syncUserIdentity hands the
 * current user ids to RealmHelper, and loadStartupData starts a sync only once RealmHelper reports
 * it is initialized.
 */
package unnamed

import android.content.Context
import android.content.Intent
import com.fenlarex.jalvitro.contacts.core.entities.Employee
import com.fenlarex.jalvitro.utils.LogUtil
import io.reactivex.Observable
import org.json.JSONArray
import org.json.JSONObject

/**
 * 选人初始化和选人结果解析帮助类
 */
object EmployeeSelectionHelper {

    private var _selectionEnabled = true

    private var _notificationEnabled = true

    @JvmStatic
    var isSelectionEnabled: Boolean
        get() = _selectionEnabled
        set(value) {
            _selectionEnabled = value
        }

    @JvmStatic
    var isNotificationEnabled: Boolean
        get() = _notificationEnabled
        set(value) {
            _notificationEnabled = value
            // Setting this flag also pushes the same value to EmployeeJobCodeHelper, so both stay
            // in step.
            EmployeeJobCodeHelper.setShowJobId(value)
        }

    /**
     * 从 result bundle 中读取所选员工和部门的 id 列表
     * @return Pair<员工 id 列表, 部门 id 列表>
     */
    @JvmStatic
    fun readSelectedIds(data: Intent?): Pair<ArrayList<Int>, ArrayList<Int>> {
        // A null intent or missing bundle or list yields empty lists, never null.
        val bundle = data?.getBundleExtra("extra_result_bundle")

        val employeeIds = bundle?.getIntegerArrayList("extra.emp.ids") ?: ArrayList()
        val departmentIds = bundle?.getIntegerArrayList("extra.dept.ids") ?: ArrayList()
        return Pair(employeeIds, departmentIds)
    }

    /**
     * 将选人结果转换为 JSON
     */
    @JvmStatic
    fun toSelectedJson(data: Intent?): JSONObject {
        val json = JSONObject()
        val (employeeIds, departmentIds) = readSelectedIds(data)

        val employeeArr = JSONArray()
        for (id in employeeIds) employeeArr.put(id)

        val departmentArr = JSONArray()
        for (id in departmentIds) departmentArr.put(id)

        json.put("employees", employeeArr)
        json.put("departments", departmentArr)
        return json
    }

    /**
     * 从 extra_selected_employee 获取当前选中的基础 Employee
     */
    @JvmStatic
    fun getSelectedEmployee(data: Intent?): Employee? {
        return data?.getParcelableExtra<Employee>("extra_selected_employee")
    }

    /**
     * 获取“选中的人员/部门”组成的 json
     */
    @JvmStatic
    fun getSelectedJson(data: Intent?): JSONObject {
        if (data == null) {
            return JSONObject()
        }

        // The presence of the result bundle decides the path; without it the single
        // "extra_selected_employee" is read.
        val json = if (data.hasExtra("extra_result_bundle")) {
            EmployeeSelectionHelper.toSelectedJson(data)
        } else {
            getSingleSelectedJson(data)
        }
        LogUtil.d("getSelectedJSONObject:$json")
        return json
    }

    /**
     * 将 extra_selected_employee 中的单个员工转换为 JSON
     */
    @JvmStatic
    fun getSingleSelectedJson(data: Intent?): JSONObject {
        val employee = getSelectedEmployee(data)
        val json = JSONObject()
        val employeeArr = JSONArray()
        // With no employee in the intent the "employees" array stays empty; "departments" is
        // always empty here.
        if (employee != null) employeeArr.put(employee.uid)
        json.put("employees", employeeArr)
        json.put("departments", JSONArray())
        return json
    }

    /**
     * 这个方法会将当前的用户 uid enterpriseId
     * 提供给本地库
     */
    @JvmStatic
    fun syncUserIdentity(context: Context) {

        val profile = UserSession.getInstance().profile

        if (profile.isValidUid()) {

            // An empty enterpriseId falls back to ProfileManager; a non-numeric one makes parseInt
            // throw NumberFormatException.
            val enterpriseId =
                if (profile.enterpriseId.isEmpty()) {
                    ProfileManager.getInstance().getEnterpriseId(context)
                } else {
                    Integer.parseInt(profile.enterpriseId)
                }
            // Identity is set only when uid is non-null; a non-numeric uid also throws from
            // parseInt.
            profile.uid?.let {
                RealmHelper.instance.setUserIdentity(
                    enterpriseId,
                    Integer.parseInt(it)
                )
            }
        }
    }


    /**
     * 本地库可用时发起同步，否则返回 false
     */
    fun loadStartupData(): Observable<*> {
        // Before initialization the caller gets a single false instead of a sync.
        return if (RealmHelper.instance.isInitialized())
            SyncManager.instance.enqueueSync()
        else {
            Observable.just(false)
        }
    }
}
