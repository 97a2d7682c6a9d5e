/*
 * Checks the phone and password fields and hands them to the presenter, which calls
 * openMainActivity on success. The checks run in order: empty phone, then a phone rejected by
 * AppUtils.isValidMobileNumber, then empty password. Only the first failure is shown. The other
 * clicks start the sign-up, forgotten-password and verify-account screens on top of this one.
 */
package ir.mimelin.android.app.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ir.mimelin.android.R;
import ir.mimelin.android.app.dialog.AppUtils;
import ir.mimelin.android.app.ui.base.BaseActivity;
import ir.mimelin.android.app.ui.login.forgotten.ForgetPasswordActivity;
import ir.mimelin.android.app.ui.main.MainActivity;
import ir.mimelin.android.app.ui.signup.SignUpActivity;
import ir.mimelin.android.app.ui.signup.verifiy_acount.VerifyAccountActivity;

import javax.inject.Inject;

/**
 * Login with phone and password, with links to sign up, the forgotten-password screen and account
 * verification. A login opens the main screen as the only screen left.
 */
public class LoginActivity extends BaseActivity implements LoginMvpView {

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_password)
    EditText etPassword;

    @Inject
    LoginMvpPresenter<LoginMvpView> presenter;

    public static Intent getLoginIntent(Context context) {
        return new Intent(context, LoginActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        getActivityComponent().inject(this);
        setUnBinder(ButterKnife.bind(this));
        presenter.onAttach(this);
        setUp();
    }

    @Override
    protected void setUp() {
    }

    @OnClick(R.id.btn_continue)
    void loginClick() {
        // Phone errors are shown with showError, while the password error is attached to its own
        // field.
        if (isEmpty(etPhone)) {
            showError(getString(R.string.input_phone));
        } else if (!AppUtils.isValidMobileNumber(getInputText(etPhone))) {
            showError(getString(R.string.incorrect_phone));
        } else if (isEmpty(etPassword)) {
            showFieldError(etPassword, getString(R.string.this_feild_required));
        } else {
            // Spaces are stripped only from the value that is sent, after the validator has
            // accepted the text as typed. The password is sent unchanged.
            presenter.login(getInputText(etPhone).replace(" ", ""), getInputText(etPassword));
        }
    }

    @OnClick(R.id.tv_signup)
    void signUpClick() {
        startActivity(SignUpActivity.createIntent(this));
    }

    @OnClick(R.id.tv_forgot_password)
    void forgotPasswordClick() {
        startActivity(ForgetPasswordActivity.newIntent(this));
    }

    @OnClick(R.id.tv_verify_account)
    void verifyAccountClick() {
        startActivity(VerifyAccountActivity.newIntent(this));
    }

    @OnClick(R.id.iv_close)
    void closeClick() {
        finish();
    }

    @Override
    public void openMainActivity() {
        Intent intent = MainActivity.getCallingIntent(this);
        // NEW_TASK together with CLEAR_TASK removes every activity of the task, so Back from the
        // main screen cannot return here. finish() closes this instance as well.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Detached when the activity is destroyed, matching the onAttach call in onCreate.
        presenter.onDetach();
        super.onDestroy();
    }
}
