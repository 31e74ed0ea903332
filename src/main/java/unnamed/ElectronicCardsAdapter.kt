package unnamed

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenlarex.R
import com.fenlarex.jalvitro.AppImageLoader
import com.fenlarex.jalvitro.unirouter.pathconfig.ConfigMessenger
import com.fenlarex.jalvitro.utils.DateTimeUtil
import com.fenlarex.mine.entities.ElectronicCardEntity
import java.text.DecimalFormat

/**
 * The e-card (电子卡券) list: icon, title, amount and end date of each card, with a mark button that
 * hands the card and its position to [OnMarkClickListener]; the page decides what marking means
 * (used or unused). A tap on a card opens its link and is tracked by the card's title.
 */
class ElectronicCardsAdapter(
    private val context: Context,
    private val cards: List<ElectronicCardEntity>,
    private val trackHelper: TrackEventListener?
) : RecyclerView.Adapter<ElectronicCardsAdapter.CardHolder>() {

    fun interface OnMarkClickListener {
        fun onMarkClick(entity: ElectronicCardEntity, position: Int)
    }

    private var onMarkClickListener: OnMarkClickListener? = null

    fun setOnMarkClickListener(listener: OnMarkClickListener?) {
        onMarkClickListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardHolder =
        CardHolder(LayoutInflater.from(context).inflate(R.layout.item_electronic_card, parent, false))

    override fun getItemCount(): Int = cards.size

    override fun onBindViewHolder(holder: CardHolder, position: Int) {
        val card = cards[position]
        AppImageLoader.loadDefault(holder.icon, card.icon)
        holder.title.text = card.title
        holder.amount.text = DecimalFormat("0.00").format(card.amount)
        holder.endTime.text = context.getString(
            R.string.string_ecard_end_time,
            DateTimeUtil.formatDate(card.endTime, "yyyy-MM-dd")
        )
        holder.expiringSoon.visibility = if (card.isExpiringSoon) View.VISIBLE else View.GONE
        // A card marked used offers to be marked unused again, and the other way round.
        holder.mark.setText(if (card.isMarkUsed == 1) R.string.string_mark_unused else R.string.string_mark_used)
        holder.mark.setOnClickListener {
            // The position is read at click time, so it stays right after earlier removals.
            val current = holder.bindingAdapterPosition
            if (current != RecyclerView.NO_POSITION) {
                onMarkClickListener?.onMarkClick(cards[current], current)
            }
        }
        holder.itemView.setOnClickListener {
            if (!TextUtils.isEmpty(card.linkUrl)) {
                trackHelper?.onButtonClick(card.title ?: "")
                ConfigMessenger.push(context, card.linkUrl)
            }
        }
    }

    class CardHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val icon: ImageView = itemView.requireViewById(R.id.ivCardIcon)
        val title: TextView = itemView.requireViewById(R.id.tvCardTitle)
        val amount: TextView = itemView.requireViewById(R.id.tvCardAmount)
        val endTime: TextView = itemView.requireViewById(R.id.tvCardEndTime)
        val expiringSoon: TextView = itemView.requireViewById(R.id.tvCardExpiringSoon)
        val mark: TextView = itemView.requireViewById(R.id.tvCardMark)
    }
}
