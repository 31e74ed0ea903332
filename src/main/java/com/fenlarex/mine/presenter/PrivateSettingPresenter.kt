/*
 * Builds the privacy settings list from server data or locally stored switches, and sends each
 * switch change back to the server. onDone fetches the settings and fills a list of adapters,
 * whose toggle callbacks route to updatePushSetting or updatePersonalServiceSetting. Those methods
 * store the new value under a user preference key only after the server confirms it; otherwise
 * they flip the checkbox back.
 */
package com.fenlarex.mine.presenter

import android.view.View
import com.fenlarex.jalvitro.common.presenter.BasePresenter
import com.fenlarex.jalvitro.gatui.views.compound.GatCheckBox
import com.fenlarex.jalvitro.utils.SpUtilsForUser
import com.fenlarex.mine.entities.req.MessagePushReqDto
import unnamed.AdapterListContract
import unnamed.MineRepository
import unnamed.MsgPushAdapter
import unnamed.SwitchItemAdapter

class PrivateSettingPresenter(view: AdapterListContract.ListView) : BasePresenter<AdapterListContract.ListView>(view), AdapterListContract.ListDismissListener {

    override fun onDone() {
        val b = arrayListOf<Any>()
        addDisposable(
            settingRepository.getPrivacySetting()
                .doOnNext {
                    // A switch is added only when the server sent its field, so a response with
                    // neither field gives an empty list rather than the local fallback.
                    if (it != null) {
                        if (it.isEnablePush != null) {
                            b.add(
                                MsgPushAdapter(
                                    view.context,
                                    it.isPushEnabled(),
                                    view.trackHelper
                                ) { view, checked -> updatePushSetting(view, checked) }
                            )
                        }
                        if (it.isEnablePersonalService != null) {
                            b.add(
                                SwitchItemAdapter(view.context,
                                    it.isPersonalServiceEnabled()
                                ) { view, checked -> updatePersonalServiceSetting(view, checked) }
                            )
                        }
                    } else {
                        // No settings returned: fall back to the locally stored switches
                        buildAdapters(b)
                    }
                    view.showList(b)
                }
                .doOnError{
                    // When the request fails, the list is built from the stored values instead.
                    buildAdapters(b)
                    view.showList(b)

                }
        )
    }

    companion object

    val settingRepository = MineRepository()

    private fun buildAdapters(adapters: ArrayList<Any>) {
        // When nothing has been stored yet, push defaults to off and personal service defaults to
        // on.
        val pushOpen = SpUtilsForUser.getBoolean(view.context, "is_message_push_open", false)
        val personalServiceOpen = SpUtilsForUser.getBoolean(view.context, "is_switch_personal_service", true)
        adapters.add(MsgPushAdapter(view.context, pushOpen, view.trackHelper) { view, checked -> updatePushSetting(view, checked) })
        adapters.add(SwitchItemAdapter(view.context, personalServiceOpen) { view, checked -> updatePersonalServiceSetting(view, checked) })
    }

    private fun updatePushSetting(view: View?, checked: Boolean) {
        // Push is sent as 1 for on and 2 for off. A missing result or any value other than 1
        // counts as a refusal.
        addDisposable(settingRepository.setMessagePush(MessagePushReqDto(if (checked) 1 else 2)).map {
            it.result != null && it.result == 1
        }.doOnNext {
            if (it) {
                // this.view is the presenter's view, because the lambda parameter named view
                // shadows it. Toggling the checkbox on refusal or error flips it back from the
                // state the user just chose.
                SpUtilsForUser.putBoolean(this.view.context, "is_message_push_open", checked, true)
            } else {
                (view as? GatCheckBox)?.toggle()
            }
        }.doOnError {
            (view as? GatCheckBox)?.toggle()
        })
    }

    private fun updatePersonalServiceSetting(view: View?, checked: Boolean) {
        // The boolean is sent as is, and the reply is judged like the push reply: the local key
        // changes only on a result of 1.
        addDisposable(settingRepository.switchPersonalService(checked).map {
            it.result != null && it.result == 1
        }.doOnNext {
            if (it) {
                SpUtilsForUser.putBoolean(this.view.context, "is_switch_personal_service", checked, true)
            } else {
                (view as? GatCheckBox)?.toggle()
            }
        }.doOnError {
            (view as? GatCheckBox)?.toggle()
        })
    }

}
