/*
 * Lets the user type or fill in a bill id and payment id, then drives bill payment through the
 * injected presenter, which calls back through WithBillIdView. Pressing buy with both ids asks the
 * presenter for an inquiry. The sheet from showBillPaymentSheet starts a payment, and the sheet
 * from showPaymentSheetWithCredit offers paying by URL, in app or with credit. Paying by URL or in
 * app first saves orderId, paymentIds and billDetails in fields, which onResume or
 * onActivityResult later hand back to the presenter to check the outcome. Result dialogs show
 * success, failure or an error, each with a delayed animation.
 */
package ir.mimelin.android.app.ui.vitrin.bill.bill;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;


import ir.mimelin.android.R;
import ir.mimelin.android.app.di.component.ActivityComponent;
import ir.mimelin.android.app.data.model.auth.AuthResponse;
import ir.mimelin.android.app.data.model.bill.BillInfoResponse;
import ir.mimelin.android.app.data.transaction.BillPaymentIds;
import ir.mimelin.android.app.data.transaction.PaymentResponse;
import ir.mimelin.android.app.data.transaction.TransactionResponse;
import ir.mimelin.android.app.data.transaction.TransactionsResponse;
import ir.mimelin.android.app.ui.base.BaseFragment;
import ir.mimelin.android.app.ui.credit.add.AddCreditActivity;
import ir.mimelin.android.app.dialog.AppUtils;
import ir.mimelin.android.app.dialog.ViewUtils;
import ir.normebex.mpl.pecpayment.view.PaymentInitiator;

import java.util.Random;

public class WithBillIdFragment extends BaseFragment implements WithBillIdView {

    /**
     * Set in onAttach from the hosting activity. It stays null when that activity is not a
     * ScanListener, and then the scan button does nothing.
     */
    ScanListener listener;

    @BindView(R.id.et_bill_id)
    EditText etBillId;

    @BindView(R.id.et_paying_id)
    EditText etPaymentId;

    /**
     * Filled by dependency injection in onViewCreated, attached there and detached in
     * onDestroyView.
     */
    WithBillIdPresenter<WithBillIdView> presenter;

    /**
     * Points at the sheet that is currently open. Each pay button dismisses it and sets it to null
     * before acting.
     */
    private BottomSheetDialog bottomSheetDialog;
    private BottomSheetBehavior bottomSheetBehavior;
    /**
     * Set when the user leaves for the payment URL. onResume checks it together with a non-empty
     * orderId to run one transaction inquiry, then clears both.
     */
    private boolean paymentPending;
    /**
     * Identifier of the payment in progress, taken from the payment initialization response. It is
     * reset to the empty string once onResume has used it.
     */
    private String orderId = "";
    private BillInfoResponse billDetails;
    /**
     * Auth response kept from startPaymentActivity so that onActivityResult can pass it to
     * checkPaymentResult.
     */
    private AuthResponse paymentToken;
    /**
     * Saved together with billDetails when a payment starts, so the later result check has the ids
     * to report.
     */
    BillPaymentIds paymentIds;
    private boolean payInAppPending;


    @OnClick(R.id.btn_scan)
    void scanClick() {
        if (listener != null)
            listener.onScanRequested();
    }

    /**
     * Checks the bill id first, then the payment id, and stops at the first empty one with an
     * error on that field. Only when both hold text does it ask the presenter for the bill
     * inquiry.
     */
    @OnClick(R.id.btn_buy)
    void inquiryClick() {
        if (isEmpty(etBillId)) {
            showFieldError(etBillId, getString(R.string.this_feild_required));
            return;
        }
        if (isEmpty(etPaymentId)) {
            showFieldError(etPaymentId, getString(R.string.this_feild_required));
            return;
        }
        presenter.inquiryBill(getInputText(etBillId), getInputText(etPaymentId));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_with_bill_id;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Injection, view binding and presenter attach run only when an activity component exists;
        // setupViews runs either way.
        ActivityComponent activityComponent = getActivityComponent();
        if (activityComponent != null) {
            activityComponent.inject(this);
            setUnBinder(ButterKnife.bind(this, view));
            presenter.onAttach(this);
        }
        setupViews(view);
    }

