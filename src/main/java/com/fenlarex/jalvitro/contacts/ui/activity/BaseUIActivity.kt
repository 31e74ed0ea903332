/*
 * Declares an abstract activity type that adds nothing to BaseActivity itself.
 */
package com.fenlarex.jalvitro.contacts.ui.activity

import com.fenlarex.jalvitro.common.activity.BaseActivity

abstract class BaseUIActivity : BaseActivity()
