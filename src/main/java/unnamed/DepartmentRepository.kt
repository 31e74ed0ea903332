package unnamed

import com.fenlarex.jalvitro.contacts.core.entities.Department

/**
 * 部门数据仓库接口
 */
interface DepartmentRepository {
    /**
     * 获取根部门
     */
    fun getRootDepartment(): Department?
    
    /**
     * 获取子部门列表
     */
    fun getChildDepartments(parentId: Int): List<Department>
    
    /**
     * 根据ID获取部门
     */
    fun getDepartmentById(deptId: Int): Department?
}
