/*
 * Lays out one recommendation section: an optional header row, then one row per card, both shapes
 * taken from a single LinearLayoutHelper. Subclasses give the title, the "more" link and the
 * cards; the header exists only while the title is non-empty, and every position lookup shifts by
 * it. Each section gets two view types, its base for the header and base + 1 for cards; the
 * subclasses shown pass even bases 60 to 78, so no two share a number. Card clicks send a
 * ResourceClickEvent before opening the link.
 */
package com.fenlarex.workplace.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.fenlarex.R
import com.fenlarex.jalvitro.AppImageLoader
import com.fenlarex.jalvitro.track.event.ResourceClickEvent
import com.fenlarex.jalvitro.unirouter.pathconfig.ConfigMessenger
import unnamed.HomeViewHolder
import unnamed.TrackEventListener

/**
 * The common shape of the workplace recommendation sections: a header row (the section's title and
 * its "more" link) when there is a title, then one row per card (picture, title, subtitle). A click
 * on a card is tracked as a resource click of the section and opens the card's link.
 */
abstract class WorkSectionAdapter(
    protected val context: Context,
    private val trackHelper: TrackEventListener,
    private val viewTypeBase: Int
) : DelegateAdapter.Adapter<HomeViewHolder>() {

    /**
     * The per-row data every section maps its own entries into; id defaults to null and is tracked
     * as an empty string.
     */
    class Card(
        val image: String?,
        val title: String?,
        val subtitle: String?,
        val linkUrl: String?,
        val id: String? = null,
    )

    /**
     * Read on every count, type and bind call, so subclasses return them through getters over
     * their data.
     */
    protected abstract val sectionTitle: String?
    protected abstract val moreLinkTitle: String?
    protected abstract val moreLinkUrl: String?
    protected abstract val cards: List<Card>

    /**
     * Recomputed on each call; an empty title counts as absent, the same as null.
     */
    private val hasHeader: Boolean get() = !sectionTitle.isNullOrEmpty()

    override fun onCreateLayoutHelper(): LayoutHelper = LinearLayoutHelper().also { it.setBgColor(-1) }

    /**
     * With a title and 3 cards there are 4 rows; with no title, 3.
     */
    override fun getItemCount(): Int = (if (hasHeader) 1 else 0) + cards.size

    /**
     * Only the first row of a titled section uses the base type; every card row uses base + 1.
     */
    override fun getItemViewType(position: Int): Int =
        if (hasHeader && position == 0) viewTypeBase else viewTypeBase + 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeViewHolder {
        // The base type chooses the title layout; any other type gets the card layout.
        val layout = if (viewType == viewTypeBase) R.layout.layout_work_section_title else R.layout.layout_work_section_card
        return HomeViewHolder.createViewHolder(parent.context, LayoutInflater.from(parent.context).inflate(layout, parent, false))
    }

    override fun onBindViewHolder(holder: HomeViewHolder, position: Int) {
        if (hasHeader && position == 0) {
            bindTitle(holder, sectionTitle, moreLinkTitle, moreLinkUrl)
            return
        }
        // With a header, position 1 maps to cards[0]; without one, position 0 does.
        val index = if (hasHeader) position - 1 else position
        val card = cards[index]
        AppImageLoader.loadWithPlaceholder(context, holder.getView(R.id.cardImage) as ImageView, card.image, R.color.color_f7f7f7)
        holder.setText(R.id.cardTitle, card.title)
        holder.setText(R.id.cardSubtitle, card.subtitle)
        // An empty or null subtitle hides its view rather than leaving a blank line.
        holder.setVisible(R.id.cardSubtitle, !card.subtitle.isNullOrEmpty())
        holder.setOnItemClickListener(View.OnClickListener {
            // The tracked position is 1-based within the cards, so the first card is 1 with or
            // without a header.
            trackHelper.onTrackEvent(
                ResourceClickEvent(
                    ResourceClickEvent.createBannerProp(sectionTitle ?: "", card.id ?: "", card.title ?: "", index + 1, card.image, card.linkUrl)
                )
            )
            ConfigMessenger.push(context, card.linkUrl)
        })
    }

    /** Binds a header row: the title, and the "more" link only when it has a url. */
    protected fun bindTitle(holder: HomeViewHolder, title: String?, linkTitle: String?, linkUrl: String?) {
        // Shared by the header row; a missing link title shows empty text.
        holder.setText(R.id.sectionTitle, title)
        holder.setTextOrDefault(R.id.sectionMore, linkTitle, "")
        // The link stays hidden when there is no url, even if a link title is given.
        holder.setVisible(R.id.sectionMore, !linkUrl.isNullOrEmpty())
        holder.setOnClickListener(R.id.sectionMore, View.OnClickListener {
            // Tracking gets the link title, or an empty string, before the url is opened.
            trackHelper.onButtonClick(linkTitle ?: "")
            ConfigMessenger.push(context, linkUrl)
        })
    }
}
