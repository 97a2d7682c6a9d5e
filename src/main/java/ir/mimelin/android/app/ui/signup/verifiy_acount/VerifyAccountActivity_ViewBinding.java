/*
 * Connects the activity's layout to its fields and click methods. The constructor finds the two
 * edit texts and the three clickable views in source, assigns the fields and sends each click to
 * its activity method. The clickable views are kept in fields so unbind can remove their
 * listeners. unbind clears the fields and listeners and can run only once.
 */
package ir.mimelin.android.app.ui.signup.verifiy_acount;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.mimelin.android.R;

public class VerifyAccountActivity_ViewBinding implements Unbinder {
    private VerifyAccountActivity target;

    private View closeView;

    private View continueView;

    private View sendSmsView;

    public VerifyAccountActivity_ViewBinding(final VerifyAccountActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup fails with the given description when the id is missing from the
        // layout or the view has another type.
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'closeActivityClicked'");
        closeView = view;
        // The debouncing listener ignores further clicks that arrive in quick succession, so a
        // double tap does not close the screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.closeActivityClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_continue, "method 'submitClicked'");
        continueView = view;
        // The same debouncing keeps a double tap on continue from sending two verify requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.submitClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_send_sms, "method 'sendSmsClicked'");
        sendSmsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.sendSmsClicked();
            }
        });
    }

    @Override
    public void unbind() {
        VerifyAccountActivity target = this.target;
        // target is cleared on the first call, so a second unbind throws instead of clearing the
        // bindings twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etPhone = null;
        target.etCode = null;

        // Removing the listeners drops their references to the activity through the anonymous
        // classes.
        closeView.setOnClickListener(null);
        closeView = null;
        continueView.setOnClickListener(null);
        continueView = null;
        sendSmsView.setOnClickListener(null);
        sendSmsView = null;
    }
}
