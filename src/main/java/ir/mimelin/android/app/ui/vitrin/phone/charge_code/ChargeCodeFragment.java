/*
 * Runs the charge-code purchase screen. The user picks an operator in a radio group and an amount
 * in a horizontal list, and the buy button hands both to the presenter. The presenter answers
 * through the ChargeCodeView callbacks, which open a bottom sheet of payment options, launch the
 * in-app payment activity, or show success and failure dialogs. Payment state is kept in fields
 * between calls: a gateway payment is checked in onResume and an in-app payment in
 * onActivityResult, each using the order id and request saved when its button was pressed. A PIN
 * in a success dialog can be copied, shared or dialed as a USSD code, which may first need the
 * CALL_PHONE permission.
 */
package ir.mimelin.android.app.ui.vitrin.phone.charge_code;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;

import ir.mimelin.android.R;
import ir.mimelin.android.app.Base;
import ir.mimelin.android.app.listener.ItemClickListener;
import ir.mimelin.android.app.data.model.auth.AuthResponse;
import ir.mimelin.android.app.data.db.model.QuickAccess;
import ir.mimelin.android.app.data.prefs.model.CurrencyAmount;
import ir.mimelin.android.app.data.transaction.PaymentResponse;
import ir.mimelin.android.app.data.transaction.TopUpRequest;
import ir.mimelin.android.app.data.transaction.TransactionResponse;
import ir.mimelin.android.app.data.transaction.TransactionsResponse;
import ir.mimelin.android.app.di.component.ActivityComponent;
import ir.mimelin.android.app.dialog.AppUtils;
import ir.mimelin.android.app.dialog.ViewUtils;
import ir.mimelin.android.app.helper.RecyclerItemClickListener;
import ir.mimelin.android.app.ui.base.BaseFragment;
import ir.mimelin.android.app.ui.credit.add.AddCreditActivity;
import ir.mimelin.android.app.ui.vitrin.phone.direct_charge.ChargeAmountAdapter;
import ir.mimelin.android.app.ui.vitrin.phone.internet_package.Operator;
import ir.normebex.mpl.pecpayment.view.PaymentInitiator;

import java.util.ArrayList;
import java.util.Random;

/**
 * Implements ChargeCodeView so the presenter can call back into the screen, and also serves as the
 * checked-change listener of the operator radio group.
 */
public class ChargeCodeFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener, ChargeCodeView {

    /**
     * Bound by ChargeCodeFragment_ViewBinding when ButterKnife.bind runs in onViewCreated, and set
     * back to null by its unbind.
     */
    @BindView(R.id.rb_operator)
    RadioGroup rbOperator;

    @BindView(R.id.rv)
    RecyclerView mRecyclerView;

    /**
     * These three fields are set by ChargeCodeFragmentMembersInjector during component.inject,
     * which is why they are not private.
     */
    ChargeCodePresenter<ChargeCodeView> presenter;
    ChargeAmountAdapter amountAdapter;
    LinearLayoutManager layoutManager;

