/*
 * ButterKnife binding for AddCardActivity. The constructor finds the three field views and
 * attaches debouncing click listeners that forward btn_add, btn_scan and iv_close to addClick,
 * scanClick and closeClick. The clicked views are kept so that unbind can detach their listeners
 * and clear the activity's fields. unbind may run once; a second call throws
 * IllegalStateException.
 */
package ir.mimelin.android.app.ui.financial.card.add;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.mimelin.android.R;
import ir.mimelin.android.app.widget.BankCardControlView;

public class AddCardActivity_ViewBinding implements Unbinder {
    private AddCardActivity target;

    private View viewBtnAdd;
    private View viewBtnScan;
    private View viewIvClose;

    public AddCardActivity_ViewBinding(final AddCardActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing from the layout and puts the quoted
        // description in its message, so the layout must contain every id bound here.
        target.bankCardControlView = Utils.findRequiredViewAsType(source, R.id.bank_control_view, "field 'bankCardControlView'", BankCardControlView.class);
        view = Utils.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'addClick'");
        target.btnAdd = Utils.castView(view, R.id.btn_add, "field 'btnAdd'", Button.class);
        viewBtnAdd = view;
        // DebouncingOnClickListener drops further clicks until a posted re-enable runs, so a fast
        // double tap calls addClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.addClick();
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_scan, "method 'scanClick'");
        viewBtnScan = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.scanClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'closeClick'");
        viewIvClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.closeClick();
            }
        });
    }

    @Override
    public void unbind() {
        AddCardActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind call fail at the check above.
        this.target = null;

        target.bankCardControlView = null;
        target.btnAdd = null;
        target.tvTitle = null;

        viewBtnAdd.setOnClickListener(null);
        viewBtnAdd = null;
        viewBtnScan.setOnClickListener(null);
        viewBtnScan = null;
        viewIvClose.setOnClickListener(null);
        viewIvClose = null;
    }
}
