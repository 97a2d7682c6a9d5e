/*
 * Runs the direct mobile top-up screen. The user enters or picks a phone number, and the operator
 * radio group is filled in from that number. The amount comes from the preset list or from typed
 * text, and the buy button passes the request to the presenter. The presenter calls back into the
 * show methods, which open a bottom sheet of payment choices and later a success or failure
 * dialog. A browser payment sets paymentPending and pendingCode, which onResume consumes once; an
 * in-app payment stores paymentInfo in showChargeCode and finishes in onActivityResult under
 * request code 1, while credit payment goes straight to the presenter.
 */
package ir.mimelin.android.app.ui.vitrin.phone.direct_charge;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.crashlytics.android.core.CrashlyticsCore;
import com.transitionseverywhere.TransitionManager;

import ir.mimelin.android.R;
import ir.mimelin.android.app.Base;
import ir.mimelin.android.app.data.model.auth.AuthResponse;
import ir.mimelin.android.app.data.transaction.PaymentResponse;
import ir.mimelin.android.app.data.transaction.TopUpRequest;
import ir.mimelin.android.app.data.transaction.TransactionResponse;
import ir.mimelin.android.app.data.transaction.TransactionsResponse;
import ir.mimelin.android.app.data.user.model.UserNumber;
import ir.mimelin.android.app.data.db.model.QuickAccess;
import ir.mimelin.android.app.data.prefs.model.CurrencyAmount;
import ir.mimelin.android.app.di.component.ActivityComponent;
import ir.mimelin.android.app.helper.FontArrayAdapter;
import ir.mimelin.android.app.helper.RecyclerItemClickListener;
import ir.mimelin.android.app.listener.ItemClickListener;
import ir.mimelin.android.app.ui.base.BaseFragment;
import ir.mimelin.android.app.ui.credit.add.AddCreditActivity;
import ir.mimelin.android.app.ui.setting.numbers.add.AddNumberActivity;
import ir.mimelin.android.app.ui.vitrin.phone.internet_package.Operator;
import ir.mimelin.android.app.dialog.AppUtils;
import ir.mimelin.android.app.dialog.ViewUtils;
import ir.mimelin.android.app.widget.MobileInputControlView;
import ir.normebex.mpl.pecpayment.view.PaymentInitiator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;

import javax.inject.Inject;

/**
 * Serves as the presenter's view and as the listener for the phone input widget; setupViews
 * registers its onCheckedChanged and onItemSelected with the radio group and the spinner.
 */
