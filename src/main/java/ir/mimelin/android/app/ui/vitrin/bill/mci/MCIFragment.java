/*
 * Lets the user enter or scan a bill id and payment id, asks the presenter to look the bill up,
 * and shows the results as bottom sheets and dialogs. The presenter is injected and attached in
 * onViewCreated, then calls back the MCIFragmentView methods here. showBillInfo offers a pay
 * button that calls requestPayment, and showPaymentOptions offers payment through a URL, in-app
 * through PaymentInitiator, or with credit. A URL or in-app choice stores the pending identifier,
 * ids and bill in fields, and onResume or onActivityResult later hands them back to the presenter
 * to check the outcome.
 */
package ir.mimelin.android.app.ui.vitrin.bill.mci;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.BottomSheetBehavior;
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
import ir.mimelin.android.app.data.model.auth.AuthResponse;
import ir.mimelin.android.app.data.model.bill.BillInfoResponse;
import ir.mimelin.android.app.data.transaction.BillPaymentIds;
import ir.mimelin.android.app.data.transaction.PaymentResponse;
import ir.mimelin.android.app.data.transaction.TransactionResponse;
import ir.mimelin.android.app.data.transaction.TransactionsResponse;
import ir.mimelin.android.app.di.component.ActivityComponent;
import ir.mimelin.android.app.dialog.AppUtils;
import ir.mimelin.android.app.dialog.ViewUtils;
import ir.mimelin.android.app.ui.base.BaseFragment;
import ir.mimelin.android.app.ui.credit.add.AddCreditActivity;
import ir.normebex.mpl.pecpayment.view.PaymentInitiator;

import java.util.Random;

