/*
 * Drives the screen for buying a mobile internet package: the user types or picks a phone number,
 * chooses an operator and SIM type, then picks a period and a package, and the fragment hands
 * these to the presenter and shows whatever the presenter reports back. Choosing a period fills
 * the package list, and choosing a package records its id, price and title in fields that
 * onBuyClick sends with the contact. The presenter answers with showPurchaseDialog, which offers
 * three payment routes. Payment results come back through onResume for the web route and
 * onActivityResult for the PaymentInitiator route, both using the pending token and purchase
 * fields set before leaving the screen.
 */
package ir.mimelin.android.app.ui.vitrin.phone.internet_package;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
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
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.crashlytics.android.core.CrashlyticsCore;

import ir.mimelin.android.R;
import ir.mimelin.android.app.Base;
import ir.mimelin.android.app.listener.ItemClickListener;
import ir.mimelin.android.app.data.db.model.QuickAccess;
import ir.mimelin.android.app.data.model.auth.AuthResponse;
import ir.mimelin.android.app.data.model.bill.PackagesResponse;
import ir.mimelin.android.app.data.transaction.NetPackageOrder;
import ir.mimelin.android.app.data.transaction.PaymentResponse;
import ir.mimelin.android.app.data.transaction.TransactionsResponse;
import ir.mimelin.android.app.data.transaction.TransactionResponse.Transaction;
import ir.mimelin.android.app.data.user.model.UserNumber;
import ir.mimelin.android.app.di.component.ActivityComponent;
import ir.mimelin.android.app.dialog.AppUtils;
import ir.mimelin.android.app.dialog.ViewUtils;
import ir.mimelin.android.app.helper.FontArrayAdapter;
import ir.mimelin.android.app.helper.RecyclerItemClickListener;
import ir.mimelin.android.app.ui.base.BaseFragment;
import ir.mimelin.android.app.ui.credit.add.AddCreditActivity;
import ir.mimelin.android.app.ui.setting.numbers.add.AddNumberActivity;
import ir.mimelin.android.app.widget.MobileInputControlView;
import ir.normebex.mpl.pecpayment.view.PaymentInitiator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;

import javax.inject.Inject;

public class BuyNetPackageFragment extends BaseFragment implements BuyNetPackageView, MobileInputControlView.MobileInputListener {

    /**
     * Injected and attached in onViewCreated, then detached in onDestroyView before the view is
     * torn down.
     */
    @Inject
    BuyNetPackagePresenter<BuyNetPackageView> presenter;

    @Inject
    NetPackagesAdapter packagesAdapter;

    @Inject
    NetPackagePeriodsAdapter periodsAdapter;

    /**
     * Two managers are injected because each RecyclerView needs its own LayoutManager; the periods
     * one is also turned horizontal in setupPeriodsList.
     */
    @Inject
    LinearLayoutManager packagesLayoutManager;

    @Inject
    LinearLayoutManager periodsLayoutManager;

    @BindView(R.id.btn_buy)
    Button btnBuy;

    @BindView(R.id.rv_packages)
    RecyclerView mRecyclerViewPackages;
    @BindView(R.id.rv_package_period)
    RecyclerView mRecyclerViewPeriods;

    @BindView(R.id.rb_operator)
    RadioGroup rbOperator;

    @BindView(R.id.tv_any_package)
    TextView tvAnyPackage;

    @BindView(R.id.mobile_control_view)
    MobileInputControlView phoneEditText;

    @BindView(R.id.sp_sim_type)
    Spinner spSimType;

    /**
     * Replaced every time showPurchaseDialog builds a new sheet.
     */
    BottomSheetBehavior bottomSheetBehavior;
    private BottomSheetDialog bottomSheetDialog;

    /**
     * Empty string means nothing picked yet; onBuyClick refuses to continue only when both
     * packageId and packageType are still empty.
     */
    private String packageId = "";
    private String packageType = "";
    private String packageDetail = "";
    private String operator = "";

    /**
     * Holds the name of the SimType constant at the spinner's current position, written by
     * onItemSelected.
     */
    private String simType = "";
    /**
     * Payment identifier kept while the user is away paying; onResume treats an empty value as
     * nothing to verify and resets it to empty after verifying.
     */
    private String pendingToken = "";
    /**
     * Filled by showPurchaseError and read again when the PaymentInitiator result arrives in
     * onActivityResult.
     */
    private AuthResponse paymentInfo;

