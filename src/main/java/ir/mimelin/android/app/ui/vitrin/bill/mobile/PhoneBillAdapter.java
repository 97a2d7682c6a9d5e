/*
 * Shows bill rows, each with a description, an optional price and a radio button that mirrors the
 * item's selected flag. The list passed to the constructor is the one stored and changed: addItems
 * and clearItems modify it and refresh every row. getItems hands out that same list, and
 * MobileFragment changes its selection flags before calling notifyDataSetChanged. All rows use one
 * view type and one layout.
 */
package ir.mimelin.android.app.ui.vitrin.bill.mobile;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.mimelin.android.R;
import ir.mimelin.android.app.data.model.bill.BillsResponse.Bill;
import ir.mimelin.android.app.dialog.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class PhoneBillAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private String tag = PhoneBillAdapter.class.getSimpleName();
    /**
     * Backing list shared with callers through the constructor and getItems; it must not be null,
     * since getItemCount calls size on it.
     */
    private ArrayList<Bill> items;
    private Context context;

    public PhoneBillAdapter(Context context, ArrayList<Bill> items) {
        this.context = context;
        this.items = items;
    }

    public MyViewHolder createItemViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_phone_bill, viewGroup, false);
        return new MyViewHolder(view);
    }

    public void bindItemViewHolder(MyViewHolder myViewHolder, int i) {
        myViewHolder.title.setText(items.get(i).getPersianDescription());

        // A zero price clears the amount field.
        if (items.get(i).getPriceRial() != 0) {
            // The amount is the price divided by 10 and formatted into the credit_value string,
            // e.g. 50000 shows as 5000.
            myViewHolder.amount.setText(context.getString(R.string.credit_value, "" + AppUtils.formatNumber(items.get(i).getPriceRial() / 10)));
        } else {
            myViewHolder.amount.setText("");
        }
        // The check state is set both ways because holders are reused for other rows.
        if (items.get(i).getSelected()) myViewHolder.radioButton.setChecked(true);
        else myViewHolder.radioButton.setChecked(false);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    void addItems(List<Bill> bills) {
        items.addAll(bills);
        notifyDataSetChanged();
    }

    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    public Bill getItem(int pos) {
        return items.get(pos);
    }

    public ArrayList<Bill> getItems() {
        return items;
    }

    /**
     * There is a single view type, so onCreateViewHolder ignores viewType.
     */
    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemViewHolder((MyViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_amount)
        TextView amount;
        @BindView(R.id.tv_title)
        TextView title;
        @BindView(R.id.radiobutton)
        RadioButton radioButton;

        MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
