/*
 * Lets the user donate an amount to one charity: a preset or typed amount goes to the presenter, a
 * bottom sheet offers browser, in-app or credit payment, and the outcome appears as a success or
 * failure dialog. onCreate picks normal or quick-access mode from the arguments; onViewCreated
 * injects, binds and attaches the presenter before setupViews, which needs all three. Shared state
 * carries a payment across callbacks: amount is the text captured at submit that each dialog
 * parses for the price, and pendingToken, paymentStarted and paymentToken lead to verification in
 * onResume or onActivityResult.
 */
package ir.mimelin.android.app.ui.vitrin.charity.sadagheh.payment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.crashlytics.android.core.CrashlyticsCore;

import ir.mimelin.android.R;
import ir.mimelin.android.app.data.db.model.QuickAccess;
import ir.mimelin.android.app.data.model.auth.AuthResponse;
import ir.mimelin.android.app.data.model.charity.CharityItem;
import ir.mimelin.android.app.data.transaction.PaymentResponse;
import ir.mimelin.android.app.data.transaction.TransactionResponse;
import ir.mimelin.android.app.data.transaction.TransactionsResponse;
import ir.mimelin.android.app.data.prefs.model.CurrencyAmount;
import ir.mimelin.android.app.di.component.ActivityComponent;
import ir.mimelin.android.app.helper.RecyclerItemClickListener;
import ir.mimelin.android.app.listener.ItemClickListener;
import ir.mimelin.android.app.ui.base.BaseFragment;
import ir.mimelin.android.app.ui.credit.add.AddCreditActivity;
import ir.mimelin.android.app.ui.vitrin.phone.direct_charge.ChargeAmountAdapter;
import ir.mimelin.android.app.dialog.AppUtils;
import ir.mimelin.android.app.dialog.ViewUtils;
import ir.mimelin.android.app.widget.ExpandableTextView;
import ir.normebex.mpl.pecpayment.view.PaymentInitiator;

import java.util.ArrayList;
import java.util.Random;

public class CharitySadaghehPayFragment extends BaseFragment implements PaymentView {
    /**
     * presenter, adapter and layoutManager are written by
     * CharitySadaghehPayFragment_MembersInjector during onViewCreated and stay null until then.
     */
    CharityPayPresenter<PaymentView> presenter;
    ChargeAmountAdapter adapter;
    @BindView(R.id.btn_continue)
    Button btnSubmit;
    LinearLayoutManager layoutManager;
    private BottomSheetDialog bottomSheetDialog;
    @BindView(R.id.et_amount)
    EditText etAmount;
    private BottomSheetBehavior bottomSheetBehavior;
    private AuthResponse paymentToken;
    private CharityItem charity;
    private String payMode;
    private QuickAccess accessCharity;
    /**
     * Raw text of the amount field captured in submitClick; the dialogs re-parse it as a long to
     * show the price.
     */
    private String amount;
    @BindView(R.id.rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.expand_more)
    View moreView;
    @BindView(R.id.sv_root)
    ScrollView svRoot;
    @BindView(R.id.expand_text_view)
    ExpandableTextView tvExplain;
    @BindView(R.id.expandable_text_title)
    TextView tvExplainTitle;
    /**
     * Set only by the browser-payment button and cleared in onResume; pendingToken holds the
     * payment identifier for either the browser or the in-app route, with the empty string meaning
     * none.
     */
    boolean paymentStarted = false;
    private String pendingToken = "";
    private boolean inAppPending = false;

    /**
     * The extras key must match what onCreate reads, "extras_charity" here and "extras_access" for
     * newInstanceFromAccess; with any other key the item is not found and charity stays null.
     */
    public static CharitySadaghehPayFragment newInstance(CharityItem charity2, String extras) {
        CharitySadaghehPayFragment charityPayFragment = new CharitySadaghehPayFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(extras, charity2);
        charityPayFragment.setArguments(bundle);
        return charityPayFragment;
    }