    /**
     * Set by the pay button before the payment URL opens, so the next onResume knows to verify the
     * payment once.
     */
    private boolean awaitingPayment;
    private boolean inAppPending;
    private NetPackageOrder pendingPurchase;
    /**
     * Quick-access item supplied through setPendingOrder; setupViews passes it to the presenter
     * and then sets it back to null.
     */
    private QuickAccess pendingOrder;
    /**
     * Reused across purchases: onBuyClick creates it on first use and afterwards keeps the same
     * object, updating its number.
     */
    private UserNumber contact;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_buy_internet_package;
    }

    /**
     * Injection must come before ButterKnife binding and presenter attachment, since setupViews
     * and the click handlers use both the injected adapters and the bound views.
     */
    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        ActivityComponent mActivityComponent = getActivityComponent();
        if (mActivityComponent != null) {
            mActivityComponent.inject(this);
            setUnBinder(ButterKnife.bind(this, v));
            presenter.onAttach(this);
        }

        setupViews(v);

        // Request code 102 is matched in onRequestPermissionsResult, which loads contacts or
        // reports the denial.
        if (!hasPermission(Manifest.permission.READ_CONTACTS)) {
            requestPermissionsSafely(new String[]{Manifest.permission.READ_CONTACTS}, 102);
        }

    }

    @OnClick(R.id.tv_search)
    void searchClick() {
        // Passes the typed number with the currently chosen operator and SIM type; results come
        // back through the view callbacks.
        presenter.validatePhone(phoneEditText.getPhoneText(), operator, simType);
    }

    @OnClick(R.id.btn_buy)
    void onBuyClick() {
        // Checks run in order: valid number, then the pinned operator rule, then a chosen package.
        // The first check that fails shows a message and stops the purchase.
        if (!AppUtils.isValidMobileNumber(phoneEditText.getPhoneText())) {
            onError(getString(R.string.incorrect_phone));
            return;
        }

        // A pinned order whose operator string equals Operator.MCI accepts only numbers for which
        // detectMobileOperator returns 0; any other result blocks the purchase.
        if (pendingOrder != null) {
            if (pendingOrder.isPinned() && Operator.MCI.toString().equals(pendingOrder.getMobile().getOperator()))
                if (AppUtils.detectMobileOperator(phoneEditText.getPhoneText()) != 0) {
                    showMessage(R.string.choose_mci_number);
                    return;
                }
        }

        if (packageId.equals("") && packageType.equals("")) {
            showMessage(R.string.any_package_selected);
            return;
        }

        // Example: the contact holds name "Ali" and number 0912…, and the user now types 0935…;
        // the numbers differ, so the name is blanked before the new number is stored.
        if (contact == null) {
            contact = new UserNumber("", phoneEditText.getPhoneText());
        }
        if (!contact.getNumber().equals(phoneEditText.getPhoneText())) {
            contact.setName("");
        }
        contact.setNumber(phoneEditText.getPhoneText());

        // The presenter receives the package fields exactly as the list click or showSelectedPhone
        // left them.
        presenter.submitPurchaseRequest(contact, operator, packageId, packageType, packageDetail, simType);

    }

    /**
     * The fragment itself listens to the phone input, the operator radio group and the SIM
     * spinner, so their callbacks land in onPhoneSelected, onCheckedChanged and onItemSelected.
     */
    @Override
    protected void setupViews(View view) {
        phoneEditText.setActivity(getBaseActivity());
        phoneEditText.setListener(this);
        rbOperator.setOnCheckedChangeListener(this);
        spSimType.setOnItemSelectedListener(this);

        // onItemSelected maps the spinner position straight to SimType.values(), so this array
        // must list entries in the same order as the enum.
        String[] bankArray = getResources().getStringArray(R.array.sim_type);
        ArrayList<String> list = new ArrayList<>(Arrays.asList(bankArray));
        FontArrayAdapter dataAdapter = new FontArrayAdapter(getBaseActivity(), R.layout.row_bank_spinner, list);
        spSimType.setAdapter(dataAdapter);

        setupPackagesList();
        setupPeriodsList();

        // Hand the quick-access item given through setPendingOrder, if any, to the presenter
        presenter.savePhoneNumber(pendingOrder);

        pendingOrder = null;
    }

    /**
     * The radio button index is counted from the end of the group. With three buttons, a detected
     * value of 0 checks child 2 and a value of 2 checks child 0; -1 means the number matched no
     * operator.
     */
    private void selectOperator(String number) {
        int operator = AppUtils.detectMobileOperator(number);
        if (operator != -1) {
            ((RadioButton) rbOperator.getChildAt(rbOperator.getChildCount() - operator - 1)).setChecked(true);
        } else {
            // An unknown prefix is logged and any operator choice is cleared instead of guessing
            // one.
            CrashlyticsCore.getInstance().log("BuyNetPackageFragment, Can not detect operator for number: " + number);
            rbOperator.clearCheck();
        }
    }

    private void setupPackagesList() {
        mRecyclerViewPackages.setLayoutManager(packagesLayoutManager);
        mRecyclerViewPackages.setAdapter(packagesAdapter);
        mRecyclerViewPackages.setItemAnimator(new DefaultItemAnimator());
        mRecyclerViewPackages.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), mRecyclerViewPackages, new ItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {
                // Keeps a single selection: every package is unmarked before the tapped one is
                // marked. Tapping an already selected package does nothing, so the recorded fields
                // stay as they were.
                if (!packagesAdapter.getItem(position).getSelected()) {
                    for (PackagesResponse.DataPackage mobilePackage : packagesAdapter.getPackages()) {
                        mobilePackage.setSelected(false);
                    }

                    packagesAdapter.getItem(position).setSelected(true);
                    packagesAdapter.notifyDataSetChanged();

                    // packageType receives the price with tax, and packageDetail the title; these
                    // are the values onBuyClick forwards to the presenter.
                    packageId = packagesAdapter.getItem(position).getId();
                    packageType = packagesAdapter.getItem(position).getPriceWithTaxRial();
                    packageDetail = packagesAdapter.getItem(position).getTitle();
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));
    }

    private void setupPeriodsList() {
        // stackFromEnd makes the horizontal row start filling from its far end.
        periodsLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        periodsLayoutManager.setStackFromEnd(true);
        mRecyclerViewPeriods.setLayoutManager(periodsLayoutManager);
        mRecyclerViewPeriods.setAdapter(periodsAdapter);
        mRecyclerViewPeriods.setItemAnimator(new DefaultItemAnimator());
        mRecyclerViewPeriods.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), mRecyclerViewPeriods, new ItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {
                // The same single-selection pattern as the package list; choosing a new period
                // replaces the whole package list with that period's packages.
                if (!periodsAdapter.getItem(position).getSelected()) {
                    for (PackagesResponse.PackagePeriod period : periodsAdapter.getPeriods()) {
                        period.setSelected(false);
                    }

                    periodsAdapter.getItem(position).setSelected(true);
                    periodsAdapter.notifyDataSetChanged();

                    showNetPackages(periodsAdapter.getPeriods().get(position).getPackages());
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));
    }

    @Override
    public void showSearchResults(ArrayList<UserNumber> contacts) {
        phoneEditText.setUserContacts(contacts);
    }

    /**
     * A number the user has already typed is never overwritten; the given number only fills an
     * empty field.
     */
    @Override
    public void showPackagesList(String mobileNumber, ArrayList<UserNumber> packageList) {
        if (phoneEditText.getPhoneText().equals("")) {
            phoneEditText.setPhoneText(mobileNumber);
        }
        phoneEditText.setUpPhoneTextView(packageList);
    }


    @Override
    public void showFilteredPackages(ArrayList<UserNumber> packages) {

    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Only the SIM spinner is handled; events from any other AdapterView are ignored.
        switch (parent.getId()) {
            case R.id.sp_sim_type:
                simType = SimType.values()[position].toString();
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> arg0) { /* not used */ }

    /**
     * While loading, the tvAnyPackage text is shown and both lists are emptied, so a stale period
     * or package cannot be tapped.
     */
    @Override
    public void showProgress() {
        tvAnyPackage.setVisibility(View.VISIBLE);
        periodsAdapter.clearPeriods();
        packagesAdapter.clearPackages();
    }

    @Override
    public void hideProgress() {
        tvAnyPackage.setVisibility(View.GONE);
    }

    @Override
    public void showNetPackages(ArrayList<PackagesResponse.DataPackage> netPackages) {
        // Clearing first makes this a full replacement rather than an append.
        packagesAdapter.clearPackages();
        packagesAdapter.addPackages(netPackages);
    }

    public void pickContact() {
        // Request code 105 routes the picked contact back into onActivityResult.
        startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI), 105);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result for the contact picker: a cancelled pick does nothing, a missing Intent shows a
        // general failure, and an invalid number shows an error instead of filling the field.
        if (requestCode == 105) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    UserNumber contact = readContactNumber(data);
                    if (contact != null && AppUtils.isValidMobileNumber(contact.getNumber())) {
                        phoneEditText.setPhoneText(AppUtils.formatPhoneNumber(contact.getNumber()));
                    } else {
                        onError(getString(R.string.incorrect_selected_number));
                    }
                } else {
                    showMessage(R.string.there_was_a_problem_with_the_operation);
                }
            }
        } else if (requestCode == 1) {
            handlePaymentResult(resultCode, data);
            presenter.purchaseWithPayment(pendingPurchase, pendingToken, paymentInfo);
        }
    }

    @Override
    public void showPeriods(ArrayList<PackagesResponse.PackagePeriod> packagePeriods) {
        periodsAdapter.clearPeriods();
        periodsAdapter.addPeriods(packagePeriods);
    }

    /**
     * Builds the confirmation sheet with three routes: external payment URL, in-app confirmation,
     * or paying from credit. Each button dismisses the sheet and nulls the field before acting, so
     * a later tap cannot reuse a closed dialog.
     */
    @Override
    public void showPurchaseDialog(NetPackageOrder operatorData, PaymentResponse paymentInfo, boolean hasBalance) {
        bottomSheetDialog = new BottomSheetDialog(getBaseActivity());
        View sheetView = LayoutInflater.from(getActivity()).inflate(R.layout.bottomsheet_mobile_net_package, null);

        TextView tv_phone = sheetView.findViewById(R.id.tv_phone);
        TextView tv_sim_type = sheetView.findViewById(R.id.tv_sim_type);
        TextView tv_operator = sheetView.findViewById(R.id.tv_operator);
        TextView tv_package = sheetView.findViewById(R.id.tv_package);
        TextView tv_price = sheetView.findViewById(R.id.tv_price);
        Button btnPay = sheetView.findViewById(R.id.btn_pay);
        Button btnPayWithBalance = sheetView.findViewById(R.id.btn_pay_with_credit);
        Button btnInApp = sheetView.findViewById(R.id.btn_in_app);

        tv_phone.setText(AppUtils.formatPhoneNumber(operatorData.getPhone()));
        tv_package.setText(operatorData.getPackageTitle());
        tv_operator.setText(Operator.getTitle(operatorData.getOperator()));
        // The SIM type row is hidden when the order carries no SIM type, whether it is null or
        // empty.
        if (operatorData.getSimType() != null && !operatorData.getSimType().equals(""))
            tv_sim_type.setText(SimType.getTitle(operatorData.getSimType()));
        else
            sheetView.findViewById(R.id.ll_sim_type).setVisibility(View.GONE);

        // The credit button is shown only when the server marks the order payable via credit.
        if (!paymentInfo.getData().isPayableViaCredit()) {
            btnPayWithBalance.setVisibility(View.GONE);
        }

        // The price string is parsed as an integer and divided by 10 with integer division before
        // formatting; for example "12000" shows as 1200 and "12005" also shows as 1200. A
        // non-numeric price makes parseInt throw NumberFormatException.
        tv_price.setText(getString(R.string.credit_value, AppUtils.formatNumber(Integer.parseInt(operatorData.getPrice()) / 10)));

        btnPay.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (bottomSheetDialog != null) {
                    bottomSheetDialog.dismiss();
                    bottomSheetDialog = null;
                }

                // These three fields are what onResume needs to verify the payment after the user
                // returns from the payment URL.
                awaitingPayment = true;
                pendingToken = paymentInfo.getData().getIdentifier();
                pendingPurchase = operatorData;
                BuyNetPackageFragment.this.openUrl(paymentInfo.getData().getPaymentUrl(), hasBalance);
            }
        });

        btnInApp.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (bottomSheetDialog != null) {
                    bottomSheetDialog.dismiss();
                    bottomSheetDialog = null;
                }

                // Stores the token and order before asking the presenter to confirm, matching the
                // state the other payment routes rely on.
                inAppPending = true;
                pendingToken = paymentInfo.getData().getIdentifier();
                pendingPurchase = operatorData;
                presenter.confirmPurchase(operatorData, paymentInfo);
            }
        });

        btnPayWithBalance.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (bottomSheetDialog != null) {
                    bottomSheetDialog.dismiss();
                    bottomSheetDialog = null;
                }

                // The credit route keeps no pending state; the presenter reports the outcome
                // directly.
                presenter.purchasePackage(operatorData, paymentInfo);
            }
        });

        bottomSheetDialog.setContentView(sheetView);

        // The sheet view gets a parent only after setContentView, so this lookup must follow it;
        // forcing STATE_EXPANDED shows the whole sheet at once.
        bottomSheetBehavior = BottomSheetBehavior.from((View) sheetView.getParent());
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);

        bottomSheetDialog.show();
    }

    @Override
    public void showPurchaseError(NetPackageOrder operatorData, String errorMessage, AuthResponse paymentInfo) {
        // Starts the PaymentInitiator screen with the token and type from the auth response and a
        // random order id between 10000 and 90000 inclusive; the result returns to
        // onActivityResult under request code 1.
        this.paymentInfo = paymentInfo;
        int orderID = new Random().nextInt(80001) + 10000;
        Intent payPage = new Intent(getBaseActivity(), PaymentInitiator.class);
        payPage.putExtra("Type", paymentInfo.getData().getType());
        payPage.putExtra("Token", paymentInfo.getData().getToken());
        payPage.putExtra("OrderID", orderID);
        startActivityForResult(payPage, 1);
    }


    @Override
    public void showPurchaseResult(String errorMessage, String errorCode, NetPackageOrder operatorData, PaymentResponse paymentInfo) {
        // Shows a failure dialog with the server message and the order's package, phone and price,
        // using the same divide-by-ten price display as the purchase sheet.
        View view = (View) LayoutInflater.from(getBaseActivity())
                .inflate(R.layout.dialog_pay_failed_internet, null);
        TextView tvError = view.findViewById(R.id.tv_error);
        TextView tvPackage = view.findViewById(R.id.tv_package);
        TextView tvPhone = view.findViewById(R.id.tv_phone);
        TextView tvPrice = view.findViewById(R.id.tv_price);

        tvError.setText(errorMessage);
        tvPackage.setText(operatorData.getPackageTitle());
        tvPhone.setText(operatorData.getPhone());
        tvPrice.setText(Base.getInstance().getString(R.string.credit_value, AppUtils.formatNumber(Integer.parseInt(operatorData.getPrice()) / 10)));

        Dialog dialog = ViewUtils.showDialog(getBaseActivity(), view);

        view.findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // The add-credit button is made visible only for error code "52001"; its click listener is
        // attached in every case.
        if (errorCode.equals("52001")) {
            view.findViewById(R.id.btn_add_credit).setVisibility(View.VISIBLE);
        }
        view.findViewById(R.id.btn_add_credit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                openAddCredit();
            }
        });

        // The error animation starts 300 ms after the dialog is shown rather than during
        // inflation.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                LottieAnimationView animationView = view.findViewById(R.id.animation_view);
                animationView.setAnimation(R.raw.animation_error);
                animationView.playAnimation();
            }
        }, 300);
    }

    /**
     * Success dialog filled from the server transaction. The tracking row is hidden when the bank
     * tracking id is null.
     */
    @Override
    public void showPaymentResult(NetPackageOrder operatorData, TransactionsResponse result, boolean canAddNumber, QuickAccess phoneNumber) {
        View view = (View) LayoutInflater.from(getBaseActivity())
                .inflate(R.layout.dialog_pay_success_internet, null);
        TextView tvTitle = view.findViewById(R.id.tv_trans_title);
        TextView tvPackage = view.findViewById(R.id.tv_package);
        TextView tvPhone = view.findViewById(R.id.tv_phone);
        tvTitle.setText(result.getData().getTransaction().getTitle());
        tvPackage.setText(operatorData.getPackageTitle());
        tvPhone.setText(operatorData.getPhone());
        ((TextView) view.findViewById(R.id.tv_price)).setText(result.getData().getTransaction().getFormattedPrice());

        if (result.getData().getTransaction().getPaymentDetails().getBankTrackingId() != null) {
            ((TextView) view.findViewById(R.id.tv_tracking_id)).setText(result.getData().getTransaction().getPaymentDetails().getBankTrackingId());
        } else {
            view.findViewById(R.id.ll_tracking_id).setVisibility(View.GONE);
        }

        Dialog dialog = ViewUtils.showDialog(getBaseActivity(), view);

        // When canAddNumber is true the add-to-quick-access button is hidden; otherwise tapping it
        // closes the dialog and passes the number to the presenter.
        if (canAddNumber) {
            view.findViewById(R.id.btn_add_to_access).setVisibility(View.GONE);
        }
        view.findViewById(R.id.btn_add_to_access).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                presenter.selectPhoneNumber(phoneNumber);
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
                LottieAnimationView animationView = view.findViewById(R.id.animation_view);
                animationView.setAnimation(R.raw.animation_success);
                animationView.playAnimation();
            }
        }, 300);
    }

    /**
     * Same success layout as showPaymentResult, but the title is a fixed string and the price is
     * computed from the order itself instead of the transaction.
     */
    @Override
    public void showConfirmation(NetPackageOrder operatorData, boolean canAddNumber, QuickAccess phoneNumber, Transaction result) {
        View view = (View) LayoutInflater.from(getBaseActivity())
                .inflate(R.layout.dialog_pay_success_internet, null);
        TextView tvTitle = view.findViewById(R.id.tv_trans_title);
        TextView tvPackage = view.findViewById(R.id.tv_package);
        TextView tvPhone = view.findViewById(R.id.tv_phone);
        tvTitle.setText(R.string.buy_internet_package);
        tvPackage.setText(operatorData.getPackageTitle());
        tvPhone.setText(AppUtils.formatPhoneNumber(operatorData.getPhone()));
        ((TextView) view.findViewById(R.id.tv_price)).setText(getString(R.string.credit_value, AppUtils.formatNumber(Integer.parseInt(operatorData.getPrice()) / 10)));

        if (result.getPaymentDetails().getBankTrackingId() != null) {
            ((TextView) view.findViewById(R.id.tv_tracking_id)).setText(result.getPaymentDetails().getBankTrackingId());
        } else {
            view.findViewById(R.id.ll_tracking_id).setVisibility(View.GONE);
        }

        Dialog dialog = ViewUtils.showDialog(getBaseActivity(), view);

        if (canAddNumber) {
            view.findViewById(R.id.btn_add_to_access).setVisibility(View.GONE);
        }
        view.findViewById(R.id.btn_add_to_access).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                presenter.selectPhoneNumber(phoneNumber);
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
                LottieAnimationView animationView = view.findViewById(R.id.animation_view);
                animationView.setAnimation(R.raw.animation_success);
                animationView.playAnimation();
            }
        }, 300);
    }

    /**
     * Failure dialog for a payment that did not complete, with a fixed error message and no
     * add-credit option.
     */
    @Override
    public void showPackageInfo(NetPackageOrder operatorData, Transaction result) {
        View view = (View) LayoutInflater.from(getBaseActivity())
                .inflate(R.layout.dialog_pay_failed_internet, null);
        TextView tvError = view.findViewById(R.id.tv_error);
        TextView tvPackage = view.findViewById(R.id.tv_package);
        TextView tvPhone = view.findViewById(R.id.tv_phone);
        TextView tvPrice = view.findViewById(R.id.tv_price);

        tvError.setText(R.string.not_payed_successfully);
        tvPackage.setText(operatorData.getPackageTitle());
        tvPhone.setText(operatorData.getPhone());
        tvPrice.setText(Base.getInstance().getString(R.string.credit_value, AppUtils.formatNumber(Integer.parseInt(operatorData.getPrice()) / 10)));

        Dialog dialog = ViewUtils.showDialog(getBaseActivity(), view);

        view.findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                LottieAnimationView animationView = view.findViewById(R.id.animation_view);
                animationView.setAnimation(R.raw.animation_error);
                animationView.playAnimation();
            }
        }, 300);
    }

    public void openAddNumber() {
        startActivity(AddNumberActivity.createIntent(getBaseActivity()));
    }

    public void openAddCredit() {
        startActivity(AddCreditActivity.newIntent(getBaseActivity()));
    }

    @Override
    public void onDestroyView() {
        // Detaching before super.onDestroyView stops the presenter from calling back into views
        // that are being released.
        presenter.onDetach();
        super.onDestroyView();
    }

    public void onEmptyPhoneBookClick() {
        // Asks for contacts access first if it is missing; once granted,
        // onRequestPermissionsResult loads the contacts.
        if (!hasPermission(Manifest.permission.READ_CONTACTS)) {
            requestPermissionsSafely(new String[]{Manifest.permission.READ_CONTACTS}, 102);
        } else {
            presenter.loadContacts();
        }
    }

    @Override
    public void onContactClicked() {
        pickContact();
    }

    @Override
    public void onAddNumberClicked() {
        openAddNumber();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        if (requestCode == 102) {
            // An empty grantResults array, as when the request is interrupted, is handled the same
            // way as a denial.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                presenter.loadContacts();
            } else {
                presenter.onContactsPermissionDenied();
            }
        }
    }

    /**
     * Takes effect only if called before onViewCreated runs setupViews, because that is where the
     * value is read and then cleared.
     */
    public void setPendingOrder(QuickAccess pendingOrder) {
        this.pendingOrder = pendingOrder;
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onViewResumed();
        // Verifies at most once per payment: both the flag and the token are reset right after the
        // call, so a second resume does nothing.
        if (awaitingPayment && !pendingToken.equals("")) {
            presenter.verifyPayment(pendingToken, pendingPurchase);
            awaitingPayment = false;
            pendingToken = "";
        }
    }

    @Override
    public void showSelectedPhone(QuickAccess phone) {
        // Copies the stored number's fields into the purchase fields and sets the phone field to
        // its prefix, then hides the radio buttons of the other operators. Buttons hidden here are
        // not made visible again anywhere in this class.
        this.packageId = phone.getMobile().getNumber();
        this.operator = phone.getMobile().getOperator();
        this.packageType = phone.getMobile().getPlanName();
        this.packageDetail = phone.getMobile().getSimType();
        phoneEditText.setPhoneText(phone.getMobile().getPrefix());
        if (Operator.MCI.toString().equals(phone.getMobile().getOperator())) {
            getView().findViewById(R.id.rb_irancell).setVisibility(View.GONE);
            getView().findViewById(R.id.rb_rightel).setVisibility(View.GONE);
        } else if (Operator.IRANCELL.toString().equals(phone.getMobile().getOperator())) {
            getView().findViewById(R.id.rb_mci).setVisibility(View.GONE);
            getView().findViewById(R.id.rb_rightel).setVisibility(View.GONE);
        } else if (Operator.RIGHTEL.toString().equals(phone.getMobile().getOperator())) {
            getView().findViewById(R.id.rb_irancell).setVisibility(View.GONE);
            getView().findViewById(R.id.rb_mci).setVisibility(View.GONE);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // Radio ids map to Operator.values() by position 0, 1 and 2, so the enum order must match.
        // Any other id, including -1 after clearCheck, leaves operator unchanged.
        switch (i) {
            case R.id.rb_mci:
                operator = Operator.values()[0].toString();
                break;
            case R.id.rb_irancell:
                operator = Operator.values()[1].toString();
                break;
            case R.id.rb_rightel:
                operator = Operator.values()[2].toString();
                break;
            default:
                break;
        }

    }

    @Override
    public void onPhoneSelected(String number) {
        // Each number chosen in the input control re-runs operator detection and updates the radio
        // group.
        selectOperator(number);
    }
}
