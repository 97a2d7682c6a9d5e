/*
 * Supplies RecyclerView rows for a list of Card objects, each row inflated from row_bank_card and
 * holding one BankCardControlView. The adapter owns the items list. Callers change it through the
 * add, update, remove and clear methods, and each of these except clearItems sends a change
 * notification so the list redraws. Binding shows every card with its inputs locked, and hides the
 * details of any card that is not the default card.
 */
package ir.mimelin.android.app.ui.financial.card;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.mimelin.android.R;
import ir.mimelin.android.app.data.db.model.Card;
import ir.mimelin.android.app.dialog.Logger;
import ir.mimelin.android.app.widget.BankCardControlView;

import java.util.ArrayList;
import java.util.List;

public class BankCardAdapter extends RecyclerView.Adapter {
    public static int VIEW_TYPE_ITEM = 1;
    public static int VIEW_TYPE_EMPTY = 2;
    private String TAG = BankCardAdapter.class.getSimpleName();
    private ArrayList<Card> items = new ArrayList<>();
    private Context context;

    public BankCardAdapter(Context context) {
        this.context = context;
    }

    public MyViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.row_bank_card, parent, false);

        return (new MyViewHolder(view, viewType));
    }

    public void bindItemViewHolder(MyViewHolder holder, int i) {
        // The default-card flag drives two things: the ownership display here and, below, whether
        // details stay visible. A card whose flag is false is shown collapsed.
        holder.bankCard.setOwnsTheCard(items.get(i).isDefaultCard());
        holder.bankCard.setDebitCard(items.get(i));
        holder.bankCard.lockInputs();
        if (!items.get(i).isDefaultCard()) holder.bankCard.hideDetails();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position yields VIEW_TYPE_ITEM, so onCreateViewHolder always inflates a card row.
        return VIEW_TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemViewHolder((MyViewHolder)holder, position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void updateItem(Card card, final int position) {
        items.set(position, card);
        notifyItemChanged(position, card);
        notifyDataSetChanged();
    }

    public void removeItem(final int position) {
        items.remove(position);
        notifyItemRemoved(position);
    }

    public void addNewItemFirst(Card card) {
        Logger.logError("banks addNewItemFirst");
        items.add(0, card);
        notifyItemInserted(0);
    }

    public void addItems(List<Card> cards) {
        items.addAll(cards);
        this.notifyDataSetChanged();
    }

    public void clearItems(){
        // No notification is sent here. showCards calls addItems right after this, and its
        // notifyDataSetChanged redraws the list.
        items.clear();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.bank_card)
        BankCardControlView bankCard;

        MyViewHolder(View v, int viewType) {
            super(v);
            ButterKnife.bind(this, v);
        }

    }

    public Card getItem(int position) {
        return items.get(position);
    }

    public ArrayList<Card> getItems() {
        // Returns the adapter's own list rather than a copy, so changes made through it bypass the
        // notifications.
        return this.items;
    }
}
