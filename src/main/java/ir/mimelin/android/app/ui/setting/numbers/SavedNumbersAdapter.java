/*
 * Shows saved numbers in a RecyclerView with one extra trailing row that holds an add button. The
 * list stores that row as a null entry at the end, so getItemCount includes it, getItemViewType
 * marks the last position as the add type, and bindRow returns before reading it. addNumbers and
 * addNumber keep that trailing null in place, and removeAt drops it when the last real number
 * goes. Clicks on the add button go to the OnAddClickListener set by setListener.
 */
package ir.mimelin.android.app.ui.setting.numbers;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import ir.mimelin.android.R;
import ir.mimelin.android.app.data.user.model.UserNumber;

import java.util.ArrayList;

public class SavedNumbersAdapter extends RecyclerView.Adapter<SavedNumbersAdapter.SavedNumberViewHolder> {


    /**
     * Row types: 2 for the trailing add row, 1 for a saved number.
     */
    private final int viewTypeAdd = 2;
    private final int viewTypeNumber = 1;
    private String tag = "SavedNumberAdapter";
    private OnAddClickListener listener;

    /**
     * Holds the numbers plus the trailing null; when it is empty, neither numbers nor the add row
     * are shown.
     */
    private ArrayList<UserNumber> numbers = new ArrayList<>();
    /**
     * Used only to read color resources while binding.
     */
    private Context context;

    @Override
    public SavedNumberViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createRow(parent, viewType);
    }

    @Override
    public void onBindViewHolder(SavedNumberViewHolder holder, int position) {
        bindRow(holder, position);
    }

    public SavedNumbersAdapter(Context context) {
        this.context = context;
        this.numbers = numbers;
    }

    public SavedNumberViewHolder createRow(ViewGroup parent, int type) {

        View view;
        // Any type other than the number type gets the add-row layout.
        if (type == viewTypeNumber)
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_saved_number, parent, false);
        else
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_add_number, parent, false);
        return new SavedNumberViewHolder(view, type);
    }

    public void bindRow(SavedNumberViewHolder holder, int position) {
        // The add row's entry is null, so returning here keeps getNumber's result from being
        // dereferenced.
        if (getItemViewType(position) == viewTypeAdd) {
            return;
        }

        // An empty name is shown as the name_not_set text in red; any other name is shown in
        // black.
        if (!getNumber(position).getName().equals("")) {
            holder.nameView.setText(getNumber(position).getName());
            holder.nameView.setTextColor(context.getResources().getColor(R.color.colorBlack));
        } else {
            holder.nameView.setText(R.string.name_not_set);
            holder.nameView.setTextColor(context.getResources().getColor(R.color.colorRed));
        }
        holder.phoneView.setText(getNumber(position).getNumber());
        holder.phoneView.setTextColor(context.getResources().getColor(R.color.colorBlack));
    }

    @Override
    public int getItemCount() {
        return numbers.size();
    }


    /**
     * Example: with entries [A, B, null], size 3, position 2 is the add type and positions 0 and 1
     * are numbers.
     */
    @Override
    public int getItemViewType(int position) {
        // the last row is always the "add number" row
        if (position == numbers.size() - 1)
            return viewTypeAdd;
        else
            return viewTypeNumber;

    }

    class SavedNumberViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView phoneView;
        Button addButton;
        TextView nameView;

        /**
         * Only the views for the given type are looked up, so phoneView and nameView stay null in
         * an add-row holder, and addButton stays null in a number holder.
         */
        SavedNumberViewHolder(View itemView, int type) {
            super(itemView);
            if (type == viewTypeNumber) {
                phoneView = itemView.findViewById(R.id.tv_phone);
                nameView = itemView.findViewById(R.id.tv_name);
            } else {
                addButton = itemView.findViewById(R.id.btn_add);
                addButton.setOnClickListener(this);
            }

        }

        @Override
        public void onClick(View view) {
            // listener must be set before the first add-button click.
            if (view.getId() == R.id.btn_add) {
                listener.openAddNumber();
            }
        }
    }

    public void replaceNumber(UserNumber item, int position) {
        numbers.set(position, item);
        notifyItemChanged(position, item);
        notifyDataSetChanged();
    }

    /**
     * Example: removing position 1 from [A, B, null] gives [A, null] with one removal notice;
     * removing position 0 from [A, null] leaves [null], which is then cleared, so the add row
     * disappears too.
     */
    public void removeAt(int position) {
        numbers.remove(position);
        if (numbers.size() == 1) {
            numbers.clear();
            notifyDataSetChanged();
        } else {
            notifyItemRemoved(position);
        }
    }

    public void addNumber(UserNumber item) {
        // Example: [A, null] becomes [B, A, null] and only position 0 is announced; an empty list
        // becomes [B, null].
        numbers.add(0, item);

        // The first number into an empty list also gets the trailing add row, announced with it.
        if (numbers.size() == 1) {
            numbers.add(null);
            notifyItemRangeInserted(0, 2);
            return;
        }

        notifyItemInserted(0);
    }

    /**
     * Appends to what is already there, so callers clear first; the trailing null is added even
     * when favs is empty.
     */
    public void addNumbers(ArrayList<UserNumber> favs) {
        numbers.addAll(favs);
        numbers.add(null);
        notifyDataSetChanged();
    }

    /**
     * Sends no change notice, so the RecyclerView only catches up at the next notify call.
     */
    public void clear() {
        numbers.clear();
    }

    /**
     * Returns null for the add-row position.
     */
    public UserNumber getNumber(int position) {
        return numbers.get(position);
    }


    public void setListener(OnAddClickListener listener) {
        this.listener = listener;
    }

    /**
     * SavedNumbersView extends this, so the activity acts as the listener.
     */
    public interface OnAddClickListener {
        void openAddNumber();
    }

}