    /**
     * Large value of the chosen amount item, sent by onBuyClick. showAmounts sets it to the first
     * item, and taps or selectAmount change it later.
     */
    int selectedAmount;
    /**
     * Operator name taken from the Operator enum in onCheckedChanged. It stays empty until a radio
     * button is checked, so a buy before that sends an empty string.
     */
    private String selectedOperator = "";
    BottomSheetBehavior bottomSheetBehavior;
    private BottomSheetDialog bottomSheetDialog;
    /**
     * Identifier of the payment opened from the bottom sheet. onResume treats an empty value as
     * meaning there is no gateway payment to verify.
     */
    private String pendingOrderId = "";
    private boolean awaitingInAppPayment;
    /**
     * Set when the gateway button opens the payment URL; onResume clears it after requesting
     * verification.
     */
    private boolean awaitingGatewayPayment;
    /**
     * Auth data received in onPaymentReady, sent along with submitPayment when the payment
     * activity returns.
     */
    private AuthResponse pendingOrder;
    /**
     * Request being paid, saved by the gateway and in-app buttons for the later verifyPayment or
     * submitPayment call.
     */
    TopUpRequest pendingItem;
    /**
     * USSD number kept while the CALL_PHONE permission request is pending;
     * onRequestPermissionsResult dials it.
     */
    private String ussdCallNumber;
    /**
     * Saved quick-access record given through setChargeRecord. It is handed to the presenter in
     * setupViews and read by restoreOperatorSelection.
     */
    private QuickAccess chargeRecord;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Injection, binding and attaching happen only when a component is available. Binding
        // comes before setupViews because setupViews uses the bound radio group and list. onAttach
        // runs first so the presenter already has its view when setupViews calls bindChargeRecord.
        ActivityComponent component = getActivityComponent();
        if (component != null) {
            component.inject(this);
            setUnBinder(ButterKnife.bind(this, view));
            presenter.onAttach(this);
        }
        setupViews(view);
    }

    @OnClick(R.id.btn_buy)
    void onBuyClick() {
        presenter.purchaseCharge(selectedOperator, selectedAmount);
    }

    @Override
    protected void setupViews(View view) {
        rbOperator.setOnCheckedChangeListener(this);

        layoutManager.setOrientation(0);
        layoutManager.setStackFromEnd(true);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(amountAdapter);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        // A tap on an item that is not yet enabled disables every item, enables the tapped one and
        // stores its large value, so exactly one item is left enabled. A tap on the item that is
        // already enabled does nothing.
        mRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), mRecyclerView, new ItemClickListener() {
            @Override
            public void onItemClick(View childView, int position) {
                if (!amountAdapter.getItem(position).isEnabled()) {
                    for (CurrencyAmount amount : amountAdapter.getItems()) {
                        amount.setEnabled(false);
                    }
                    amountAdapter.getItem(position).setEnabled(true);
                    amountAdapter.notifyDataSetChanged();
                    selectedAmount = amountAdapter.getItem(position).getLargeValue();
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));

        // Hands the saved record to the presenter. It is null when setChargeRecord was not called
        // before the view was created.
        presenter.bindChargeRecord(chargeRecord);
    }

    @Override
    public void showAmounts(ArrayList<CurrencyAmount> amounts) {
        // The first item becomes the default amount, so a buy without any tap uses it; this needs
        // at least one item in the adapter.
        amountAdapter.addItems(amounts);
        selectedAmount = amountAdapter.getItem(0).getLargeValue();
    }

    @Override
    public void selectOperator(String mci) {
        // Null or empty input is ignored, as is an operator for which
        // AppUtils.detectMobileOperator returns -1.
        if (mci != null && !mci.equals("")) {
            int index = AppUtils.detectMobileOperator(mci);
            // Radio buttons are addressed from the end of the group: with three buttons, index 0
            // checks child 2 and index 2 checks child 0. Checking a button fires onCheckedChanged,
            // which updates selectedOperator.
            if (index != -1) {
                ((RadioButton) rbOperator.getChildAt(rbOperator.getChildCount() - index - 1)).setChecked(true);
            }
        }
    }

    @Override
    public void showPaymentOptions(TopUpRequest item, PaymentResponse response, boolean isCreditEnough) {
        // A new bottom sheet is built on each call and kept in a field, so each button can dismiss
        // it and clear the reference before acting.
        bottomSheetDialog = new BottomSheetDialog(getBaseActivity());
        View layout = LayoutInflater.from(getActivity()).inflate(R.layout.bottomsheet_charge_code, null);
        TextView tvOperator = (TextView) layout.findViewById(R.id.tv_operator);
        TextView tvPrice = (TextView) layout.findViewById(R.id.tv_price);
        Button btnPay = (Button) layout.findViewById(R.id.btn_pay);
        Button btnInApp = (Button) layout.findViewById(R.id.btn_in_app);
        Button btnPayWithCredit = (Button) layout.findViewById(R.id.btn_pay_with_credit);

        tvOperator.setText(Operator.getDisplayName(selectedOperator));
        // Only the credit button depends on the response; the gateway and in-app buttons always
        // show.
        if (!response.getData().isPayableViaCredit()) {
            btnPayWithCredit.setVisibility(View.GONE);
        }
        // The price string is parsed as an integer and divided by ten before formatting, so
        // "50000" is shown as 5000 through R.string.credit_value. A non-numeric price makes
        // parseInt throw.
        tvPrice.setText(getString(R.string.credit_value, AppUtils.formatNumber(Integer.parseInt(item.getPriceRial()) / 10)));

        btnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bottomSheetDialog != null) {
                    bottomSheetDialog.dismiss();
                    bottomSheetDialog = null;
                }
                // Gateway path: the flag, order id and request are stored before leaving for the
                // payment URL, so onResume can verify the payment when the user returns.
                awaitingGatewayPayment = true;
                pendingOrderId = response.getData().getIdentifier();
                pendingItem = item;
                openUrl(response.getData().getPaymentUrl(), isCreditEnough);
            }
        });

        btnInApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bottomSheetDialog != null) {
                    bottomSheetDialog.dismiss();
                    bottomSheetDialog = null;
                }
                // In-app path: the order id and request are stored for onActivityResult before the
                // presenter is asked to continue. onPaymentReady is the view callback that
                // launches the payment activity.
                awaitingInAppPayment = true;
                pendingOrderId = response.getData().getIdentifier();
                pendingItem = item;
                presenter.payInApp(item, response);
            }
        });

        btnPayWithCredit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bottomSheetDialog != null) {
                    bottomSheetDialog.dismiss();
                    bottomSheetDialog = null;
                }
                // The credit path stores no pending state, so neither onResume nor
                // onActivityResult follows up on it.
                presenter.payWithCredit(item, response);
            }
        });
        bottomSheetDialog.setContentView(layout);
        // The behavior is read from the parent that the dialog wraps around the content, so it
        // exists only after setContentView; its state is set before show.
        View parent = (View) layout.getParent();
        bottomSheetBehavior = BottomSheetBehavior.from(parent);
        bottomSheetBehavior.setState(3);
        bottomSheetDialog.show();
    }

    @Override
    public void onPaymentReady(TopUpRequest item, PaymentResponse response, AuthResponse authResponse) {
        // Kept so onActivityResult can pass it to submitPayment.
        pendingOrder = authResponse;
        Random r = new Random();
        // nextInt(90001) gives 0 to 90000, so the order number sent to the payment activity lies
        // from 10000 to 100000 inclusive. It is not derived from pendingOrderId.
        int randomNumber = r.nextInt(90000 - 10000 + 1) + 10000;
        Intent pecIntent = new Intent(getBaseActivity(), PaymentInitiator.class);
        pecIntent.putExtra("Type", authResponse.getData().getType());
        pecIntent.putExtra("Token", authResponse.getData().getToken());
        pecIntent.putExtra("OrderID", randomNumber);
        // Request code 1 is the value onActivityResult checks for.
        startActivityForResult(pecIntent, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the payment request code is handled. handlePaymentResult runs first, then the saved
        // request, order id and auth data are submitted, whatever the resultCode was.
        if (requestCode == 1) {
            handlePaymentResult(resultCode, data);
            presenter.submitPayment(pendingItem, pendingOrderId, pendingOrder);
        }
    }

    /**
     * Places the USSD call, or, without CALL_PHONE, asks for it and keeps the number for
     * onRequestPermissionsResult.
     */
    private void dialUssd(String dialNumber) {
        // The code 103 is matched in onRequestPermissionsResult. The number is stored because the
        // permission result arrives later, in a separate callback.
        if (!hasPermission(Manifest.permission.CALL_PHONE)) {
            requestPermissionsSafely(new String[]{android.Manifest.permission.CALL_PHONE}, 103);
            onError(R.string.grant_permission_call_phone_for_ussd);
            ussdCallNumber = dialNumber;
            return;
        }
        startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + dialNumber)));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // 103 is the request made by dialUssd; other codes fall through with no action.
            case 103:
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Dials the number that dialUssd stored while the permission was pending.
                    startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + ussdCallNumber)));
                } else {
                    onError(R.string.denied_permission);
                }
                break;
        }
    }

    @Override
    public void showPaySuccessDialog(TransactionsResponse item, TopUpRequest response, boolean hideAddToAccess, QuickAccess quickAccess) {
        // Title, price and bank tracking id all come from the response's transaction, and the
        // phone row is always hidden in this dialog.
        View view = LayoutInflater.from(getBaseActivity()).inflate(R.layout.dialog_pay_success_direct_charge, null);
        TextView tvTransTitle = view.findViewById(R.id.tv_trans_title);
        tvTransTitle.setText(item.getData().getTransaction().getTitle());
        view.findViewById(R.id.ll_phone).setVisibility(View.GONE);
        TextView tvPrice = (TextView) view.findViewById(R.id.tv_price);
        tvPrice.setText(item.getData().getTransaction().getFormattedPrice());
        ImageView imageCopyPin = view.findViewById(R.id.iv_copy_pin);
        TextView tvPin = view.findViewById(R.id.tv_pin);
        // Without a bank tracking id the whole tracking row is hidden rather than shown empty.
        if (item.getData().getTransaction().getPaymentDetails().getBankTrackingId() != null) {
            TextView tvTrackingId = view.findViewById(R.id.tv_tracking_id);
            tvTrackingId.setText(item.getData().getTransaction().getPaymentDetails().getBankTrackingId());
        } else {
            view.findViewById(R.id.ll_tracking_id).setVisibility(View.GONE);
        }

        // The dialog is shown before the buttons get their listeners; the listeners act on the
        // same inflated view.
        final Dialog dialog = ViewUtils.showDialog(getBaseActivity(), view);
        // The add-to-access button is hidden when the flag is set, but it still gets its listener.
        if (hideAddToAccess)
            view.findViewById(R.id.btn_add_to_access).setVisibility(View.GONE);
        view.findViewById(R.id.btn_add_to_access).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                presenter.saveToAccess(quickAccess);
            }
        });
        view.findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // PIN actions are wired only for a non-empty PIN; otherwise the copy and USSD icons get no
        // click listener.
        if (!item.getData().getTransaction().getInfo().getTopUp().getPin().equals("")) {
            tvPin.setText(item.getData().getTransaction().getInfo().getTopUp().getPin());

            imageCopyPin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The copy result only chooses the message; the share sheet opens in either
                    // case.
                    if (copyToClipboard(item.getData().getTransaction().getInfo().getTopUp().getPin())) {
                        showMessage(getString(R.string.copied));
                    } else {
                        showMessage(getString(R.string.can_not_copy));
                    }
                    shareText(item.getData().getTransaction().getInfo().getTopUp().getPin());
                }
            });

            view.findViewById(R.id.iv_ussd).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String ussd = Operator.getUssdFormat(item.getData().getTransaction().getInfo().getTopUp().getOperator());
                    // An operator with no USSD format reports an error instead of dialing.
                    if (ussd.equals("")) {
                        onError(R.string.some_error);
                        return;
                    }
                    // The PIN fills the operator's format string, and every '#' becomes "%23",
                    // because a raw '#' in a tel: URI would begin a fragment and cut the code
                    // short. For a format "*1*%s#" and PIN "123", the dialed text is "*1*123%23".
                    final String phone = String.format(ussd, item.getData().getTransaction().getInfo().getTopUp().getPin());
                    String dialNumber = phone.replace("#", Uri.encode("#"));
                    dialUssd(dialNumber);
                }
            });
        }

        // The success animation starts 300 ms after the dialog is built, on a Handler tied to the
        // current thread's looper.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                LottieAnimationView animationView = (LottieAnimationView) view.findViewById(R.id.animation_view);
                animationView.setAnimation(R.raw.animation_success);
                animationView.playAnimation();
            }
        }, 300L);
    }

    @Override
    public void showPayFailedDialog(String errorCode, String transactionCode, TopUpRequest response) {
        // The failure dialog shows the given error text and the request's button text and price,
        // with the price again divided by ten.
        View view = LayoutInflater.from(getBaseActivity()).inflate(R.layout.dialog_pay_failed_direct_charge, null);
        TextView tvError = view.findViewById(R.id.tv_error);
        TextView tvTransTitle = view.findViewById(R.id.tv_trans_title);
        view.findViewById(R.id.ll_phone).setVisibility(View.GONE);
        TextView tvPrice = view.findViewById(R.id.tv_price);
        tvError.setText(errorCode);
        tvTransTitle.setText(response.getButtonText());
        tvPrice.setText(Base.getAppContext().getString(R.string.credit_value, AppUtils.formatNumber(Integer.parseInt(response.getPriceRial()) / 10)));
        final Dialog dialog = ViewUtils.showDialog(getBaseActivity(), view);
        // Only the transaction code "52001" reveals the add-credit button, which closes the dialog
        // and opens AddCreditActivity; transactionCode must not be null.
        if (transactionCode.equals("52001")) {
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
                LottieAnimationView animationView = (LottieAnimationView) view.findViewById(R.id.animation_view);
                animationView.setAnimation(R.raw.animation_error);
                animationView.playAnimation();
            }
        }, 300L);
    }

    @Override
    public void showRechargeSuccessDialog(TopUpRequest item, boolean hideAddToAccess, QuickAccess quickAccess, TransactionResponse.Transaction transaction) {
        // Uses the same layout as showPaySuccessDialog. Here title and price come from the
        // request, while the PIN and tracking id come from the given transaction.
        View view = LayoutInflater.from(getBaseActivity()).inflate(R.layout.dialog_pay_success_direct_charge, null);
        TextView tvTransTitle = view.findViewById(R.id.tv_trans_title);
        tvTransTitle.setText(item.getButtonText());
        view.findViewById(R.id.ll_phone).setVisibility(View.GONE);
        TextView tvPrice = view.findViewById(R.id.tv_price);
        tvPrice.setText(getString(R.string.credit_value, AppUtils.formatNumber(Integer.parseInt(item.getPriceRial()) / 10)));
        ImageView imageCopyPin = view.findViewById(R.id.iv_copy_pin);
        TextView tvPin = view.findViewById(R.id.tv_pin);
        ImageView imageUssd = view.findViewById(R.id.iv_ussd);
        if (!transaction.getInfo().getTopUp().getPin().equals("")) {
            tvPin.setText(transaction.getInfo().getTopUp().getPin());
            imageCopyPin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Also dismisses a bottom sheet that is still on screen before copying; the
                    // USSD listener below does the same.
                    if (bottomSheetDialog != null) {
                        bottomSheetDialog.dismiss();
                        bottomSheetDialog = null;
                    }
                    if (copyToClipboard(transaction.getInfo().getTopUp().getPin())) {
                        showMessage(getString(R.string.copied));
                    } else {
                        showMessage(getString(R.string.can_not_copy));
                    }
                    shareText(transaction.getInfo().getTopUp().getPin());
                }
            });

            imageUssd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (bottomSheetDialog != null) {
                        bottomSheetDialog.dismiss();
                        bottomSheetDialog = null;
                    }
                    String ussd = Operator.getUssdFormat(transaction.getInfo().getTopUp().getOperator());
                    if (ussd.equals("")) {
                        onError(R.string.some_error);
                        return;
                    }
                    // Same '#' encoding as in showPaySuccessDialog, so the code survives inside
                    // the tel: URI.
                    final String phone = String.format(ussd, transaction.getInfo().getTopUp().getPin());
                    String dialNumber = phone.replace("#", Uri.encode("#"));
                    dialUssd(dialNumber);
                }
            });
        }

        if (transaction.getPaymentDetails().getBankTrackingId() != null) {
            TextView tvTrackingId = view.findViewById(R.id.tv_tracking_id);
            tvTrackingId.setText(transaction.getPaymentDetails().getBankTrackingId());
        } else {
            view.findViewById(R.id.ll_tracking_id).setVisibility(View.GONE);
        }
        final Dialog dialog = ViewUtils.showDialog(getBaseActivity(), view);
        if (hideAddToAccess)
            view.findViewById(R.id.btn_add_to_access).setVisibility(View.GONE);
        view.findViewById(R.id.btn_add_to_access).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                presenter.saveToAccess(quickAccess);
            }
        });
        view.findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                LottieAnimationView animationView = (LottieAnimationView) view.findViewById(R.id.animation_view);
                animationView.setAnimation(R.raw.animation_success);
                animationView.playAnimation();
            }
        }, 300L);
    }

    @Override
    public void showPaymentFailure(TopUpRequest item, TransactionResponse.Transaction transaction) {
        // Failure dialog with a fixed message. Unlike showPayFailedDialog, it neither reveals nor
        // wires the add-credit button and wires only cancel.
        View view = LayoutInflater.from(getBaseActivity()).inflate(R.layout.dialog_pay_failed_direct_charge, null);
        TextView tvError = view.findViewById(R.id.tv_error);
        TextView tvTransTitle = view.findViewById(R.id.tv_trans_title);
        view.findViewById(R.id.ll_phone).setVisibility(View.GONE);
        TextView tvPrice = view.findViewById(R.id.tv_price);
        tvError.setText(R.string.not_payed_successfully);
        tvTransTitle.setText(item.getButtonText());
        tvPrice.setText(Base.getAppContext().getString(R.string.credit_value, AppUtils.formatNumber(Integer.parseInt(item.getPriceRial()) / 10)));
        final Dialog dialog = ViewUtils.showDialog(getBaseActivity(), view);

        view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                LottieAnimationView animationView = (LottieAnimationView) view.findViewById(R.id.animation_view);
                animationView.setAnimation(R.raw.animation_error);
                animationView.playAnimation();
            }
        }, 300L);
    }

    public void openAddCredit() {
        startActivity(AddCreditActivity.newIntent(getBaseActivity()));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume but acts only when the gateway button set the flag and an order id
        // is present. Both are cleared after one verifyPayment call, so a later return does not
        // verify twice.
        if (awaitingGatewayPayment) {
            if (!pendingOrderId.equals("")) {
                presenter.verifyPayment(pendingOrderId, pendingItem);
                awaitingGatewayPayment = false;
                pendingOrderId = "";
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_charge_code;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each radio id maps to an Operator constant by its position in values(), so reordering
        // the enum changes which operator each button selects. Unknown ids leave the previous
        // choice unchanged.
        switch (checkedId) {
            case R.id.rb_mci:
                selectedOperator = Operator.values()[0].toString();
                break;
            case R.id.rb_irancell:
                selectedOperator = Operator.values()[1].toString();
                break;
            case R.id.rb_rightel:
                selectedOperator = Operator.values()[2].toString();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // The presenter is detached before super tears the view down.
        presenter.onDetach();
        super.onDestroyView();
    }

    public void setChargeRecord(QuickAccess chargeRecord) {
        this.chargeRecord = chargeRecord;
    }

    @Override
    public void selectAmount(int value) {
        // -1 means there is no amount to restore, and the current selection is kept.
        if (value == -1)
            return;
        // Every item whose large value equals value is enabled and all others are disabled. If
        // none match, all end up disabled while selectedAmount still becomes value. For items
        // 10000 and 20000 with value 20000, only the second item is enabled.
        for (CurrencyAmount amount : amountAdapter.getItems()) {
            if (amount.getLargeValue() == value)
                amount.setEnabled(true);
            else
                amount.setEnabled(false);
        }
        amountAdapter.notifyDataSetChanged();
        selectedAmount = value;
    }

    @Override
    public void restoreOperatorSelection() {
        // Needs chargeRecord to have been set. The serial maps MCI to 0, IRANCELL to 1 and RIGHTEL
        // to 2; any other value leaves the radio group unchanged. The index is counted from the
        // end of the group, as in selectOperator.
        String mci = chargeRecord.getCharge().getSerial();
        int index;
        if (Operator.MCI.toString().equals(mci))
            index = 0;
        else if (Operator.IRANCELL.toString().equals(mci))
            index = 1;
        else if (Operator.RIGHTEL.toString().equals(mci))
            index = 2;
        else
            index = -1;

        if (index != -1)
            ((RadioButton) rbOperator.getChildAt(rbOperator.getChildCount() - index - 1)).setChecked(true);
    }
}
