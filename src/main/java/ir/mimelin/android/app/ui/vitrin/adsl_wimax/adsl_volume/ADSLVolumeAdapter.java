/*
 * Shows a list of IdFlagModel items as selectable volume tiles in a RecyclerView, with each row
 * showing its item's id as the number. A flagged item is drawn with a green background, a green
 * shadow and white text, and an unflagged one with no background and green text. The adapter keeps
 * the caller's list reference, so flags changed through getItem or getItems only appear after the
 * adapter is notified.
 */
package ir.mimelin.android.app.ui.vitrin.adsl_wimax.adsl_volume;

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
import ir.mimelin.android.app.data.prefs.model.IdFlagModel;

import java.util.ArrayList;

public class ADSLVolumeAdapter extends RecyclerView.Adapter<ADSLVolumeAdapter.MyViewHolder> {

    private String TAG = ADSLVolumeAdapter.class.getSimpleName();

    private Context context;
    /**
     * This is the list passed to the constructor, not a copy, and getItems returns this same
     * reference.
     */
    private ArrayList<IdFlagModel> items;

    public ADSLVolumeAdapter(Context context, ArrayList<IdFlagModel> items) {
        this.context = context;
        this.items = items;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_volume_amount) TextView volumeAmount;
        @BindView(R.id.tv_volume)        TextView volume;
        @BindView(R.id.ll_bg)            RelativeLayout llBg;
        @BindView(R.id.root)             RelativeLayout llRoot;
        
        MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the same layout, so the type is always 0.
        return 0;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with attachToRoot false because the RecyclerView attaches it itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_wimax_volume, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // The id goes through String.valueOf because passing an int to setText would be read as a
        // string resource id.
        holder.volumeAmount.setText(String.valueOf(items.get(position).getId()));
        // Both branches set every background and text color, because holders are reused and a row
        // last bound as flagged would otherwise keep its green look.
        if (items.get(position).isFlagged()) {
            holder.llBg.setBackgroundColor(context.getResources().getColor(R.color.colorGreen));
            holder.llRoot.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shadow_green_small));
            holder.volume.setTextColor(context.getResources().getColor(R.color.colorWhite));
            holder.volumeAmount.setTextColor(context.getResources().getColor(R.color.colorWhite));
        } else {
            holder.llBg.setBackgroundColor(context.getResources().getColor(android.R.color.transparent));
            // Resource 0 removes the shadow drawable that the flagged branch may have set on a
            // reused holder.
            holder.llRoot.setBackgroundResource(0);
            holder.volume.setTextColor(context.getResources().getColor(R.color.colorGreen));
            holder.volumeAmount.setTextColor(context.getResources().getColor(R.color.colorGreen));
        }


    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * A position outside the list throws IndexOutOfBoundsException.
     */
    public IdFlagModel getItem(int position) {
        return items.get(position);
    }

    public ArrayList<IdFlagModel> getItems() {
        return items;
    }
}
