/*
 * Shows the data packages of a period as rows, each with a title, a price taken from its rial
 * value, and a radio button that mirrors the package's selected flag. Like the periods adapter, it
 * keeps the caller's list by reference. addPackages appends to it and clearPackages empties it,
 * each followed by a full refresh, while getPackages and getItem expose the live list and its
 * entries. Taps are not handled here: the radio button only reflects the flag when a row is bound.
 */
package ir.mimelin.android.app.ui.vitrin.phone.internet_package;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.mimelin.android.R;
import ir.mimelin.android.app.data.model.bill.PackagesResponse;
import ir.mimelin.android.app.dialog.AppUtils;

import java.util.ArrayList;

public class NetPackagesAdapter extends RecyclerView.Adapter<NetPackagesAdapter.MyViewHolder> {

    private String tag = NetPackagesAdapter.class.getSimpleName();

    private Context context;

    /**
     * Never replaced after construction, so every change goes through this one list.
     */
    private ArrayList<PackagesResponse.DataPackage> packages;

    public NetPackagesAdapter(Context context, ArrayList<PackagesResponse.DataPackage> packages) {
        this.context = context;
        this.packages = packages;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_internet_package, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Title and price are read from the list on each bind, so a changed package field shows
        // only after a notify call.
        holder.packag.setText(packages.get(position).getTitle());

        // An empty price string clears the amount text, so a recycled row does not keep its
        // previous price. Otherwise the value in rials is divided by 10 with integer division
        // before formatting, for example "125000" becomes 12500. A value that is not numeric, or
        // one beyond the int range, makes parseInt throw.
        if (!packages.get(position).getPriceWithTaxRial().equals(""))
            holder.amount.setText(context.getString(R.string.credit_value,
                    AppUtils.formatNumber(Integer.parseInt(packages.get(position).getPriceWithTaxRial()) / 10)));
        else
            holder.amount.setText("");

        // The check state is set in both branches because holders are recycled. A row reused from
        // a selected package would otherwise stay checked.
        if (packages.get(position).getSelected())
            holder.radioButton.setChecked(true);
        else
            holder.radioButton.setChecked(false);
    }

    @Override
    public int getItemCount() {
        return packages.size();
    }

    /**
     * Appends rather than replaces, so clearPackages must run first to show only a new set of
     * packages.
     */
    void addPackages(ArrayList<PackagesResponse.DataPackage> packages) {
        this.packages.addAll(packages);
        notifyDataSetChanged();
    }

    public void clearPackages() {
        packages.clear();
        notifyDataSetChanged();
    }

    public PackagesResponse.DataPackage getItem(int position) {
        return packages.get(position);
    }

    public ArrayList<PackagesResponse.DataPackage> getPackages() {
        return packages;
    }

    @Override
    public int getItemViewType(int position) {
        // Always 0, so onCreateViewHolder ignores viewType and inflates row_internet_package for
        // every row.
        return 0;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.root) ConstraintLayout constraintLayout;
        @BindView(R.id.tv_amount) TextView amount;
        @BindView(R.id.tv_package) TextView packag;
        @BindView(R.id.radiobutton) RadioButton radioButton;

        MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
