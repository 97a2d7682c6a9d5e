/*
 * Screen for entering a new bank IBAN or editing a saved one: it checks the form, hands the values
 * to the presenter, and returns them to the caller as an activity result. onCreate injects the
 * presenter, binds the views and attaches the presenter before setUp fills the bank spinner and,
 * for edit mode, prefills the form. The spinner shows bank_list_fa names while bankCode is read
 * from bank_list_en at the same index, so both arrays must keep the same order. After the server
 * call the presenter calls returnResult, or closeScreen on close, and either one finishes the
 * activity.
 */
package ir.mimelin.android.app.ui.financial.sheba.add;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ir.mimelin.android.R;
import ir.mimelin.android.app.data.user.model.UserIban;
import ir.mimelin.android.app.helper.FontArrayAdapter;
import ir.mimelin.android.app.ui.base.BaseActivity;
import ir.mimelin.android.app.dialog.AppUtils;

import java.util.ArrayList;
import java.util.Arrays;

import javax.inject.Inject;

public class AddShebaActivity extends BaseActivity implements AddShebaView {

    @Inject
    AddShebaPresenter<AddShebaView> presenter;
    /**
     * Index of the edited item in the caller's list, with -1 meaning add mode; it decides isEdit
     * on submit and the shape of the returned result.
     */
    private int position = -1;
    @BindView(R.id.sp_bank_list)
    Spinner spBankList;
    @BindView(R.id.et_number)
    EditText etNumber;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_lastname)
    EditText etLastName;
    @BindView(R.id.btn_add)
    Button btnAdd;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Value from bank_list_en that is sent as the bank; it is set from the spinner or from the
     * edited item's getBankName.
     */
    private String bankCode;
    private String bankName;
    private UserIban shebaItem;

    /**
     * No extras are added, so a screen opened this way stays in add mode.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, AddShebaActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_add_shaba);

        // Get Dagger Injector
        getActivityComponent().inject(this);

        // Bind View
        setUnBinder(ButterKnife.bind(this));

        // Bind Presenter
        presenter.onAttach(this);

        // setUp runs last because it reads the bound views and the extras.
        setUp();
    }

    @OnClick(R.id.btn_add)
    void addClick() {
        // Fields are checked in order (first name, last name, bank, IBAN) and the method returns
        // at the first failure, so only one field error shows at a time.
        if (isEmpty(etName)) {
            showFieldError(etName, getString(R.string.this_feild_required));
            return;
        }
        if (isEmpty(etLastName)) {
            showFieldError(etLastName, getString(R.string.this_feild_required));
            return;
        }
        if (bankCode.equals("")) {
            onError(getString(R.string.bank_not_set));
            return;
        }

        // The field holds the number without the country prefix, so R.string.ir is put in front
        // before the check; the check sees the raw text, while the submitted value also has dashes
        // removed. The last argument is true in edit mode.
        if (!AppUtils.isValidIban(getString(R.string.ir) + getInputText(etNumber))) {
            onError(getString(R.string.incorrect_sheba));
            onError(getString(R.string.incorrect_sheba));
        } else {
            presenter.submitSheba(
                    getString(R.string.ir) + getInputText(etNumber).replace("-",""),
                    getInputText(etName),
                    getInputText(etLastName),
                    bankCode,
                    position != -1);
        }
    }

    @OnClick(R.id.tv_what_is_sheba)
    void whatIsSheba() {
        presenter.onWhatIsShebaClick();
    }

    @OnClick(R.id.iv_close)
    void closeClick() {
        presenter.onCloseClick();
    }

    @Override
    protected void setUp() {
        populateBankSpinner();

        // Edit mode needs both a position other than -1 and a serializable UserIban under
        // "object"; with a position but no object, shebaItem stays null and the form stays in add
        // mode.
        if (getIntent().getExtras() != null) {
            position = getIntent().getIntExtra("position", -1);
            if (position != -1) {
                shebaItem = (UserIban) getIntent().getExtras().getSerializable("object");
            }
            if (shebaItem != null) {
                if (shebaItem.getIban() != null) {
                    // The stored IBAN carries the prefix, so it is stripped to leave only the part
                    // the user types.
                    etNumber.setText(shebaItem.getIban().replace(getString(R.string.ir), ""));
                }
                if (shebaItem.getFirstName() != null) {
                    etName.setText(shebaItem.getFirstName());
                }
                if (shebaItem.getLastName() != null) {
                    etLastName.setText(shebaItem.getLastName());
                }

                bankCode = shebaItem.getBankName();
                bankName = shebaItem.getBankNameFa();

                // Select the saved bank in the spinner, if it is in the list
                String[] list = getResources().getStringArray(R.array.bank_list_en);
                // Linear search for bankCode: a code matching the third entry gives ii = 2, while
                // an unknown code runs ii up to list.length, and the spinner selection is then
                // left as it was.
                int ii = 0;
                for (String s : list) {
                    if (!s.equals(bankCode))
                        ii++;
                    else
                        break;
                }
                if (ii < list.length)
                    spBankList.setSelection(ii);

                tvTitle.setText(R.string.edit_sheba);
                btnAdd.setText(R.string.edit);
                // The number is locked when editing; only the names and the bank can change.
                etNumber.setEnabled(false);
            }
        }
        spBankList.setOnItemSelectedListener(this);
        etNumber.requestFocus();
        etNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // setBackgroundTintList exists from API 21, so older devices get no green or red
                // hint while typing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    if (AppUtils.isValidIban(getString(R.string.ir) + s.toString())) {
                        ColorStateList colorStateList = ColorStateList.valueOf(getResources().getColor(R.color.colorGreen));
                        etNumber.setBackgroundTintList(colorStateList);
                    } else {
                        ColorStateList colorStateList = ColorStateList.valueOf(getResources().getColor(R.color.colorRed));
                        etNumber.setBackgroundTintList(colorStateList);
                    }
                }
            }
        });
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // The position parameter shadows the field, so a selection does not change edit mode.
        // bankCode is taken from bank_list_en at the same index as the name shown from
        // bank_list_fa.
        bankName = spBankList.getSelectedItem().toString();
        bankCode = getResources().getStringArray(R.array.bank_list_en)[position];
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    /**
     * The order of these names must match bank_list_en, which onItemSelected and setUp index by
     * the same position.
     */
    private void populateBankSpinner() {
        String[] items = getResources().getStringArray(R.array.bank_list_fa);
        ArrayList<String> list = new ArrayList<>(Arrays.asList(items));
        FontArrayAdapter spinnerArrayAdapter = new FontArrayAdapter(this, R.layout.row_bank_spinner, list);
        spBankList.setAdapter(spinnerArrayAdapter);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        hideKeyboard();

        // The caller gets RESULT_CANCELED with no data, the same as after closeScreen.
        setResult(Activity.RESULT_CANCELED, null);
        finish();
    }

    @Override
    public void closeScreen() {
        hideKeyboard();

        setResult(Activity.RESULT_CANCELED, null);
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        hideKeyboard();
    }

    @Override
    public void returnResult(String number, String name, String lastname, String bank) {
        hideKeyboard();

        Intent intent = new Intent();
        if (position == -1) {
            intent.putExtra("number", number);
            intent.putExtra("name", name);
            intent.putExtra("lastname", lastname);
            intent.putExtra("bank", bank);
        } else {
            intent.putExtra("object", new UserIban(number, name, lastname, bank));
            intent.putExtra("position", position);
        }
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        // After detach the presenter's observers see no attached view and skip their UI calls.
        presenter.onDetach();
        super.onDestroy();
    }
}
