package unnamed;

import android.content.Context;

import com.fenlarex.R;
import com.fenlarex.mine.entities.TicketInfoEntity;

import java.util.List;

/**
 * One tab of the ticket history (used or expired tickets): the same row as TicketAdapter, greyed
 * out and without a link.
 */
public class TicketHistoryAdapter extends CommonAdapter<TicketInfoEntity.TicketEntity> {

    private final TrackEventListener trackHelper;

    public TicketHistoryAdapter(Context context, List<TicketInfoEntity.TicketEntity> datas, TrackEventListener trackHelper) {
        super(context, datas);
        this.trackHelper = trackHelper;
    }

    @Override
    public int getLayoutAsItemViewType(TicketInfoEntity.TicketEntity ticketEntity, int position) {
        return R.layout.item_ticket;
    }

    @Override
    public void convert(HomeViewHolder holder, TicketInfoEntity.TicketEntity ticket, int viewType, int position) {
        TicketAdapter.bindTicket(holder, ticket);
        holder.itemView.setAlpha(0.5f);
    }
}
