/*
 * Interface with no members besides a nested singleton named Template.
 */
package unnamed

interface ObjectHolder3 {

    object Template

}
