/*
 * Fragment-bound TypedChannelPort holding an optional default value, null when omitted.
 */
package unnamed

import androidx.fragment.app.Fragment

@RuntimeMarker3
class FragmentDefaultDelegate<T : Any>(private val defaultValue: T? = null) :
    TypedChannelPort<Fragment, T>
