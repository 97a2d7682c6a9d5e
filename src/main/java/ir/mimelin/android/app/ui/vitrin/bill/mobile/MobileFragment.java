/*
 * Lets the user look up a mobile phone's bills and pay one of them. Once the views are bound, the
 * presenter is attached. An inquiry needs a valid number and a chosen operator, and its results
 * fill the adapter through showPaymentOptions. A tapped row becomes the selected bill, and the pay
 * button asks the presenter for bill info, which comes back as a bottom sheet offering gateway,
 * in-app or credit payment. Gateway payments finish in onResume and in-app payments in
 * onActivityResult, and each outcome shows in a success or failure dialog. Fields such as
 * selectedBill, selectedBillItem, pendingPaymentId and paymentToken carry state between these
 * callbacks, so they must be set before the step that reads them.
 */
package ir.mimelin.android.app.ui.vitrin.bill.mobile;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.crashlytics.android.core.CrashlyticsCore;

import ir.mimelin.android.R;
import ir.mimelin.android.app.data.model.auth.AuthResponse;
import ir.mimelin.android.app.data.model.bill.BillInfoResponse;
import ir.mimelin.android.app.data.model.bill.BillsResponse.Bill;
import ir.mimelin.android.app.data.transaction.BillPaymentIds;
import ir.mimelin.android.app.data.transaction.PaymentResponse;
import ir.mimelin.android.app.data.transaction.TransactionResponse.Transaction;
import ir.mimelin.android.app.data.transaction.TransactionsResponse;
import ir.mimelin.android.app.data.user.model.UserNumber;
import ir.mimelin.android.app.dialog.AppUtils;
import ir.mimelin.android.app.dialog.ViewUtils;
import ir.mimelin.android.app.di.component.ActivityComponent;
import ir.mimelin.android.app.helper.RecyclerItemClickListener;
import ir.mimelin.android.app.listener.ItemClickListener;
import ir.mimelin.android.app.ui.base.BaseFragment;
import ir.mimelin.android.app.ui.credit.add.AddCreditActivity;
import ir.mimelin.android.app.ui.setting.numbers.add.AddNumberActivity;
import ir.mimelin.android.app.ui.vitrin.phone.internet_package.Operator;
import ir.mimelin.android.app.widget.MobileInputControlView;
import ir.normebex.mpl.pecpayment.view.PaymentInitiator;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import javax.inject.Inject;

/**
 * Serves as the presenter's view and as the listener for both the operator radio group and the
 * phone input widget, so operator choice, contact picks and add-number taps all arrive here.
 */
public class MobileFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener, MobileBillView, MobileInputControlView.MobileInputListener {

    @Inject
    MobileBillPresenter<MobileBillView> presenter;

    @BindView(R.id.rb_operator)
    RadioGroup rbOperator;
    @BindView(R.id.mobile_control_view)
    MobileInputControlView phoneEditText;
    @BindView(R.id.rv_results)
    RecyclerView mRecyclerView;
    @Inject
    LinearLayoutManager layoutManager;
    @Inject
    PhoneBillAdapter adapter;
    @BindView(R.id.tv_any_result)
    TextView tvNoResult;

