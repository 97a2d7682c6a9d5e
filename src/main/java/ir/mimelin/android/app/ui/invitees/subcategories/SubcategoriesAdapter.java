/*
 * Shows a paged list of invitees as a RecyclerView: row 0 is a header with a title and two counts,
 * the following rows are invitees, and an optional trailing row shows a three-dot loading
 * animation. The caller sets the title and counts through the setters, then feeds pages through
 * addSubcategories and adds or removes the loading row with addLoadingItem and removeLoadingItem.
 * Each row's view type comes from the invitee's category id, so createRow, bindRow and RowHolder
 * all branch on the same three constants. When a loading row is bound close to the end of the
 * list, the LoadMoreListener is called to fetch the next page.
 */
package ir.mimelin.android.app.ui.invitees.subcategories;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import ir.mimelin.android.R;
import ir.mimelin.android.app.dialog.AppUtils;
import ir.mimelin.android.app.data.user.model.InviteesResponse;

import java.util.ArrayList;
import java.util.List;

public class SubcategoriesAdapter extends RecyclerView.Adapter<SubcategoriesAdapter.RowHolder> {

    /**
     * These values are view types, and they are also compared with Invitee category ids, because
     * getItemViewType returns the category id directly for every row after the first.
     */
    public static int TYPE_HEADER = 1;
    public static int TYPE_ITEM = 2;
    public static int TYPE_LOADING = 3;
    private String TAG = SubcategoriesAdapter.class.getSimpleName();
    private Context context;
    /**
     * Index 0 holds null for the header once the first page arrives, so invitee rows start at
     * index 1 and share indexes with adapter positions.
     */
    private ArrayList<InviteesResponse.Invitee> items;
    private String title;
    private int subcategoryCount;
    private int totalSubcategoryCount;
    private LoadMoreListener loadMoreListener;

    public SubcategoriesAdapter(Context context) {
        this.items = new ArrayList<>();
        this.context = context;
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createRow(parent, viewType);
    }

