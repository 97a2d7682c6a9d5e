/*
 * Binds the activity's views and click handlers. The constructor finds each required view in the
 * source, assigns the annotated fields and attaches debouncing click listeners that call the
 * activity's handler methods. It keeps the three clickable views so that unbind can detach their
 * listeners and null every bound field. Unbind may be called only once; a second call throws.
 */
package ir.mimelin.android.app.ui.vitrin.money_transfer;

import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.mimelin.android.R;
import ir.mimelin.android.app.widget.BankCardControlView;

public class MoneyTransferActivity_ViewBinding implements Unbinder {
    private MoneyTransferActivity target;

    /**
     * Kept only so unbind can remove the listeners it set.
     */
    private View submitView;
    private View backView;
    private View openKeyboardView;

    public MoneyTransferActivity_ViewBinding(final MoneyTransferActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws with the quoted description if the layout lacks the id or, for typed
        // lookups, if the view has another type.
        target.bankOrigin = Utils.findRequiredViewAsType(source, R.id.bank_orogin, "field 'bankOrigin'", BankCardControlView.class);
        target.tvOriginCardTitle = Utils.findRequiredViewAsType(source, R.id.tv_origin_card_title, "field 'tvOriginCardTitle'", AppCompatTextView.class);
        target.bankDestination = Utils.findRequiredViewAsType(source, R.id.bank_dest, "field 'bankDestination'", BankCardControlView.class);
        target.tvDestCardTitle = Utils.findRequiredViewAsType(source, R.id.tv_dest_card_title, "field 'tvDestCardTitle'", AppCompatTextView.class);
        target.etAmount = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'etAmount'", EditText.class);
        target.etSecondPass = Utils.findRequiredViewAsType(source, R.id.et_second_pass, "field 'etSecondPass'", EditText.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
        // The keyboard icon is both a field and a click target, so one lookup serves both and the
        // description names both.
        view = Utils.findRequiredView(source, R.id.iv_open_keyboard, "field 'ivOpenKeyboard' and method 'onOpenKeyBoardClick'");
        target.ivOpenKeyboard = view;
        openKeyboardView = view;
        // Debouncing listeners drop a click that comes right after one that was just handled, so a
        // quick double tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onOpenKeyBoardClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onSubmitClick'");
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSubmitClick();
            }
        });
    }

    @Override
    public void unbind() {
        MoneyTransferActivity target = this.target;
        // Nulling target first makes a second unbind fail fast.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bankOrigin = null;
        target.tvOriginCardTitle = null;
        target.bankDestination = null;
        target.tvDestCardTitle = null;
        target.etAmount = null;
        target.etSecondPass = null;
        target.mRecyclerView = null;
        target.ivOpenKeyboard = null;

        // The listeners are removed so the views no longer hold references back into the activity.
        openKeyboardView.setOnClickListener(null);
        openKeyboardView = null;
        backView.setOnClickListener(null);
        backView = null;
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
