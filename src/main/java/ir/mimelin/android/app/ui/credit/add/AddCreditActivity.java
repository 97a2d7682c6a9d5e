/*
 * Runs the increase-credit flow between the user, the presenter and the payment library.
 * submitClick stores the amount and asks the presenter to start a payment. The presenter answers
 * with showPaymentOptions, whose bottom sheet either opens the payment URL in a browser or asks
 * the presenter to confirm an in-app payment. The in-app answer arrives as showPaymentGateway,
 * which launches PaymentInitiator. The browser path is tracked in onResume through paymentStarted
 * and pendingIdentifier, and the in-app path in onActivityResult through pendingIdentifier and
 * paymentToken. The presenter then reports the outcome through showTransactionSuccess or
 * showFailedDialog.
 */
package ir.mimelin.android.app.ui.credit.add;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;

import ir.mimelin.android.R;
import ir.mimelin.android.app.data.db.model.QuickAccess;
import ir.mimelin.android.app.data.model.auth.AuthResponse;
import ir.mimelin.android.app.data.transaction.PaymentResponse;
import ir.mimelin.android.app.data.transaction.TransactionResponse;
import ir.mimelin.android.app.dialog.AppUtils;
import ir.mimelin.android.app.dialog.ViewUtils;
import ir.mimelin.android.app.ui.base.BaseActivity;
import ir.normebex.mpl.pecpayment.view.PaymentInitiator;

import java.util.Random;

import javax.inject.Inject;

/**
 * Increase-credit screen: the user enters an amount in toman and pays it by browser or in-app
 * gateway. Opened with action "action_quick_access" it starts from the saved amount.
 */
public class AddCreditActivity extends BaseActivity implements AddCreditView {

    @Inject
    AddCreditPresenter<AddCreditView> presenter;

    @BindView(R.id.et_amount)
    EditText etAmount;

    /**
     * The payment sheet being shown. dismissPrompt closes it and sets it back to null, so a second
     * dismissPrompt call does nothing.
     */
    private BottomSheetDialog bottomSheetDialog;
    /**
     * Kept for verifyInAppPayment in onActivityResult.
     */
    private AuthResponse paymentToken;
    /**
     * Identifier of the payment in progress; empty when none is pending.
     */
    private String pendingIdentifier = "";
    /**
     * Set when browser payment starts; onResume tracks the payment once on return.
     */
    private boolean paymentStarted = false;
    /**
     * Amount text from the last submit. showPaymentOptions runs later, when the presenter answers,
     * and reads the price from this field.
     */
    private String amount = "";

    /**
     * Plain intent with no action, so setUp leaves the amount field empty. A quick-access caller
     * has to set the action "action_quick_access" and the param_access extra itself.
     */
    public static Intent newIntent(Context context) {
        return new Intent(context, AddCreditActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_credit);
        getActivityComponent().inject(this);
        setUnBinder(ButterKnife.bind(this));
        // Attached only after injection and view binding, because the presenter's callbacks fill
        // in the bound views.
        presenter.onAttach(this);
        setUp();
    }

    @Override
    protected void setUp() {
        // quick access: start from the saved amount
        if (getIntent().getAction() != null && getIntent().getAction().equals("action_quick_access")) {
            // getSerializableExtra returns null when param_access is missing, and the check below
            // covers that case. A QuickAccess without credit data also leaves the field empty.
            QuickAccess access = (QuickAccess) getIntent().getSerializableExtra("param_access");
            if (access != null && access.getCredit() != null) {
                etAmount.setText(access.getCredit().getNumber());
            }
        }
    }

    @OnClick(R.id.btn_continue)
    void submitClick() {
        // Only emptiness is checked here, and anything else about the amount is left to the
        // presenter.
        if (isEmpty(etAmount)) {
            showFieldError(etAmount, getString(R.string.this_feild_required));
            return;
        }
        hideKeyboard();
        // Stored before startPayment because showPaymentOptions reads this field, not the
        // EditText, to show the price.
        amount = getInputText(etAmount);
        presenter.startPayment(amount);
    }

    @OnClick(R.id.iv_close)
    void closeClick() {
        onBackPressed();
    }

