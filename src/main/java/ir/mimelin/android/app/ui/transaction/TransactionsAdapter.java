/*
 * RecyclerView adapter over a caller-supplied transaction list that it changes in place. A
 * transaction row shows title, formatted price, issue time and pay status with its status colour.
 * A loading row animates three images and, when bound, asks the listener for the next page.
 * addItems removes any trailing loading row before appending, so a page delivered after
 * addLoadingItem takes that row's place.
 */
package ir.mimelin.android.app.ui.transaction;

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
import ir.mimelin.android.app.data.transaction.TransactionResponse;

import java.util.ArrayList;

/**
 * Lists transactions; a row's view type is its item's colorRes, so the trailing loading row is a
 * transaction marked with VIEW_TYPE_LOADING.
 */
public class TransactionsAdapter extends RecyclerView.Adapter<TransactionsAdapter.RowHolder> {

    /**
     * onCreateViewHolder and RowHolder compare only against VIEW_TYPE_LOADING; every other view
     * type, including this one, gets a transaction row.
     */
    public static int VIEW_TYPE_ITEM = 0;
    public static int VIEW_TYPE_LOADING = 1;

    private Context context;
    /**
     * This is the very list the caller passed in, so clear and add operations change the caller's
     * list too.
     */
    private ArrayList<TransactionResponse.Transaction> items;
    private LoadMoreListener loadMoreListener;

    public TransactionsAdapter(Context context, ArrayList<TransactionResponse.Transaction> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Inflating with the parent but with attachToRoot set to false takes layout params from
        // the RecyclerView and leaves attaching the row to it.
        if (viewType == VIEW_TYPE_LOADING)
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_loading, parent, false);
        else
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_transaction, parent, false);
        return new RowHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        // The loading row is only ever appended as the last item. With 10 rows it sits at position
        // 9, and 10 - 9 = 1 is below 3, so binding it always requests a page when a listener is
        // set.
        if (getItemViewType(position) == VIEW_TYPE_LOADING) {
            Animation levelOneAnim = AnimationUtils.loadAnimation(context, R.anim.load_level1);
            Animation levelTwoAnim = AnimationUtils.loadAnimation(context, R.anim.load_level2);
            Animation levelThreeAnim = AnimationUtils.loadAnimation(context, R.anim.load_level3);
            // Offsets of 1000 ms and 500 ms stagger levels one and two; level three keeps whatever
            // offset its resource defines.
            levelOneAnim.setStartOffset(1000);
            levelTwoAnim.setStartOffset(500);
            holder.loadingImageView1.startAnimation(levelOneAnim);
            holder.loadingImageView2.startAnimation(levelTwoAnim);
            holder.loadingImageView3.startAnimation(levelThreeAnim);
            // ask for the next page when the loading row is near the end of the list
            if (getItemCount() - position < 3 && loadMoreListener != null)
                loadMoreListener.onLoadMore();
        } else {
            TransactionResponse.Transaction transaction = items.get(position);
            holder.titleView.setText(transaction.getTitle());
            holder.priceView.setText(transaction.getFormattedPrice());
            holder.timeView.setText(transaction.getFormattedIssuedAt());
            holder.statusView.setText(transaction.getPayStatus());
            holder.statusView.setTextColor(transaction.getStatusColor());
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A position outside the list throws IndexOutOfBoundsException, and any transaction whose
        // colorRes equals 1 is drawn as a loading row.
        return items.get(position).getColorRes();
    }

    public TransactionResponse.Transaction getItem(int position) {
        return items.get(position);
    }

    /**
     * This also drops any loading row, since it lives in the same list.
     */
    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * Drops a trailing loading row, then appends the page and redraws the whole list.
     */
    public void addItems(ArrayList<TransactionResponse.Transaction> transactions) {
        removeLoadingItem();
        items.addAll(transactions);
        notifyDataSetChanged();
    }

    public void removeLoadingItem() {
        // Worked example: with 5 rows and a loading row at index 4, that row is removed, the size
        // becomes 4, and notifyItemRemoved(4) names exactly the removed index. An empty list is
        // left alone.
        if (items.size() > 0 && items.get(items.size() - 1).getColorRes() == VIEW_TYPE_LOADING) {
            items.remove(items.size() - 1);
            notifyItemRemoved(items.size());
        }
    }

    /**
     * Does nothing on an empty list, so no loading row appears before the first page. The row is a
     * blank Transaction whose only set field is colorRes.
     */
    public void addLoadingItem() {
        // Adds at most one loading row.
        if (items.size() > 0 && items.get(items.size() - 1).getColorRes() != VIEW_TYPE_LOADING) {
            TransactionResponse.Transaction loading = new TransactionResponse.Transaction();
            loading.setColorRes(VIEW_TYPE_LOADING);
            items.add(loading);
            notifyItemInserted(items.size() - 1);
        }
    }

    /**
     * Passing null stops paging requests; bind checks for null before calling.
     */
    public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    /**
     * Called when the loading row is bound within the last three positions.
     */
    public interface LoadMoreListener {
        void onLoadMore();
    }

    /**
     * Holds one of two view sets, depending on the view type it was built for; the fields of the
     * other set stay null.
     */
    class RowHolder extends RecyclerView.ViewHolder {

        TextView titleView, priceView, timeView, statusView;
        ImageView loadingImageView1, loadingImageView2, loadingImageView3;

        RowHolder(View itemView, int viewType) {
            super(itemView);
            if (viewType == VIEW_TYPE_LOADING) {
                loadingImageView1 = (ImageView) itemView.findViewById(R.id.iv_loading_l1);
                loadingImageView2 = (ImageView) itemView.findViewById(R.id.iv_loading_l2);
                loadingImageView3 = (ImageView) itemView.findViewById(R.id.iv_loading_l3);
            } else {
                titleView = (TextView) itemView.findViewById(R.id.tv_trans_title);
                priceView = (TextView) itemView.findViewById(R.id.tv_price);
                timeView = (TextView) itemView.findViewById(R.id.tv_pay_time);
                statusView = (TextView) itemView.findViewById(R.id.tv_pay_status);
            }
        }
    }
}
