/*
 * Screen that edits the user's full name, prefilled from the launching intent, and returns the new
 * name as an activity result. Clicks go to a presenter that is injected in onCreate. The presenter
 * answers with cancelResult or returnFullname, and each of those sets the result and finishes the
 * screen.
 */
package ir.mimelin.android.app.ui.user.edit_name;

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

public class EditFullnameActivity extends BaseActivity implements EditFullnameView {

    /**
     * setUp reads this key from the launching intent, and returnFullname writes the same key into
     * the result intent.
     */
    public static String EXTRA_FULLNAME = "fullname";

    public static Intent newIntent(Context context) {
        return new Intent(context, EditFullnameActivity.class);
    }

    EditFullnamePresenter<EditFullnameView> presenter;

    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.btn_continue)
    Button btnContinue;
    @BindView(R.id.et_name)
    EditText etName;

    private String fullname;

    @OnClick(R.id.btn_continue)
    void continueClick() {
        // Empty input stops here with a field error and is never sent to the presenter.
        if (isEmpty(etName)) {
            showFieldError(etName, getString(R.string.this_feild_required));
        } else {
            presenter.submitFullname(getInputText(etName));
        }
    }

    @OnClick(R.id.iv_close)
    void closeClick() {
        presenter.onClose();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_fulname);
        // setContentView must precede ButterKnife.bind so the views exist, and inject must precede
        // presenter.onAttach, which dereferences the injected field.
        getActivityComponent().inject(this);
        setUnBinder(ButterKnife.bind(this));
        presenter.onAttach(this);

        setUp();
    }

    @Override
    protected void setUp() {
        // The launching intent must carry extras: newIntent adds none, and getExtras returns null
        // for an intent without them, so this call would throw.
        fullname = getIntent().getExtras().getString(EXTRA_FULLNAME);
        // If the key is absent the string is null, and setText with null leaves the field empty.
        etName.setText(fullname);
    }

    @Override
    public void cancelResult() {
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public void returnFullname(String fullname) {
        hideKeyboard();
        Intent returnIntent = new Intent();
        returnIntent.putExtra(EXTRA_FULLNAME, fullname);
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
