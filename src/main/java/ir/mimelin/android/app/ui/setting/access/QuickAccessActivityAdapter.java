/*
 * Holds the quick-access list in memory and draws each entry as a row with a title and subtitle.
 * Enabled entries get the pinned row layout and the others get the plain one, chosen through the
 * view type. The list methods change the backing list and send the matching change notice.
 * clearItems is the exception: it relies on the addItems call that follows it to announce the
 * change.
 */
package ir.mimelin.android.app.ui.setting.access;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.mimelin.android.R;
import ir.mimelin.android.app.data.db.model.QuickAccess;

import java.util.ArrayList;
import java.util.List;

public class QuickAccessActivityAdapter extends RecyclerView.Adapter<QuickAccessActivityAdapter.MyViewHolder> {
    private String TAG = QuickAccessActivityAdapter.class.getSimpleName();

    private List<QuickAccess> items = new ArrayList<>();
    private Context context;

    public QuickAccessActivityAdapter(Context context) {
        this.context = context;
    }

    @Override
    public QuickAccessActivityAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // view type 106 is a pinned item, 105 a regular one
        View itemView = viewType == 106 ?
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.row_quick_access_pin, parent, false) :
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.row_quick_access, parent, false);

        return new MyViewHolder(itemView, viewType);
    }

    @Override
    public void onBindViewHolder(QuickAccessActivityAdapter.MyViewHolder holder, int position) {
        // Both layouts must contain tv_title and tv_subtitle, because the holder binds them as
        // required views whatever the pin state.
        holder.tvTitle.setText(items.get(position).getTitle());
        holder.tvSubtitle.setText(items.get(position).getSubtitle());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // An entry's enabled flag marks it as pinned; the presenter sets it on pin and clears it
        // on unpin.
        return items.get(position).isEnabled() ? 106 : 105;
    }

    public void updateItem(QuickAccess item, int position) {
        // Replaces the entry in place and redraws only that row. The position must lie between 0
        // and size minus one, or set throws.
        items.set(position, item);
        notifyItemChanged(position);
    }

    void addItems(List<QuickAccess> list) {
        items.addAll(list);
        notifyDataSetChanged();
    }

    public void clearItems() {
        // Sends no notice. In the activity this call is always followed by addItems, whose full
        // refresh covers both steps.
        items.clear();
    }

    public void removeItem(int position) {
        // Removes by index through the int overload, shifting later entries down by one;
        // notifyItemRemoved animates only that row.
        items.remove(position);
        notifyItemRemoved(position);
    }

    public QuickAccess getItem(int position) {
        return items.get(position);
    }

    public List<QuickAccess> getItems() {
        // The internal list itself, so a caller that changes it changes the adapter's data without
        // any notice being sent.
        return items;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_subtitle)
        TextView tvSubtitle;

        MyViewHolder(View view, int type) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
