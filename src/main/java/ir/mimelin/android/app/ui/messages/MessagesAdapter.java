/*
 * RecyclerView adapter for the message list. Each row's view type comes from the message's read
 * flag and picks one of two row layouts; binding writes the title and a date built from the
 * message's time string. The adapter keeps the very list passed to its constructor, and the add
 * and clear methods change that same list.
 */
package ir.mimelin.android.app.ui.messages;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ir.mimelin.android.R;
import ir.mimelin.android.app.data.user.model.MessagesResponse;
import ir.mimelin.android.app.dialog.AppUtils;

import java.util.ArrayList;

public class MessagesAdapter extends RecyclerView.Adapter {
    /**
     * View type ids; any value other than VIEW_TYPE_NEW falls through to the old-row layout in
     * createMessageViewHolder.
     */
    private static int VIEW_TYPE_NEW = 1;
    private static int VIEW_TYPE_OLD = 2;
    private String TAG = MessagesAdapter.class.getSimpleName();

    private Context context;
    private ArrayList<MessagesResponse.Message> messages;

    public MessagesAdapter(Context context, ArrayList<MessagesResponse.Message> messages) {
        this.context = context;
        this.messages = messages;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return createMessageViewHolder(parent, viewType);
    }

    class MessageViewHolder  extends RecyclerView.ViewHolder{

        TextView titleView;
        TextView dateView;

        /**
         * Both row layouts must contain tv_title and tv_date views, because the same ids are
         * looked up for either view type.
         */
        MessageViewHolder(View itemView, int viewType) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.tv_title);
            dateView = (TextView) itemView.findViewById(R.id.tv_date);

        }
    }

    public MessageViewHolder createMessageViewHolder(ViewGroup parent, int viewType) {
        View view;

        if (viewType == VIEW_TYPE_NEW) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_message_new, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_message_old, parent, false);
        }
        return new MessageViewHolder(view, viewType);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        bindMessageViewHolder((MessageViewHolder) holder, position);

    }

    /**
     * The time string must parse as a long, or parseLong throws NumberFormatException during
     * binding. The shown date is the Jalali date text and the formatted timestamp, joined
     * directly.
     */
    public void bindMessageViewHolder(MessageViewHolder holder, int position) {

        holder.titleView.setText(messages.get(position).getTitle());


        holder.dateView.setText(AppUtils.toJalaliString(AppUtils.toDate(Long.parseLong(messages.get(position).getTime()))) + AppUtils.formatTimestamp(messages.get(position).getTime()));

    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    // read messages use the "old" row layout
    @Override
    public int getItemViewType(int position) {
        if (messages.get(position).getRead()) {
            return VIEW_TYPE_OLD;
        } else {
            return VIEW_TYPE_NEW;
        }
    }

    /**
     * Appends to the held list, then redraws every row with notifyDataSetChanged rather than
     * sending per-item notifications.
     */
    void addMessages(ArrayList<MessagesResponse.Message> messages) {
        this.messages.addAll(messages);
        notifyDataSetChanged();
    }

    /**
     * Clears without notifying. showMessages follows it at once with addMessages, whose
     * notifyDataSetChanged covers both changes.
     */
    public void clearMessages(){
        this.messages.clear();
    }

    /**
     * The index is an adapter position; a value out of range throws IndexOutOfBoundsException.
     */
    public MessagesResponse.Message getMessage(int i){
        return messages.get(i);

    }
}
