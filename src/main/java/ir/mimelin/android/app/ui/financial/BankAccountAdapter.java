/*
 * Feeds a RecyclerView with bank account cards followed by one trailing row for adding an account.
 * addAccounts appends a null entry at the end of the list, and getItemViewType treats the last
 * position as that add row, so the null is never read as an account. Creation and binding go
 * through inflateHolder and bindAccount, which choose the layout and the fields by view type.
 * Clicks on the add row go to the AccountActionListener given to setListener.
 */
package ir.mimelin.android.app.ui.financial;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;



import ir.mimelin.android.R;
import ir.mimelin.android.app.data.user.model.UserIban;
import ir.mimelin.android.app.ui.financial.card.BankResources;
import ir.mimelin.android.app.widget.CardBackgroundDrawable;
import ir.mimelin.android.app.widget.MaskedEditText;

import java.util.ArrayList;
import java.util.List;

public class BankAccountAdapter extends RecyclerView.Adapter {

    private String TAG = BankAccountAdapter.class.getSimpleName();
    public static int TYPE_ACCOUNT = 1;
    public static int TYPE_ADD = 2;
    private ArrayList<UserIban> accounts;
    private Context context;
    AccountActionListener listener;

    /**
     * Keeps the caller's list itself, so edits made through this adapter also change that list.
     */
    public BankAccountAdapter(Context context, ArrayList<UserIban> accounts) {
        this.context = context;
        this.accounts = accounts;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The cast holds for both row types because inflateHolder only ever returns an
        // AccountViewHolder.
        bindAccount((AccountViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return inflateHolder(parent, viewType);
    }

    /**
     * The view type chooses only the layout here and, in the holder, which child views are looked
     * up; any type other than TYPE_ACCOUNT gets the add-row layout.
     */
    public AccountViewHolder inflateHolder(ViewGroup parent, int viewType) {
        View x;
        if (viewType == TYPE_ACCOUNT) {
            x = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_bank_acount, parent, false);
        } else {
            x = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_add_bank_account, parent, false);
        }
        return new AccountViewHolder(x, viewType);
    }

    /**
     * Only account rows are filled in; nothing is bound for the add row.
     */
    public void bindAccount(AccountViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_ACCOUNT) {
            // Shows the IBAN without its first two characters; a shorter string makes substring
            // throw StringIndexOutOfBoundsException.
            holder.cardNumberField.setMaskedText(accounts.get(position).getIban().substring(2));
            holder.bankNameView.setText(accounts.get(position).getBankNameFa());
            holder.nameView.setText(accounts.get(position).getFullName());
            holder.cardNumberField.setTextColor(BankResources.getNumberColor(accounts.get(position).getBankName()));
            holder.bankNameView.setTextColor(BankResources.getTextColor(accounts.get(position).getBankName()));
            holder.cardNumberField.setTextColor(BankResources.getNumberColor(accounts.get(position).getBankName()));
            holder.nameView.setTextColor(BankResources.getTextColor(accounts.get(position).getBankName()));
            holder.container.setBackground(new CardBackgroundDrawable(context, new int[]{BankResources.getGradientStartColor(accounts.get(position).getBankName()), BankResources.getGradientEndColor(accounts.get(position).getBankName())}, 270));

            // Any exception from the logo lookup or setImageResource clears the image instead of
            // failing the bind.
            try {
                holder.logoView.setImageResource(BankResources.getBankLogoRes(accounts.get(position).getBankName()));
            } catch (Exception e) {
                // except it to handle no resource
                holder.logoView.setImageDrawable(null);
                e.printStackTrace();
            }
        }


    }

    @Override
    public int getItemCount() {
        return accounts.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is the add row whatever it holds. Example: three accounts plus the
        // trailing null give size 4, so position 3 is TYPE_ADD and 0 to 2 are TYPE_ACCOUNT. An
        // empty list gives -1 here and an item count of 0.
        if (position == accounts.size() - 1) {
            return TYPE_ADD;
        }
        return TYPE_ACCOUNT;
    }


    public void updateAccount(UserIban newAccount, int position) {
        accounts.set(position, newAccount);
        notifyItemChanged(position, newAccount);
        notifyDataSetChanged();
    }


    public void removeAt(int position) {
        accounts.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Inserting at index 0 keeps the trailing add row last.
     */
    public void addAccount(UserIban bankAccount) {
        accounts.add(0, bankAccount);
        notifyItemInserted(0);
    }

    public void addAccounts(List<UserIban> accounts) {
        this.accounts.addAll(accounts);
        // trailing null entry is the "add account" row
        this.accounts.add(null);
        notifyDataSetChanged();
    }

    /**
     * Clears every entry, the trailing null included, without a notify call, so the shown rows
     * change at the next notify, such as the one in addAccounts.
     */
    public void clearAccounts() {
        accounts.clear();
    }

    /**
     * Returns null for the add-row position.
     */
    public UserIban getAccount(int position) {
        return accounts.get(position);
    }

    /**
     * Account rows fill the card fields and leave the add-row fields null; the add row does the
     * reverse and registers this holder as click listener.
     */
    class AccountViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        MaskedEditText cardNumberField;
        TextView numberHeader;
        TextView nameView;
        TextView bankNameView;
        ImageView logoView;
        ConstraintLayout container;


        Button addShabaButton;
        TextView whatIsShebaText;

        AccountViewHolder(View view, int viewType) {
            super(view);
            if (viewType == TYPE_ACCOUNT) {
                cardNumberField = view.findViewById(R.id.et_number);
                cardNumberField.setEnabled(false);
                numberHeader = view.findViewById(R.id.tv_number_header);
                nameView = view.findViewById(R.id.tv_name);
                bankNameView = view.findViewById(R.id.tv_bank_name);
                logoView = view.findViewById(R.id.iv_logo);
                container = view.findViewById(R.id.container);

            } else {
                addShabaButton = view.findViewById(R.id.btn_add_shaba);
                whatIsShebaText = view.findViewById(R.id.tv_what_is_sheba);
                whatIsShebaText.setOnClickListener(this);
                addShabaButton.setOnClickListener(this);

            }

        }

        @Override
        public void onClick(View view) {
            // setListener must have run before the add row is clicked, or listener is null here.
            if (view.getId() == R.id.btn_add_shaba)
                listener.onAddShabaClick();
            if (view.getId() == R.id.tv_what_is_sheba)
                listener.onWhatIsShebaClick();

        }
    }

    public interface AccountActionListener {
        void onAddShabaClick();

        void onWhatIsShebaClick();
    }

    public void setListener(AccountActionListener listener) {
        this.listener = listener;
    }
}
