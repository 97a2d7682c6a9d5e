/*
 * Binds a list of ReferralInfo rows into RecyclerView rows that show the refer id, the direct
 * invitee count and the total invitee count. The list passed to the constructor is kept and
 * mutated in place by setInvitees, so the caller's list changes too. getInvitee lets click
 * handling map a position back to its row.
 */
package ir.mimelin.android.app.ui.invitees;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ir.mimelin.android.R;
import ir.mimelin.android.app.data.user.model.ReferralResponse;

import java.util.ArrayList;

/**
 * Lists the user's refer ids, each with its direct and total invitee counts.
 */
public class InviteesAdapter extends RecyclerView.Adapter<InviteesAdapter.InviteeViewHolder> {

    private Context context;
    private ArrayList<ReferralResponse.ReferralInfo> invitees;

    public InviteesAdapter(Context context, ArrayList<ReferralResponse.ReferralInfo> invitees) {
        this.context = context;
        this.invitees = invitees;
    }

    @Override
    public InviteeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row, whatever its viewType, uses the row_invited_list_header layout. Inflating
        // with attachToRoot false leaves attaching the row to the RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_invited_list_header, parent, false);
        return new InviteeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(InviteeViewHolder holder, int position) {
        ReferralResponse.ReferralInfo invitee = invitees.get(position);
        holder.nameView.setText(invitee.getReferId());
        // Both counts use the same subcategories_number format string, so only the target TextView
        // tells the direct count from the total.
        holder.subcategoryCountView.setText(context.getString(R.string.subcategories_number, invitee.getDirectInviteesCount()));
        holder.totalCountView.setText(context.getString(R.string.subcategories_number, invitee.getInviteesCount()));
    }

    @Override
    public int getItemCount() {
        return invitees.size();
    }

    /**
     * Replaces the rows and redraws the whole list.
     */
    public void setInvitees(ArrayList<ReferralResponse.ReferralInfo> invitees) {
        // Clearing and refilling the held list keeps the adapter on the same object. If that same
        // list is passed back in, the clear empties it first and no rows remain.
        this.invitees.clear();
        this.invitees.addAll(invitees);
        notifyDataSetChanged();
    }

    /**
     * There is no bounds check, so the position must come from a row that is currently bound.
     */
    public ReferralResponse.ReferralInfo getInvitee(int position) {
        return invitees.get(position);
    }

    class InviteeViewHolder extends RecyclerView.ViewHolder {

        TextView nameView, subcategoryCountView, totalCountView;

        InviteeViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.tv_name);
            subcategoryCountView = (TextView) itemView.findViewById(R.id.tv_number_subcategory);
            totalCountView = (TextView) itemView.findViewById(R.id.tv_number_all_subcategory);
        }
    }
}
