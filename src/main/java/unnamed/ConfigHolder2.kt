/*
 * Declares a ServiceImpl-annotated ConfigHolderContract.Holder implementation whose body is only
 * an empty companion.
 */
package unnamed

@ServiceImpl
class ConfigHolder2 : ConfigHolderContract.Holder {

    companion object
}
