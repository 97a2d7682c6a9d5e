/*
 * Binds the three views of a bill row to its holder's fields by id, and clears them on unbind. A
 * missing or mistyped view makes the constructor throw, and a second unbind throws because the
 * target is already null.
 */
package ir.mimelin.android.app.ui.vitrin.bill.mobile;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.mimelin.android.R;

public class PhoneBillAdapter$MyViewHolder_ViewBinding implements Unbinder {
    private PhoneBillAdapter.MyViewHolder target;

    /**
     * Reached from the holder's constructor through ButterKnife.bind.
     */
    public PhoneBillAdapter$MyViewHolder_ViewBinding(PhoneBillAdapter.MyViewHolder target, View source) {
        this.target = target;

        target.amount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'amount'", TextView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
        target.radioButton = Utils.findRequiredViewAsType(source, R.id.radiobutton, "field 'radioButton'", RadioButton.class);
    }

    @Override
    public void unbind() {
        PhoneBillAdapter.MyViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.amount = null;
        target.title = null;
        target.radioButton = null;
    }
}
