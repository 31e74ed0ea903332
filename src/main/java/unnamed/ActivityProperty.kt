/*
 * Declares a property delegate for Activity receivers that carries an optional value, null by
 * default.
 */
package unnamed

import android.app.Activity

class ActivityProperty<T>(val value: T? = null) : PropertyDelegate<Activity, T> {
}
