/*
 * Screen where the user types an ID and sends it, returning that ID to its caller as an activity
 * result. Clicks go to a presenter that is injected in onCreate. The presenter answers with
 * cancelResult or returnUsername, and each of those sets the result and finishes the screen.
 */
package ir.mimelin.android.app.ui.user.add_userid;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ir.mimelin.android.R;
import ir.mimelin.android.app.ui.base.BaseActivity;

public class AddUserIdActivity extends BaseActivity implements AddUserIdView {

    /**
     * returnUsername puts the submitted ID in the result intent under this key, and callers read
     * the result with the same key.
     */
    public static String EXTRA_USERNAME = "username";

    public static Intent newIntent(Context context) {
        return new Intent(context, AddUserIdActivity.class);
    }

    AddUserIdPresenter<AddUserIdView> presenter;

    @BindView(R.id.et_id)
    EditText etId;
    @BindView(R.id.btn_add)
    Button btnAdd;

    @OnClick(R.id.btn_add)
    void addClick() {
        // Blank input never reaches the presenter; the field shows the required error instead.
        if (isEmpty(etId)) {
            showFieldError(etId, getString(R.string.this_feild_required));
        } else {
            presenter.submitUserId(getInputText(etId));
        }
    }

    @OnClick(R.id.iv_close)
    void closeClick() {
        presenter.onClose();
    }

    @OnClick({R.id.tv_explain})
    void explainClick() {
        presenter.onExplain();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_user_id);
        // setContentView must come before ButterKnife.bind, which looks the views up in that
        // layout. Injection must come before presenter.onAttach, because the presenter field stays
        // null until inject runs.
        getActivityComponent().inject(this);
        setUnBinder(ButterKnife.bind(this));
        presenter.onAttach(this);

        setUp();
    }

    @Override
    protected void setUp() {
    }

    @Override
    public void cancelResult() {
        setResult(RESULT_CANCELED, null);
        finish();
    }

    @Override
    public void returnUsername(String username) {
        hideKeyboard();
        Intent returnIntent = new Intent();
        returnIntent.putExtra(EXTRA_USERNAME, username);
        setResult(RESULT_OK, returnIntent);
        finish();
    }

    @Override
    protected void onDestroy() {
        // The presenter is detached as the screen is destroyed, pairing with the onAttach call in
        // onCreate.
        presenter.onDetach();
        super.onDestroy();
    }

}
