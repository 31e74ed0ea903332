/*
 * An AppCompatActivity that implements both agreement listeners and only counts each callback, so
 * tests can check how many times confirm, cancel or accept fired.
 */
package com.fenlarex.launch

import androidx.appcompat.app.AppCompatActivity
import com.fenlarex.launch.fragment.PolicyChangedFragment
import com.fenlarex.mine.fragment.AgreementDialogFragment

/** Stands where WelcomeActivity hosts the agreement dialog and the changed-policy page. */
class LaunchTestHostActivity : AppCompatActivity(), AgreementDialogFragment.OnAgreementConfirmListener,
    PolicyChangedFragment.PolicyListener {
    var confirmed = 0
    var canceled = 0
    var accepted = 0

    override fun onConfirmed() { confirmed++ }

    override fun onCanceled() { canceled++ }

    override fun onAccepted() { accepted++ }
}
