/*
 * Screen that asks for a single name, checks that it is not empty and hands it to the presenter,
 * which saves it on the server. The screen finishes with RESULT_OK and the name under EXTRA_ID, or
 * with RESULT_CANCELED when the close icon is tapped. onCreate must inject before binding the
 * views and attaching the presenter. onDestroy detaches the presenter before the base teardown
 * runs.
 */
package ir.mimelin.android.app.ui.setting.reagent;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ir.mimelin.android.R;
import ir.mimelin.android.app.ui.base.BaseActivity;

public class SetReagentActivity extends BaseActivity implements SetReagentView {

    /**
     * Key of the result extra the caller reads; the value stored under it is the saved name that
     * the presenter passes to returnResult.
     */
    public static String EXTRA_ID = "id";

    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.btn_continue)
    Button btnContinue;
    @BindView(R.id.et_name)
    EditText etName;

    /**
     * Filled by injection in onCreate and null until then.
     */
    SetReagentPresenter<SetReagentView> presenter;

    public static Intent createIntent(Context context) {
        return new Intent(context, SetReagentActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_reagent);
        // Must run before onAttach below, because presenter stays null until injection.
        getActivityComponent().inject(this);
        setUnBinder(ButterKnife.bind(SetReagentActivity.this));
        presenter.onAttach(this);
        setUp();
    }

    @Override
    protected void setUp() {
    }

    @OnClick(R.id.btn_continue)
    void continueClick() {
        // An empty field stops here with an inline error, and no request is sent.
        if (isEmpty(etName)) {
            showFieldError(etName, getString(R.string.this_feild_required));
            return;
        }
        presenter.saveReagent(getInputText(etName));
    }

    @OnClick(R.id.iv_close)
    void closeClick() {
        presenter.cancel();
    }

    @Override
    public void cancelAndFinish() {
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public void returnResult(String value) {
        // The keyboard is hidden before finish so it does not stay open over the calling screen.
        hideKeyboard();
        Intent intent = new Intent();
        intent.putExtra(EXTRA_ID, value);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Detaching first means responses that arrive later find no attached view and skip their
        // UI calls.
        presenter.onDetach();
        super.onDestroy();
    }
}
