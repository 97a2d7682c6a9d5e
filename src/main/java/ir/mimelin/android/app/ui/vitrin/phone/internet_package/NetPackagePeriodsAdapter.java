/*
 * Shows package periods as rows in a RecyclerView and styles each row by its period's selected
 * flag. The adapter keeps the list it was given by reference. addPeriods and clearPeriods change
 * that list and refresh every row. getPeriods returns the same list, so a caller that edits it
 * directly must notify the adapter itself. MyViewHolder binds its row fields through ButterKnife
 * when it is created.
 */
package ir.mimelin.android.app.ui.vitrin.phone.internet_package;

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
import ir.mimelin.android.app.data.model.bill.PackagesResponse;

import java.util.ArrayList;

public class NetPackagePeriodsAdapter extends RecyclerView.Adapter<NetPackagePeriodsAdapter.MyViewHolder> {

    private String tag = NetPackagePeriodsAdapter.class.getSimpleName();

    private Context context;

    /**
     * Shared with the constructor's caller and must not be null, since getItemCount calls size on
     * it.
     */
    private ArrayList<PackagesResponse.PackagePeriod> periods;

    public NetPackagePeriodsAdapter(Context context, ArrayList<PackagesResponse.PackagePeriod> periods) {
        this.context = context;
        this.periods = periods;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_packages_periods, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Both branches set the background, root drawable and text color. A recycled row that was
        // selected before therefore never keeps its indigo styling.
        holder.period.setText(periods.get(position).getPeriod());
        if (periods.get(position).getSelected()) {
            holder.llBg.setBackgroundColor(context.getResources().getColor(R.color.colorIndigo));
            holder.llRoot.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shadow_indigo_small));
            holder.period.setTextColor(context.getResources().getColor(R.color.colorWhite));
        } else {
            holder.llBg.setBackgroundColor(context.getResources().getColor(android.R.color.transparent));
            // Resource id 0 removes the root's background, undoing the shadow drawable set for
            // selected rows.
            holder.llRoot.setBackgroundResource(0);
            holder.period.setTextColor(context.getResources().getColor(R.color.colorIndigo));
        }
    }

    @Override
    public int getItemCount() {
        return periods.size();
    }

    void addPeriods(ArrayList<PackagesResponse.PackagePeriod> periods) {
        this.periods.addAll(periods);
        // notifyDataSetChanged rebinds every visible row, because no changed item range is
        // reported.
        notifyDataSetChanged();
    }

    public void clearPeriods() {
        periods.clear();
        notifyDataSetChanged();
    }

    public PackagesResponse.PackagePeriod getItem(int position) {
        return periods.get(position);
    }

    public ArrayList<PackagesResponse.PackagePeriod> getPeriods() {
        return periods;
    }

    /**
     * There is a single view type, so every holder is inflated from row_packages_periods.
     */
    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.root) RelativeLayout llRoot;
        @BindView(R.id.ll_bg) RelativeLayout llBg;
        @BindView(R.id.tv_period) TextView period;

        MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
