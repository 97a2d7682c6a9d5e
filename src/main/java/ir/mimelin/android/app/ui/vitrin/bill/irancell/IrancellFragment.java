/*
 * Screen fragment that takes a bill id and a payment id, sends them to the injected presenter for
 * inquiry, and shows the presenter's answers as bottom sheets and result dialogs. The presenter
 * calls back into the view methods. An inquiry result opens a sheet whose pay button calls
 * payBill. Payment options open a second sheet that offers an external payment URL, in-app payment
 * or payment from credit. Before the user leaves the screen, the chosen payment is kept in
 * pendingId, paymentData and bill, so that onResume (after the URL) or onActivityResult (after the
 * payment activity) can ask the presenter to check the outcome, which comes back through the
 * success or failure dialog methods.
 */
package ir.mimelin.android.app.ui.vitrin.bill.irancell;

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

import javax.inject.Inject;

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

/**
 * Implements IrancellView so the presenter attached in onViewCreated can drive it; the host
 * activity is expected to implement ScanListener.
 */
public class IrancellFragment extends BaseFragment implements IrancellView {

    @BindView(R.id.et_bill_id)
    EditText etBillId;
    @BindView(R.id.et_paying_id)
    EditText etPaymentId;

    @Inject
    IrancellPresenter<IrancellView> presenter;
    /**
     * Cast from the host activity in onAttach; stays null when the activity does not implement
     * ScanListener, and then the scan button does nothing.
     */
    ScanListener scanListener;

    /**
     * Only one sheet is tracked at a time: each sheet method replaces it, and each button handler
     * dismisses and clears it before acting.
     */
    private BottomSheetDialog bottomSheetDialog;
    private BottomSheetBehavior bottomSheetBehavior;
    /**
     * Identifier of the payment awaiting a check; set by the pay buttons in showPaymentOptions and
     * cleared by onResume once it has triggered a check.
     */
    private String pendingId = "";
    /**
     * Kept alongside pendingId so the later check in onResume or onActivityResult can pass the
     * same ids and bill to the presenter.
     */
    BillPaymentIds paymentData;
    private BillInfoResponse bill;
    /**
     * awaitingPayment marks an external URL payment that onResume must check on the next return to
     * this screen.
     */
    private boolean awaitingPayment, inAppPending;
    /**
     * Auth response from launchPaymentActivity, handed back to the presenter when the payment
     * activity returns.
     */
    private AuthResponse paymentRequest;

    @OnClick(R.id.btn_scan)
    void scanClick(){
        if (scanListener != null)
            scanListener.onScanClick();
    }

    @OnClick(R.id.btn_buy)
    void inquiryClick(){
        // Both fields must be non-empty; the first empty one gets an error and no inquiry is sent.
        if (isEmpty(etBillId)){
            showFieldError(etBillId, getString(R.string.this_feild_required));
            return;
        }
        if (isEmpty(etPaymentId)){
            showFieldError(etPaymentId, getString(R.string.this_feild_required));
            return;
        }
        // The presenter reports back through the IrancellView methods below, starting with the
        // payment sheet.
        presenter.inquireBill(getInputText(etBillId), getInputText(etPaymentId));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ActivityComponent activityComponent = getActivityComponent();
        // Injection, view binding and presenter attach happen only when an activity component is
        // available; setupViews runs either way.
        if (activityComponent != null) {
            activityComponent.inject(this);
            setUnBinder(ButterKnife.bind(this, view));
            presenter.onAttach(this);
        }
        setupViews(view);
    }

    @Override
    protected void setupViews(View view) {
        // Raises this view above its siblings in drawing order so overlapping siblings do not
        // cover it.
        view.findViewById(R.id.ll_btn_text).bringToFront();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A ClassCastException from a host that is not a ScanListener is caught and printed,
        // leaving scanListener null.
        try {
            scanListener = (ScanListener) activity;
        } catch (Exception e){ e.printStackTrace(); }
    }

    /*------------------------- PRESENTER INTERACTIONS --------------------------------------*/