    public static CharitySadaghehPayFragment newInstanceFromAccess(QuickAccess access, String extras) {
        CharitySadaghehPayFragment charityPayFragment = new CharitySadaghehPayFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(extras, access);
        charityPayFragment.setArguments(bundle);
        return charityPayFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The mode depends only on whether the "extras_access" key is present; everything else is
        // treated as a normal charity item, and payMode later drives the branches in setupViews.
        if (getArguments() == null || !getArguments().containsKey("extras_access")) {
            this.payMode = "as_normal";
            this.charity = (CharityItem) getArguments().getSerializable("extras_charity");
        } else {
            this.payMode = "as_quick_access";
            this.accessCharity = (QuickAccess) getArguments().getSerializable("extras_access");
            if (this.accessCharity != null) {
                // Quick-access mode builds a CharityItem from the stored charity's id, name and
                // type (CharityInfo's title, city and rank). If accessCharity is null, charity
                // stays null and later uses of it will fail.
                this.charity = new CharityItem(this.accessCharity.getCharity().getTitle(), this.accessCharity.getCharity().getCity(), this.accessCharity.getCharity().getRank());
            } else {
                onError(R.string.some_error);
            }
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ActivityComponent activityComponent = getActivityComponent();
        // Without an activity component nothing is injected or bound, and setupViews then fails on the
        // null adapter and views.
        if (activityComponent != null) {
            // Order matters: injection supplies presenter, adapter and layoutManager, binding
            // fills the view fields, and onAttach must come before setupViews because setupViews
            // calls presenter.loadCharities and, in quick-access mode, starts a payment.
            activityComponent.inject(this);
            setUnBinder(ButterKnife.bind(this, view));
            this.presenter.onAttach(this);
        }
        setupViews(view);
    }

    @OnClick({R.id.btn_continue})
    void submitClick() {
        // No parsing happens here; the presenter receives the text as typed, together with the
        // charity id.
        this.amount = getInputText(this.etAmount);
        this.presenter.startPayment(this.amount, this.charity.getId());
    }

    @Override
    protected void setupViews(View view) {
        try {
            // Quick-access mode hides the description. In normal mode, any exception while filling
            // the texts is printed and setup continues.
            if (this.payMode.equals("as_normal")) {
                this.tvExplain.setText(this.charity.getDescription());
                this.tvExplainTitle.setText(this.charity.getTitle());
            } else {
                this.tvExplain.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.tvExplain.setOnExpandStateChangeListener(this);
        this.adapter.setLayoutResId(R.layout.row_charity_amount);
        this.adapter.setSelectedColor(R.color.colorLime);
        this.adapter.setSelectedDrawable(R.drawable.shadow_lime_small);
        // 0 is the horizontal orientation constant, so the amounts scroll sideways; stackFromEnd
        // anchors the list to its end.
        this.layoutManager.setOrientation(0);
        this.layoutManager.setStackFromEnd(true);
        this.mRecyclerView.setLayoutManager(this.layoutManager);
        this.mRecyclerView.setAdapter(this.adapter);
        this.mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        this.mRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getBaseActivity(), this.mRecyclerView, new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Tapping the already-selected amount does nothing. Otherwise every item is
                // disabled, the tapped one re-enabled so exactly one stays selected, and its
                // amount is written into the field, which also fires the text watcher below with
                // the same value.
                if (!CharitySadaghehPayFragment.this.adapter.getItem(position).isEnabled()) {
                    for (CurrencyAmount currencyAmount : CharitySadaghehPayFragment.this.adapter.getItems()) {
                        currencyAmount.setEnabled(false);
                    }
                    CharitySadaghehPayFragment.this.adapter.getItem(position).setEnabled(true);
                    CharitySadaghehPayFragment.this.adapter.notifyDataSetChanged();
                    EditText amountField = CharitySadaghehPayFragment.this.etAmount;
                    amountField.setText("" + CharitySadaghehPayFragment.this.adapter.getItem(position).getAmount());
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        }));
        this.etAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any non-empty text scrolls the root down to the continue button's bottom edge so
                // the button stays in view.
                if (editable.length() > 0) {
                    ScrollView scrollView = CharitySadaghehPayFragment.this.svRoot;
                    scrollView.smoothScrollTo(0, CharitySadaghehPayFragment.this.btnSubmit.getBottom());
                }
                String amount = editable.toString();
                if (!amount.equals("")) {
                    // Text that is not a valid int falls back to 0: "12a" and "3000000000" (above
                    // the int range) both call selectItem(0), while "5000" calls selectItem(5000).
                    // Empty text skips selection entirely.
                    int value = 0;
                    try {
                        value = Integer.parseInt(amount);
                    } catch (NumberFormatException e) {
                    }
                    CharitySadaghehPayFragment.this.adapter.selectItem(value);
                }
            }
        });
        this.etAmount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // Gaining focus scrolls the same way, so the button is in view before any text is
                // typed.
                if (b) {
                    ScrollView scrollView = CharitySadaghehPayFragment.this.svRoot;
                    scrollView.smoothScrollTo(0, CharitySadaghehPayFragment.this.btnSubmit.getBottom());
                }
            }
        });
        // Loading is requested from the presenter; showAmounts is the view callback that hands the
        // amounts to the adapter.
        this.presenter.loadCharities();
        // Quick-access mode puts the stored charity code into the amount field and submits at once
        // without a tap; setText runs the text watcher before submitClick reads the field.
        if (this.payMode.equals("as_quick_access")) {
            this.etAmount.setText(this.accessCharity.getCharity().getCode());
            submitClick();
        }
    }

    @Override
    public void showAmounts(ArrayList<CurrencyAmount> amounts) {
        this.adapter.addItems(amounts);
    }

    @Override
    public void showOrderDetail(final TransactionsResponse response, boolean inAccess, final QuickAccess quickAccess) {
        // Success dialog for a finished transaction. The price comes from the submitted amount
        // text, not from the response; if that text does not parse as a long, onError is raised
        // and the dialog still opens with the layout's own price text.
        final View view = LayoutInflater.from(getBaseActivity()).inflate(R.layout.dialog_pay_success_charity, null);
        try {
            ((TextView) view.findViewById(R.id.tv_price)).setText(getString(R.string.credit_value, new Object[]{AppUtils.formatLongNumber(Long.valueOf(Long.parseLong(this.amount)))}));
        } catch (NumberFormatException e) {
            CrashlyticsCore.getInstance().log(e.getLocalizedMessage());
            e.printStackTrace();
            onError(R.string.invalid_amount);
        }
        ((TextView) view.findViewById(R.id.tv_charity_name)).setText(this.charity.getName());
        // When there is no bank tracking id, its whole row is hidden instead of showing an empty
        // value.
        if (response.getData().getTransaction().getPaymentDetails().getBankTrackingId() != null) {
            ((TextView) view.findViewById(R.id.tv_tracking_id)).setText(response.getData().getTransaction().getPaymentDetails().getBankTrackingId());
        } else {
            view.findViewById(R.id.ll_tracking_id).setVisibility(View.GONE);
        }
        final Dialog dialog = ViewUtils.showDialog(getBaseActivity(), view);
        // When inAccess is true the add-to-access button is hidden; its listener below is still
        // attached but cannot be tapped.
        if (inAccess) {
            view.findViewById(R.id.btn_add_to_access).setVisibility(View.GONE);
        }
        view.findViewById(R.id.btn_add_to_access).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // The dialog is dismissed before the presenter is asked to store the quickAccess
                // entry it supplied to this method.
                CharitySadaghehPayFragment.this.presenter.addToAccess(quickAccess);
            }
        });
        view.findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // The success animation starts 300 ms later on the thread that created the Handler, so the
        // dialog is already on screen when it plays.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                LottieAnimationView animationView = (LottieAnimationView) view.findViewById(R.id.animation_view);
                animationView.setAnimation(R.raw.animation_success);
                animationView.playAnimation();
            }
        }, 300);
    }

    @Override
    public void showErrorMessage(String message, String errorCode) {
        // Failure dialog showing the server message and the submitted price; the add-credit button
        // is made visible only for the code checked below, and its listener dismisses the dialog
        // before opening AddCreditActivity.
        final View view = LayoutInflater.from(getBaseActivity()).inflate(R.layout.dialog_pay_failed_charity, null);
        ((TextView) view.findViewById(R.id.tv_error)).setText(message);
        try {
            ((TextView) view.findViewById(R.id.tv_price)).setText(getString(R.string.credit_value, new Object[]{AppUtils.formatLongNumber(Long.valueOf(Long.parseLong(this.amount)))}));
        } catch (NumberFormatException e) {
            CrashlyticsCore.getInstance().log(e.getLocalizedMessage());
            e.printStackTrace();
            onError(R.string.invalid_amount);
        }
        final Dialog dialog = ViewUtils.showDialog(getBaseActivity(), view);
        // this error code offers adding credit
        if (errorCode.equals("52001")) {
            view.findViewById(R.id.btn_add_credit).setVisibility(View.VISIBLE);
        }
        view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.btn_add_credit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                CharitySadaghehPayFragment.this.openAddCredit();
            }
        });
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                LottieAnimationView animationView = (LottieAnimationView) view.findViewById(R.id.animation_view);
                animationView.setAnimation(R.raw.animation_error);
                animationView.playAnimation();
            }
        }, 300);
    }

    /**
     * Starts the credit top-up screen without requesting a result back.
     */
    public void openAddCredit() {
        startActivity(AddCreditActivity.newIntent(getBaseActivity()));
    }

    @Override
    public void showDonationStatus(final PaymentResponse response, final boolean withCredit) {
        // Bottom sheet offering three ways to pay for the prepared donation in response. Each
        // button dismisses the sheet and clears the field before acting.
        this.bottomSheetDialog = new BottomSheetDialog(getBaseActivity());
        View v = LayoutInflater.from(getBaseActivity()).inflate(R.layout.bottomsheet_charity_prompt, null);
        TextView tvPrice = (TextView) v.findViewById(R.id.tv_price);
        TextView tvName = (TextView) v.findViewById(R.id.tv_name);
        Button btnPay = (Button) v.findViewById(R.id.btn_pay);
        Button btnInAppPay = (Button) v.findViewById(R.id.btn_in_app);
        Button btnPayWithCredit = (Button) v.findViewById(R.id.btn_pay_with_credit);
        try {
            tvPrice.setText(getString(R.string.credit_value, new Object[]{AppUtils.formatLongNumber(Long.valueOf(Long.parseLong(this.amount)))}));
        } catch (NumberFormatException e) {
            CrashlyticsCore.getInstance().log(e.getLocalizedMessage());
            e.printStackTrace();
            onError(R.string.invalid_amount);
        }
        tvName.setText(this.charity.getName());
        btnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CharitySadaghehPayFragment.this.bottomSheetDialog != null) {
                    CharitySadaghehPayFragment.this.bottomSheetDialog.dismiss();
                    CharitySadaghehPayFragment.this.bottomSheetDialog = null;
                }
                // Browser route: the flag and identifier are recorded before leaving so that
                // onResume can verify the payment when the user returns; withCredit is passed
                // through to openUrl.
                CharitySadaghehPayFragment.this.paymentStarted = true;
                CharitySadaghehPayFragment.this.pendingToken = response.getData().getIdentifier();
                CharitySadaghehPayFragment.this.openUrl(response.getData().getPaymentUrl(), withCredit);
            }
        });
        btnInAppPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CharitySadaghehPayFragment.this.bottomSheetDialog != null) {
                    CharitySadaghehPayFragment.this.bottomSheetDialog.dismiss();
                    CharitySadaghehPayFragment.this.bottomSheetDialog = null;
                }
                // In-app route: the identifier is kept for onActivityResult, which passes it to
                // verifyInAppPayment once the payment screen returns.
                CharitySadaghehPayFragment.this.inAppPending = true;
                CharitySadaghehPayFragment.this.pendingToken = response.getData().getIdentifier();
                CharitySadaghehPayFragment.this.presenter.payWithInApp(response);
            }
        });
        btnPayWithCredit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CharitySadaghehPayFragment.this.bottomSheetDialog != null) {
                    CharitySadaghehPayFragment.this.bottomSheetDialog.dismiss();
                    CharitySadaghehPayFragment.this.bottomSheetDialog = null;
                }
                // Credit route stores no token, so neither onResume nor onActivityResult verifies
                // it.
                CharitySadaghehPayFragment.this.presenter.payWithCredit(response);
            }
        });
        this.bottomSheetDialog.setContentView(v);
        this.bottomSheetBehavior = BottomSheetBehavior.from((View) v.getParent());
        // 3 is the expanded state, so the sheet opens at full height rather than peeking.
        this.bottomSheetBehavior.setState(3);
        this.bottomSheetDialog.show();
    }

    @Override
    public void showDonationResult(PaymentResponse paymentResponse, AuthResponse authResponse) {
        // Kept for onActivityResult, which sends it together with pendingToken to
        // verifyInAppPayment.
        this.paymentToken = authResponse;
        Intent intent = new Intent(getBaseActivity(), PaymentInitiator.class);
        intent.putExtra("Type", authResponse.getData().getType());
        intent.putExtra("Token", authResponse.getData().getToken());
        // nextInt(80001) returns 0 to 80000, so OrderID falls between 10000 and 90000 inclusive;
        // it is random and not derived from pendingToken.
        intent.putExtra("OrderID", 10000 + new Random().nextInt(80000 + 1));
        // Request code 1 is the one matched in onActivityResult.
        startActivityForResult(intent, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result for request code 1 is verified, whatever resultCode is: handlePaymentResult
        // runs first, then the presenter checks pendingToken against the stored paymentToken.
        if (requestCode == 1) {
            handlePaymentResult(resultCode, data);
            this.presenter.verifyInAppPayment(this.pendingToken, this.paymentToken);
        }
    }

    @Override
    public void showOrderItemWithCache(final TransactionResponse.Transaction response, boolean inAccess, final QuickAccess quickAccess) {
        final View view = LayoutInflater.from(getBaseActivity()).inflate(R.layout.dialog_pay_success_charity, null);
        try {
            ((TextView) view.findViewById(R.id.tv_price)).setText(getString(R.string.credit_value, new Object[]{AppUtils.formatLongNumber(Long.valueOf(Long.parseLong(this.amount)))}));
        } catch (NumberFormatException e) {
            CrashlyticsCore.getInstance().log(e.getLocalizedMessage());
            e.printStackTrace();
            onError(R.string.invalid_amount);
        }
        ((TextView) view.findViewById(R.id.tv_charity_name)).setText(this.charity.getName());
        if (response.getPaymentDetails().getBankTrackingId() != null) {
            ((TextView) view.findViewById(R.id.tv_tracking_id)).setText(response.getPaymentDetails().getBankTrackingId());
        } else {
            view.findViewById(R.id.ll_tracking_id).setVisibility(View.GONE);
        }
        final Dialog dialog = ViewUtils.showDialog(getBaseActivity(), view);
        if (inAccess) {
            view.findViewById(R.id.btn_add_to_access).setVisibility(View.GONE);
        }
        view.findViewById(R.id.btn_add_to_access).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                CharitySadaghehPayFragment.this.presenter.addToAccess(quickAccess);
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
        }, 300);
    }

    @Override
    public void showOrderItem(TransactionResponse.Transaction responses) {
        // Failure dialog with a fixed not-paid message, the charity name and the submitted price;
        // only a cancel button is wired here.
        final View view = LayoutInflater.from(getBaseActivity()).inflate(R.layout.dialog_pay_failed_charity, null);
        ((TextView) view.findViewById(R.id.tv_error)).setText(R.string.not_payed_successfully);
        ((TextView) view.findViewById(R.id.tv_charity_name)).setText(this.charity.getName());
        try {
            ((TextView) view.findViewById(R.id.tv_price)).setText(getString(R.string.credit_value, new Object[]{AppUtils.formatLongNumber(Long.valueOf(Long.parseLong(this.amount)))}));
        } catch (NumberFormatException e) {
            CrashlyticsCore.getInstance().log(e.getLocalizedMessage());
            e.printStackTrace();
            onError(R.string.invalid_amount);
        }
        final Dialog dialog = ViewUtils.showDialog(getBaseActivity(), view);
        view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
        }, 300);
    }

    @Override
    public void onResume() {
        super.onResume();
        // back from paying in the browser: verify the pending token once
        if (this.paymentStarted && !this.pendingToken.equals("")) {
            this.presenter.verifyPayment(this.pendingToken);
            this.paymentStarted = false;
            this.pendingToken = "";
        }
    }

    @Override
    public void onDestroyView() {
        // Relies on onViewCreated having injected the presenter; the presenter is detached before
        // the fragment's views are torn down.
        this.presenter.onDetach();
        super.onDestroyView();
    }

    @Override
    public void onExpandStateChanged(TextView textView, boolean isExpanded) {
        // Called because setupViews registers this fragment as the expand listener; moreView is
        // visible while the text is expanded and gone while it is collapsed.
        this.moreView.setVisibility(isExpanded ? View.VISIBLE : View.GONE);
    }

    public void openCharityLink() {
        // Uses the same openUrl helper as the browser payment, but sets no paymentStarted flag, so
        // returning from the link triggers no verification.
        openUrl(this.charity.getLink(), false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_charity_pay;
    }
}
