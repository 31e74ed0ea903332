/*
 * Property delegate whose delegated value must be a ViewBinding.
 */
package unnamed

import androidx.viewbinding.ViewBinding

interface ViewBindingItem<in R, out V : ViewBinding> : PropertyDelegate<R, V>
