/*
 * Adapter for the second-level invitee list: position 0 is a header with two counts, and every
 * later position is one Bounds entry. The label is masked and spaced as a phone number, min is
 * shown as a count and max as a credit value. The list passed to the constructor is the same
 * object the adapter mutates, so the caller and the adapter share it. The activity resets the rows
 * with clearSubcategories, a null header entry and addSubcategories.
 */
package ir.mimelin.android.app.ui.invitees.subcategories_level2;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ir.mimelin.android.R;
import ir.mimelin.android.app.dialog.AppUtils;
import ir.mimelin.android.app.data.prefs.model.Bounds;
import ir.mimelin.android.app.data.prefs.model.Size;

import java.util.ArrayList;

public class SubcategoriesLevel2Adapter extends RecyclerView.Adapter<SubcategoriesLevel2Adapter.RowHolder> {

    private static int TYPE_HEADER = 1;
    private static int TYPE_ITEM = 2;
    private String TAG = SubcategoriesLevel2Adapter.class.getSimpleName();
    private Context context;
    private ArrayList<Bounds> items;
    /**
     * A fresh Size whose values the header displays.
     */
    private Size summary = new Size();

    public SubcategoriesLevel2Adapter(Context context, ArrayList<Bounds> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createRow(parent, viewType);
    }

    public RowHolder createRow(ViewGroup parent, int viewType) {
        // Only two layouts exist here: the header layout for view type 1 and the item layout for
        // every other type.
        View view = viewType == TYPE_HEADER ?
                LayoutInflater.from(parent.getContext()).inflate(R.layout.row_invited_level2_header, parent, false) :
                LayoutInflater.from(parent.getContext()).inflate(R.layout.row_invited_list_level2, parent, false);
        return new RowHolder(view, viewType);
    }

    public void bindRow(RowHolder holder, int position) {
        if (getItemViewType(position) == TYPE_HEADER) {
            // The header reads the summary's width and height; nothing fills them in, so it
            // shows 0 and 0.
            holder.subcategoryCountView.setText(getContext().getString(R.string.subcategories_number, summary.getWidth()));
            holder.totalCountView.setText(getContext().getString(R.string.subcategories_number, summary.getHeight()));
        } else {
            // mask the middle digits of the phone number and group it for display
            StringBuilder fakeNumber = new StringBuilder(items.get(position).getLabel());
            fakeNumber.setCharAt(3, 'x');
            fakeNumber.setCharAt(4, 'x');
            fakeNumber.setCharAt(5, 'x');
            fakeNumber.setCharAt(6, 'x');
            fakeNumber.insert(4, ' ');
            fakeNumber.insert(8, ' ');
            holder.phoneView.setText(fakeNumber);
            // min fills the count text, and max goes through AppUtils.formatNumber into the credit
            // text.
            holder.itemCountView.setText(getContext().getString(R.string.subcategories_number, items.get(position).getMin()));
            holder.creditView.setText(getContext().getString(R.string.provided_credit_for_you, AppUtils.formatNumber(items.get(position).getMax())));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends only on position, so the null header entry at index 0 is never read.
        if (position == 0)
            return TYPE_HEADER;
        else
            return TYPE_ITEM;
    }

    public void addSubcategory(Bounds subcategory) {
        items.add(subcategory);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RowHolder rowHolder, int index) {
        bindRow(rowHolder, index);
    }

    public Context getContext() {
        return context;
    }

    void addSubcategories(ArrayList<Bounds> subcategories) {
        items.addAll(subcategories);
        notifyDataSetChanged();
    }

    /**
     * Empties the shared list without notifying the RecyclerView. Callers must follow it with a
     * notifying add, as the activity does, before the list is drawn again.
     */
    public void clearSubcategories() {
        items.clear();
    }

    class RowHolder extends RecyclerView.ViewHolder {

        TextView subcategoryCountView, totalCountView;
        TextView phoneView, itemCountView, creditView;

        RowHolder(View itemView, int viewType) {
            super(itemView);
            if (viewType == TYPE_HEADER) {
                subcategoryCountView = (TextView) itemView.findViewById(R.id.tv_number_subcategory);
                totalCountView = (TextView) itemView.findViewById(R.id.tv_number_all_subcategory);
            } else {
                phoneView = (TextView) itemView.findViewById(R.id.tv_phone);
                itemCountView = (TextView) itemView.findViewById(R.id.tv_number_all_subcategory);
                creditView = (TextView) itemView.findViewById(R.id.tv_credit_for_you);
            }
        }
    }
}
