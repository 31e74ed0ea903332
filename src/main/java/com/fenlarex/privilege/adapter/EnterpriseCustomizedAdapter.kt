/*
 * Shows the enterprise header as a single item in a vlayout DelegateAdapter, inflated per view
 * holder and filled from one EnterpriseCustomizedInfo.
 */
package com.fenlarex.privilege.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import com.fenlarex.R
import com.fenlarex.jalvitro.utils.ColorUtils
import com.fenlarex.privilege.entities.EnterpriseCustomizedInfo
import unnamed.BannerViewHolder

/**
 * The enterprise's own header of the privilege page: its picture and colour, the title, and the
 * employee's name, work number and company.
 */
class EnterpriseCustomizedAdapter(
    private val context: Context,
    private val info: EnterpriseCustomizedInfo
) : DelegateAdapter.Adapter<BannerViewHolder>() {

    /**
     * SingleLayoutHelper together with an item count of 1 makes the header take exactly one row.
     */
    override fun onCreateLayoutHelper(): LayoutHelper = SingleLayoutHelper()

    override fun getItemCount(): Int = 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_privilege_enterprise, parent, false)
        return BannerViewHolder.createViewHolder(parent.context, view)
    }

    override fun onBindViewHolder(holder: BannerViewHolder, position: Int) {
        // The whole row gets the parsed bgColor as its background, behind the picture.
        holder.getConvertView().setBackgroundColor(ColorUtils.parseColor(info.bgColor))
        // The subtitle joins the non-empty ones of name, job code and enterprise name with two
        // spaces; e.g. name A, empty job code and company B give "A  B", and all three empty give
        // an empty text.
        holder.setImageUrl(R.id.image, info.bgUrl)
            .setText(R.id.title, info.title)
            .setText(R.id.subTitle, listOf(info.name, info.jobCode, info.enterpriseName).filter { it.isNotEmpty() }.joinToString("  "))
    }
}
