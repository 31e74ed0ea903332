/*
 * Wraps a private list of deptIds in a BaseQuery subclass that adds no members.
 */
package unnamed

class DeptIdsQuery(private val deptIds:List<Int>):BaseQuery() {
}
