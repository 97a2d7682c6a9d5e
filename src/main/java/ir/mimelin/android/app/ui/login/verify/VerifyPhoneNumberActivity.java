/*
 * Verifies a phone number with an SMS code. setUp reads the phone from PHONE_EXTRA and shows it.
 * Submit sends the phone and code to the presenter, whose success answer is openLogin. Resend
 * calls presenter.openVerifyPhone, whose answer clears the code field so the new code can be
 * typed.
 */
package ir.mimelin.android.app.ui.login.verify;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ir.mimelin.android.R;
import ir.mimelin.android.app.ui.base.BaseActivity;
import ir.mimelin.android.app.ui.login.LoginActivity;
import ir.mimelin.android.app.ui.signup.verifiy_acount.VerifyAccountPresenter;
import ir.mimelin.android.app.ui.signup.verifiy_acount.VerifyAccountView;

import javax.inject.Inject;

/**
 * Code entry for the phone in PHONE_EXTRA (sign up and account verification open it): the SMS code
 * verifies the registration and leads to login; resend asks for a new code.
 */
public class VerifyPhoneNumberActivity extends BaseActivity implements VerifyAccountView {

    /**
     * Extra key for the phone number. newIntent does not set it, so every caller has to add it.
     */
    public static final String PHONE_EXTRA = "phone";

    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.et_code)
    EditText etCode;

    @Inject
    VerifyAccountPresenter<VerifyAccountView> presenter;

    private String phone;

    public static Intent newIntent(Context context) {
        return new Intent(context, VerifyPhoneNumberActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_phone_number);
        getActivityComponent().inject(this);
        setUnBinder(ButterKnife.bind(this));
        presenter.onAttach(this);
        setUp();
    }

    @Override
    protected void setUp() {
        // Read once here, and both submit and resend use this copy rather than the text view.
        phone = getIntent().getStringExtra(PHONE_EXTRA);
        tvPhone.setText(phone);
    }

    @OnClick(R.id.btn_continue)
    void submitClick() {
        if (isEmpty(etCode)) {
            showFieldError(etCode, getString(R.string.this_feild_required));
        } else {
            // The code is sent as typed, and only emptiness is checked here.
            presenter.verifyCode(phone, getInputText(etCode));
        }
    }

    @OnClick(R.id.tv_send_sms)
    void resendClick() {
        presenter.openVerifyPhone(phone);
    }

    @OnClick(R.id.iv_close)
    void closeClick() {
        finish();
    }

    @Override
    public void openLogin() {
        Intent intent = LoginActivity.getLoginIntent(getApplicationContext());
        // Started from the application context together with FLAG_ACTIVITY_NEW_TASK. CLEAR_TASK
        // leaves login as the only screen, so Back cannot return to sign-up or to this screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * A new code was sent for the phone shown here; this screen takes it.
     */
    @Override
    public void openVerifyPhone(String phone) {
        // Only the old code is cleared. The phone parameter is not read because the screen already
        // shows that number.
        etCode.setText("");
    }

    @Override
    protected void onDestroy() {
        presenter.onDetach();
        super.onDestroy();
    }
}
