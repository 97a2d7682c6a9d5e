/*
 * RecyclerView adapter that lists the user's ids followed by a trailing add row. addUserIds
 * appends the ids plus a null placeholder. getItemViewType marks the final index as the add row,
 * so the placeholder is never shown as text. The add row's button and explain text send clicks to
 * the listener given to setListener. setListener must run before an add row can be clicked,
 * because onClick calls the listener directly.
 */
package ir.mimelin.android.app.ui.user;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import ir.mimelin.android.R;
import ir.mimelin.android.app.data.prefs.model.InvitedModel;

import java.util.ArrayList;

public class UserIdAdapter extends RecyclerView.Adapter<UserIdAdapter.UserIdViewHolder> {
    private String TAG = UserIdAdapter.class.getSimpleName();

    private Context context;
    private ArrayList<String> userIds;
    /**
     * Package-private so the inner view holder can call it; it stays null until setListener runs.
     */
    UserIdActionListener listener;
    public static int TYPE_USER_ID = 1;
    public static int TYPE_ADD_USER_ID = 2;

    public UserIdAdapter(Context context,
                         ArrayList<String> userIds) {
        this.context = this.context;
        this.userIds = userIds;
    }

    @Override
    public UserIdViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        // Any view type other than InvitedModel.TYPE_ONE inflates the add-row layout.
        if (viewType == InvitedModel.TYPE_ONE) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_user_id, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_add_user_id, parent, false);
        }
        return new UserIdViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(UserIdViewHolder holder, int position) {

        // Add rows need no binding, because their views are wired once in the holder's
        // constructor.
        if (getItemViewType(position) == TYPE_USER_ID) {
            holder.idText.setText(userIds.get(position));
        }
    }


    @Override
    public int getItemCount() {
        // The count includes the null placeholder; for example, after addUserIds with two ids it
        // returns 3.
        return userIds.size();
    }

    // The last entry is always the "add" row.
    @Override
    public int getItemViewType(int index) {
        return index == userIds.size() - 1 ? TYPE_ADD_USER_ID : TYPE_USER_ID;
    }

    public void addUserId(String result) {
        // Inserting at index 0 keeps the placeholder last, so the add row stays at the end; for
        // example, [a, b, null] becomes [c, a, b, null].
        userIds.add(0, result);
        notifyItemInserted(0);
    }

    void addUserIds(ArrayList<String> list) {
        // Appends after any existing entries; showUserIds in the activity clears the list first,
        // so only one placeholder exists.
        userIds.addAll(list);
        // placeholder entry for the trailing "add" row
        userIds.add(null);
        notifyDataSetChanged();
    }

    public void removeUserId(int pos) {
        // pos must point to an id row; the activity's click guard keeps the add row's position
        // from reaching here.
        userIds.remove(pos);
        notifyItemRemoved(pos);
    }

    public void clearUserIds() {
        // This does not notify the adapter; callers follow it with a notifying call such as
        // addUserIds.
        userIds.clear();
    }

    class UserIdViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView idText;
        Button addButton;
        Button manageButton;
        TextView explainText;


        UserIdViewHolder(View itemView, int viewType) {
            super(itemView);
            // Only the fields for this holder's view type are set; the others stay null.
            if (viewType == TYPE_USER_ID) {
                idText = itemView.findViewById(R.id.tv_id);
            } else {
                addButton = itemView.findViewById(R.id.btn_add);
                manageButton = itemView.findViewById(R.id.btn_manage_ids);
                explainText = itemView.findViewById(R.id.tv_explain);

                addButton.setOnClickListener(this);
                // The manage button is in the add-row layout but is hidden on this screen.
                manageButton.setVisibility(View.GONE);
                explainText.setOnClickListener(this);
            }

        }

        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.btn_add) {
                listener.onAddClick();
            }
            if (view.getId() == R.id.tv_explain) {
                listener.onExplainClick();
            }
        }
    }

    public String getUserId(int index) {
        // Returns null for the placeholder index.
        return userIds.get(index);
    }

    public void setListener(UserIdActionListener listener) {
        this.listener = listener;
    }

    public interface UserIdActionListener {
        void onAddClick();

        void onExplainClick();
    }

}
