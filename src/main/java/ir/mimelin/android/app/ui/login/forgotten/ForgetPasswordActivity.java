package ir.mimelin.android.app.ui.login.forgotten;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ir.mimelin.android.R;
import ir.mimelin.android.app.dialog.AppUtils;
import ir.mimelin.android.app.ui.base.BaseActivity;

import javax.inject.Inject;

/**
 * Forgotten password: the phone asks for a reset code by SMS, then the code and a new password set
 * it. It is opened from the login screen and goes back to it at the end.
 */
public class ForgetPasswordActivity extends BaseActivity implements ForgetPasswordView {

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.ll_token)
    LinearLayout llToken;

    @Inject
    ForgetPasswordPresenter<ForgetPasswordView> presenter;

    public static Intent newIntent(Context context) {
        return new Intent(context, ForgetPasswordActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        getActivityComponent().inject(this);
        setUnBinder(ButterKnife.bind(this));
        presenter.onAttach(this);
        setUp();
    }

    @Override
    protected void setUp() {
    }

    /**
     * Returns the phone without spaces, or null after showing why it is refused.
     */
    private String checkedPhone() {
        if (isEmpty(etPhone)) {
            showError(getString(R.string.input_phone));
            return null;
        }
        if (!AppUtils.isValidMobileNumber(getInputText(etPhone))) {
            showError(getString(R.string.incorrect_phone));
            return null;
        }
        return getInputText(etPhone).replace(" ", "");
    }

    @OnClick(R.id.btn_send_code)
    void sendCodeClick() {
        String phone = checkedPhone();
        if (phone != null) {
            presenter.requestToken(phone);
        }
    }

    @OnClick(R.id.btn_continue)
    void changePasswordClick() {
        String phone = checkedPhone();
        if (phone == null) {
            return;
        }
        if (isEmpty(etCode)) {
            showFieldError(etCode, getString(R.string.this_feild_required));
        } else if (isEmpty(etPassword)) {
            showFieldError(etPassword, getString(R.string.this_feild_required));
        } else {
            presenter.changePassword(phone, getInputText(etCode), getInputText(etPassword));
        }
    }

    @OnClick(R.id.iv_close)
    void closeClick() {
        finish();
    }

    @Override
    public void showTokenInput() {
        llToken.setVisibility(View.VISIBLE);
        etCode.requestFocus();
    }

    /**
     * The login screen that opened this one is still below it.
     */
    @Override
    public void openLogin() {
        finish();
    }

    @Override
    protected void onDestroy() {
        presenter.onDetach();
        super.onDestroy();
    }
}