    @Override
    public void showBillPaymentSheet(BillInfoResponse bill, String billId, String paymentId) {
        // Integer division by ten drops the last digit: a priceRial of "125005" gives 12500, which
        // is then formatted for display.
        final String price = AppUtils.formatLongNumber(Long.parseLong(bill.getData().getInfo().getPriceRial()) / 10);
        String subject = getString(R.string.bill_type, BillInfoResponse.BillType.labelForType(String.valueOf(bill.getData().getInfo().getType())));

        bottomSheetDialog = new BottomSheetDialog(getContext());
        final View bottomSheet = LayoutInflater.from(getActivity()).inflate(R.layout.bottomsheet_bill_payment, null);

        TextView billTitle = (TextView) bottomSheet.findViewById(R.id.tv_bill_type);
        TextView billPrice = (TextView) bottomSheet.findViewById(R.id.tv_price);
        Button payExternally = (Button) bottomSheet.findViewById(R.id.btn_pay);
        Button inAppPay = (Button) bottomSheet.findViewById(R.id.btn_pay_with_credit);
        // This first sheet offers only the external pay button; both in-app buttons are hidden.
        inAppPay.setVisibility(View.GONE);
        TextView tvBillId = (TextView) bottomSheet.findViewById(R.id.tv_bill_id);
        TextView tvPayId = (TextView) bottomSheet.findViewById(R.id.tv_paying_id);

        tvBillId.setText(billId);
        tvPayId.setText(paymentId);
        billTitle.setText(subject);
        Button inAppPayment = (Button) bottomSheet.findViewById(R.id.btn_in_app);
        inAppPayment.setVisibility(View.GONE);

        billPrice.setText(getString(R.string.credit_value, price));
        payExternally.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bottomSheetDialog != null){
                    bottomSheetDialog.dismiss();
                    bottomSheetDialog = null;
                }
                // The sheet is dismissed and cleared before the bill and ids go to the presenter.
                presenter.payBill(bill, billId, paymentId);
            }
        });

        bottomSheetDialog.setContentView(bottomSheet);
        // BottomSheetBehavior.from needs the parent container that setContentView creates, so this
        // must come after setContentView; expanding shows the whole sheet at once instead of a
        // peek height.
        bottomSheetBehavior = BottomSheetBehavior.from((View) bottomSheet.getParent());
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        bottomSheetDialog.show();

    }

    @Override
    public void showPaymentOptions(BillInfoResponse bill, BillPaymentIds paymentIds, PaymentResponse paymentResponse, boolean shouldLaunchWebviewTab) {
        // Same ten-fold integer reduction as in showBillPaymentSheet, parsed here as an int.
        final String price = AppUtils.formatNumber(Integer.parseInt(bill.getData().getInfo().getPriceRial()) / 10);
        String subject = getString(R.string.bill_type, BillInfoResponse.BillType.labelForType(String.valueOf(bill.getData().getInfo().getType())));

        bottomSheetDialog = new BottomSheetDialog(getContext());
        final View bottomSheet = LayoutInflater.from(getActivity()).inflate(R.layout.bottomsheet_bill_payment, null);


        TextView billTitle = (TextView) bottomSheet.findViewById(R.id.tv_bill_type);
        TextView billPrice = (TextView) bottomSheet.findViewById(R.id.tv_price);
        TextView tvBillId = (TextView) bottomSheet.findViewById(R.id.tv_bill_id);
        TextView tvPayId = (TextView) bottomSheet.findViewById(R.id.tv_paying_id);
        tvBillId.setText(paymentIds.getBillId());
        tvPayId.setText(paymentIds.getPaymentId());


        Button payExternally = (Button) bottomSheet.findViewById(R.id.btn_pay);
        Button inAppPayment = (Button) bottomSheet.findViewById(R.id.btn_in_app);
        // In this sheet the external button opens the payment URL, so it is relabeled.
        payExternally.setText(R.string.done_paying);


        Button inAppPay = (Button) bottomSheet.findViewById(R.id.btn_pay_with_credit);

        // The credit button stays visible only when the response says the payment can be made from
        // credit.
        if (!paymentResponse.getData().isPayableViaCredit())
            inAppPay.setVisibility(View.GONE);

        billTitle.setText(subject);
        billPrice.setText(getString(R.string.credit_value, price));

        payExternally.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bottomSheetDialog != null){
                    bottomSheetDialog.dismiss();
                    bottomSheetDialog = null;
                }
                // State saved before leaving the app lets onResume call checkPendingPayment once
                // the user comes back from the URL.
                awaitingPayment = true;
                pendingId = paymentResponse.getData().getIdentifier();
                paymentData = paymentIds;
                IrancellFragment.this.bill = bill;
                // shouldLaunchWebviewTab is passed on to choose how openUrl opens the page.
                openUrl(paymentResponse.getData().getPaymentUrl(), shouldLaunchWebviewTab);

            }
        });

        inAppPayment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bottomSheetDialog != null){
                    bottomSheetDialog.dismiss();
                    bottomSheetDialog = null;
                }
                // Stores the ids, identifier and bill that onActivityResult later passes to
                // verifyPayment when the payment activity returns.
                inAppPending = true;
                pendingId = paymentResponse.getData().getIdentifier();
                paymentData = paymentIds;
                IrancellFragment.this.bill = bill;
                presenter.payInApp(paymentIds, paymentResponse);
            }
        });

        inAppPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bottomSheetDialog != null){
                    bottomSheetDialog.dismiss();
                    bottomSheetDialog = null;
                }
                // Credit payment stores no state here; the presenter gets the ids, response and
                // bill directly.
                presenter.payWithCredit(paymentIds, paymentResponse, bill);
            }
        });

        bottomSheetDialog.setContentView(bottomSheet);
        bottomSheetBehavior = BottomSheetBehavior.from((View) bottomSheet.getParent());
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        bottomSheetDialog.show();
    }

    @Override
    public void launchPaymentActivity(BillPaymentIds paymentIds, PaymentResponse paymentResponse, AuthResponse authResponse) {
        paymentRequest = authResponse;
        // nextInt(80001) returns 0 to 80000, so the order id falls between 10000 and 90000
        // inclusive.
        final int orderId = new Random().nextInt(80001) + 10000;

        // create intent and pass the parameters
        Intent paymentIntent = new Intent(getContext(), PaymentInitiator.class);
        paymentIntent.putExtra("Type", authResponse.getData().getType());
        paymentIntent.putExtra("Token", authResponse.getData().getToken());
        paymentIntent.putExtra("OrderID", orderId);
        // Request code 1 is the one onActivityResult matches to handle this payment's result.
        startActivityForResult(paymentIntent, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1:
                handlePaymentResult(resultCode, data);
                // Verification runs whatever the result code is, using pendingId, paymentData and
                // bill from the in-app button and paymentRequest from launchPaymentActivity.
                presenter.verifyPayment(paymentData, pendingId, paymentRequest, bill);
                break;
        }
    }

    @Override
    public void showSuccessDialog(BillPaymentIds paymentIds, TransactionsResponse response, BillInfoResponse bill) {
        // Fills the success layout from the ids, the bill's type title, and the transaction's
        // formatted price and bank tracking id.
        final View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_pay_success_bill, null);
        ((TextView)dialogView.findViewById(R.id.tv_trans_title))
                .setText(getString(R.string.paying_the_bill) + "-" + bill.getData().getInfo().getTypeTitle());
        ((TextView)dialogView.findViewById(R.id.tv_pay_id)).setText(paymentIds.getPaymentId());
        ((TextView)dialogView.findViewById(R.id.tv_bill_id)).setText(paymentIds.getBillId());

        ((TextView)dialogView.findViewById(R.id.tv_price))
                .setText(response.getData().getTransaction().getFormattedPrice());
        ((TextView)dialogView.findViewById(R.id.tv_tracking_id))
                .setText(response.getData().getTransaction().getPaymentDetails().getBankTrackingId());

        // The dialog is shown before the animation is set; the back button only dismisses it.
        final Dialog dialog = ViewUtils.showDialog(getContext(), dialogView);
        dialogView.findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // new Handler() binds to the calling thread's looper; the success animation starts 300 ms
        // after the dialog appears.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                LottieAnimationView mAnimation = (LottieAnimationView) dialogView.findViewById(R.id.animation_view);
                mAnimation.setAnimation(R.raw.animation_success);
                mAnimation.playAnimation();
            }
        }, 300);
    }

    @Override
    public void showErrorDialog(String error, String trackingCode, BillInfoResponse bill) {
        // Same price derivation as the payment sheet, shown on the failure dialog.
        final String price = AppUtils.formatNumber(Integer.parseInt(bill.getData().getInfo().getPriceRial()) / 10);
        final View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_pay_failed_bill, null);
        ((TextView)dialogView.findViewById(R.id.tv_error)).setText(error);
        ((TextView)dialogView.findViewById(R.id.tv_trans_title))
                .setText(getString(R.string.paying_the_bill) + "-" + bill.getData().getInfo().getTypeTitle());
        ((TextView)dialogView.findViewById(R.id.tv_price))
                .setText(getString(R.string.credit_value, price));
        final Dialog dialog = ViewUtils.showDialog(getContext(), dialogView);
        // Only when the tracking code equals 52001 is the add-credit button made visible.
        if (trackingCode.equals("52001"))
            dialogView.findViewById(R.id.btn_add_credit).setVisibility(View.VISIBLE);
        dialogView.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialogView.findViewById(R.id.btn_add_credit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Dismisses the dialog first so it is not left open behind AddCreditActivity.
                openAddCredit();
            }
        });
        // The error animation follows the same 300 ms delay as the success dialogs.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                LottieAnimationView mAnimation = (LottieAnimationView) dialogView.findViewById(R.id.animation_view);
                mAnimation.setAnimation(R.raw.animation_error);
                mAnimation.playAnimation();
            }
        }, 300);
    }

    @Override
    public void showTransactionSuccess(BillPaymentIds paymentIds, TransactionResponse.Transaction transaction, BillInfoResponse bill) {
        // Unlike showSuccessDialog, the title comes from the transaction itself rather than from
        // the bill type.
        final View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_pay_success_bill, null);
        ((TextView)dialogView.findViewById(R.id.tv_trans_title)).setText(transaction.getTitle());
        ((TextView)dialogView.findViewById(R.id.tv_pay_id)).setText(paymentIds.getPaymentId());
        ((TextView)dialogView.findViewById(R.id.tv_bill_id)).setText(paymentIds.getBillId());
        ((TextView)dialogView.findViewById(R.id.tv_price)).setText(transaction.getFormattedPrice());
        ((TextView)dialogView.findViewById(R.id.tv_tracking_id)).setText(transaction.getPaymentDetails().getBankTrackingId());

        final Dialog dialog = ViewUtils.showDialog(getContext(), dialogView);
        dialogView.findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                LottieAnimationView mAnimation = (LottieAnimationView) dialogView.findViewById(R.id.animation_view);
                mAnimation.setAnimation(R.raw.animation_success);
                mAnimation.playAnimation();
            }
        }, 300);
    }

    @Override
    public void showTransactionFailure(BillPaymentIds paymentIds, TransactionResponse.Transaction transaction, BillInfoResponse bill) {
        final String price = AppUtils.formatNumber(Integer.parseInt(bill.getData().getInfo().getPriceRial()) / 10);
        final View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_pay_failed_bill, null);
        ((TextView)dialogView.findViewById(R.id.tv_error)).setText(R.string.not_payed_successfully);
        ((TextView)dialogView.findViewById(R.id.tv_trans_title))
                .setText(getString(R.string.paying_the_bill) + "-" + bill.getData().getInfo().getTypeTitle());
        ((TextView)dialogView.findViewById(R.id.tv_price))
                .setText(getString(R.string.credit_value, price));
        // The tracking-id row is hidden when the bank gave no id, whether null or empty.
        if (transaction.getPaymentDetails().getBankTrackingId() != null && !transaction.getPaymentDetails().getBankTrackingId().equals(""))
            ((TextView)dialogView.findViewById(R.id.tv_tracking_id))
                    .setText(transaction.getPaymentDetails().getBankTrackingId());
        else dialogView.findViewById(R.id.ll_tracking_id).setVisibility(View.GONE);
        final Dialog dialog = ViewUtils.showDialog(getContext(), dialogView);
        dialogView.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                LottieAnimationView mAnimation = (LottieAnimationView) dialogView.findViewById(R.id.animation_view);
                mAnimation.setAnimation(R.raw.animation_error);
                mAnimation.playAnimation();
            }
        }, 300);
    }

    /*--------------------- INTERNAL TASKS --------------------------------*/

    public void openAddCredit(){
        // Opened from the failure dialog's add-credit button, on top of this screen.
        startActivity(AddCreditActivity.newIntent(getContext()));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Check the payment that was opened through openUrl
        if (awaitingPayment && !pendingId.equals("")) {
            presenter.checkPendingPayment(pendingId, paymentData, bill);
            awaitingPayment = false;
            pendingId = "";
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_irancell;
    }

    @Override
    public void onDestroyView() {
        // Detaches the presenter that onViewCreated attached, before the view is torn down.
        presenter.onDetach();
        super.onDestroyView();
    }

    /**
     * Implemented by the host activity to handle the scan button; see onAttach.
     */
    public interface ScanListener {
        void onScanClick();
    }
}
