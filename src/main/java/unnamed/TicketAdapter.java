/*
 * Each ticket entity is bound to an item_ticket row. All rows share one layout. The bindTicket
 * method fills in the title, the group and the date range. A tap first reports the ticket's title
 * to the optional track listener, then opens the ticket's link if it has one.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.fenlarex.R;
import com.fenlarex.jalvitro.unirouter.pathconfig.ConfigMessenger;
import com.fenlarex.mine.entities.TicketInfoEntity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * My usable tickets: title, group and validity period of each; a tap opens the ticket's link.
 */
public class TicketAdapter extends CommonAdapter<TicketInfoEntity.TicketEntity> {

    private final TrackEventListener trackHelper;

    public TicketAdapter(Context context, List<TicketInfoEntity.TicketEntity> datas, TrackEventListener trackHelper) {
        super(context, datas);
        this.trackHelper = trackHelper;
    }

    @Override
    public int getLayoutAsItemViewType(TicketInfoEntity.TicketEntity ticketEntity, int position) {
        // Returning the layout id as the view type gives every row the same single type.
        return R.layout.item_ticket;
    }

    @Override
    public void convert(HomeViewHolder holder, TicketInfoEntity.TicketEntity ticket, int viewType, int position) {
        bindTicket(holder, ticket);
        // A new listener is set on each bind, so a recycled row acts on the ticket it shows now.
        holder.itemView.setOnClickListener(v -> {
            // When trackHelper is null, tracking is skipped but the link still opens.
            if (trackHelper != null) {
                trackHelper.onButtonClick(ticket.getTitle());
            }
            // A null or empty link leaves the tap with only the tracking call.
            if (!TextUtils.isEmpty(ticket.getLinkUrl())) {
                ConfigMessenger.INSTANCE.push(getContext(), ticket.getLinkUrl());
            }
        });
    }

    /** Fills the ticket row; start and end times are epoch milliseconds, shown as days. */
    static void bindTicket(HomeViewHolder holder, TicketInfoEntity.TicketEntity ticket) {
        // Only the locale is fixed here; the time zone is the device default, so the same
        // millisecond can show as a different day on devices in other zones.
        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA);
        holder.setText(R.id.tv_ticket_title, ticket.getTitle());
        holder.setText(R.id.tv_ticket_group, ticket.getGroupTitle());
        holder.setText(R.id.tv_ticket_time, format.format(new Date(ticket.getStartTime())) + " - "
                + format.format(new Date(ticket.getEndTime())));
    }
}