    /**
     * Any view type other than header or item gets the loading layout, so a category id of 3 or
     * any unknown id renders as a loading row.
     */
    public RowHolder createRow(ViewGroup parent, int viewType) {
        View view;
        if (viewType == TYPE_HEADER)
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_invited_list_header, parent, false);
        else if (viewType == TYPE_ITEM)
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_invited_list, parent, false);
        else
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_loading, parent, false);
        return new RowHolder(view, viewType);
    }

    /**
     * Worked trigger example: with 12 rows and the loading row at position 11, getItemCount() -
     * position is 1, which is below 3, so onLoadMore fires. A loading row at position 5 of 12
     * gives 7 and does not fire.
     */
    public void bindRow(RowHolder holder, final int position) {
        if (getItemViewType(position) == TYPE_HEADER) {
            holder.nameView.setText(getTitle());
            holder.subcategoryCountView.setText(getContext().getString(R.string.subcategories_number, getSubcategoryCount()));
            holder.totalCountView.setText(getContext().getString(R.string.subcategories_number, getTotalSubcategoryCount()));
        } else if (getItemViewType(position) == TYPE_ITEM) {
            holder.itemNameView.setText(items.get(position).getName());
            holder.itemCountView.setText(getContext().getString(R.string.subcategories_number, items.get(position).getLevelOneCount()));
            // The credit value is divided by 10 before AppUtils.formatNumber, so 125000 is shown
            // as the formatted form of 12500.
            holder.creditView.setText(getContext().getString(R.string.credit_value, AppUtils.formatNumber(items.get(position).getCreditRial() / 10)));
        } else {
            // Each bind of a loading row loads three fresh Animation objects, so recycled holders
            // do not share animation state.
            Animation levelOneAnim = AnimationUtils.loadAnimation(context, R.anim.load_level1);
            Animation levelTwoAnim = AnimationUtils.loadAnimation(context, R.anim.load_level2);
            Animation levelThreeAnim = AnimationUtils.loadAnimation(context, R.anim.load_level3);
            // Level one gets a 1000 ms start offset and level two a 500 ms offset, both set when
            // each animation starts. Level three has no listener and keeps the timing from its
            // resource.
            levelOneAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    animation.setStartOffset(1000);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            levelTwoAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    animation.setStartOffset(500);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            holder.loadingImageView1.startAnimation(levelOneAnim);
            holder.loadingImageView2.startAnimation(levelTwoAnim);
            holder.loadingImageView3.startAnimation(levelThreeAnim);
            // ask for the next page when the loading row is near the end of the list
            if (getItemCount() - position < 3 && loadMoreListener != null)
                loadMoreListener.onLoadMore();
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Position 0 is always the header and never reads items, which is why the null at index 0 is
     * never dereferenced here. Any later row whose category id is 1 would also be laid out and
     * bound as a header.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0)
            return TYPE_HEADER;
        else
            return items.get(position).getCategoryId();
    }

    @Override
    public void onBindViewHolder(RowHolder rowHolder, int index) {
        bindRow(rowHolder, index);
    }

    public Context getContext() {
        return context;
    }

    /**
     * Entries are appended and never replaced, so calling this twice with the same page shows
     * those invitees twice.
     */
    public void addSubcategories(List<InviteesResponse.Invitee> subcategories) {
        // the first slot is reserved for the header row
        if (items.size() == 0)
            items.add(null);
        // When the list already has more than 10 rows, a trailing loading row is dropped before
        // the new page is appended. Example: 1 header, 10 invitees and 1 loading row make 12 rows,
        // the loading row is removed, and the next page starts at index 11.
        if (items.size() > 10)
            removeLoadingItem();
        items.addAll(subcategories);
        notifyDataSetChanged();
    }

    /**
     * Removes the last row only when it is a loading row. This reads the last element's category
     * id, so it needs a non-null last element.
     */
    public void removeLoadingItem() {
        if (items.get(items.size() - 1).getCategoryId() == TYPE_LOADING) {
            int removedIndex = items.size() - 1;
            items.remove(removedIndex);
            notifyItemRemoved(removedIndex);
        }
    }

    /**
     * Adds a loading row only when none is at the end, so repeated calls never stack loading rows.
     * It needs at least one row and a non-null last element, so call it only after
     * addSubcategories has added invitees.
     */
    public void addLoadingItem() {
        if (items.get(items.size() - 1).getCategoryId() != TYPE_LOADING) {
            InviteesResponse.Invitee loading = new InviteesResponse.Invitee();
            loading.setCategoryId(TYPE_LOADING);
            items.add(loading);
            notifyItemInserted(items.size() - 1);
        }
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getSubcategoryCount() {
        return subcategoryCount;
    }

    public void setSubcategoryCount(int subcategoryCount) {
        this.subcategoryCount = subcategoryCount;
    }

    public int getTotalSubcategoryCount() {
        return totalSubcategoryCount;
    }

    public void setTotalSubcategoryCount(int totalSubcategoryCount) {
        this.totalSubcategoryCount = totalSubcategoryCount;
    }

    public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    /**
     * Called from bindRow when a loading row binds within the last few positions. The listener is
     * optional, and no page is requested while it is null.
     */
    public interface LoadMoreListener {
        void onLoadMore();
    }

    /**
     * Looks up views only for its own view type and leaves the other fields null. RecyclerView
     * binds a holder only at positions of the type it was created for, so bindRow touches only the
     * fields that were set.
     */
    class RowHolder extends RecyclerView.ViewHolder {

        TextView nameView, subcategoryCountView, totalCountView;
        TextView itemNameView, itemCountView, creditView;
        ImageView loadingImageView1, loadingImageView2, loadingImageView3;

        RowHolder(View itemView, int viewType) {
            super(itemView);
            if (viewType == TYPE_HEADER) {
                nameView = (TextView) itemView.findViewById(R.id.tv_name);
                subcategoryCountView = (TextView) itemView.findViewById(R.id.tv_number_subcategory);
                totalCountView = (TextView) itemView.findViewById(R.id.tv_number_all_subcategory);
            } else if (viewType == TYPE_ITEM) {
                itemNameView = (TextView) itemView.findViewById(R.id.tv_name);
                itemCountView = (TextView) itemView.findViewById(R.id.tv_number_all_subcategory);
                creditView = (TextView) itemView.findViewById(R.id.tv_credit_for_you);
            } else {
                loadingImageView1 = (ImageView) itemView.findViewById(R.id.iv_loading_l1);
                loadingImageView2 = (ImageView) itemView.findViewById(R.id.iv_loading_l2);
                loadingImageView3 = (ImageView) itemView.findViewById(R.id.iv_loading_l3);
            }
        }
    }

}
