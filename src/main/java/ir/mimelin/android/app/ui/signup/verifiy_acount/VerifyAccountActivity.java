/*
 * Runs the screen where a user enters a phone number and a verification code to finish sign-up, or
 * asks for a new code. onCreate sets up the screen in a fixed order: layout, injection, view
 * binding, presenter attach, then setUp. Clicks check the input on the device first and then pass
 * the number, with spaces removed, to the presenter. The presenter later calls back openLogin or
 * openVerifyPhone. setUp adds a watcher that reformats the phone field as the user types and tints
 * the field by whether the number is valid.
 */
package ir.mimelin.android.app.ui.signup.verifiy_acount;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import ir.mimelin.android.R;
import ir.mimelin.android.app.ui.base.BaseActivity;
import ir.mimelin.android.app.ui.login.LoginActivity;
import ir.mimelin.android.app.ui.login.verify.VerifyPhoneNumberActivity;
import ir.mimelin.android.app.dialog.AppUtils;

import javax.inject.Inject;

public class VerifyAccountActivity extends BaseActivity implements VerifyAccountView {

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;

    @Inject
    VerifyAccountPresenter<VerifyAccountView> presenter;

    /**
     * Builds a plain explicit intent for this screen with no extras, so callers add any data
     * themselves.
     */
    public static Intent newIntent(Context context) {
        return new Intent(context, VerifyAccountActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_acount);
        // Injection must come before onAttach, since the presenter field is only assigned here.
        getActivityComponent().inject(this);
        // Binding must follow setContentView because the views are looked up in the inflated
        // layout. The unbinder is handed to the base class through setUnBinder.
        Unbinder unbinder = ButterKnife.bind(this);
        setUnBinder(unbinder);
        presenter.onAttach(this);
        // setUp runs last because it uses etPhone and etCode, which are only assigned by the
        // binding above.
        setUp();
    }

    @OnClick(R.id.iv_close)
    void closeActivityClicked() {
        closeScreen();
    }

    @OnClick(R.id.btn_continue)
    void submitClicked() {
        // The checks run in order: empty phone, then invalid phone, then empty code. The first one
        // that fails shows its message and stops the method. For example, a valid number with an
        // empty code field shows this_feild_required, and the presenter is not called.
        if (isEmpty(etPhone)) {
            showError(this.getString(R.string.input_phone));
        } else if (! AppUtils.isValidMobileNumber(getInputText(etPhone))) {
            showError(this.getString(R.string.incorrect_phone));
        } else if ( isEmpty(etCode)) {
            showError(this.getString(R.string.this_feild_required));
        } else {
            // Validity is checked on the formatted text, which may contain spaces, but spaces are
            // stripped before sending. The code is passed exactly as typed.
            presenter.verifyCode(getInputText(etPhone).replace(" ",""), getInputText(etCode));
        }
    }

    @OnClick(R.id.tv_send_sms)
    void sendSmsClicked() {
        // Same phone checks as submitClicked, but no code is needed because this asks the server
        // to send one.
        if ( isEmpty(etPhone)) {
            showError(this.getString(R.string.input_phone));
        } else if (! AppUtils.isValidMobileNumber(getInputText(etPhone))) {
            showError(this.getString(R.string.incorrect_phone));
        } else {
            // As in submitClicked, spaces added by the phone formatter are stripped before sending.
            presenter.openVerifyPhone(getInputText(etPhone).replace(" ", ""));
        }
    }

    @Override
    protected void setUp() {
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable editable) {
                // Reformat the number without re-triggering this watcher
                etPhone.removeTextChangedListener(this);
                // Clearing and appending edits the Editable in place. The watcher was removed
                // above because these edits would otherwise call afterTextChanged again and
                // recurse.
                String formattedString = AppUtils.formatPhoneNumber(editable.toString());
                editable.clear();
                editable.append(formattedString);
                etPhone.addTextChangedListener(this);
                // setBackgroundTintList exists only from Lollipop on. On older versions the number
                // is still reformatted but the field is not tinted.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    if (AppUtils.isValidMobileNumber(editable.toString())) {
                        ColorStateList c = ColorStateList.valueOf(getResources().getColor(R.color.colorGreen));
                        etPhone.setBackgroundTintList(c);
                        // Focus jumps to the code field after each edit that leaves a valid
                        // number.
                        etCode.requestFocus();
                    } else {
                        ColorStateList c = ColorStateList.valueOf(getResources().getColor(R.color.colorRed));
                        etPhone.setBackgroundTintList(c);
                    }
                }
            }
        });
    }

    @Override
    public void openLogin() {
        Intent intent = LoginActivity.getLoginIntent(getApplicationContext());
        // These flags clear the task so login becomes its root, and Back cannot return to sign-up
        // screens.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void openVerifyPhone(String phone) {
        // This screen is not finished here, so Back from the phone verification screen returns to
        // it.
        Intent intent = VerifyPhoneNumberActivity.newIntent(getApplicationContext());
        intent.putExtra(VerifyPhoneNumberActivity.PHONE_EXTRA, phone);
        startActivity(intent);
    }

    public void closeScreen() {
        finish();
    }

    @Override
    public void onDestroy() {
        // Detach comes before super.onDestroy, so late network callbacks see no attached view and
        // return early.
        presenter.onDetach();
        super.onDestroy();
    }
}
