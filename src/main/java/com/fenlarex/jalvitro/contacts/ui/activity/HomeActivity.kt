/*
 * Runs the contacts home screen. handleIntent first reads the SpecHolder and any earlier selection
 * from the intent. initView then shows the multi-choice or single-choice home fragment, hooks up
 * the alphabet SlideView and starts data loading. Clicks on departments, employees and the group
 * view open other screens and pass along the current selection bundle. While the activity lives
 * between onCreate and onDestroy, bus events can close it with a single-choice result or reveal
 * the index after a sync.
 */
package com.fenlarex.jalvitro.contacts.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.fenlarex.jalvitro.common.activity.BaseActivity
import com.fenlarex.jalvitro.contacts.core.entities.Department
import com.fenlarex.jalvitro.contacts.core.entities.Employee
import com.fenlarex.jalvitro.contacts.ui.SpecHolder
import com.fenlarex.jalvitro.contacts.ui.databinding.ActivityContactsHomeBinding
import com.fenlarex.jalvitro.contacts.ui.fragment.HomeFragmentForMulti
import com.fenlarex.jalvitro.contacts.ui.fragment.HomeFragmentForSingle
import com.fenlarex.jalvitro.contacts.ui.widget.SlideView
import com.fenlarex.jalvitro.utils.BusManager
import com.fenlarex.jalvitro.utils.SoftKeyboardUtil
import com.trello.rxlifecycle3.android.ActivityEvent

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.EmployeeSelectionHelper
import unnamed.ContactsNavigator
import unnamed.DepartmentClickListener
import unnamed.EmployeeClickListener
import unnamed.EmployeeHolder
import unnamed.FragmentTransactions
import unnamed.GroupViewClickListener
import unnamed.LoginLabel
import unnamed.PageAnnotation
import unnamed.ProfileManager
import unnamed.R
import unnamed.RealmHelper
import unnamed.ScrollListener
import unnamed.SearchVisibilityListener
import unnamed.SelectedCollectionProvider
import unnamed.SelectionState
import unnamed.SyncCompletedEvent
import unnamed.UserSession
import unnamed.ViewBindingProperty
import unnamed.WordsCallback
import unnamed.mainScheduler
import unnamed.requireActivityContentView