public class MCIFragment extends BaseFragment implements MCIFragmentView {
    /**
     * Set in onAttach from the host activity; stays null when the activity does not implement
     * ScanListener, and scanClick then does nothing.
     */
    ScanListener scanListener;
    /**
     * Injected through the activity component; stays null if onViewCreated found no component,
     * which onDestroyView guards against.
     */
    MCIFragmentPresenter<MCIFragmentView> presenter;
    @BindView(R.id.et_bill_id)
    EditText etBillId;
    @BindView(R.id.et_paying_id)
    EditText etPaymentId;
    /**
     * Ids of the bill chosen in showPaymentOptions, kept so resumePayment and verifyPayment can be
     * given them later.
     */
    BillPaymentIds payment;
    /**
     * payWithCredit is set by the payment-URL button and cleared by onResume once it resumes that
     * payment; payInApp is set by the in-app button.
     */
    private boolean payWithCredit, payInApp;
    /**
     * Identifier of the payment waiting for a result; the empty string means nothing is pending,
     * which onResume checks before resuming.
     */
    private String pendingCode = "";
    private BillInfoResponse pendingBill;
    /**
     * Order received for in-app payment; stored by startInAppPayment so onActivityResult can pass
     * it to verifyPayment.
     */
    private AuthResponse paymentOrder;
    /**
     * The sheet currently shown; each click handler dismisses it and sets it to null so no handler
     * dismisses it twice.
     */
    private android.support.design.widget.BottomSheetDialog bottomSheet;
    private BottomSheetBehavior bottomSheetBehavior;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mci;
    }

    @OnClick(R.id.btn_scan)
    void scanClick() {
        if (scanListener != null)
            scanListener.onScanRequested();
    }

    @OnClick(R.id.btn_buy)
    void inquiryClick() {
        // Fields are checked in order, so only the first empty one gets an error; the presenter is
        // called only when both hold text.
        if (isEmpty(etBillId))
            showFieldError(etBillId, getString(R.string.this_feild_required));
        else if (isEmpty(etPaymentId))
            showFieldError(etPaymentId, getString(R.string.this_feild_required));
        else
            presenter.inquireBill(getInputText(etBillId), getInputText(etPaymentId));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ActivityComponent component = getActivityComponent();
        // Injection, view binding and presenter attach all depend on the activity component.
        // Without it they are all skipped, but setupViews still runs.
        if (component != null) {
            component.inject(this);
            setUnBinder(ButterKnife.bind(this, view));
            presenter.onAttach(this);
        }
        setupViews(view);
    }

    @Override
    protected void setupViews(View view) {
        view.findViewById(R.id.ll_btn_text).bringToFront();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A host that does not implement ScanListener makes this cast throw ClassCastException; it
        // is caught and logged, leaving scanListener null.
        try {
            scanListener = (ScanListener) activity;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showBillInfo(BillInfoResponse billInfo, String billId, String paymentId) {
        // Rial price divided by ten with integer division, e.g. "125005" gives 12500 before
        // formatting; a non-numeric string makes parseInt throw NumberFormatException.
        String price = AppUtils.formatNumber(Integer.parseInt(billInfo.getData().getInfo().getPriceRial()) / 10);
        String billType = getString(R.string.bill_type, BillInfoResponse.BillType.labelForType(String.valueOf(billInfo.getData().getInfo().getType())));

        bottomSheet = new android.support.design.widget.BottomSheetDialog(getBaseActivity());
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.bottomsheet_bill_payment, null);
        TextView tvBillType = view.findViewById(R.id.tv_bill_type);
        TextView tvPrice = view.findViewById(R.id.tv_price);
        Button btnPay = view.findViewById(R.id.btn_pay);
        // The credit and in-app buttons are hidden at this step, so the only choice is the pay
        // button, which asks the presenter for payment.
        Button pay_with_credit = view.findViewById(R.id.btn_pay_with_credit);
        pay_with_credit.setVisibility(View.GONE);
        TextView tvBillId = view.findViewById(R.id.tv_bill_id);
        TextView tvPayingId = view.findViewById(R.id.tv_paying_id);

        tvBillId.setText(billId);
        tvPayingId.setText(paymentId);
        tvBillType.setText(billType);
        tvPrice.setText(getString(R.string.credit_value, price));

        Button inApp = view.findViewById(R.id.btn_in_app);
        inApp.setVisibility(View.GONE);
        // The sheet is dismissed before requestPayment; a later showPaymentOptions call assigns a
        // new sheet to the same field.
        btnPay.setOnClickListener(view1 -> {
            if (bottomSheet != null) {
                bottomSheet.dismiss();
                bottomSheet = null;
            }
            presenter.requestPayment(billInfo, billId, paymentId);
        });
        bottomSheet.setContentView(view);
        // getParent is non-null only after setContentView has placed the view inside the dialog,
        // so this must come after it.
        bottomSheetBehavior = BottomSheetBehavior.from((View) view.getParent());
        bottomSheetBehavior.setState(3);
        bottomSheet.show();
    }

    @Override
    public void showPaymentOptions(BillInfoResponse billInfo, BillPaymentIds paymentIds, PaymentResponse payment, boolean isGateway) {
        String price = AppUtils.formatNumber(Integer.parseInt(billInfo.getData().getInfo().getPriceRial()) / 10);
        String billType = getString(R.string.bill_type, BillInfoResponse.BillType.labelForType(String.valueOf(billInfo.getData().getInfo().getType())));

        bottomSheet = new android.support.design.widget.BottomSheetDialog(getBaseActivity());
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.bottomsheet_bill_payment, null);
        TextView tvBillType = view.findViewById(R.id.tv_bill_type);
        TextView tvPrice = view.findViewById(R.id.tv_price);
        TextView tvBillId = view.findViewById(R.id.tv_bill_id);
        TextView tvPayingId = view.findViewById(R.id.tv_paying_id);
        tvBillId.setText(paymentIds.getBillId());
        tvPayingId.setText(paymentIds.getPaymentId());

        Button btnPay = view.findViewById(R.id.btn_pay);
        Button btnPayInApp = view.findViewById(R.id.btn_in_app);
        // The same layout is reused, with the pay button relabelled for the payment-URL route.
        btnPay.setText(R.string.done_paying);
        Button pay_with_credit = view.findViewById(R.id.btn_pay_with_credit);

        // Hidden when the payment reports it cannot be paid with credit; otherwise the button
        // keeps the visibility the layout gives it.
        if (!payment.getData().isPayableViaCredit()) {
            pay_with_credit.setVisibility(View.GONE);
        }

        tvBillType.setText(billType);
        tvPrice.setText(getString(R.string.credit_value, price));

        // Stores the pending identifier, ids and bill before opening the payment URL, so that on
        // return onResume sees payWithCredit true and a non-empty code and resumes the payment.
        btnPay.setOnClickListener(view1 -> {
            if (bottomSheet != null) {
                bottomSheet.dismiss();
                bottomSheet = null;
            }
            payWithCredit = true;
            pendingCode = payment.getData().getIdentifier();
            MCIFragment.this.payment = paymentIds;
            pendingBill = billInfo;
            MCIFragment.this.openUrl(payment.getData().getPaymentUrl(), isGateway);
        });
        // Fills the same pending fields as the URL button, which onActivityResult later reads for
        // verifyPayment; this path does not set payWithCredit, so onResume does not resume it.
        btnPayInApp.setOnClickListener(view12 -> {
            if (bottomSheet != null) {
                bottomSheet.dismiss();
                bottomSheet = null;
            }
            payInApp = true;
            pendingCode = payment.getData().getIdentifier();
            MCIFragment.this.payment = paymentIds;
            pendingBill = billInfo;
            presenter.requestInAppPayment(paymentIds, payment);
        });
        // Credit payment stores no pending fields; the ids, payment and bill go straight to the
        // presenter.
        pay_with_credit.setOnClickListener(view12 -> {
            if (bottomSheet != null) {
                bottomSheet.dismiss();
                bottomSheet = null;
            }
            presenter.payBillWithCredit(paymentIds, payment, billInfo);
        });

        bottomSheet.setContentView(view);
        bottomSheetBehavior = BottomSheetBehavior.from((View) view.getParent());
        bottomSheetBehavior.setState(3);
        bottomSheet.show();
    }

    @Override
    public void startInAppPayment(BillPaymentIds paymentIds, PaymentResponse payment, AuthResponse paymentOrder) {
        // Stored first because onActivityResult passes it to verifyPayment; request code 1 below
        // is the one onActivityResult checks.
        this.paymentOrder = paymentOrder;
        // random order id in the range 10000..90000
        int orderId = 10000 + new Random().nextInt(80001);
        Intent intent = new Intent(getBaseActivity(), PaymentInitiator.class);
        intent.putExtra("Type", paymentOrder.getData().getType());
        intent.putExtra("Token", paymentOrder.getData().getToken());
        intent.putExtra("OrderID", orderId);
        startActivityForResult(intent, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes are ignored. verifyPayment runs after handlePaymentResult whatever
        // resultCode is, using the fields stored by the in-app button and this order.
        if (requestCode == 1) {
            handlePaymentResult(resultCode, data);
            presenter.verifyPayment(payment, pendingCode, paymentOrder, pendingBill);
        }
    }

    @Override
    public void showPaymentSuccess(BillPaymentIds paymentIds, TransactionsResponse result, BillInfoResponse billInfo) {
        // Title is the "paying the bill" string, a hyphen and the bill's type title; price and
        // tracking id come from the transaction inside the list response.
        View view = LayoutInflater.from(getBaseActivity()).inflate(R.layout.dialog_pay_success_bill, null);
        ((TextView) view.findViewById(R.id.tv_trans_title)).setText(getString(R.string.paying_the_bill) + "-" + billInfo.getData().getInfo().getTypeTitle());
        ((TextView) view.findViewById(R.id.tv_pay_id)).setText(paymentIds.getPaymentId());
        ((TextView) view.findViewById(R.id.tv_bill_id)).setText(paymentIds.getBillId());
        ((TextView) view.findViewById(R.id.tv_price)).setText(result.getData().getTransaction().getFormattedPrice());
        ((TextView) view.findViewById(R.id.tv_tracking_id)).setText(result.getData().getTransaction().getPaymentDetails().getBankTrackingId());

        // The dialog is shown first, then the back button is wired to dismiss it.
        Dialog dialog = ViewUtils.showDialog(getBaseActivity(), view);
        view.findViewById(R.id.btn_back).setOnClickListener(view1 -> {
            dialog.dismiss();
        });

        // The success animation is set and started 300 ms after the dialog appears; the lambda
        // holds the view, so it still runs if the dialog was dismissed in the meantime.
        new Handler().postDelayed(() -> {
            LottieAnimationView animation_view = view.findViewById(R.id.animation_view);
            animation_view.setAnimation(R.raw.animation_success);
            animation_view.playAnimation();
        }, 300);
    }

    @Override
    public void showPaymentError(String errorMessage, String code, BillInfoResponse billInfo) {
        String price = AppUtils.formatNumber(Integer.parseInt(billInfo.getData().getInfo().getPriceRial()) / 10);
        View view = LayoutInflater.from(getBaseActivity()).inflate(R.layout.dialog_pay_failed_bill, null);
        ((TextView) view.findViewById(R.id.tv_error)).setText(errorMessage);
        ((TextView) view.findViewById(R.id.tv_trans_title)).setText(getString(R.string.paying_the_bill) + "-" + billInfo.getData().getInfo().getTypeTitle());
        ((TextView) view.findViewById(R.id.tv_price)).setText(getString(R.string.credit_value, price));

        // code has equals called on it, so a null code throws NullPointerException after the
        // dialog is already shown.
        Dialog dialog = ViewUtils.showDialog(getBaseActivity(), view);
        // this error code offers the user to add credit
        if (code.equals("52001"))
            view.findViewById(R.id.btn_add_credit).setVisibility(View.VISIBLE);
        view.findViewById(R.id.btn_cancel).setOnClickListener(view1 -> {
            dialog.dismiss();
        });

        // The listener is attached whether or not the button was made visible; it closes the
        // dialog before opening the add-credit screen.
        view.findViewById(R.id.btn_add_credit).setOnClickListener(view1 -> {
            dialog.dismiss();
            openAddCredit();
        });

        new Handler().postDelayed(() -> {
            LottieAnimationView animation_view = view.findViewById(R.id.animation_view);
            animation_view.setAnimation(R.raw.animation_error);
            animation_view.playAnimation();
        }, 300);
    }

    @Override
    public void showTransactionSuccess(BillPaymentIds paymentIds, TransactionResponse.Transaction transaction, BillInfoResponse billInfo) {
        View view = LayoutInflater.from(getBaseActivity()).inflate(R.layout.dialog_pay_success_bill, null);
        ((TextView) view.findViewById(R.id.tv_trans_title)).setText(transaction.getTitle());
        ((TextView) view.findViewById(R.id.tv_pay_id)).setText(paymentIds.getPaymentId());
        ((TextView) view.findViewById(R.id.tv_bill_id)).setText(paymentIds.getBillId());
        ((TextView) view.findViewById(R.id.tv_price)).setText(transaction.getFormattedPrice());
        ((TextView) view.findViewById(R.id.tv_tracking_id)).setText(transaction.getPaymentDetails().getBankTrackingId());

        Dialog dialog = ViewUtils.showDialog(getBaseActivity(), view);
        view.findViewById(R.id.btn_back).setOnClickListener(view1 -> {
            dialog.dismiss();
        });

        new Handler().postDelayed(() -> {
            LottieAnimationView animation_view = view.findViewById(R.id.animation_view);
            animation_view.setAnimation(R.raw.animation_success);
            animation_view.playAnimation();
        }, 300);
    }

    @Override
    public void showTransactionFailed(BillPaymentIds paymentIds, TransactionResponse.Transaction transaction, BillInfoResponse billInfo) {
        String price = AppUtils.formatNumber(Integer.parseInt(billInfo.getData().getInfo().getPriceRial()) / 10);
        View view = LayoutInflater.from(getBaseActivity()).inflate(R.layout.dialog_pay_failed_bill, null);
        ((TextView) view.findViewById(R.id.tv_error)).setText(R.string.not_payed_successfully);
        ((TextView) view.findViewById(R.id.tv_trans_title)).setText(getString(R.string.paying_the_bill) + "-" + billInfo.getData().getInfo().getTypeTitle());
        ((TextView) view.findViewById(R.id.tv_price)).setText(getString(R.string.credit_value, price));

        Dialog dialog = ViewUtils.showDialog(getBaseActivity(), view);
        // The tracking id is shown only when it is non-null and non-empty; otherwise the whole
        // tracking row is hidden.
        if (transaction.getPaymentDetails().getBankTrackingId() != null && !transaction.getPaymentDetails().getBankTrackingId().equals("")) {
            ((TextView) view.findViewById(R.id.tv_tracking_id)).setText(transaction.getPaymentDetails().getBankTrackingId());
        } else {
            view.findViewById(R.id.ll_tracking_id).setVisibility(View.GONE);
        }
        view.findViewById(R.id.btn_cancel).setOnClickListener(view1 -> {
            dialog.dismiss();
        });

        new Handler().postDelayed(() -> {
            LottieAnimationView animation_view = view.findViewById(R.id.animation_view);
            animation_view.setAnimation(R.raw.animation_error);
            animation_view.playAnimation();
        }, 300);
    }

    @Override
    public void onResume() {
        super.onResume();
        // returning from the payment page: check the pending payment
        if (payWithCredit && !pendingCode.equals("")) {
            presenter.resumePayment(pendingCode, payment, pendingBill);
            // Clearing both after the call makes each pending URL payment resume once; later
            // resumes with nothing pending do nothing.
            payWithCredit = false;
            pendingCode = "";
        }
    }

    /**
     * Starts the add-credit screen; called from the error dialog's add-credit button.
     */
    public void openAddCredit() {
        startActivity(AddCreditActivity.newIntent(getBaseActivity()));
    }

    @Override
    public void onDestroyView() {
        // presenter is null when onViewCreated had no activity component, so the check keeps
        // detach from throwing; detach runs before super.onDestroyView.
        if (presenter != null)
            presenter.onDetach();
        super.onDestroyView();
    }

    /**
     * Implemented by the host activity to handle the scan button; picked up in onAttach.
     */
    public interface ScanListener {
        void onScanRequested();
    }
}
