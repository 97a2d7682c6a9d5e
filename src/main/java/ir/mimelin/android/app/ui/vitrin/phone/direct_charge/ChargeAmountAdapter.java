/*
 * Shows a list of CurrencyAmount choices in a RecyclerView, one row per item with its amount and
 * unit, and draws each row highlighted or plain according to the item's enabled flag. selectItem
 * sets those flags by toman value and redraws every row. The three setters replace the default
 * layout, colour and drawable when given a non-zero resource id. The list is the caller's own
 * object, so addItems, clearItems and outside edits all change what is shown.
 */
package ir.mimelin.android.app.ui.vitrin.phone.direct_charge;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.mimelin.android.R;
import ir.mimelin.android.app.Base;
import ir.mimelin.android.app.data.prefs.model.CurrencyAmount;

import java.util.ArrayList;

public class ChargeAmountAdapter extends RecyclerView.Adapter<ChargeAmountAdapter.MyViewHolder> {
    private String tag = ChargeAmountAdapter.class.getSimpleName();
    /**
     * Zero means the row_charge_amount layout is used. The value is read only in
     * onCreateViewHolder, so it affects only holders created after it is set.
     */
    private int layoutResId = 0;
    /**
     * Colour resource id, where 0 means colorIndigo. It fills the background of enabled rows and
     * colours the text of disabled rows.
     */
    private int selectedColor = 0;
    private int selectedDrawable = 0;

    /**
     * Holds the list passed to the constructor, not a copy.
     */
    private ArrayList<CurrencyAmount> items;
    private Context context;

    @Override
    public int getItemViewType(int position) {
        // Every row uses the same view type, so any holder can be recycled for any position.
        return 0;
    }

    public ChargeAmountAdapter(Context context, ArrayList<CurrencyAmount> messages) {
        this.context = context;
        this.items = messages;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = null;
        if (layoutResId != 0) {
            itemView = LayoutInflater.from(parent.getContext())
                    .inflate(layoutResId, parent, false);
        } else {
            itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_charge_amount, parent, false);
        }
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        CurrencyAmount message = items.get(position);
        holder.amount.setText(String.valueOf(items.get(position).getAmount()));

        // A null unit falls back to the thousand_toman string, read through Base.getContext()
        // rather than the adapter's context.
        if (items.get(position).getUnit() != null)
            holder.toman.setText(items.get(position).getUnit());
        else
            holder.toman.setText(Base.getContext().getString(R.string.thousand_toman));

        // Both branches set all four styles so that a recycled holder keeps nothing from the row
        // it showed before. Enabled rows get white text on a coloured fill with a shadow drawable.
        // Disabled rows get coloured text on a transparent fill.
        if (message.isEnabled()) {
            holder.llBg.setBackgroundColor(context.getResources()
                    .getColor(selectedColor == 0 ? R.color.colorIndigo : selectedColor));
            holder.llRoot.setBackgroundDrawable(context.getResources()
                    .getDrawable(selectedDrawable == 0 ? R.drawable.shadow_indigo_small : selectedDrawable));
            holder.amount.setTextColor(context.getResources().getColor(R.color.colorWhite));
            holder.toman.setTextColor(context.getResources().getColor(R.color.colorWhite));
        } else {
            holder.llBg.setBackgroundColor(context.getResources()
                    .getColor(android.R.color.transparent));
            // Resource 0 removes any background drawable left from an enabled row.
            holder.llRoot.setBackgroundResource(0);
            holder.amount.setTextColor(context.getResources()
                    .getColor(selectedColor == 0 ? R.color.colorIndigo : selectedColor));
            holder.toman.setTextColor(context.getResources()
                    .getColor(selectedColor == 0 ? R.color.colorIndigo : selectedColor));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    /**
     * Marks as enabled each item whose getValueInToman equals the argument and disables all
     * others. If several items match, all of them are enabled; if none match, nothing stays
     * selected.
     */
    public void selectItem(int currencyAmount) {
        for (CurrencyAmount i : items) {
            // The match is on getValueInToman, not the getAmount value shown in the row. For
            // example, selectItem(10000) enables only the items whose value in toman is 10000.
            if (i.getValueInToman() == currencyAmount) {
                i.setEnabled(true);
                continue;
            }
            i.setEnabled(false);

        }

        // Any row's flag may have changed, so all rows are rebound.
        notifyDataSetChanged();
    }

    public void addItems(ArrayList<CurrencyAmount> data) {
        this.items.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * No change notification is sent here, so rows already on screen stay until the caller
     * refreshes the adapter.
     */
    public void clearItems() {
        this.items.clear();
    }

    public CurrencyAmount getItem(int position) {
        return this.items.get(position);
    }

    /**
     * Returns the live list, not a copy.
     */
    public ArrayList<CurrencyAmount> getItems() {
        return items;
    }

    /**
     * The constructor fills these fields through the matching ViewBinding class.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_amount)
        TextView amount;
        @BindView(R.id.tv_toman)
        TextView toman;
        @BindView(R.id.ll_bg)
        RelativeLayout llBg;
        @BindView(R.id.root)
        RelativeLayout llRoot;

        MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public void setLayoutResId(int layoutResId) {
        this.layoutResId = layoutResId;
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }

    public void setSelectedDrawable(int selectedDrawable) {
        this.selectedDrawable = selectedDrawable;
    }
}
