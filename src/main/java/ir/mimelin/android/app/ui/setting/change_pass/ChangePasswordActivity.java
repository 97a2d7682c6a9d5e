/*
 * Collects the current password and a new password typed twice, checks them locally, and hands
 * valid input to the injected presenter, which later calls goBack to close the screen. onCreate
 * must set the layout before ButterKnife binds the three fields, and must inject before attaching,
 * since presenter stays null until getActivityComponent().inject fills it. The presenter stays
 * attached for the activity's lifetime and is detached in onDestroy.
 */
package ir.mimelin.android.app.ui.setting.change_pass;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ir.mimelin.android.R;
import ir.mimelin.android.app.ui.base.BaseActivity;

public class ChangePasswordActivity extends BaseActivity implements ChangePasswordView {

    @BindView(R.id.et_current_pass)
    EditText etCurrentPass;
    @BindView(R.id.et_newpass)
    EditText etNewPass;
    @BindView(R.id.et_newpass2)
    EditText etNewPass2;

    /**
     * Filled by injection, not constructed here; both click handlers use it.
     */
    ChangePasswordPresenter<ChangePasswordView> presenter;

    public static Intent newIntent(Context context){
        return new Intent(context,ChangePasswordActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        getActivityComponent().inject(this);
        setUnBinder(ButterKnife.bind(this));
        presenter.onAttach(this);
        setUp();
    }

    @Override
    protected void setUp() {

    }
    /**
     * Checks the fields in order and stops at the first failure, so only one error shows at a
     * time; e.g. new password "abc" with confirmation "abd" puts passwords_not_match on etNewPass2
     * and sends nothing.
     */
    @OnClick(R.id.btn_submit) void addClick(){
        if (isEmpty(etCurrentPass)) {
            showFieldError(etCurrentPass, getString(R.string.this_feild_required));
        } else if (isEmpty(etNewPass)) {
            showFieldError(etNewPass, getString(R.string.this_feild_required));
        } else if (isEmpty(etNewPass2)) {
            showFieldError(etNewPass2, getString(R.string.this_feild_required));
        } else if (!getInputText(etNewPass2).equals(getInputText(etNewPass))) {
            showFieldError(etNewPass2, getString(R.string.passwords_not_match));
        } else {
            presenter.changePassword(getInputText(etCurrentPass),getInputText(etNewPass));
        }
    }

    @OnClick(R.id.iv_close) void closeClick(){
        presenter.close();
    }

    @Override
    protected void onDestroy() {
        // Detaching first lets the presenter's callbacks see the view as gone before the activity
        // is torn down.
        presenter.onDetach();
        super.onDestroy();
    }

    @Override
    public void goBack() {
        // The presenter calls this after a successful change and on close; it behaves like the
        // system back key.
        onBackPressed();
    }
}