public class DirectChargeFragment extends BaseFragment implements DirectChargeView,
        MobileInputControlView.MobileInputListener {

    /**
     * Attached in onViewCreated after injection and detached in onDestroyView.
     */
    @Inject
    DirectChargePresenter<DirectChargeView> presenter;


    /**
     * Holds the preset amounts; showAmountOptions refills it as a whole, and the amount field's
     * text watcher tells it which row to highlight.
     */
    @Inject
    ChargeAmountAdapter amountAdapter;
    /**
     * setupViews makes it horizontal and sets it to stack from the end before handing it to the
     * recycler view.
     */
    @Inject
    LinearLayoutManager layoutManager;

    @BindView(R.id.et_amount)
    EditText etAmount;

    @BindView(R.id.rb_operator)
    RadioGroup rbOperator;

    /**
     * Visible only while chkIsTransferred is checked; its selected position indexes
     * Operator.values().
     */
    @BindView(R.id.sp_operator_transferred)
    Spinner spOperatorTransferred;

    @BindView(R.id.ll_transformed)
    ViewGroup llTranformed;

    /**
     * Shown only when the selected operator equals Operator.IRANCELL, see onCheckedChanged.
     */
    @BindView(R.id.ll_amazing)
    ViewGroup llAmazing;

    @BindView(R.id.rv)
    RecyclerView mRecyclerView;


    @BindView(R.id.chk_transferred)
    CheckBox chkIsTransferred;

    @BindView(R.id.chk_amazing)
    CheckBox chkAmazing;

    /**
     * Made visible by showPrice, which swaps the manual amount inputs for a fixed price.
     */
    @BindView(R.id.cv_special_sale)
    CardView cvSpecialSale;
    @BindView(R.id.tv_amount)
    TextView tvSpecialSaleChargeAmount;
    @BindView(R.id.tv_choose_amount)
    TextView tvChooseAmount;
    @BindView(R.id.tv_desired_amount_toman)
    TextView tvDesiredAmount;

    @BindView(R.id.mobile_control_view)
    MobileInputControlView phoneEditText;

    /**
     * Empty means no operator is chosen, and onBuyClick stops with an error in that case.
     */
    private String selectedOperator = "";
    /**
     * Empty means the number is not marked as transferred; showChargeResult reads it to choose its
     * label.
     */
    private String transferredOperator = "";
    private BottomSheetBehavior bottomSheetBehavior;

    private BottomSheetDialog bottomSheetDialog;
    /**
     * Amount last taken from or written to etAmount, in the same unit as that field's text.
     */
    private int chargeAmount;
    /**
     * Payment identifier of a pending browser or in-app payment; empty when nothing is pending.
     */
    private String pendingCode = "";

    /**
     * Reused across buy clicks so a picked name can travel with the number; the name is blanked
     * when the number changes.
     */
    private UserNumber phoneRequest;
    private QuickAccess pendingRecord;
    /**
     * Set when the user leaves for the browser payment page; onResume checks it on return.
     */
    private boolean paymentPending;
    private boolean inAppPending;
    TopUpRequest pendingTransaction;
    /**
     * Stored by showChargeCode and sent back with the PIN charge when the payment activity
     * returns.
     */
    private AuthResponse paymentInfo;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Injection, binding and presenter attach happen only when an activity component is
        // available.
        ActivityComponent activityComponent = getActivityComponent();
        if (activityComponent != null) {
            activityComponent.inject(this);
            setUnBinder(ButterKnife.bind(this, view));
            presenter.onAttach(this);
        }

        // Runs after the presenter is attached because setupViews ends by calling
        // presenter.onQuickAccessLoaded.
        setupViews(view);

    }

    /**
     * Checks phone, operator and amount in that order, shows the first error and stops, then asks
     * the presenter to save the request as a quick-access record.
     */
    @OnClick(R.id.btn_buy)
    void onBuyClick() {
        if (!AppUtils.isValidMobileNumber(phoneEditText.getPhoneText())) {
            onError(getString(R.string.incorrect_phone));
            return;
        }
        if (selectedOperator.equals("")) {
            onError(R.string.select_an_operator);
            return;
        }

        // Created on first use with an empty name; later clicks reuse the same object.
        if (phoneRequest == null)
            phoneRequest = new UserNumber("", phoneEditText.getPhoneText());

        // A name carried over from an earlier number or contact no longer matches, so it is
        // blanked.
        if (!phoneRequest.getNumber().equals(phoneEditText.getPhoneText())) {
            // mobile is changed
            phoneRequest.setName("");
        }
        if (isEmpty(etAmount)) {
            onError(R.string.input_charge_amount);
            return;
        }

        chargeAmount = Integer.parseInt(getInputText(etAmount));

        // An amount not divisible by 500 gets an error message, is rounded down and written back,
        // and the flow goes on with the rounded value; for example 2300 becomes 2300 - 300 = 2000,
        // and 2000 is saved.
        if (chargeAmount % 500 != 0) {
            onError(R.string.incorrect_charge_amount);
            chargeAmount = chargeAmount - (chargeAmount % 500);
            etAmount.setText(String.format("%s", chargeAmount));
        }

        // The number is stored only after the amount check passes, so the comparison above keeps
        // seeing the previous number until then.
        phoneRequest.setNumber(phoneEditText.getPhoneText());
        // The amazing flag is the checkbox state, and that box is unchecked whenever llAmazing is
        // shown or hidden.
        presenter.saveQuickAccess(phoneRequest, selectedOperator, transferredOperator, chargeAmount, chkAmazing.isChecked());
    }

    /**
     * Connects listeners and adapters to the bound views; it needs binding and injection done
     * first because it uses both.
     */
    @Override
    protected void setupViews(View view) {
        phoneEditText.setActivity(getBaseActivity());
        phoneEditText.setListener(this);


        layoutManager.setStackFromEnd(true);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        // The fragment itself receives radio and spinner changes through onCheckedChanged and
        // onItemSelected.
        rbOperator.setOnCheckedChangeListener(this);

        spOperatorTransferred.setOnItemSelectedListener(this);


        // Spinner entries come from R.array.operators, and onItemSelected maps their positions
        // onto Operator.values(), so both must keep the same order.
        String[] arraySpinner = getResources().getStringArray(R.array.operators);
        ArrayList<String> fontNames = new ArrayList<String>(Arrays.asList(arraySpinner));
        FontArrayAdapter dataAdapter = new FontArrayAdapter(getBaseActivity(), R.layout.row_bank_spinner, fontNames);
        spOperatorTransferred.setAdapter(dataAdapter);


        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(amountAdapter);
        // Tapping a preset that is not already selected makes it the only enabled item and writes
        // its toman value into etAmount; tapping the selected one does nothing.
        mRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), mRecyclerView, new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (!amountAdapter.getItem(position).isEnabled()) {
                    for (CurrencyAmount item : amountAdapter.getItems()) {
                        item.setEnabled(false);
                    }
                    amountAdapter.getItem(position).setEnabled(true);
                    amountAdapter.notifyDataSetChanged();

                    // Setting this text fires the watcher below, which calls selectItem with the
                    // same amount.
                    etAmount.setText("" + amountAdapter.getItem(position).getValueInToman());
                }

            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));

        etAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Text that is empty, not a number, too large for an int, or zero selects nothing
                // in the list.
                String number = editable.toString();
                if (!number.equals("")) {
                    int amount = 0;
                    try {
                        amount = Integer.parseInt(number);
                    } catch (NumberFormatException e) {
                    }
                    if (amount != 0) amountAdapter.selectItem(amount);
                }
            }
        });

        // Unchecking clears transferredOperator, so a choice left in the hidden spinner is not
        // sent with the request.
        chkIsTransferred.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                com.transitionseverywhere.TransitionManager.beginDelayedTransition(llTranformed);
                spOperatorTransferred.setVisibility(View.VISIBLE);
            } else {
                transferredOperator = "";
                com.transitionseverywhere.TransitionManager.beginDelayedTransition(llTranformed);
                spOperatorTransferred.setVisibility(View.GONE);
            }
        });

        // A record handed in through setPendingRecord before the view existed is applied once here
        // and then dropped so it is not replayed on a later setupViews.
        presenter.onQuickAccessLoaded(pendingRecord);
        pendingRecord = null;
    }

    /**
     * Checks the radio button for the operator detected from the number; checking it fires
     * onCheckedChanged, which sets selectedOperator and the amazing panel.
     */
    private void selectOperator(String number) {
        int operator = AppUtils.detectMobileOperator(number);
        // Buttons are indexed from the end of the group: with three children, code 0 picks child 2
        // and code 2 picks child 0.
        if (operator != -1) {
            ((RadioButton) rbOperator.getChildAt(rbOperator.getChildCount() - operator - 1)).setChecked(true);
        } else {
            CrashlyticsCore.getInstance().log("DirectChargeFragment, Can not detect operator for number: " + number);
            // clearCheck reports an id that matches no case in onCheckedChanged, so the operator
            // is cleared here by hand.
            rbOperator.clearCheck();
            selectedOperator = "";
        }
    }

    /**
     * Handles only the transferred-operator spinner; it stores the chosen enum name and tints the
     * collapsed spinner's text with that operator's color.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (parent.getId() == R.id.sp_operator_transferred) {
            transferredOperator = Operator.values()[position].toString();
            // Skips tinting while the spinner has no child view yet.
            if (parent.getChildAt(0) != null) {
                ((TextView) parent.getChildAt(0)).setTextColor(Operator.getColor(transferredOperator));
            }
        }
    }

    /**
     * Both this and showAmazing uncheck chkAmazing, so the opt-in never survives an operator
     * change.
     */
    private void hideAmazing() {
        chkAmazing.setChecked(false);
        llAmazing.setVisibility(View.GONE);
    }

    private void showAmazing() {
        chkAmazing.setChecked(false);
        com.transitionseverywhere.TransitionManager.beginDelayedTransition(llAmazing);
        llAmazing.setVisibility(View.VISIBLE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_direct_charge;
    }

    public void pickContact() {
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
        // Request code 105 is matched in onActivityResult.
        startActivityForResult(intent, 105);
    }

    /**
     * A picked contact (105) fills the phone field only when it is a valid mobile number; the
     * in-app payment activity (1) finishes the charge with the stored transaction, code and
     * payment info.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 105) {
            // A cancelled contact pick is ignored without a message.
            if (resultCode == Activity.RESULT_OK) {
                UserNumber contact = readContactNumber(data);
                if (contact != null && AppUtils.isValidMobileNumber(contact.getNumber())) {
                    phoneEditText.setPhoneText(AppUtils.formatPhoneNumber(contact.getNumber()));
                } else {
                    onError(getString(R.string.incorrect_selected_number));
                }
            }
        } else if (requestCode == 1) {
            // Without result data no charge is attempted.
            if (data != null) {
                handlePaymentResult(resultCode, data);
                // Relies on pendingTransaction and pendingCode from the in-app button and on
                // paymentInfo from showChargeCode.
                presenter.chargeWithPin(pendingTransaction, pendingCode, paymentInfo);
            } else {
                onError(R.string.there_was_a_problem_with_the_operation);
            }
        }
    }

    @Override
    public void refresh() {
        // Amounts load only once contact access is granted; otherwise loading waits for
        // onRequestPermissionsResult.
        if (!hasPermission(Manifest.permission.READ_CONTACTS)) {
            requestPermissionsSafely(new String[]{Manifest.permission.READ_CONTACTS}, 102);
        } else {
            presenter.loadAmounts();
        }
    }

    @Override
    public void showContacts(ArrayList<UserNumber> items) {
        phoneEditText.setUserContacts(items);
    }


    @Override
    public void showPhoneSuggestions(String number, ArrayList<UserNumber> items) {
        // Fills in the suggested number only when the field is empty, so typed input is kept.
        if (phoneEditText.getPhoneText().equals(""))
            phoneEditText.setPhoneText(number);

        phoneEditText.setUpPhoneTextView(items);
    }

    @Override
    public void showAmountOptions(ArrayList<CurrencyAmount> items) {
        // Replaces the list rather than appending to it.
        amountAdapter.clearItems();
        amountAdapter.addItems(items);
    }

    /**
     * Switches the screen to a fixed-price sale: the preset list and typed amount are hidden, the
     * price goes into the card and is multiplied by 1000 for chargeAmount (5 becomes 5000), and
     * the operator is detected from the given number.
     */
    @Override
    public void showPrice(int price, String number) {
        mRecyclerView.setVisibility(View.GONE);
        etAmount.setVisibility(View.GONE);
        tvChooseAmount.setText(R.string.charge_amount);
        tvDesiredAmount.setVisibility(View.GONE);
        cvSpecialSale.setVisibility(View.VISIBLE);
        tvSpecialSaleChargeAmount.setText(price + "");
        chargeAmount = price * 1000;
        // etAmount stays hidden but still holds the amount, so onBuyClick reads the fixed price
        // from it.
        etAmount.setText(String.format("%s", chargeAmount));
        phoneEditText.setPhoneText(number);
        selectOperator(number);
    }

    /**
     * Builds a bottom sheet that summarises the request and offers up to three payment buttons,
     * each of which first dismisses the sheet.
     */
    @Override
    public void showChargeResult(TopUpRequest setup, PaymentResponse paymentOptions, boolean isLoggedIn) {
        bottomSheetDialog = new BottomSheetDialog(getBaseActivity());
        View contentView = getLayoutInflater().inflate(R.layout.bottomsheet_direct_charge, null);
        TextView tvTitle = (TextView) contentView.findViewById(R.id.tv_trans_title);
        TextView tvPhone = (TextView) contentView.findViewById(R.id.tv_phone);
        TextView tvTransferredTo = (TextView) contentView.findViewById(R.id.tv_transferred_to);
        TextView tvAmount = (TextView) contentView.findViewById(R.id.tv_price);

        Button btnPayWithCredit = (Button) contentView.findViewById(R.id.btn_pay_with_credit);
        Button btnPay = (Button) contentView.findViewById(R.id.btn_pay);
        Button btnInApp = (Button) contentView.findViewById(R.id.btn_in_app);

        if (setup.isAmazing()) {
            tvTitle.setText(R.string.amazing_direct_charge);
        }

        // Credit payment is offered only when the response marks the request as payable via
        // credit.
        if (!paymentOptions.getData().isPayableViaCredit()) {
            btnPayWithCredit.setVisibility(View.GONE);
        }

        tvPhone.setText(AppUtils.formatPhoneNumber(setup.getMobile()));

        // Whether the transfer label appears depends on this fragment's transferredOperator, while
        // the operator name shown comes from the request.
        if (!transferredOperator.equals("")) {
            tvTransferredTo.setText(getString(R.string.tranferred_to, Operator.getDisplayName(setup.getTransferredTo())));
        } else {
            tvTransferredTo.setText(R.string.not_transfered);
        }

        // The price arrives as a rial string and is divided by 10 to show tomans; for example
        // "25000" shows 2500.
        tvAmount.setText(getString(R.string.credit_value, AppUtils.formatNumber(Integer.parseInt(setup.getPriceRial()) / 10)));

        btnPay.setOnClickListener(v -> {
            if (bottomSheetDialog != null) {
                bottomSheetDialog.dismiss();
                bottomSheetDialog = null;
            }
            // onResume queries the result for this identifier when the user comes back from the
            // browser.
            paymentPending = true;
            pendingCode = paymentOptions.getData().getIdentifier();
            pendingTransaction = setup;
            openUrl(paymentOptions.getData().getPaymentUrl(), isLoggedIn);
        });
        btnInApp.setOnClickListener(v -> {
            if (bottomSheetDialog != null) {
                bottomSheetDialog.dismiss();
                bottomSheetDialog = null;
            }
            // The identifier and request are kept for the PIN charge that onActivityResult sends.
            inAppPending = true;
            pendingCode = paymentOptions.getData().getIdentifier();
            pendingTransaction = setup;
            presenter.verifyCharge(setup, paymentOptions);
        });

        btnPayWithCredit.setOnClickListener(v -> {
            if (bottomSheetDialog != null) {
                bottomSheetDialog.dismiss();
                bottomSheetDialog = null;
            }
            presenter.chargeSimCard(setup, paymentOptions);
        });


        // Content must be set before BottomSheetBehavior.from, because the behavior is looked up
        // on the parent view that setContentView creates.
        bottomSheetDialog.setContentView(contentView);
        bottomSheetBehavior = BottomSheetBehavior.from((View) contentView.getParent());
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        bottomSheetDialog.show();
    }

    /**
     * Stores paymentInfo for the later PIN charge and starts the payment activity with its type,
     * token and an order id; the result comes back under request code 1.
     */
    @Override
    public void showChargeCode(TopUpRequest setup, String code, AuthResponse paymentInfo) {
        this.paymentInfo = paymentInfo;
        int max = 90000;
        int min = 10000;
        // nextInt(80000 + 1) yields 0 to 80000, so adding 10000 makes both 10000 and 90000
        // reachable.
        Random r = new Random();
        // random order id between 10000 and 90000
        int orderId = r.nextInt((max - min) + 1) + min;

        Intent intent = new Intent(getBaseActivity(), PaymentInitiator.class);
        intent.putExtra("Type", paymentInfo.getData().getType());
        intent.putExtra("Token", paymentInfo.getData().getToken());
        intent.putExtra("OrderID", orderId);
        startActivityForResult(intent, 1);
    }


    /**
     * Builds a success dialog from the returned transaction; the add-to-quick-access button is
     * hidden for in-app payments and otherwise saves the given record through the presenter.
     */
    @Override
    public void showPaymentResult(TransactionsResponse result, TopUpRequest setup, boolean isInAppTransaction, final QuickAccess quickAccess) {
        View v = LayoutInflater.from(getBaseActivity()).inflate(R.layout.dialog_pay_success_direct_charge, null);
        ((TextView) v.findViewById(R.id.tv_trans_title)).setText(result.getData().getTransaction().getTitle());
        ((TextView) v.findViewById(R.id.tv_phone)).setText(result.getData().getTransaction().getInfo().getTopUp().getSimcardNumber());
        ((TextView) v.findViewById(R.id.tv_price)).setText(result.getData().getTransaction().getFormattedPrice());
        v.findViewById(R.id.ll_pin).setVisibility(View.GONE);
        // The tracking row is shown only when the bank returned a tracking id.
        if (result.getData().getTransaction().getPaymentDetails().getBankTrackingId() != null) {
            ((TextView) v.findViewById(R.id.tv_tracking_id)).setText(result.getData().getTransaction().getPaymentDetails().getBankTrackingId());
        } else
            v.findViewById(R.id.ll_tracking_id).setVisibility(View.GONE);

        final Dialog alertDialog = ViewUtils.showDialog(getBaseActivity(), v);

        if (isInAppTransaction) {
            v.findViewById(R.id.btn_add_to_access).setVisibility(View.GONE);
        }

        v.findViewById(R.id.btn_add_to_access).setOnClickListener((View view) -> {
            alertDialog.dismiss();
            presenter.onQuickAccessSelected(quickAccess);
        });

        v.findViewById(R.id.btn_back).setOnClickListener(view -> alertDialog.dismiss());

        // Posted on the calling thread's looper so the animation starts 300 ms after the dialog
        // appears.
        new Handler().postDelayed(() -> {
            LottieAnimationView animationView = (LottieAnimationView) v.findViewById(R.id.animation_view);
            animationView.setAnimation(R.raw.animation_success);
            animationView.playAnimation();
        }, 300L);
    }

    /**
     * Builds a failure dialog for a charge attempt; the price uses the same rial-to-toman division
     * as the bottom sheet.
     */
    @Override
    public void showChargeError(String message, String code, final TopUpRequest setup, PaymentResponse paymentOptions) {
        View contentView = LayoutInflater.from(getBaseActivity()).inflate(R.layout.dialog_pay_failed_direct_charge, null);
        ((TextView) contentView.findViewById(R.id.tv_error)).setText(message);
        ((TextView) contentView.findViewById(R.id.tv_trans_title)).setText(R.string.direct_charging);
        ((TextView) contentView.findViewById(R.id.tv_phone)).setText(setup.getMobile());
        ((TextView) contentView.findViewById(R.id.tv_price)).setText(Base.getAppContext().getString(R.string.credit_value, AppUtils.formatNumber(Integer.parseInt(setup.getPriceRial()) / 10)));

        final Dialog alertDialog = ViewUtils.showDialog(getBaseActivity(), contentView);

        // insufficient credit: offer to add credit
        if (code.equals("52001")) {
            contentView.findViewById(R.id.btn_add_credit).setVisibility(View.VISIBLE);
        }

        contentView.findViewById(R.id.btn_cancel).setOnClickListener(view -> alertDialog.dismiss());
        // The add-credit listener is always attached, but the button becomes visible only for the
        // code checked above.
        contentView.findViewById(R.id.btn_add_credit).setOnClickListener(view -> {
            alertDialog.dismiss();
            openAddCredit();
        });

        new Handler().postDelayed(() -> {
            LottieAnimationView animationView = (LottieAnimationView) contentView.findViewById(R.id.animation_view);
            animationView.setAnimation(R.raw.animation_error);
            animationView.playAnimation();
        }, 300L);
    }

    public void openAddCredit() {
        Intent i = AddCreditActivity.newIntent(getBaseActivity());
        startActivity(i);
    }

    @Override
    public void onDestroyView() {
        // Detaches first so the presenter drops this view before the base teardown runs.
        presenter.onDetach();
        super.onDestroyView();
    }

    public void openAddNumber() {
        Intent i = AddNumberActivity.createIntent(getBaseActivity());
        startActivity(i);
    }

    /**
     * Builds a success dialog from the request and a given transaction; here the add-to-access
     * button is hidden when the user is logged in, unlike showPaymentResult, which hides it for
     * in-app payments.
     */
    @Override
    public void showQuickAccessOffer(TopUpRequest setup, boolean isLoggedIn, final QuickAccess prepareStatusPayment, TransactionResponse.Transaction transaction) {
        View v = LayoutInflater.from(getBaseActivity()).inflate(R.layout.dialog_pay_success_direct_charge, null);
        ((TextView) v.findViewById(R.id.tv_trans_title)).setText(setup.getButtonText());
        ((TextView) v.findViewById(R.id.tv_phone)).setText(AppUtils.formatPhoneNumber(setup.getMobile()));
        ((TextView) v.findViewById(R.id.tv_price)).setText(getString(R.string.credit_value, AppUtils.formatNumber(Integer.parseInt(setup.getPriceRial()) / 10)));
        v.findViewById(R.id.ll_pin).setVisibility(View.GONE);
        if (transaction.getPaymentDetails().getBankTrackingId() != null) {
            ((TextView) v.findViewById(R.id.tv_tracking_id)).setText(transaction.getPaymentDetails().getBankTrackingId());
        } else
            v.findViewById(R.id.ll_tracking_id).setVisibility(View.GONE);

        final Dialog alertDialog = ViewUtils.showDialog(getBaseActivity(), v);

        if (isLoggedIn) {
            v.findViewById(R.id.btn_add_to_access).setVisibility(View.GONE);
        }

        v.findViewById(R.id.btn_add_to_access).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                presenter.onQuickAccessSelected(prepareStatusPayment);
            }
        });

        v.findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                LottieAnimationView animationView = (LottieAnimationView) v.findViewById(R.id.animation_view);
                animationView.setAnimation(R.raw.animation_success);
                animationView.playAnimation();
            }
        }, 300L);
    }

    /**
     * Builds a failure dialog with a fixed not-paid message and only a cancel button.
     */
    @Override
    public void showOffer(TopUpRequest setup, TransactionResponse.Transaction transaction) {
        View v = LayoutInflater.from(getBaseActivity()).inflate(R.layout.dialog_pay_failed_direct_charge, null);
        ((TextView) v.findViewById(R.id.tv_error)).setText(R.string.not_payed_successfully);
        ((TextView) v.findViewById(R.id.tv_trans_title)).setText(setup.getButtonText());
        ((TextView) v.findViewById(R.id.tv_phone)).setText(AppUtils.formatPhoneNumber(setup.getMobile()));
        ((TextView) v.findViewById(R.id.tv_price)).setText(Base.getAppContext().getString(R.string.credit_value, AppUtils.formatNumber(Integer.parseInt(setup.getPriceRial()) / 10)));
        final Dialog alertDialog = ViewUtils.showDialog(getBaseActivity(), v);

        v.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                LottieAnimationView animationView = (LottieAnimationView) v.findViewById(R.id.animation_view);
                animationView.setAnimation(R.raw.animation_error);
                animationView.playAnimation();
            }
        }, 300L);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Code 102 answers the contacts request from refresh: a grant loads amounts, while a
        // denial or an empty result clears presenter state.
        if (requestCode == 102) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                presenter.loadAmounts();
            } else {
                presenter.clearState();
            }
        }
    }

    /**
     * Defaults reload on every resume; a pending browser payment is checked once, and its flag and
     * code are cleared so later resumes do not repeat the query.
     */
    @Override
    public void onResume() {
        super.onResume();

        presenter.loadDefaults();

        if (paymentPending && !pendingCode.equals("")) {
            presenter.getOfferInfo(pendingCode, pendingTransaction);
            paymentPending = false;
            pendingCode = "";
        }

    }

    /**
     * Stored until setupViews next runs; it does not reach the presenter directly.
     */
    public void setPendingRecord(QuickAccess item) {
        this.pendingRecord = item;
    }

    /**
     * Maps the checked button to an Operator by index 0, 1 or 2; an id matching no case, such as
     * the one clearCheck reports, leaves selectedOperator unchanged.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_rightel:
                selectedOperator = Operator.values()[2].toString();
                break;
            case R.id.rb_irancell:
                selectedOperator = Operator.values()[1].toString();
                break;
            case R.id.rb_mci:
                selectedOperator = Operator.values()[0].toString();
                break;
        }

        // Only the operator equal to Operator.IRANCELL shows the amazing option.
        if (selectedOperator.equals(Operator.IRANCELL.toString()))
            showAmazing();
        else
            hideAmazing();
    }

    @Override
    public void onPhoneSelected(String phoneNumber) {
        // Picking a saved phone detects its operator again.
        selectOperator(phoneNumber);
    }

    @Override
    public void onContactClicked() {
        pickContact();
    }

    @Override
    public void onAddNumberClicked() {
        openAddNumber();
    }

    /**
     * Leaves transferredOperator at its last value.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
