/*
 * Shows a list of saved cards as rows in a RecyclerView, one row per card in the list passed to
 * the constructor. Rows are inflated from a row layout and their views are bound through the
 * holder. Each bind fills the texts and the logo from the card at that position.
 */
package ir.mimelin.android.app.ui.vitrin.money_transfer;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.mimelin.android.R;
import ir.mimelin.android.app.data.db.model.Card;
import ir.mimelin.android.app.dialog.AppUtils;
import ir.mimelin.android.app.ui.financial.card.BankResources;

import java.util.List;

public class ChooseBankCardAdapter extends RecyclerView.Adapter<ChooseBankCardAdapter.MyViewHolder> {

    private String tag = ChooseBankCardAdapter.class.getSimpleName();
    private List<Card> cards;
    private Context context;

    public ChooseBankCardAdapter(Context context, List<Card> cards) {
        this.context = context;
        // The list is kept by reference, so later changes to it show up only after the adapter is
        // notified.
        this.cards = cards;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_choose_bank_card, parent, false);
        return new MyViewHolder(itemView);
    }
 
    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.tvBankName.setText(cards.get(position).getFormattedNumber());
        holder.tvName.setText(cards.get(position).getHolderName());
        holder.tvCardNumber.setText(AppUtils.formatCardNumber(cards.get(position).getBankName()));

        // If no logo resource can be resolved, the exception is caught and the image is cleared,
        // so a recycled row does not keep a previous card's logo.
        try {
            holder.ivLogo.setImageResource(BankResources.getBankLogoRes(cards.get(position).getCardNumber()));
        } catch (Exception e) {
            holder.ivLogo.setImageDrawable(null);
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        return cards.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView (R.id.tv_bank_name)
        TextView tvBankName;

        @BindView (R.id.tv_card_number)
        TextView tvCardNumber;

        @BindView (R.id.tv_name)
        TextView tvName;

        @BindView (R.id.iv_logo)
        ImageView ivLogo;


        MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
