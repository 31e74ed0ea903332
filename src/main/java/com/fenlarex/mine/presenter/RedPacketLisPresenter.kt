/*
 * Fetches the available red packets into a list shared with a lazily built adapter, then switches
 * the page to the empty, content or error state; the adapter wraps that same list, so items
 * appended before it is first shown are already in it.
 */
package com.fenlarex.mine.presenter

import com.fenlarex.jalvitro.common.presenter.BasePresenter
import com.fenlarex.mine.entities.resp.RedPacketEntity
import com.fenlarex.mine.entities.resp.RedPacketListRsp
import unnamed.DataDisplayContract
import unnamed.RedPacketAdapter
import unnamed.RedPacketRepository

class RedPacketLisPresenter(view: DataDisplayContract.DataView) : BasePresenter<DataDisplayContract.DataView>(view),
    DataDisplayContract.Marker {

    private val redPacketRepository = RedPacketRepository()

    private val redPackets = ArrayList<RedPacketEntity>()

    private val adapter by lazy {
        RedPacketAdapter(view.context, redPackets)
    }

    fun loadRedPackets() {
        view.pageHelper.showLoading()
        subscribeLifecycle(redPacketRepository.getAvailableList().doOnNext { r: RedPacketListRsp ->
            redPackets.addAll(r.list)
            // The check is on the accumulated list, so a response with no items still shows
            // content if an earlier load filled it.
            if(redPackets.isEmpty()){
                view.pageHelper.showEmpty()
            }else{
                view.showData(adapter)
                view.pageHelper.showContent()
            }

        }.doOnError { t -> view.pageHelper.showError(t) })
    }
}