@LoginLabel("通讯录")
@PageAnnotation
class HomeActivity : BaseUIActivity(), SlideView.OnSelectionListener,
    ScrollListener, SearchVisibilityListener, GroupViewClickListener, EmployeeClickListener, SelectedCollectionProvider,
    DepartmentClickListener, WordsCallback {

    private val binding: ActivityContactsHomeBinding by ViewBindingProperty { activity: BaseActivity ->
        ActivityContactsHomeBinding.bind(requireActivityContentView(activity))
    }

    private val slideView: SlideView by lazy { binding.slideView }
    private val tvPrompt: TextView by lazy { binding.tvPrompt }
    /**
     * Kept so onSelectionWordDown can cast it to find the fragment type that is showing.
     */
    private var currentShowFragment: Fragment? = null
    private var specHolder: SpecHolder = SpecHolder.createDefault()

    /**
     * Built from the default specHolder at construction; handleIntent rebuilds it because it
     * depends on the spec in use.
     */
    private var selectedCollection: SelectionState = SelectionState(this, specHolder)
    /**
     * Hides the keyboard before navigating and sends the current selection as a bundle, so the
     * department list starts with the same picks.
     */
    override fun onClick(dept: Department) {
        SoftKeyboardUtil.hideSoftInput(this)
        ContactsNavigator.startDeptList(
            this,
            dept,
            selectedCollection.toBundle(),
            specHolder
        )
    }

    override fun onClick(e: Employee) {
        SoftKeyboardUtil.hideSoftInput(this)
        ContactsNavigator.openEmployee(this, e, specHolder)
    }

    private fun hidePrompt() {
        tvPrompt.animate().alpha(0f).setDuration(50).start()
    }

    private fun initContent() {
        val fragment = if (specHolder.isMultiChoice) {
            HomeFragmentForMulti.newInstance(specHolder)
        } else {
            HomeFragmentForSingle.newInstance(specHolder)
        }
        FragmentTransactions.showFragment(this, R.id.content_panel, fragment)
        // Must be set here, or onSelectionWordDown would match neither fragment type and would not
        // scroll.
        this.currentShowFragment = fragment
    }

    private fun showPrompt(str: String) {
        tvPrompt.text = str
        tvPrompt.animate().alpha(1f).setDuration(50).start()
    }

    /**
     * Realm is initialised only for a valid profile uid that is not null. The enterprise id is
     * taken from the profile string when it is non-empty; otherwise ProfileManager supplies it.
     * Startup data loads either way. The loading is disposed on ActivityEvent.DESTROY, and errors
     * are only printed.
     */
    private fun sync() {
        val profile = UserSession.getInstance().profile
        if (profile.isValidUid()) {
            val enterpriseId = if (profile.enterpriseId.isEmpty()) {
                ProfileManager.getInstance().getEnterpriseId(this)
            } else {
                profile.enterpriseId.toInt()
            }
            val uid = profile.uid;
            if (uid != null) {
                RealmHelper.initRealm(enterpriseId, uid.toInt())
            }
        }
        EmployeeSelectionHelper.loadStartupData()
            .compose(bindUntilEvent(ActivityEvent.DESTROY))
            .observeOn(mainScheduler())
            .subscribe({ }, { it.printStackTrace() })

    }


    /**
     * The keyboard is hidden after super.finish, so it is also hidden when onSingleChoiceEvent
     * finishes the screen.
     */
    override fun finish() {
        super.finish()
        SoftKeyboardUtil.hideSoftInput(this)
    }

    override fun getLayoutResourceId(): Int {
        return R.layout.activity_contacts_home
    }

    /**
     * Rebuilds the selection for the new spec, then restores it from extra_default_bundle. This is
     * the same key onGroupViewClick writes, so a selection can carry over between screens.
     */
    override fun handleIntent(intent: Intent) {
        specHolder = SpecHolder.fromBundle(intent.extras)
        selectedCollection = SelectionState(this, specHolder)
        if (intent.hasExtra("extra_default_bundle")) {
            val bundleExtra = intent.getBundleExtra("extra_default_bundle")
            selectedCollection.restoreState(bundleExtra)
        }
    }

    override fun initView() {
        super.initView()
        hideActionBar()
        // The index stays hidden until onSyncCompleted or onSearchContentChanged shows it.
        slideView.visibility = View.GONE
        initContent()
        slideView.addOnSelectionListener(this)
        sync()
    }

    override fun onCompleted(words: List<Char>) {
        slideView.setWords(words)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed for the @Subscribe handlers below; onDestroy unregisters, so no events arrive
        // after destroy.
        BusManager.register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        BusManager.unregister(this)
    }

    override fun onGroupViewClick() {
        val intent = Intent(this, GroupArchitectureActivity::class.java)
        // The group screen gets the spec and the current selection under the same keys
        // handleIntent reads.
        intent.putExtra("extra.spec.holder", specHolder)
        intent.putExtra("extra_default_bundle", selectedCollection.toBundle())
        startActivity(intent)
    }

    override fun onScroll(currWord: Char) {
        slideView.setSelectedIndex(currWord)
    }

    /**
     * The index is hidden while search content is visible and shown for any other visibility
     * value, such as INVISIBLE or GONE.
     */
    override fun onSearchContentChanged(visibility: Int) {
        if (visibility == View.VISIBLE) {
            slideView.visibility = View.GONE
        } else {
            slideView.visibility = View.VISIBLE
        }
    }

    override fun onSelectionWordDown(word: Char) {
        (currentShowFragment as? HomeFragmentForMulti)?.scrollToPosition(word)
        (currentShowFragment as? HomeFragmentForSingle)?.scrollToPosition(word)
        // '@' still scrolls but shows no prompt letter.
        if (word == '@') {
            return
        }
        showPrompt(word.toString())
    }

    override fun onSelectionWordUp() {
        hidePrompt()
    }

    /**
     * With no threadMode, EventBus delivers on the posting thread. The result is RESULT_OK even
     * when no employee was picked; in that case the intent has no extra.
     */
    @Subscribe
    fun onSingleChoiceEvent(event: EmployeeHolder) {
        val intent = Intent()
        if (event.employee != null) {
            intent.putExtra("extra_selected_employee", event.employee)
        }
        setResult(RESULT_OK, intent)
        finish()
    }

    /**
     * Delivered on the main thread because it changes a view's visibility.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSyncCompleted(event: SyncCompletedEvent) {
        slideView.visibility = View.VISIBLE
    }

    /**
     * Returns the field itself, so callers share the same selection object that onClick and
     * onGroupViewClick turn into bundles.
     */
    override fun providerSelectedCollection(): SelectionState {
        return selectedCollection;
    }

}
