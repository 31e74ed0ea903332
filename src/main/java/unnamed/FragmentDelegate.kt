/*
 * Declares a generic TypedChannelPort bound to Fragment that adds no members of its own.
 */
package unnamed

import androidx.fragment.app.Fragment

class FragmentDelegate<T> : TypedChannelPort<Fragment, T> {

}
