/*
 * Looks up the four views of a card row in a given item view and stores them in the holder's
 * fields, then on unbind clears them again. The constructor must run before any field is read.
 * Unbind may run only once; a second call throws because target is already null.
 */
package ir.mimelin.android.app.ui.vitrin.money_transfer;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.mimelin.android.R;

public class ChooseBankCardAdapter$MyViewHolder_ViewBinding implements Unbinder {
    private ChooseBankCardAdapter.MyViewHolder target;

    public ChooseBankCardAdapter$MyViewHolder_ViewBinding(ChooseBankCardAdapter.MyViewHolder target, View source) {
        this.target = target;

        // Each lookup fails with an error naming the field if the row layout lacks that id or the
        // view has another type.
        target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
        target.tvCardNumber = Utils.findRequiredViewAsType(source, R.id.tv_card_number, "field 'tvCardNumber'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    }

    @Override
    public void unbind() {
        ChooseBankCardAdapter.MyViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvBankName = null;
        target.tvCardNumber = null;
        target.tvName = null;
        target.ivLogo = null;
    }
}
