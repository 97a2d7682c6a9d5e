/*
 * Shows a list of id strings in a RecyclerView, one row_share_id row per id. Each row shows the id
 * itself and a link formed by putting the id into a fixed URL pattern. The adapter keeps the
 * caller's list reference rather than a copy, so changes to that list appear only after the caller
 * notifies the adapter.
 */
package ir.mimelin.android.app.ui.main;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ir.mimelin.android.R;

import java.util.ArrayList;

public class ShareIdAdapter extends RecyclerView.Adapter<ShareIdAdapter.ShareIdViewHolder> {

    private String tag = ShareIdAdapter.class.getSimpleName();
    private Context context;
    private ArrayList<String> ids;

    public ShareIdAdapter(Context context, ArrayList<String> ids) {

        this.context = context;
        this.ids = ids;

    }

    @Override
    public ShareIdAdapter.ShareIdViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_share_id, parent, false);

        return new ShareIdAdapter.ShareIdViewHolder(view, viewType);
    }


    @Override
    public void onBindViewHolder(ShareIdAdapter.ShareIdViewHolder holder, int position) {


        holder.idText.setText(ids.get(position));
        // The id replaces the %s at the end of the pattern, so an id "abc" becomes the last path
        // segment of the shown link.
        holder.linkText.setText(String.format("https://wallet.example/r/%s", ids.get(position)));
    }

    @Override
    public int getItemCount() {
        return ids.size();
    }


    /**
     * Reads straight from the backing list, so a position outside 0 to getItemCount() minus 1
     * throws IndexOutOfBoundsException.
     */
    public String getItem(int position) {
        return ids.get(position);
    }

    /**
     * Caches the two TextViews once per inflated row, so binding a recycled row needs no view
     * lookups.
     */
    class ShareIdViewHolder extends RecyclerView.ViewHolder {


        TextView linkText, idText;

        ShareIdViewHolder(View view, int viewType) {
            super(view);

            idText = (TextView) view.findViewById(R.id.tv_id);
            linkText = (TextView) view.findViewById(R.id.tv_link);


        }
    }

    /**
     * One row type only, so every position reuses the same row_share_id holders.
     */
    @Override
    public int getItemViewType(int position) {
        return 0;
    }

}