    @Override
    public void showPaymentOptions(final PaymentResponse response, final boolean inAppBrowser) {
        bottomSheetDialog = new BottomSheetDialog(this);
        // Reuses the charity prompt layout and refills its name and price fields with the credit
        // labels.
        View view = LayoutInflater.from(this).inflate(R.layout.bottomsheet_charity_prompt, null);
        ((TextView) view.findViewById(R.id.tv_price)).setText(getString(R.string.credit_value, AppUtils.convertPersianDigits(amount)));
        ((TextView) view.findViewById(R.id.tv_name)).setText(R.string.increase_credit);
        // credit is not paid for with credit
        view.findViewById(R.id.btn_pay_with_credit).setVisibility(View.GONE);
        // Browser path: paymentStarted and pendingIdentifier together let onResume track the
        // payment when the user comes back from the browser.
        view.findViewById(R.id.btn_pay).setOnClickListener(v -> {
            dismissPrompt();
            paymentStarted = true;
            pendingIdentifier = response.getData().getIdentifier();
            openUrl(response.getData().getPaymentUrl(), inAppBrowser);
        });
        // In-app path: paymentStarted stays false, so onResume skips tracking. The identifier is
        // used instead in onActivityResult after PaymentInitiator returns.
        view.findViewById(R.id.btn_in_app).setOnClickListener(v -> {
            dismissPrompt();
            pendingIdentifier = response.getData().getIdentifier();
            presenter.confirmPayment(response);
        });
        bottomSheetDialog.setContentView(view);
        // The sheet's parent view exists only after setContentView, so the behavior is looked up
        // here. It is set to STATE_EXPANDED so the sheet opens at full height.
        BottomSheetBehavior.from((View) view.getParent()).setState(BottomSheetBehavior.STATE_EXPANDED);
        bottomSheetDialog.show();
    }

    private void dismissPrompt() {
        if (bottomSheetDialog != null) {
            bottomSheetDialog.dismiss();
            bottomSheetDialog = null;
        }
    }

    @Override
    public void showPaymentGateway(PaymentResponse paymentResponse, AuthResponse authResponse) {
        // Saved for onActivityResult, which passes it to verifyInAppPayment together with
        // pendingIdentifier.
        paymentToken = authResponse;
        Intent intent = new Intent(this, PaymentInitiator.class);
        intent.putExtra("Type", authResponse.getData().getType());
        intent.putExtra("Token", authResponse.getData().getToken());
        // random order id in the range 10000..90000
        intent.putExtra("OrderID", 10000 + new Random().nextInt(80001));
        // Request code 1 is the one onActivityResult checks before asking for verification.
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The server is asked for the outcome whatever the result code.
        if (requestCode == 1) {
            presenter.verifyInAppPayment(pendingIdentifier, paymentToken);
        }
    }

    @Override
    public void showTransactionSuccess(TransactionResponse.Transaction transaction, boolean isAccess, final QuickAccess access) {
        final View view = LayoutInflater.from(this).inflate(R.layout.dialog_pay_success_charity, null);
        ((TextView) view.findViewById(R.id.tv_price)).setText(transaction.getFormattedPrice());
        ((TextView) view.findViewById(R.id.tv_charity_name)).setText(R.string.increase_credit);
        // Without a bank tracking id the whole tracking row is hidden rather than left empty.
        if (transaction.getPaymentDetails().getBankTrackingId() != null) {
            ((TextView) view.findViewById(R.id.tv_tracking_id)).setText(transaction.getPaymentDetails().getBankTrackingId());
        } else {
            view.findViewById(R.id.ll_tracking_id).setVisibility(View.GONE);
        }
        final Dialog dialog = ViewUtils.showDialog(this, view);
        if (isAccess) {
            view.findViewById(R.id.btn_add_to_access).setVisibility(View.GONE);
        }
        view.findViewById(R.id.btn_add_to_access).setOnClickListener(v -> {
            dialog.dismiss();
            presenter.addToAccess(access);
        });
        view.findViewById(R.id.btn_back).setOnClickListener(v -> dialog.dismiss());
        // The success animation starts 300 ms after the dialog is shown.
        new Handler().postDelayed(() -> {
            LottieAnimationView animationView = view.findViewById(R.id.animation_view);
            animationView.setAnimation(R.raw.animation_success);
            animationView.playAnimation();
        }, 300);
    }

    @Override
    public void showFailedDialog(TransactionResponse.Transaction transaction) {
        final View view = LayoutInflater.from(this).inflate(R.layout.dialog_pay_failed_charity, null);
        ((TextView) view.findViewById(R.id.tv_error)).setText(R.string.not_payed_successfully);
        ((TextView) view.findViewById(R.id.tv_charity_name)).setText(R.string.increase_credit);
        ((TextView) view.findViewById(R.id.tv_price)).setText(transaction.getFormattedPrice());
        final Dialog dialog = ViewUtils.showDialog(this, view);
        view.findViewById(R.id.btn_cancel).setOnClickListener(v -> dialog.dismiss());
        new Handler().postDelayed(() -> {
            LottieAnimationView animationView = view.findViewById(R.id.animation_view);
            animationView.setAnimation(R.raw.animation_error);
            animationView.playAnimation();
        }, 300);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // back from paying in the browser: track the pending payment once
        if (paymentStarted && !pendingIdentifier.equals("")) {
            presenter.trackPayment(pendingIdentifier);
            // Both values are cleared, so a later onResume does not track the same payment again.
            paymentStarted = false;
            pendingIdentifier = "";
        }
    }

    @Override
    protected void onDestroy() {
        // Detached before the activity is torn down, matching the onAttach call in onCreate.
        presenter.onDetach();
        super.onDestroy();
    }
}