    @Override
    protected void setupViews(View view) {
        // Raises the button text container above its siblings so it is drawn on top.
        view.findViewById(R.id.ll_btn_text).bringToFront();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A host that does not implement ScanListener throws ClassCastException here. The
        // exception is caught and printed, and listener stays null.
        try {
            listener = (ScanListener) activity;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Splits a scanned barcode string into the two input fields. It shows a message and leaves the
     * fields unchanged when the input is null, shorter than 13 characters, or has fewer than 5
     * characters after the bill id.
     */
    public void fillBillFields(String result, String format) {
        if (result == null) {
            showMessage(getString(R.string.can_not_scan_bill));
            return;
        }
        if (result.length() < 13) {
            showMessage(getString(R.string.error_scan_bill));
            return;
        }
        // The first 13 characters are the bill id, the rest is the zero-padded payment id
        String billID = result.substring(0, 13);
        String restOfBill = result.substring(13);
        if (restOfBill.length() < 5) {
            showMessage(getString(R.string.error_scan_bill2));
            return;
        }

        // Leading zeros are stripped from the payment id. For "1234567890123000045678" the bill id
        // is "1234567890123", and "000045678" becomes "45678". If the rest is all zeros, such as
        // "00000", the loop empties it, charAt(0) throws, and exc is set.
        boolean exc = false;
        try {
            while (restOfBill.charAt(0) == '0') {
                restOfBill = restOfBill.substring(1);
            }
        } catch (StringIndexOutOfBoundsException soe) {
            exc = true;
        }

        if (exc) {
            showMessage(getString(R.string.can_not_scan_bill));
            return;
        }
        etBillId.setText(billID);
        etPaymentId.setText(restOfBill);

    }

    @Override
    public void showBillPaymentSheet(BillInfoResponse billDetails, String billId, String paymentId) {
        // The price string is parsed as an int and divided by 10 with integer division, so
        // "125005" becomes 12500 before formatting. A non-numeric value throws
        // NumberFormatException.
        String price = AppUtils.formatNumber(Integer.parseInt(billDetails.getData().getInfo().getPriceRial()) / 10);
        String type = BillInfoResponse.BillType.labelForType(String.valueOf(billDetails.getData().getInfo().getType()));
        String bill = getString(R.string.bill_type, type);
        bottomSheetDialog = new BottomSheetDialog(getBaseActivity());
        View sheetView = LayoutInflater.from(getActivity()).inflate(R.layout.bottomsheet_bill_payment, null);
        TextView tv_bill_type = sheetView.findViewById(R.id.tv_bill_type);
        TextView tv_price = sheetView.findViewById(R.id.tv_price);
        Button btn_pay = sheetView.findViewById(R.id.btn_pay);
        Button btn_pay_with_credit = sheetView.findViewById(R.id.btn_pay_with_credit);
        Button btn_pay_in_app = sheetView.findViewById(R.id.btn_in_app);
        // This sheet offers only the plain pay button, so the credit and in-app buttons are
        // hidden.
        btn_pay_with_credit.setVisibility(View.GONE);
        btn_pay_in_app.setVisibility(View.GONE);
        TextView tv_bill_id = sheetView.findViewById(R.id.tv_bill_id);
        TextView tv_paying_id = sheetView.findViewById(R.id.tv_paying_id);
        tv_bill_id.setText(billId);
        tv_paying_id.setText(paymentId);
        tv_bill_type.setText(bill);
        tv_price.setText(getString(R.string.credit_value, (price)));
        btn_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bottomSheetDialog != null) {
                    bottomSheetDialog.dismiss();
                    bottomSheetDialog = null;
                }
                // Starting the payment is left to the presenter, using the same bill details and
                // ids shown in the sheet.
                presenter.initPayment(billDetails, billId, paymentId);
            }
        });
        bottomSheetDialog.setContentView(sheetView);
        // The sheet view gets its parent only after setContentView, so this behavior lookup must
        // follow that call. The sheet then opens fully expanded.
        bottomSheetBehavior = BottomSheetBehavior.from((View) sheetView.getParent());
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        bottomSheetDialog.show();
    }

    /**
     * Shows the second sheet, built from the payment initialization response, where the user picks
     * how to pay. Each button dismisses the sheet first.
     */
    @Override
    public void showPaymentSheetWithCredit(BillInfoResponse billDetails, BillPaymentIds paymentIds, PaymentResponse initPayAndCheckFee, boolean payWithCredit) {

        String priceNumber = AppUtils.formatNumber(Integer.parseInt(billDetails.getData().getInfo().getPriceRial()) / 10);
        String type = BillInfoResponse.BillType.labelForType(String.valueOf(billDetails.getData().getInfo().getType()));
        String bill = getString(R.string.bill_type, type);
        bottomSheetDialog = new BottomSheetDialog(getBaseActivity());
        View sheetView = LayoutInflater.from(getActivity()).inflate(R.layout.bottomsheet_bill_payment, null);
        TextView tv_bill_type = sheetView.findViewById(R.id.tv_bill_type);
        TextView tv_price = sheetView.findViewById(R.id.tv_price);
        Button btn_pay = sheetView.findViewById(R.id.btn_pay);
        Button btn_in_app = sheetView.findViewById(R.id.btn_in_app);
        TextView tv_bill_id = sheetView.findViewById(R.id.tv_bill_id);
        TextView tv_paying_id = sheetView.findViewById(R.id.tv_paying_id);
        tv_bill_id.setText(paymentIds.getBillId());
        tv_paying_id.setText(paymentIds.getPaymentId());
        btn_pay.setText(R.string.done_paying);
        Button btn_pay_with_credit = sheetView.findViewById(R.id.btn_pay_with_credit);
        // The credit button stays visible only when the response says the bill can be paid with
        // credit.
        if (!initPayAndCheckFee.getData().isPayableViaCredit()) {
            btn_pay_with_credit.setVisibility(View.GONE);
        }
        tv_bill_type.setText(bill);
        tv_price.setText(getString(R.string.credit_value, (priceNumber)));
        btn_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bottomSheetDialog != null) {
                    bottomSheetDialog.dismiss();
                    bottomSheetDialog = null;
                }
                // These fields are saved before leaving for the payment URL, so onResume can ask
                // about this order when the user comes back.
                paymentPending = true;
                orderId = initPayAndCheckFee.getData().getIdentifier();
                WithBillIdFragment.this.paymentIds = paymentIds;
                WithBillIdFragment.this.billDetails = billDetails;
                openUrl(initPayAndCheckFee.getData().getPaymentUrl(), payWithCredit);
            }
        });
        btn_in_app.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bottomSheetDialog != null) {
                    bottomSheetDialog.dismiss();
                    bottomSheetDialog = null;
                }
                // onActivityResult later reads orderId, paymentIds and billDetails to check the
                // in-app payment.
                payInAppPending = true;
                orderId = initPayAndCheckFee.getData().getIdentifier();
                WithBillIdFragment.this.paymentIds = paymentIds;
                WithBillIdFragment.this.billDetails = billDetails;
                presenter.payInApp(paymentIds, initPayAndCheckFee);
            }
        });
        btn_pay_with_credit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bottomSheetDialog != null) {
                    bottomSheetDialog.dismiss();
                    bottomSheetDialog = null;
                }
                // Credit payment saves no state here; everything goes straight to the presenter.
                presenter.payWithCredit(paymentIds, initPayAndCheckFee, billDetails);
            }
        });
        bottomSheetDialog.setContentView(sheetView);
        bottomSheetBehavior = BottomSheetBehavior.from((View) sheetView.getParent());
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        bottomSheetDialog.show();
    }

    /**
     * Launches the in-app payment screen with request code 1 and passes the auth type and token.
     * The OrderID extra is random.nextInt(80001) + 10000, so it lies between 10000 and 90000
     * inclusive. It is separate from the orderId field used when checking the result.
     */
    @Override
    public void startPaymentActivity(BillPaymentIds paymentIds, PaymentResponse initPaymentAndCheckFee, AuthResponse authResponse) {
        paymentToken = authResponse;
        Random random = new Random();
        int pin = random.nextInt((90000 - 10000) + 1) + 10000;
        Intent i = new Intent(getBaseActivity(), PaymentInitiator.class);
        i.putExtra("Type", authResponse.getData().getType());
        i.putExtra("Token", authResponse.getData().getToken());
        i.putExtra("OrderID", pin);
        startActivityForResult(i, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 matches the launch in startPaymentActivity, and other codes are ignored.
        // When result data is present, the result is handled and the presenter checks the payment
        // with the saved fields. Without data, a generic error is shown.
        if (requestCode == 1) {
            if (data != null) {
                handlePaymentResult(resultCode, data);
                presenter.checkPaymentResult(paymentIds, orderId, paymentToken, billDetails);
            } else {
                onError(R.string.there_was_a_problem_with_the_operation);
            }
        }
    }

    /**
     * Fills the success layout from a full transactions response. showSuccessDialogFromInquiry
     * fills the same layout from a single transaction.
     */
    @Override
    public void showSuccessDialog(BillPaymentIds paymentIds, TransactionsResponse transaction, BillInfoResponse billDetails) {
        View view = LayoutInflater.from(getBaseActivity()).inflate(R.layout.dialog_pay_success_bill, null);
        ((TextView) view.findViewById(R.id.tv_trans_title)).setText(transaction.getData().getTransaction().getTitle());
        ((TextView) view.findViewById(R.id.tv_pay_id)).setText(paymentIds.getPaymentId());
        ((TextView) view.findViewById(R.id.tv_bill_id)).setText(paymentIds.getBillId());
        ((TextView) view.findViewById(R.id.tv_price)).setText(transaction.getData().getTransaction().getFormattedPrice());
        ((TextView) view.findViewById(R.id.tv_tracking_id)).setText(transaction.getData().getTransaction().getPaymentDetails().getBankTrackingId());
        Dialog dialog = ViewUtils.showDialog(getBaseActivity(), view);

        view.findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // The animation is loaded and played 300 ms after the dialog is shown, through a Handler
        // bound to the current thread's looper.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                LottieAnimationView avi = view.findViewById(R.id.animation_view);
                avi.setAnimation(R.raw.animation_success);
                avi.playAnimation();
            }
        }, 300);
    }

    @Override
    public void showSuccessDialogFromInquiry(BillPaymentIds paymentIds, TransactionResponse.Transaction transaction, BillInfoResponse billDetails) {
        View view = LayoutInflater.from(getBaseActivity()).inflate(R.layout.dialog_pay_success_bill, null);
        ((TextView) view.findViewById(R.id.tv_trans_title)).setText(transaction.getTitle());
        ((TextView) view.findViewById(R.id.tv_pay_id)).setText(paymentIds.getPaymentId());
        ((TextView) view.findViewById(R.id.tv_bill_id)).setText(paymentIds.getBillId());
        ((TextView) view.findViewById(R.id.tv_price)).setText(transaction.getFormattedPrice());
        ((TextView) view.findViewById(R.id.tv_tracking_id)).setText(transaction.getPaymentDetails().getBankTrackingId());
        Dialog dialog = ViewUtils.showDialog(getBaseActivity(), view);

        view.findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                LottieAnimationView avi = view.findViewById(R.id.animation_view);
                avi.setAnimation(R.raw.animation_success);
                avi.playAnimation();
            }
        }, 300);
    }

    /**
     * Shows the failure layout with a fixed not-paid message, the bill type title, and the price
     * computed as in the payment sheets.
     */
    @Override
    public void showFailureDialog(BillPaymentIds paymentIds, TransactionResponse.Transaction transaction, BillInfoResponse billDetails) {
        String price = AppUtils.formatNumber(Integer.parseInt(billDetails.getData().getInfo().getPriceRial()) / 10);
        View view = LayoutInflater.from(getBaseActivity()).inflate(R.layout.dialog_pay_failed_bill, null);
        ((TextView) view.findViewById(R.id.tv_error)).setText(R.string.not_payed_successfully);
        ((TextView) view.findViewById(R.id.tv_trans_title)).setText(getString(R.string.paying_the_bill) + "-" + billDetails.getData().getInfo().getTypeTitle());
        ((TextView) view.findViewById(R.id.tv_price)).setText(getString(R.string.credit_value, (price)));
        final Dialog dialog = ViewUtils.showDialog(getBaseActivity(), view);
        // The tracking id row is hidden when the bank tracking id is null or empty.
        if (transaction.getPaymentDetails().getBankTrackingId() != null && !transaction.getPaymentDetails().getBankTrackingId().equals(""))
            ((TextView) view.findViewById(R.id.tv_tracking_id)).setText(transaction.getPaymentDetails().getBankTrackingId());
        else view.findViewById(R.id.ll_tracking_id).setVisibility(View.GONE);

        view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                LottieAnimationView avi = view.findViewById(R.id.animation_view);
                avi.setAnimation(R.raw.animation_error);
                avi.playAnimation();
            }
        }, 300);
    }

    /**
     * Shows the failure layout with the server's message. The add-credit button becomes visible
     * only when the error code equals "52001". Clicking it dismisses the dialog and opens
     * AddCreditActivity.
     */
    @Override
    public void showErrorDialog(String errorMessage, String errorCode, BillInfoResponse billDetails) {
        String price = AppUtils.formatNumber(Integer.parseInt(billDetails.getData().getInfo().getPriceRial()) / 10);
        View view = LayoutInflater.from(getBaseActivity()).inflate(R.layout.dialog_pay_failed_bill, null);
        ((TextView) view.findViewById(R.id.tv_error)).setText(errorMessage);
        ((TextView) view.findViewById(R.id.tv_trans_title)).setText(getString(R.string.paying_the_bill) + "-" + billDetails.getData().getInfo().getTypeTitle());
        ((TextView) view.findViewById(R.id.tv_price)).setText(getString(R.string.credit_value, (price)));
        final Dialog dialog = ViewUtils.showDialog(getBaseActivity(), view);

        if (errorCode.equals("52001")) {
            view.findViewById(R.id.btn_add_credit).setVisibility(View.VISIBLE);
        }

        view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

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
                LottieAnimationView avi = view.findViewById(R.id.animation_view);
                avi.setAnimation(R.raw.animation_error);
                avi.playAnimation();
            }
        }, 300);
    }

    /**
     * After the user returns from the payment URL, a pending payment with a non-empty orderId
     * triggers one transaction inquiry. Both values are then cleared so later resumes do not
     * repeat the inquiry.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (paymentPending && !orderId.equals("")) {
            presenter.inquiryTransaction(orderId, paymentIds, billDetails);
            paymentPending = false;
            orderId = "";
        }
    }

    public void openAddCredit() {
        startActivity(AddCreditActivity.newIntent(getBaseActivity()));
    }

    /**
     * Detaches the presenter attached in onViewCreated before the fragment's view is destroyed.
     */
    @Override
    public void onDestroyView() {
        presenter.onDetach();
        super.onDestroyView();
    }

    /**
     * Implemented by the hosting activity to start a barcode scan when the scan button is pressed.
     */
    public interface ScanListener {
        void onScanRequested();
    }
}
