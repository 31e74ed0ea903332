/*
 * A PopupWindow subclass with no members of its own, built through the no-argument constructor.
 */
package com.fenlarex.view

import android.widget.PopupWindow

class PopHomeView : PopupWindow() {
}