    /**
     * Operator enum name of the checked radio button; it stays null until a button is checked, and
     * inquiryClick refuses to run while it is null or empty.
     */
    private String operatorName;
    /**
     * Bill and payment ids of the chosen row; null means no row is chosen, and it is reset on each
     * inquiry so an earlier bill can't be paid by mistake.
     */
    BillPaymentIds selectedBill;
    /**
     * Reused across inquiries; its name is cleared when the number changes, so a name kept from an
     * earlier number isn't sent with a new one.
     */
    private UserNumber inquiryRequest;
    /**
     * Full row of the chosen bill; the bottom sheet reads its price and type, and it is passed to
     * the presenter after payment.
     */
    private Bill selectedBillItem;
    private BottomSheetDialog bottomSheetDialog;
    private BottomSheetBehavior bottomSheetBehavior;
    /**
     * Set when the gateway URL is opened; onResume reads it to load the result once the user comes
     * back.
     */
    private boolean gatewayPaymentPending;
    private boolean inAppPaymentPending;
    /**
     * Identifier from the payment response of the option last chosen in the sheet; onResume resets
     * it after using it.
     */
    private String pendingPaymentId = "";
    /**
     * Token received in showBillCharge, kept until the in-app payment screen returns and
     * payBillCharge needs it.
     */
    private AuthResponse paymentToken;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Injection, view binding and presenter attach happen only when an activity component
        // exists; setupViews relies on the injected adapter, layout manager and presenter.
        ActivityComponent component = getActivityComponent();
        if (component != null) {
            component.inject(this);
            setUnBinder(ButterKnife.bind(this, view));
            presenter.onAttach(this);
        }
        setupViews(view);
    }

    @Override
    protected void setupViews(View view) {
        rbOperator.setOnCheckedChangeListener(this);
        phoneEditText.setActivity(getBaseActivity());
        phoneEditText.setListener(this);

        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // Row taps keep a single selection: every flag is cleared, the tapped one is set, and
        // selectedBill is created or updated in place. Tapping the row that is already selected
        // does nothing.
        mRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), mRecyclerView, new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (!adapter.getItem(position).getSelected()) {
                    for (Bill item : adapter.getItems()) {
                        item.setSelected(false);
                    }
                    adapter.getItem(position).setSelected(true);
                    adapter.notifyDataSetChanged();
                    selectedBillItem = adapter.getItem(position);
                    if (selectedBill == null) {
                        selectedBill = new BillPaymentIds(adapter.getItem(position).getBillId(), adapter.getItem(position).getPaymentId());
                    } else {
                        selectedBill.setBillId(adapter.getItem(position).getBillId());
                        selectedBill.setPaymentId(adapter.getItem(position).getPaymentId());
                    }
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));

        // The presenter's first load starts only after listeners and the list are ready.
        presenter.loadInitialData();
    }

    @OnClick(R.id.btn_inquiry)
    void inquiryClick() {
        // Checks run in order: empty number, invalid number, then missing operator. Each shows its
        // own message and stops the inquiry.
        if (phoneEditText.getPhoneText().equals("")) {
            showMessage(R.string.input_phone);
        } else if (!AppUtils.isValidMobileNumber(phoneEditText.getPhoneText())) {
            onError(getString(R.string.incorrect_phone));
        } else if (operatorName == null || operatorName.equals("")) {
            showMessage(R.string.select_an_operator);
        } else {
            if (inquiryRequest == null) {
                inquiryRequest = new UserNumber("", phoneEditText.getPhoneText());
            }
            if (!inquiryRequest.getNumber().equals(phoneEditText.getPhoneText())) {
                inquiryRequest.setName("");
            }
            inquiryRequest.setNumber(phoneEditText.getPhoneText());
            // Old rows and the old selection are cleared before the request, so the pay button
            // needs a fresh choice from the new results.
            adapter.clearItems();
            selectedBill = null;
            presenter.inquireBill(inquiryRequest, operatorName);
        }
    }

    @OnClick(R.id.btn_pay)
    void onPayClick() {
        if (selectedBill == null) {
            showMessage(R.string.choose_period_of_bill);
        } else {
            presenter.loadBillInfo(selectedBill);
        }
    }

    @Override
    public void showBillEntriesFor(String phone, ArrayList<UserNumber> allEntries) {
        // The phone field is filled only when it is empty, so a number the user typed is kept; the
        // suggestion list is refreshed every time.
        if (phoneEditText.getPhoneText().equals("")) {
            phoneEditText.setPhoneText(phone);
        }
        phoneEditText.setUpPhoneTextView(allEntries);
    }

    @Override
    public void showBillsPage() {
        // Without contacts permission this only requests it (request code 102) and loads nothing;
        // entries load only when the permission is already held.
        if (!hasPermission(Manifest.permission.READ_CONTACTS)) requestPermissionsSafely(new String[]{Manifest.permission.READ_CONTACTS}, 102);
        else {
            presenter.loadBillEntries();
        }
    }

    @Override
    public void showBillEntries(ArrayList<UserNumber> allEntries) {
        phoneEditText.setUserContacts(allEntries);
    }

    public void openAddCredit() {
        startActivity(AddCreditActivity.newIntent(getBaseActivity()));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mobile_bill;
    }

    /**
     * View lifecycle
     */
    @Override
    public void onDestroyView() {
        presenter.onDetach();
        super.onDestroyView();
    }

    public void openContactPicker() {
        // Picks a phone entry from contacts; the result comes back to onActivityResult under
        // request code 105.
        Intent contactPickerIntent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
        startActivityForResult(contactPickerIntent, 105);
    }

    public void openAddNumber() {
        startActivity(AddNumberActivity.createIntent(getBaseActivity()));
    }

    @Override
    public void showPaymentOptions(List<Bill> list) {
        adapter.clearItems();
        // An empty list shows the no-result text; otherwise the text is hidden and the rows are
        // added.
        if (list.size() == 0) {
            tvNoResult.setVisibility(View.VISIBLE);
        } else {
            tvNoResult.setVisibility(View.GONE);
            adapter.addItems(list);
        }
    }

    @Override
    public void showBillDetail(BillPaymentIds billPaymentIds, PaymentResponse paymentResponse, boolean isGateway) {
        // The price is divided by 10 before formatting, e.g. 125000 becomes 12500. Price and type
        // come from selectedBillItem, so a row must have been tapped before this runs.
        String chargePrice = AppUtils.formatNumber(selectedBillItem.getPriceRial() / 10);
        String billTitle = getString(R.string.bill_type, BillInfoResponse.BillType.labelForType(String.valueOf(selectedBillItem.getType())));

        bottomSheetDialog = new BottomSheetDialog(getBaseActivity());
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.bottomsheet_bill_payment, null);
        TextView tvBillTItle = (TextView) view.findViewById(R.id.tv_bill_type);
        TextView tvBillPrice = (TextView) view.findViewById(R.id.tv_price);
        Button btnPay = (Button) view.findViewById(R.id.btn_pay);
        Button btnInApp = (Button) view.findViewById(R.id.btn_in_app);
        TextView tvBillId = view.findViewById(R.id.tv_bill_id);
        TextView tvPayingId = view.findViewById(R.id.tv_paying_id);
        tvBillId.setText(billPaymentIds.getBillId());
        tvPayingId.setText(billPaymentIds.getPaymentId());
        btnPay.setText(R.string.done_paying);
        Button btnPayWithCredit = (Button) view.findViewById(R.id.btn_pay_with_credit);
        // The credit button is removed when the response says the bill can't be paid via credit,
        // which leaves the gateway and in-app options.
        if (!paymentResponse.getData().isPayableViaCredit()) btnPayWithCredit.setVisibility(View.GONE);
        tvBillTItle.setText(billTitle);
        tvBillPrice.setText(getString(R.string.credit_value, chargePrice));
        // Gateway option: sets the pending flag and id, then opens the payment URL; onResume later
        // uses them to load the result.
        btnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bottomSheetDialog != null) {
                    bottomSheetDialog.dismiss();
                    bottomSheetDialog = null;
                }
                gatewayPaymentPending = true;
                pendingPaymentId = paymentResponse.getData().getIdentifier();
                selectedBill = billPaymentIds;
                openUrl(paymentResponse.getData().getPaymentUrl(), isGateway);
            }
        });
        // In-app option: stores the pending id and asks the presenter for a charge token, which
        // arrives in showBillCharge.
        btnInApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bottomSheetDialog != null) {
                    bottomSheetDialog.dismiss();
                    bottomSheetDialog = null;
                }
                inAppPaymentPending = true;
                pendingPaymentId = paymentResponse.getData().getIdentifier();
                selectedBill = billPaymentIds;
                presenter.loadBillCharge(billPaymentIds, paymentResponse);
            }
        });

        // The credit option hands straight to the presenter and sets no pending state.
        btnPayWithCredit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bottomSheetDialog != null) {
                    bottomSheetDialog.dismiss();
                    bottomSheetDialog = null;
                }
                presenter.payBill(billPaymentIds, paymentResponse, selectedBillItem);
            }
        });

        bottomSheetDialog.setContentView(view);
        // The behavior comes from the content view's parent, which exists only after
        // setContentView. It is set to expanded so the whole sheet shows at once.
        bottomSheetBehavior = BottomSheetBehavior.from((View) view.getParent());
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        bottomSheetDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 105 is the contact picker. A picked number is formatted into the field only if
        // it is a valid mobile number; otherwise an error shows. A cancelled pick does nothing.
        if (requestCode == 105) {
            if (resultCode == Activity.RESULT_OK) {
                UserNumber userNumber = readContactNumber(data);
                if (userNumber != null && AppUtils.isValidMobileNumber(userNumber.getNumber())) {
                    phoneEditText.setPhoneText(AppUtils.formatPhoneNumber(userNumber.getNumber()));
                } else {
                    onError(getString(R.string.incorrect_selected_number));
                }
            }
        } else if (requestCode == 1) {
            // Request 1 is the in-app payment screen. payBillCharge runs whatever the result code
            // is, using the bill, id and token stored before that screen was opened.
            handlePaymentResult(resultCode, data);
            presenter.payBillCharge(selectedBill, pendingPaymentId, paymentToken, selectedBillItem);
        }
    }

    private void detectOperator(String phone) {
        // A code of -1 means no operator was found; it is logged and the radio group is left as it
        // is.
        int operatorCode = AppUtils.detectMobileOperator(phone);
        // Buttons are counted from the end: with three buttons, code 0 checks child 2 and code 2
        // checks child 0. Checking one fires onCheckedChanged, which sets operatorName.
        if (operatorCode != -1) {
            ((RadioButton) rbOperator.getChildAt(rbOperator.getChildCount() - operatorCode - 1)).setChecked(true);
        } else {
            CrashlyticsCore.getInstance().log("MobileFragment, Can not detect operator for number: " + phone);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each button maps to one Operator value by position 0 to 2; any other id leaves
        // operatorName unchanged.
        switch (checkedId) {
            case R.id.rb_mci:
                operatorName = ir.mimelin.android.app.ui.vitrin.phone.internet_package.Operator.values()[0].toString();
                break;
            case R.id.rb_irancell:
                operatorName = ir.mimelin.android.app.ui.vitrin.phone.internet_package.Operator.values()[1].toString();
                break;
            case R.id.rb_rightel:
                operatorName = ir.mimelin.android.app.ui.vitrin.phone.internet_package.Operator.values()[2].toString();
                break;
        }
    }

    // MobileInputListener implementation
    @Override
    public void onPhoneSelected(String phoneNumber) {
        // Choosing a number selects its operator automatically when the operator can be detected.
        detectOperator(phoneNumber);
    }

    @Override
    public void onContactClicked() {
        openContactPicker();
    }

    @Override
    public void onAddNumberClicked() {
        openAddNumber();
    }

    @Override
    public void showBillCharge(BillPaymentIds billPaymentIds, PaymentResponse paymentResponse, AuthResponse authResponse) {
        // The token is kept for onActivityResult, where payBillCharge needs it.
        paymentToken = authResponse;
        int gap = 10000;
        int topLimit = 80000;
        Random r = new Random();
        // The order id is random in 10000 to 90000 inclusive: nextInt(80001) gives 0 to 80000, and
        // 10000 is added.
        int inAppPaymentId = r.nextInt(topLimit + 1) + gap;
        Intent gettingToken = new Intent(getBaseActivity(), PaymentInitiator.class);
        gettingToken.putExtra("Type", authResponse.getData().getType());
        gettingToken.putExtra("Token", authResponse.getData().getToken());
        gettingToken.putExtra("OrderID", inAppPaymentId);
        // The result returns under request code 1 and is handled in onActivityResult.
        startActivityForResult(gettingToken, 1);
    }

    @Override
    public void showPaymentResult(BillPaymentIds billPaymentIds, TransactionsResponse transactionsResponse, Bill billItem) {
        // Success dialog filled from a transactions response; showBillItem builds the same dialog
        // from a single transaction.
        View view = LayoutInflater.from(getBaseActivity()).inflate(R.layout.dialog_pay_success_bill, null);
        ((TextView) view.findViewById(R.id.tv_trans_title)).setText(transactionsResponse.getData().getTransaction().getTitle());
        ((TextView) view.findViewById(R.id.tv_pay_id)).setText(billPaymentIds.getPaymentId());
        ((TextView) view.findViewById(R.id.tv_bill_id)).setText(billPaymentIds.getBillId());
        ((TextView) view.findViewById(R.id.tv_price)).setText(transactionsResponse.getData().getTransaction().getFormattedPrice());
        ((TextView) view.findViewById(R.id.tv_tracking_id)).setText(transactionsResponse.getData().getTransaction().getPaymentDetails().getBankTrackingId());

        // The dialog is created first so the back button's listener can dismiss it.
        final Dialog dialog = ViewUtils.showDialog(getBaseActivity(), view);

        view.findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // The success animation starts 300 ms after the dialog is shown.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                final LottieAnimationView animationView = view.findViewById(R.id.animation_view);
                animationView.setAnimation(R.raw.animation_success);
                animationView.playAnimation();
            }
        }, 300);
    }

    @Override
    public void showBillItem(BillPaymentIds billPaymentIds, Transaction transaction, Bill billItem) {
        // Same layout and fields as showPaymentResult, but read directly from a transaction.
        View view = LayoutInflater.from(getBaseActivity()).inflate(R.layout.dialog_pay_success_bill, null);
        ((TextView) view.findViewById(R.id.tv_trans_title)).setText(transaction.getTitle());
        ((TextView) view.findViewById(R.id.tv_pay_id)).setText(billPaymentIds.getPaymentId());
        ((TextView) view.findViewById(R.id.tv_bill_id)).setText(billPaymentIds.getBillId());
        ((TextView) view.findViewById(R.id.tv_price)).setText(transaction.getFormattedPrice());
        ((TextView) view.findViewById(R.id.tv_tracking_id)).setText(transaction.getPaymentDetails().getBankTrackingId());

        final Dialog dialog = ViewUtils.showDialog(getBaseActivity(), view);

        view.findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                final LottieAnimationView animationView = view.findViewById(R.id.animation_view);
                animationView.setAnimation(R.raw.animation_success);
                animationView.playAnimation();
            }
        }, 300);
    }

    @Override
    public void showBillUnpayable(BillPaymentIds billPaymentIds, Transaction transaction, Bill billItem) {
        // The price comes from the billItem argument, not selectedBillItem, and is divided by 10
        // as in the bottom sheet.
        String chargePrice = AppUtils.formatNumber(billItem.getPriceRial() / 10);
        View view = LayoutInflater.from(getBaseActivity()).inflate(R.layout.dialog_pay_failed_bill, null);
        ((TextView) view.findViewById(R.id.tv_error)).setText(R.string.not_payed_successfully);
        ((TextView) view.findViewById(R.id.tv_trans_title)).setText(getString(R.string.paying_the_bill));
        ((TextView) view.findViewById(R.id.tv_price)).setText(getString(R.string.credit_value, chargePrice));

        final Dialog dialog = ViewUtils.showDialog(getBaseActivity(), view);
        // The tracking row is hidden when the bank tracking id is null or empty; otherwise it is
        // filled in.
        if (transaction.getPaymentDetails().getBankTrackingId() == null || transaction.getPaymentDetails().getBankTrackingId().equals(""))
            view.findViewById(R.id.ll_tracking_id).setVisibility(View.GONE);
        else
            ((TextView) view.findViewById(R.id.tv_tracking_id)).setText(transaction.getPaymentDetails().getBankTrackingId());

        view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                final LottieAnimationView animationView = view.findViewById(R.id.animation_view);
                animationView.setAnimation(R.raw.animation_error);
                animationView.playAnimation();
            }
        }, 300);
    }

    @Override
    public void showErrorMessage(String errorMessage, String errorCode, Bill billItem) {
        String chargePrice = AppUtils.formatNumber(billItem.getPriceRial() / 10);
        View view = LayoutInflater.from(getBaseActivity()).inflate(R.layout.dialog_pay_failed_bill, null);
        ((TextView) view.findViewById(R.id.tv_error)).setText(errorMessage);
        ((TextView) view.findViewById(R.id.tv_trans_title)).setText(getString(R.string.paying_the_bill));
        ((TextView) view.findViewById(R.id.tv_price)).setText(getString(R.string.credit_value, chargePrice));

        final Dialog dialog = ViewUtils.showDialog(getBaseActivity(), view);
        // The add-credit button is made visible only for error code 52001; otherwise it keeps the
        // visibility its layout gives it.
        if (errorCode.equals("52001"))
            view.findViewById(R.id.btn_add_credit).setVisibility(View.VISIBLE);
        view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Add credit closes the dialog first, then opens the add-credit screen.
        view.findViewById(R.id.btn_add_credit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                openAddCredit();
            }
        });
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                final LottieAnimationView animationView = view.findViewById(R.id.animation_view);
                animationView.setAnimation(R.raw.animation_error);
                animationView.playAnimation();
            }
        }, 300);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs only after a gateway payment was started and an id is stored. Both are reset right
        // after, so coming back to the screen again doesn't reload the result.
        if (gatewayPaymentPending && !pendingPaymentId.equals("")) {
            presenter.loadBillItem(pendingPaymentId, selectedBill, selectedBillItem);
            gatewayPaymentPending = false;
            pendingPaymentId = "";
        }
    }
}
