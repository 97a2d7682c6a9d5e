/*
 * Shows a charity donation screen. The user picks or types an amount, the fragment hands it to a
 * presenter, and then it renders whatever the presenter calls back with: a payment-method sheet, a
 * gateway launch, or success and failure dialogs. The charity comes from the fragment arguments as
 * either a CharityItem or a QuickAccess entry; a QuickAccess entry fills the amount field from its
 * code and submits at once. Shared fields link the steps. The amount feeds the price text in every
 * dialog, and trackingCode, together with paymentPending or paymentOrder, carries a pending
 * payment across leaving the screen until onResume or onActivityResult picks it up.
 */
package ir.mimelin.android.app.ui.vitrin.charity.university.payment;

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

import ir.mimelin.android.R;
import ir.mimelin.android.app.Base;
import ir.mimelin.android.app.data.model.auth.AuthResponse;
import ir.mimelin.android.app.data.model.charity.CharityItem;
import ir.mimelin.android.app.data.db.model.QuickAccess;
import ir.mimelin.android.app.data.prefs.model.CurrencyAmount;
import ir.mimelin.android.app.data.transaction.PaymentResponse;
import ir.mimelin.android.app.data.transaction.TransactionResponse;
import ir.mimelin.android.app.data.transaction.TransactionsResponse;
import ir.mimelin.android.app.di.component.ActivityComponent;
import ir.mimelin.android.app.dialog.AppUtils;
import ir.mimelin.android.app.dialog.ViewUtils;
import ir.mimelin.android.app.helper.RecyclerItemClickListener;
import ir.mimelin.android.app.listener.ItemClickListener;
import ir.mimelin.android.app.ui.base.BaseFragment;
import ir.mimelin.android.app.ui.credit.add.AddCreditActivity;
import ir.mimelin.android.app.ui.vitrin.phone.direct_charge.ChargeAmountAdapter;
import ir.mimelin.android.app.widget.ExpandableTextView;
import ir.normebex.mpl.pecpayment.view.PaymentInitiator;

import java.util.ArrayList;
import java.util.Random;

import javax.inject.Inject;

public class CharityUniversityPayFragment extends BaseFragment implements CharityUniversityPayView {

    /**
     * Raw text of the amount field at the last submitClick. The dialogs parse it with
     * Integer.parseInt, so it must hold digits by the time any dialog is shown.
     */
    private String amount;
    /**
     * Holds either "as_quick_access" or "as_normal", set in onCreate; setupViews branches on it.
     */
    private String mode;
    private CharityItem charity;
    /**
     * Set only in quick-access mode; setupViews later reads its charity code to auto-fill the
     * amount.
     */
    private QuickAccess accessCharity;

    @Inject
    LinearLayoutManager layoutManager;

    @BindView(R.id.et_amount)
    EditText etAmount;

    @BindView(R.id.rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.sv_root)
    ScrollView svRoot;
    @BindView(R.id.btn_continue)
    Button btnSubmit;
    @BindView(R.id.expandable_text_title)
    TextView tvExplainTitle;
    @BindView(R.id.expand_text_view)
    ExpandableTextView tvExplain;
    @BindView(R.id.expand_more)
    View moreView;
    @BindView(R.id.expand_collapse)
    View btnCollapse;

    @Inject
    ChargeAmountAdapter adapter;
    /**
     * Set when the user leaves for the payment URL, and consumed by the next onResume.
     */
    boolean paymentPending = false;
    /**
     * Identifier of the payment in flight. An empty string means none. onResume clears it after
     * tracking.
     */
    private String trackingCode = "";
    /**
     * Gateway auth kept from showPaymentGateway so onActivityResult can pass it back to
     * presenter.startPayment.
     */
    private AuthResponse paymentOrder;
    private boolean inAppPending = false;
    @Inject
    CharityUniversityPayPresenter<CharityUniversityPayView> presenter;
    private BottomSheetBehavior bottomSheetBehavior;
    /**
     * Kept as a field so each sheet button can dismiss it. Each button nulls it after dismissing.
     */
    private BottomSheetDialog bottomSheetDialog;

