/*
 * Lists the user's open support requests in a RecyclerView. A header row always comes first, and a
 * "View All Tickets" row comes last only when exactly TICKET_LIMIT requests are given.
 * getItemCount and getItemViewType together fix the layout: position 0 is the header, positions 1
 * to n map to openRequests index position minus 1, and position n+1 is the footer. The view
 * holders report taps through the two listener interfaces passed to the constructor. The header
 * button calls onCreateNewTicket, the footer calls onViewAllTicketsClick, and a ticket row calls
 * onTicketClick with its request.
 */
package belvitec.engVarta.app.Adapters;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import belvitec.engVarta.app.Helper.GlobalsFunctions;
import belvitec.engVarta.app.Helper.OpenPreferenceManager;
import belvitec.engVarta.app.Helper.PreferenceManager;
import belvitec.engVarta.app.R;

import zendesk.support.Comment;
import zendesk.support.Request;

public class OpenTicketsAdapter extends RecyclerView.Adapter {

    private static final int VIEW_TYPE_HEADER = 0;
    private static final int VIEW_TYPE_TICKET = 1;
    private static final int VIEW_TYPE_FOOTER = 2;
    /**
     * The exact count that turns the footer on; a list of 9 or 11 requests gets no footer.
     */
    private static final int TICKET_LIMIT = 10;

    private List<Request> openRequests;
    private SimpleDateFormat dateFormat;
    private OnTicketClickListener ticketClickListener;
    private OnViewAllTicketsClickListener viewAllTicketsClickListener;

    public interface OnViewAllTicketsClickListener {
        void onViewAllTicketsClick();
        void onCreateNewTicket();
    }

    public interface OnTicketClickListener {
        void onTicketClick(Request request);
    }

    public OpenTicketsAdapter(List<Request> openRequests, OnViewAllTicketsClickListener viewAllTicketsClickListener,OnTicketClickListener ticketClickListener) {
        this.openRequests = openRequests;
        this.dateFormat = new SimpleDateFormat("dd MMM", Locale.getDefault());
        this.viewAllTicketsClickListener = viewAllTicketsClickListener;
        this.ticketClickListener = ticketClickListener;
    }

    /**
     * Worked counts: 3 requests give 4 rows (header plus 3), 10 give 12 (header, 10 tickets,
     * footer), and 12 give 13 with no footer. This count must match getItemViewType, which places
     * the footer at size+1 under the same condition.
     */
    @Override
    public int getItemCount() {
        // With exactly 10 open tickets, show header + tickets + view all button
        if (openRequests.size() == TICKET_LIMIT) {
            return 12; // 1 header + 10 tickets + 1 button
        }
        // Otherwise, show header + all tickets
        return openRequests.size() + 1; // +1 for header
    }

    /**
     * With 10 requests, position 11 equals size+1 and becomes the footer. Every other non-zero
     * position is a ticket.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return VIEW_TYPE_HEADER;
        } else if (position == openRequests.size() + 1 && openRequests.size() == TICKET_LIMIT) {
            return VIEW_TYPE_FOOTER;
        }
        return VIEW_TYPE_TICKET;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_HEADER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.global_support_screen_header_item, parent, false);
            return new HeaderViewHolder(view);
        } else if (viewType == VIEW_TYPE_FOOTER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_all_tickets, parent, false);
            return new ButtonViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_open_ticket, parent, false);
            return new TicketViewHolder(view);
        }
    }

    /**
     * Ticket rows read openRequests at position minus 1, and the range check skips any position
     * outside 1..size. They are bound with the context held in
     * OpenPreferenceManager.gc.Push_context, which bind passes on for image loading.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TicketViewHolder) {
            if (position > 0 && position <= openRequests.size()) {
                Request request = openRequests.get(position - 1); // Adjust position for header
                ((TicketViewHolder) holder).bind(request, OpenPreferenceManager.gc.Push_context);
            }
        } else if (holder instanceof ButtonViewHolder) {
            // Show button only when the ticket limit is reached
            if (openRequests.size() == TICKET_LIMIT) {
                ((ButtonViewHolder) holder).viewAllTicketBtn.setVisibility(View.VISIBLE);
            }
        } else if (holder instanceof HeaderViewHolder) {
            // the header is set up in its constructor
        }
    }

    /**
     * Sets its click listener and support-hours text once, at creation, which is why
     * onBindViewHolder does nothing for the header. The hours come from the email_support_start
     * and email_support_end preferences, so a change to them shows only when a new header is
     * created.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        private TextView createNewTicket;
        private TextView supportText;

        public HeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            createNewTicket = itemView.findViewById(R.id.contact_support_btn);
            supportText = itemView.findViewById(R.id.support_text);
            createNewTicket.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (viewAllTicketsClickListener != null) {
                        viewAllTicketsClickListener.onCreateNewTicket();
                    }
                }
            });
            supportText.setText("Email Support : " + PreferenceManager.getString("email_support_start") + " to " + PreferenceManager.getString("email_support_end") + " ( Mon to Sat ) IST");
        }
    }

    /**
     * The footer's label and underline are applied once, at creation. onBindViewHolder only makes
     * the button visible.
     */
    public class ButtonViewHolder extends RecyclerView.ViewHolder {
        private TextView viewAllTicketBtn;

