/*
 * Feeds the quick-access shortcut list on the vitrin screen. It keeps its own list of QuickAccess
 * items, inflates one row layout for every item, and fills each row's title, subtitle and icon
 * from the item at that position. The fragment replaces the contents by calling clearItems and
 * then addItems, and only addItems refreshes the RecyclerView. getItem lets the click handler look
 * up the item behind a tapped row.
 */
package ir.mimelin.android.app.ui.vitrin;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import ir.mimelin.android.R;
import ir.mimelin.android.app.data.db.model.QuickAccess;

import java.util.ArrayList;
import java.util.List;

public class VitrinAdapter extends RecyclerView.Adapter {

    private String TAG = VitrinAdapter.class.getSimpleName();

    private Context context;
    /**
     * Backing list. It starts empty, so getItemCount is 0 until addItems runs.
     */
    private ArrayList<QuickAccess> items = new ArrayList<>();

    public VitrinAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createItemViewHolder(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ItemViewHolder) holder, position);
    }

    /**
     * Every view type gets the same row layout. viewType is passed to the holder but plays no part
     * in choosing a layout.
     */
    public ItemViewHolder createItemViewHolder(ViewGroup parent, final int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_quick_access_topup, parent, false);
        return new ItemViewHolder(v, viewType);
    }

    public void bindItem(ItemViewHolder holder, int position) {
        holder.titleView.setText(items.get(position).getTitle());
        holder.subtitleView.setText(items.get(position).getSubtitle());
        holder.iconView.setImageResource(items.get(position).getIconRes());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Returns the item's own type code, so RecyclerView keeps separate holder pools per type even
     * though all types share one layout.
     */
    @Override
    public int getItemViewType(int position) {
        return items.get(position).getType();
    }

    /**
     * Appends to the existing items rather than replacing them, then triggers a full rebind.
     * Duplicates are kept as given.
     */
    void addItems(List<QuickAccess> quickAccessList) {
        items.addAll(quickAccessList);
        notifyDataSetChanged();
    }

    /**
     * Does not notify the RecyclerView, so the screen still shows the old rows until a later
     * addItems or notify call.
     */
    public void clearItems() {
        items.clear();
    }

    /**
     * Throws IndexOutOfBoundsException for any position outside 0..size-1.
     */
    public QuickAccess getItem(int pos) {
        return items.get(pos);
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        ImageView iconView;
        TextView titleView, subtitleView;

        ItemViewHolder(View view, int viewType) {
            super(view);
            titleView = view.findViewById(R.id.tv_title);
            subtitleView = view.findViewById(R.id.tv_subtitle);
            iconView = view.findViewById(R.id.iv_image);
        }
    }

}
