/*
 * Form for a saved phone number, in add or edit mode. setUp switches to edit mode when the
 * "object" extra holds a UserNumber and prefills the fields. saveClick validates the number and
 * calls editNumber or saveNumber on the presenter, which answers with returnEditedNumber or
 * returnNumber. Those put the values into the result Intent with RESULT_OK and finish; closing
 * gives RESULT_CANCELED.
 */
package ir.mimelin.android.app.ui.setting.numbers.add;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ir.mimelin.android.R;
import ir.mimelin.android.app.data.user.model.UserNumber;
import ir.mimelin.android.app.dialog.AppUtils;
import ir.mimelin.android.app.ui.base.BaseActivity;

import javax.inject.Inject;

/**
 * Adds a saved number, or edits the one passed in the "object" and "position" extras.
 */
public class AddNumberActivity extends BaseActivity implements AddNumberView {

    @Inject
    AddNumberPresenter<AddNumberView> presenter;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_number)
    EditText etNumber;

    private UserNumber oldNumber;
    /**
     * Index of the edited item in the caller's list, -1 when the extra is absent. It goes to the
     * presenter with the edit and comes back through returnEditedNumber.
     */
    private int position = -1;

    public static Intent createIntent(Context context) {
        return new Intent(context, AddNumberActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_number);
        getActivityComponent().inject(this);
        setUnBinder(ButterKnife.bind(this));
        presenter.onAttach(this);
        setUp();
    }

    @Override
    protected void setUp() {
        oldNumber = (UserNumber) getIntent().getSerializableExtra("object");
        position = getIntent().getIntExtra("position", -1);
        // When the object extra is missing, the add-mode title and the empty fields stay as they
        // are.
        if (oldNumber != null) {
            tvTitle.setText(R.string.edit_number);
            etName.setText(oldNumber.getName());
            etNumber.setText(oldNumber.getNumber());
        }
    }

    @OnClick(R.id.btn_save)
    void saveClick() {
        if (isEmpty(etNumber)) {
            showFieldError(etNumber, getString(R.string.input_phone));
            return;
        }
        // Persian digits are converted to Latin digits only for this check. The name and the
        // number reach the presenter exactly as typed.
        if (!AppUtils.isValidMobileNumber(AppUtils.convertPersianDigits(getInputText(etNumber)))) {
            showFieldError(etNumber, getString(R.string.incorrect_phone));
            return;
        }
        if (oldNumber != null) {
            presenter.editNumber(oldNumber, position, getInputText(etName), getInputText(etNumber));
        } else {
            presenter.saveNumber(getInputText(etName), getInputText(etNumber));
        }
    }

    @OnClick(R.id.iv_close)
    void closeClick() {
        // Sets RESULT_CANCELED explicitly so the caller can tell closing apart from a save.
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public void returnNumber(String name, String number) {
        hideKeyboard();
        Intent intent = new Intent();
        intent.putExtra("name", name);
        intent.putExtra("number", number);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void returnEditedNumber(UserNumber number, int position) {
        hideKeyboard();
        Intent intent = new Intent();
        // The keys match the extras read in setUp, so the caller reads the edited item back under
        // the same names.
        intent.putExtra("object", number);
        intent.putExtra("position", position);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        presenter.onDetach();
        super.onDestroy();
    }
}