        public ButtonViewHolder(@NonNull View itemView) {
            super(itemView);
            viewAllTicketBtn = itemView.findViewById(R.id.view_all_ticket_btn);
            viewAllTicketBtn.setText("View All Tickets");
            viewAllTicketBtn.setPaintFlags(viewAllTicketBtn.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            viewAllTicketBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (viewAllTicketsClickListener != null) {
                        viewAllTicketsClickListener.onViewAllTicketsClick();
                    }
                }
            });
        }
    }

    /**
     * Holds its own three SimpleDateFormat instances, so they are created once per ticket row view
     * rather than on every bind.
     */
    public class TicketViewHolder extends RecyclerView.ViewHolder {
        private RoundedImageView ticketIconImageView;
        private TextView ticketTitleTextView;
        private TextView ticketDescriptionTextView;
        private TextView ticketUpdatedAtTextView;
        private SimpleDateFormat timeFormat;
        private SimpleDateFormat dateFormat;
        private SimpleDateFormat fullDateFormat;

        public TicketViewHolder(@NonNull View itemView) {
            super(itemView);
            this.timeFormat = new SimpleDateFormat("hh:mm a", Locale.getDefault());
            this.dateFormat = new SimpleDateFormat("MMM dd", Locale.getDefault());
            this.fullDateFormat = new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault());

            ticketTitleTextView = itemView.findViewById(R.id.ticketTitleTextView);
            ticketDescriptionTextView = itemView.findViewById(R.id.ticketDescriptionTextView);
            ticketUpdatedAtTextView = itemView.findViewById(R.id.ticketUpdatedAtTextView);
            ticketIconImageView = itemView.findViewById(R.id.ticketIconImageView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Skips the header position and the NO_POSITION value, which is returned when
                    // the row has no position in this adapter. A valid position is shifted by one
                    // for the header, the same way onBindViewHolder does it.
                    int position = getBindingAdapterPosition();
                    if (position != RecyclerView.NO_POSITION && position > 0 && position <= openRequests.size()) {
                        if (ticketClickListener != null) {
                            Request clickedRequest = openRequests.get(position - 1); // Adjust for header
                            ticketClickListener.onTicketClick(clickedRequest);
                        }
                    }
                }
            });
        }

        /**
         * Title and description are the bodies of the first and last comments, with line breaks
         * turned into spaces. A missing comment gives empty text.
         */
        public void bind(Request request, Context context) {
            // Set ticket title (first comment)
            ticketTitleTextView.setText(request.getFirstComment() != null ? request.getFirstComment().getBody().replace("\n", " ") : "");
            ticketDescriptionTextView.setText(request.getLastComment() != null ? request.getLastComment().getBody().replace("\n", " ") : "");

            // Format and set the updated date
            Date updatedAt = request.getPublicUpdatedAt();
            // Picks a format by comparing with the current date. The same year and day of year
            // shows only the time, for example "02:05 PM" for an update at 14:05. The same year
            // shows month and day, and any other year adds the year.
            Calendar now = Calendar.getInstance();
            Calendar updatedCal = Calendar.getInstance();
            updatedCal.setTime(updatedAt);

            String formattedDate;
            if (now.get(Calendar.YEAR) == updatedCal.get(Calendar.YEAR)
                    && now.get(Calendar.DAY_OF_YEAR) == updatedCal.get(Calendar.DAY_OF_YEAR)) {
                formattedDate = timeFormat.format(updatedAt);
            } else if (now.get(Calendar.YEAR) == updatedCal.get(Calendar.YEAR)) {
                formattedDate = dateFormat.format(updatedAt);
            } else {
                formattedDate = fullDateFormat.format(updatedAt);
            }
            ticketUpdatedAtTextView.setText(formattedDate);

            // If the requester wrote the last comment, the icon shows the user's stored profile
            // image, or the user drawable when none is stored; otherwise it shows the app icon.
            // With no last comment the icon is not set, so the view keeps what it last showed.
            Comment comment = request.getLastComment();
            if(comment != null) {
                if (comment.getAuthorId().equals(request.getRequesterId())) {
                    String image = PreferenceManager.getImage();
                    if (!image.equals("")) {
                        new GlobalsFunctions(context)
                                .LoadRoundImageView(image, ticketIconImageView, context);
                    } else {
                        ticketIconImageView.setImageResource(R.drawable.user);
                    }
                } else {
                    ticketIconImageView.setImageResource(R.drawable.icon);
                }
            }
        }
    }
}