    /**
     * The charity is stored under the caller's key, but onCreate looks only for "extras_charity"
     * here, so callers must pass that key or no charity is found.
     */
    public static CharityUniversityPayFragment newInstance(final CharityItem charity, final String key) {
        final CharityUniversityPayFragment fragment = new CharityUniversityPayFragment();
        final Bundle args = new Bundle();
        args.putSerializable(key, charity);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * onCreate detects quick-access mode only when the key is "extras_access"; any other key sends
     * it down the normal branch.
     */
    public static CharityUniversityPayFragment newInstance(final QuickAccess charity, final String key) {
        final CharityUniversityPayFragment fragment = new CharityUniversityPayFragment();
        final Bundle args = new Bundle();
        args.putSerializable(key, charity);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // The mode and charity are resolved before super.onCreate. Later callbacks such as setupViews
        // and submitClick read charity and mode without checking them for null.
        if (getArguments() != null && getArguments().containsKey("extras_access")) {
            mode = "as_quick_access";
            accessCharity = (QuickAccess) getArguments().getSerializable("extras_access");
            if (accessCharity != null) {
                // Builds a CharityItem from the entry's title, city and rank, so the dialogs can
                // call charity.getName() in both modes.
                charity = new CharityItem(
                        accessCharity.getCharity().getTitle(),
                        accessCharity.getCharity().getCity(),
                        accessCharity.getCharity().getRank()
                );
            } else {
                // If the entry is null, charity stays null and only an error is reported.
                onError(R.string.some_error);
            }
        } else {
            mode = "as_normal";
            charity = (CharityItem) getArguments().getSerializable("extras_charity");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ActivityComponent component = getActivityComponent();
        if (component != null) {
            component.inject(this);
            // Binding and presenter attach happen only when a component exists. setupViews still runs
            // without one and would dereference unbound views.
            setUnBinder(ButterKnife.bind(this, view));
            presenter.onAttach(this);
        }
        setupViews(view);
    }

    @OnClick({R.id.btn_continue})
    void submitClick() {
        amount = getInputText(etAmount);
        // Sends the entered amount text and the charity id to presenter.reportError; what follows
        // depends on which view callback the presenter invokes.
        presenter.reportError(amount, charity.getId());
    }

    @Override
    protected void setupViews(final View view) {
        // The catch keeps a failure while filling the description from stopping the rest of the
        // setup below.
        try {
            if (mode.equals("as_normal")) {
                tvExplain.setText(charity.getDescription());
                tvExplainTitle.setText(charity.getTitle());
            } else {
                tvExplain.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        tvExplain.setOnExpandStateChangeListener(this);
        adapter.setLayoutResId(R.layout.row_charity_amount);
        adapter.setSelectedColor(R.color.colorLime);
        adapter.setSelectedDrawable(R.drawable.shadow_lime_small);
        // Orientation 0 is LinearLayoutManager.HORIZONTAL, so the amount chips scroll sideways.
        layoutManager.setOrientation(0);
        layoutManager.setStackFromEnd(true);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getBaseActivity(), mRecyclerView, new ItemClickListener() {
            @Override
            public void onItemClick(View subView, int position) {
                // A tap on an already-selected chip does nothing. Any other tap disables every
                // chip, enables only the tapped one, and writes its amount into the field, which
                // in turn fires afterTextChanged below.
                if (!adapter.getItem(position).isEnabled()) {
                    for (final CurrencyAmount currencyAmount : adapter.getItems()) {
                        currencyAmount.setEnabled(false);
                    }
                    adapter.getItem(position).setEnabled(true);
                    adapter.notifyDataSetChanged();
                    etAmount.setText(adapter.getItem(position).getAmount() + "");
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));

        etAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Scrolls so the submit button stays in view while typing.
                if (editable.length() > 0) {
                    svRoot.smoothScrollTo(0, btnSubmit.getBottom());
                }
                String amount = editable.toString();
                // Text that fails to parse leaves val at 0. For example, "5000" calls
                // selectItem(5000), while "12a" calls selectItem(0).
                if (!amount.equals("")) {
                    int val = 0;
                    try {
                        val = Integer.parseInt(amount);
                    } catch (NumberFormatException ignored) {
                    }
                    adapter.selectItem(val);
                }
            }
        });

        etAmount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    svRoot.smoothScrollTo(0, btnSubmit.getBottom());
                }
            }
        });

        // The chip list fills later, through showAmountOptions.
        presenter.loadAmounts();
        // Quick access fills the field with the stored code and submits right away. setText runs
        // first, so submitClick reads that code as the amount.
        if (mode.equals("as_quick_access")) {
            //auto fill
            etAmount.setText(accessCharity.getCharity().getCode());
            submitClick();
        }

    }

    @Override
    public void showAmountOptions(ArrayList<CurrencyAmount> options) {
        // Appends the presenter's amount options to the chip adapter.
        adapter.addItems(options);
    }

    @Override
    public void showSuccessDialog(TransactionsResponse item, boolean isAccess, QuickAccess access) {
        // Builds the success dialog from a transactions response. The tracking row is hidden when
        // there is no bank tracking id.
        final View view = LayoutInflater.from(getBaseActivity()).inflate(R.layout.dialog_pay_success_charity, null);
        final TextView tvAmount = view.findViewById(R.id.tv_price);
        tvAmount.setText(getString(R.string.credit_value, AppUtils.formatNumber(Integer.parseInt(amount))));

        final TextView tvCharityName = view.findViewById(R.id.tv_charity_name);
        tvCharityName.setText(charity.getName());

        if (item.getData().getTransaction().getPaymentDetails().getBankTrackingId() != null) {
            final TextView tvTracker = view.findViewById(R.id.tv_tracking_id);
            tvTracker.setText(item.getData().getTransaction().getPaymentDetails().getBankTrackingId());
        } else view.findViewById(R.id.ll_tracking_id).setVisibility(View.GONE);

        final Dialog dialog = ViewUtils.showDialog(getBaseActivity(), view);
        // Hides the add-to-quick-access button when the payment already came from a quick-access
        // entry. Otherwise, a tap dismisses the dialog and passes access to the presenter.
        if (isAccess) view.findViewById(R.id.btn_add_to_access).setVisibility(View.GONE);
        view.findViewById(R.id.btn_add_to_access).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                presenter.addToAccess(access);
            }
        });
        view.findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // The success animation starts 300 ms after the dialog is shown.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                final LottieAnimationView mAnimationView = view.findViewById(R.id.animation_view);
                mAnimationView.setAnimation(R.raw.animation_success);
                mAnimationView.playAnimation();
            }
        }, 300);
    }

    @Override
    public void showError(String err, String code) {
        final View view = LayoutInflater.from(getBaseActivity()).inflate(R.layout.dialog_pay_failed_charity, null);
        final TextView tvError = view.findViewById(R.id.tv_error);
        tvError.setText(err);
        final TextView tvAmount = view.findViewById(R.id.tv_price);
        tvAmount.setText(Base.getInstance().getString(R.string.credit_value, AppUtils.formatNumber(Integer.parseInt(amount))));
        final Dialog dialog = ViewUtils.showDialog(getBaseActivity(), view);
        // Only for error code 52001 is the add-credit button made visible. Its click handler,
        // which dismisses the dialog and opens AddCreditActivity, is attached in every case.
        if (code.equals("52001")) {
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
                openAddCredit();
            }
        });

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                final LottieAnimationView mAnimationView = view.findViewById(R.id.animation_view);
                mAnimationView.setAnimation(R.raw.animation_error);
                mAnimationView.playAnimation();
            }
        }, 300);
    }

    public void openAddCredit() {
        startActivity(AddCreditActivity.newIntent(getBaseActivity()));
    }

    @Override
    public void showPaymentOptions(PaymentResponse response, boolean isDirect) {
        // A new bottom sheet offers three ways to pay. Each button first dismisses the sheet.
        bottomSheetDialog = new BottomSheetDialog(getBaseActivity());
        final View view = LayoutInflater.from(getBaseActivity()).inflate(R.layout.bottomsheet_charity_prompt, null);
        final TextView tvPrice = view.findViewById(R.id.tv_price);
        final TextView tvName = view.findViewById(R.id.tv_name);
        final Button btnPay = view.findViewById(R.id.btn_pay);
        final Button btnInApp = view.findViewById(R.id.btn_in_app);
        final Button btnPayWithCredit = view.findViewById(R.id.btn_pay_with_credit);
        tvPrice.setText(getString(R.string.credit_value, AppUtils.formatNumber(Integer.parseInt(amount))));
        tvName.setText(charity.getName());
        btnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bottomSheetDialog != null) {
                    bottomSheetDialog.dismiss();
                    bottomSheetDialog = null;
                }
                // Setting paymentPending together with trackingCode makes the next onResume call
                // trackPayment once the user returns from the payment URL.
                paymentPending = true;
                trackingCode = response.getData().getIdentifier();
                openUrl(response.getData().getPaymentUrl(), isDirect);
            }
        });
        btnInApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bottomSheetDialog != null) {
                    bottomSheetDialog.dismiss();
                    bottomSheetDialog = null;
                }
                inAppPending = true;
                // This trackingCode is what onActivityResult later passes to startPayment, after
                // the gateway started by showPaymentGateway returns.
                trackingCode = response.getData().getIdentifier();
                presenter.confirmPayment(response);
            }
        });
        btnPayWithCredit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bottomSheetDialog != null) {
                    bottomSheetDialog.dismiss();
                    bottomSheetDialog = null;
                }
                // Paying with credit sets no pending flag or tracking code, so neither onResume
                // nor onActivityResult reacts to it.
                presenter.payWithCredit(response);
            }
        });
        bottomSheetDialog.setContentView(view);
        // Must follow setContentView, because the content view gets its parent, the sheet
        // container that BottomSheetBehavior attaches to, only then. Expanding it opens the sheet
        // fully instead of peeking.
        bottomSheetBehavior = BottomSheetBehavior.from((View) view.getParent());
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        bottomSheetDialog.show();
    }

    @Override
    public void showPaymentGateway(PaymentResponse response, AuthResponse authResponse) {
        paymentOrder = authResponse;
        Random r = new Random();
        // nextInt(80001) yields 0 to 80000, so orderId falls in 10000..90000 inclusive.
        int orderId = r.nextInt(90001 - 10000) + 10000;

        Intent intent = new Intent(getBaseActivity(), PaymentInitiator.class);
        intent.putExtra("Type", authResponse.getData().getType());
        intent.putExtra("Token", authResponse.getData().getToken());
        intent.putExtra("OrderID", orderId);
        // Request code 1 is the one onActivityResult checks.
        startActivityForResult(intent, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int responseCode, Intent intent) {
        // Only results for request code 1 are handled. handlePaymentResult runs first, then
        // startPayment is called with the stored tracking code and auth whatever the responseCode
        // is.
        if (requestCode == 1) {
            handlePaymentResult(responseCode, intent);
            presenter.startPayment(trackingCode, paymentOrder);
        }
    }

    @Override
    public void showTransactionSuccess(TransactionResponse.Transaction transaction, boolean isAccess, QuickAccess access) {
        // Same dialog as showSuccessDialog, but built from a single transaction's payment details.
        final View view = LayoutInflater.from(getBaseActivity()).inflate(R.layout.dialog_pay_success_charity, null);
        final TextView tvAmount = view.findViewById(R.id.tv_price);
        tvAmount.setText(getString(R.string.credit_value, AppUtils.formatNumber(Integer.parseInt(amount))));

        final TextView tvCharityName = view.findViewById(R.id.tv_charity_name);
        tvCharityName.setText(charity.getName());

        if (transaction.getPaymentDetails().getBankTrackingId() != null) {
            final TextView tvTracker = view.findViewById(R.id.tv_tracking_id);
            tvTracker.setText(transaction.getPaymentDetails().getBankTrackingId());
        } else view.findViewById(R.id.ll_tracking_id).setVisibility(View.GONE);

        final Dialog dialog = ViewUtils.showDialog(getBaseActivity(), view);
        if (isAccess) view.findViewById(R.id.btn_add_to_access).setVisibility(View.GONE);
        view.findViewById(R.id.btn_add_to_access).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                presenter.addToAccess(access);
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
                final LottieAnimationView mAnimationView = view.findViewById(R.id.animation_view);
                mAnimationView.setAnimation(R.raw.animation_success);
                mAnimationView.playAnimation();
            }
        }, 300);
    }

    @Override
    public void showFailedDialog(TransactionResponse.Transaction transaction) {
        final View view = LayoutInflater.from(getBaseActivity()).inflate(R.layout.dialog_pay_failed_charity, null);
        final TextView tvError = view.findViewById(R.id.tv_error);
        // Uses a fixed "not paid" message and shows only a cancel button, with no add-credit
        // option.
        tvError.setText(R.string.not_payed_successfully);
        final TextView tvName = view.findViewById(R.id.tv_charity_name);
        tvName.setText(charity.getName());
        final TextView tvAmount = view.findViewById(R.id.tv_price);
        tvAmount.setText(Base.getInstance().getString(R.string.credit_value, AppUtils.formatNumber(Integer.parseInt(amount))));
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
                final LottieAnimationView mAnimationView = view.findViewById(R.id.animation_view);
                mAnimationView.setAnimation(R.raw.animation_error);
                mAnimationView.playAnimation();
            }
        }, 300);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Both conditions must hold; clearing them afterwards means a later resume does not track
        // the same payment again.
        if (paymentPending && !trackingCode.equals("")) {
            presenter.trackPayment(trackingCode);
            paymentPending = false;
            trackingCode = "";
        }
    }

    @Override
    public void onDestroyView() {
        // Detaches the presenter before the view is torn down, so presenter callbacks stop
        // reaching this view.
        presenter.onDetach();
        super.onDestroyView();
    }

    @Override
    public void onExpandStateChanged(final TextView view, final boolean isExpanded) {
        // Shows moreView only while the description is expanded.
        moreView.setVisibility(isExpanded ? View.VISIBLE : View.GONE);
    }

    public void openLink() {
        // Opens the charity's link with isDirect false.
        openUrl(charity.getLink(), false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_charity_pay;
    }
}
