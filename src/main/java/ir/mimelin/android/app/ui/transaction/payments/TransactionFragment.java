/*
 * Shows one filtered list of payment transactions, loaded page by page, and opens a detail bottom
 * sheet for whichever row is tapped. The injected presenter loads each page and returns it through
 * showTransactions, which adds it to the adapter; scrolling calls onLoadMore, which asks for the
 * next page. The fields offset, reachedEnd, loading and transactions hold the paging state that
 * these calls share. Injection, view binding and presenter attachment must happen before
 * setupViews, because setupViews uses the adapter, presenter and bound views. The sheets offer
 * copy, repeat and add-to-quick-access actions, and a charge PIN can be dialled as a USSD code
 * once CALL_PHONE is granted.
 */
package ir.mimelin.android.app.ui.transaction.payments;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.mimelin.android.R;
import ir.mimelin.android.app.di.component.ActivityComponent;
import ir.mimelin.android.app.helper.RecyclerItemClickListener;
import ir.mimelin.android.app.listener.ItemClickListener;
import ir.mimelin.android.app.data.db.model.QuickAccess;
import ir.mimelin.android.app.data.transaction.TransactionResponse;
import ir.mimelin.android.app.ui.base.BaseFragment;
import ir.mimelin.android.app.ui.credit.add.AddCreditActivity;
import ir.mimelin.android.app.ui.transaction.TransactionsAdapter;
import ir.mimelin.android.app.ui.vitrin.charity.university.CharityUniversityActivity;
import ir.mimelin.android.app.ui.vitrin.phone.MobileNetAndChargeActivity;
import ir.mimelin.android.app.ui.vitrin.phone.internet_package.Operator;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * Implements TransactionView so the presenter can push pages, loading state and the filter type
 * request back into this screen; it also serves as the adapter's load-more listener.
 */
public class TransactionFragment extends BaseFragment implements TransactionView {

    /**
     * Injected in onViewCreated, attached there and detached in onDestroyView, so it is only
     * usable between those two calls.
     */
    @Inject
    TransactionPresenter<TransactionView> presenter;
    @Inject
    TransactionsAdapter adapter;
    @Inject
    LinearLayoutManager layoutManager;

    /**
     * Bound by ButterKnife in onViewCreated; the unbinder is handed to the base class through
     * setUnBinder.
     */
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_emptyState)
    LinearLayout llEmptyState;
    /**
     * One dialog field is shared by every sheet: each show method replaces it, and each action
     * that closes a sheet dismisses it and sets it back to null, so a null check guards repeated
     * taps.
     */
    private BottomSheetDialog bottomSheetDialog;
    /**
     * Reassigned for each new sheet; it is used only to force the sheet open to its expanded
     * state.
     */
    private BottomSheetBehavior bottomSheetBehavior;
    /**
     * Holds the formatted USSD code while the CALL_PHONE permission request is pending, so
     * onRequestPermissionsResult can dial it after the user grants it.
     */
    private String pendingUssd;
    /**
     * Every row loaded so far, across pages. showLoading and hideLoading check whether it is empty
     * to choose between the pull-to-refresh spinner and the load-more flag.
     */
    private ArrayList<TransactionResponse.Transaction> transactions = new ArrayList<>();
    /**
     * Index of the last page requested, not a row count: 0 is the first page, and each load-more
     * adds 1.
     */
    private int offset = 0;
    /**
     * Set by showTransactions when a page comes back short; onLoadMore then stops asking for pages
     * until a refresh clears it.
     */
    private boolean reachedEnd = false;
    private boolean loading = false;
    /**
     * Filter sent to the presenter through getFilterType; stays 1 when the fragment is created
     * without arguments.
     */
    private int type = 1;

    public TransactionFragment() {
    }

    /**
     * The index is stored under the "type" key that onCreate reads back into the type field, so
     * the value survives the fragment being recreated from its arguments.
     */
    public static TransactionFragment newInstance(int index) {
        TransactionFragment tab = new TransactionFragment();
        Bundle args = new Bundle();
        args.putInt("type", index);
        tab.setArguments(args);
        return tab;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is null when the fragment was built with the public constructor instead of
        // newInstance; type then keeps its default of 1.
        if (getArguments() != null) {
            type = getArguments().getInt("type");
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Injection, binding and presenter attachment run only when the hosting activity provides
        // a component; setupViews is called after this block because it dereferences the injected
        // adapter and presenter and the bound views.
        ActivityComponent component = getActivityComponent();
        if (component != null) {
            component.inject(this);

            setUnBinder(ButterKnife.bind(this, view));

            presenter.onAttach(this);


        }

        setupViews(view);


    }

    @Override
    protected void setupViews(View rootView) {
        // Setup refresh listener which triggers new data loading
        swipeRefreshLayout.setColorSchemeResources(R.color.colorRed, R.color.colorIndigo, R.color.colorGreen);
        // A refresh rebuilds the list from the first page. The flags are reset first so that
        // onLoadMore is not blocked by a stale loading or reachedEnd value, and so that
        // showTransactions sees offset 0 and plays the entry animation again.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                setReachedEnd(false);
                setLoading(false);
                setOffset(0);
                // Both the local list and the adapter are cleared. showLoading checks the local
                // list, so it must be empty for the spinner to be used for page 0.
                transactions.clear();
                adapter.clearItems();
                presenter.loadTransactions(0);
            }
        });
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());


        // Taps are detected through a touch listener rather than in the adapter; the position
        // given is the adapter position of the tapped row.
        mRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), mRecyclerView, new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // The trailing loader row is recognised by its colour resource matching the
                // adapter's loading view type constant, so tapping the spinner at the end of the
                // list does nothing.
                if (adapter.getItem(position).getColorRes() == TransactionsAdapter.VIEW_TYPE_LOADING)
                    return; //Don't execute event for loader
                // Passes the tapped position to the presenter. removeTransactionAt, which takes a
                // position, is the view method that opens the matching detail sheet.
                presenter.onTransactionRemoved(position);

            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));

        presenter.onRefresh();

        // The listener must be set before the first page arrives, so that scrolling to the loader
        // row calls onLoadMore.
        adapter.setLoadMoreListener(this);
        // Requests page 0. The response comes back through showTransactions, with offset still 0,
        // so the layout animation runs.
        presenter.loadTransactions(0);

    }

    @Override
    public void removeTransactionAt(int position) {

        if (adapter.getItem(position).isBill()) {
            showBillDetailSheet(adapter.getItem(position));
        } else if (adapter.getItem(position).isAddCredit()) {
            showAddCreditSheet(adapter.getItem(position));
        } else if (adapter.getItem(position).isWithdrawal()) {
            showWithdrawalSheet(adapter.getItem(position));
        } else if (adapter.getItem(position).isMobileInternetPackage()) {
            showNetDetailSheet(adapter.getItem(position));
        } else if (adapter.getItem(position).isTopUp()) {
            showChargeDetailSheet(adapter.getItem(position));
        } else if (adapter.getItem(position).isCharity()) {
            showCharityDetailSheet(adapter.getItem(position));
        } else if (adapter.getItem(position).isMoneyTransfer()) {
            showMoneyTransferSheet(adapter.getItem(position));
        }

    }

    /**
     * Builds and shows the money-transfer sheet: price, status text and colour, and the bank
     * tracking id with time when one exists.
     */
    private void showMoneyTransferSheet(TransactionResponse.Transaction transaction) {
        bottomSheetDialog = new BottomSheetDialog(getBaseActivity());
        View sheetView = LayoutInflater.from(getActivity()).inflate(R.layout.bottomsheet_transaction_money_transfer, null);

        Button btnCopy = sheetView.findViewById(R.id.btn_copy);
        Button btnAddToAccess = sheetView.findViewById(R.id.btn_add_to_access);

        TextView tvPrice = sheetView.findViewById(R.id.tv_price);
        TextView tvTrackId = sheetView.findViewById(R.id.tv_track_id);
        TextView tvPayTime = sheetView.findViewById(R.id.tv_pay_time);
        TextView tvPayStatus = sheetView.findViewById(R.id.tv_pay_status);

        LinearLayout llTrackId = sheetView.findViewById(R.id.ll_track_id);
        LinearLayout llTime = sheetView.findViewById(R.id.ll_time);

        tvPrice.setText(transaction.getFormattedPrice());
        tvPayStatus.setText(transaction.getPayStatus());
        tvPayStatus.setTextColor(transaction.getStatusColor());

        // The tracking id and pay time rows are shown or hidden together: a null or empty tracking
        // id hides both, even though the issue time itself is known.
        if (transaction.getPaymentDetails().getBankTrackingId() != null && !transaction.getPaymentDetails().getBankTrackingId().equals("")) {
            tvTrackId.setText(transaction.getPaymentDetails().getBankTrackingId());
            tvPayTime.setText(transaction.getFormattedIssuedAt());
        } else {
            llTrackId.setVisibility(View.GONE);
            llTime.setVisibility(View.GONE);
        }

        btnCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The sheet is closed before copying, so the toast shows over the list rather than
                // over the sheet.
                if (bottomSheetDialog != null) {
                    bottomSheetDialog.dismiss();
                    bottomSheetDialog = null;
                }

                // The copied toast appears only when isCopyable accepts the description;
                // copyToClipboard is called in either case.
                if (isCopyable(transaction.getDescriptionText()))
                    showMessage(R.string.copied);


                copyToClipboard(transaction.getDescriptionText());

            }
        });

        btnAddToAccess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bottomSheetDialog != null) {
                    bottomSheetDialog.dismiss();
                    bottomSheetDialog = null;
                }

                QuickAccess quickAccess = new QuickAccess(6);

                TransactionResponse.CharityInfo charityInfo = transaction.getInfo().getCharity();
                quickAccess.setCharity(new QuickAccess.CharityInfo(charityInfo.getCharityType(), charityInfo.getCharityId(), charityInfo.getCharityName(), transaction.getPriceToman()));
                presenter.onItemSelected(quickAccess);
            }
        });

        // The content must be set before BottomSheetBehavior.from is called, because the behaviour
        // is attached to the container that setContentView places the sheet view in; that
        // container is the view's parent.
        bottomSheetDialog.setContentView(sheetView);

        bottomSheetBehavior = BottomSheetBehavior.from((View) sheetView.getParent());
        // Expanding before show makes the sheet open at full height instead of its peek height.
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        bottomSheetDialog.show();

    }

    /**
     * Charity sheet: shows the same payment fields as the other sheets plus the title. Its
     * add-to-access and repeat buttons each build a quick-access entry from the transaction's
     * charity info and its toman price.
     */
    private void showCharityDetailSheet(TransactionResponse.Transaction transaction) {
        bottomSheetDialog = new BottomSheetDialog(getBaseActivity());
        View sheetView = LayoutInflater.from(getActivity()).inflate(R.layout.bottomsheet_transaction_charity_detail, null);

        Button btnCopy = sheetView.findViewById(R.id.btn_copy);
        Button btnRepeat = sheetView.findViewById(R.id.btn_repeat);
        Button btnAddToAccess = sheetView.findViewById(R.id.btn_add_to_access);

        TextView tvTransTitle = sheetView.findViewById(R.id.tv_trans_title);
        TextView tvPrice = sheetView.findViewById(R.id.tv_price);
        TextView tvTrackId = sheetView.findViewById(R.id.tv_track_id);
        TextView tvPayTime = sheetView.findViewById(R.id.tv_pay_time);
        TextView tvPayStatus = sheetView.findViewById(R.id.tv_pay_status);

        LinearLayout llTrackId = sheetView.findViewById(R.id.ll_track_id);
        LinearLayout llTime = sheetView.findViewById(R.id.ll_time);

        tvTransTitle.setText(transaction.getTitle());

        tvPrice.setText(transaction.getFormattedPrice());
        tvPayStatus.setText(transaction.getPayStatus());
        tvPayStatus.setTextColor(transaction.getStatusColor());

        if (transaction.getPaymentDetails().getBankTrackingId() != null && !transaction.getPaymentDetails().getBankTrackingId().equals("")) {
            tvTrackId.setText(transaction.getPaymentDetails().getBankTrackingId());
            tvPayTime.setText(transaction.getFormattedIssuedAt());
        } else {
            llTrackId.setVisibility(View.GONE);
            llTime.setVisibility(View.GONE);
        }

        btnCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bottomSheetDialog != null) {
                    bottomSheetDialog.dismiss();
                    bottomSheetDialog = null;
                }

                if (isCopyable(transaction.getDescriptionText()))
                    showMessage(R.string.copied);


                copyToClipboard(transaction.getDescriptionText());

            }
        });

        btnAddToAccess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bottomSheetDialog != null) {
                    bottomSheetDialog.dismiss();
                    bottomSheetDialog = null;
                }

                QuickAccess quickAccess = new QuickAccess(6);

                // Uses the charity type, id, name and the price in toman; getInfo().getCharity()
                // must be non-null for a charity transaction, or this tap throws.
                TransactionResponse.CharityInfo charityInfo = transaction.getInfo().getCharity();
                quickAccess.setCharity(new QuickAccess.CharityInfo(charityInfo.getCharityType(), charityInfo.getCharityId(), charityInfo.getCharityName(), transaction.getPriceToman()));
                presenter.onItemSelected(quickAccess);
            }
        });

        // Repeat builds the same entry as add-to-access, but opens the charity screen with it
        // instead of passing it to the presenter.
        btnRepeat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bottomSheetDialog != null) {
                    bottomSheetDialog.dismiss();
                    bottomSheetDialog = null;
                }

                QuickAccess quickAccess = new QuickAccess(6);

                TransactionResponse.CharityInfo charityInfo = transaction.getInfo().getCharity();
                quickAccess.setCharity(new QuickAccess.CharityInfo(charityInfo.getCharityType(), charityInfo.getCharityId(), charityInfo.getCharityName(), transaction.getPriceToman()));

                openCharityUniversity(quickAccess);
            }
        });

        bottomSheetDialog.setContentView(sheetView);

        bottomSheetBehavior = BottomSheetBehavior.from((View) sheetView.getParent());
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        bottomSheetDialog.show();


    }

    /**
     * Launches the charity screen in quick-access mode. The action string and the "param_access"
     * extra key are the same ones used by openAddCredit and openMobileNetAndCharge.
     */
    public void openCharityUniversity(QuickAccess quick) {
        Intent intent = CharityUniversityActivity.getStartIntent(getBaseActivity());
        intent.setAction("action_quick_access");
        intent.putExtra("param_access", quick);
        startActivity(intent);
    }

    /**
     * Bill sheet: title from the Persian description, bill id and payment id from the bill info,
     * and a copy button. It offers no repeat or add-to-access action.
     */
    private void showBillDetailSheet(TransactionResponse.Transaction transaction) {
        bottomSheetDialog = new BottomSheetDialog(getBaseActivity());
        View sheetView = LayoutInflater.from(getActivity()).inflate(R.layout.bottomsheet_transaction_bill_detail, null);

        Button btnCopy = sheetView.findViewById(R.id.btn_copy);

        TextView tvTransTitle = sheetView.findViewById(R.id.tv_trans_title);
        TextView tvPrice = sheetView.findViewById(R.id.tv_price);
        TextView tvTrackId = sheetView.findViewById(R.id.tv_track_id);
        TextView tvPayTime = sheetView.findViewById(R.id.tv_pay_time);
        TextView tvBillId = sheetView.findViewById(R.id.tv_bill_id);
        TextView tvPayId = sheetView.findViewById(R.id.tv_pay_id);
        TextView tvPayStatus = sheetView.findViewById(R.id.tv_pay_status);

        LinearLayout llTrackId = sheetView.findViewById(R.id.ll_track_id);
        LinearLayout llTime = sheetView.findViewById(R.id.ll_time);


        tvTransTitle.setText(transaction.getPersianDescription());
        // Reads getInfo().getBill(), so a transaction whose isBill flag is true must carry bill
        // info.
        tvBillId.setText(transaction.getInfo().getBill().getBillId());
        tvPayId.setText(transaction.getInfo().getBill().getPaymentId());

        tvPrice.setText(transaction.getFormattedPrice());
        tvPayStatus.setText(transaction.getPayStatus());
        tvPayStatus.setTextColor(transaction.getStatusColor());

        if (transaction.getPaymentDetails().getBankTrackingId() != null && !transaction.getPaymentDetails().getBankTrackingId().equals("")) {
            tvTrackId.setText(transaction.getPaymentDetails().getBankTrackingId());
            tvPayTime.setText(transaction.getFormattedIssuedAt());
        } else {
            llTrackId.setVisibility(View.GONE);
            llTime.setVisibility(View.GONE);
        }

        btnCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bottomSheetDialog != null) {
                    bottomSheetDialog.dismiss();
                    bottomSheetDialog = null;
                }

                if (isCopyable(transaction.getDescriptionText()))
                    showMessage(R.string.copied);


                copyToClipboard(transaction.getDescriptionText());

            }
        });

        bottomSheetDialog.setContentView(sheetView);

        bottomSheetBehavior = BottomSheetBehavior.from((View) sheetView.getParent());
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        bottomSheetDialog.show();


    }

    /**
     * Add-credit sheet. Repeat and add-to-access both wrap the toman price in a credit entry:
     * repeat opens the add-credit screen with it, and add-to-access passes it to the presenter.
     */
    private void showAddCreditSheet(TransactionResponse.Transaction transaction) {
        bottomSheetDialog = new BottomSheetDialog(getBaseActivity());
        View sheetView = LayoutInflater.from(getActivity()).inflate(R.layout.bottomsheet_transaction_add_credit_detail, null);

        Button btnRepeat = sheetView.findViewById(R.id.btn_repeat);
        Button btnCopy = sheetView.findViewById(R.id.btn_copy);
        Button btnAddToAccess = sheetView.findViewById(R.id.btn_add_to_access);

        TextView tvTransTitle = sheetView.findViewById(R.id.tv_trans_title);
        TextView tvPrice = sheetView.findViewById(R.id.tv_price);
        TextView tvTrackId = sheetView.findViewById(R.id.tv_track_id);
        TextView tvPayTime = sheetView.findViewById(R.id.tv_pay_time);
        TextView tvPayStatus = sheetView.findViewById(R.id.tv_pay_status);

        LinearLayout llTrackId = sheetView.findViewById(R.id.ll_track_id);
        LinearLayout llTime = sheetView.findViewById(R.id.ll_time);


        tvTransTitle.setText(transaction.getPersianDescription());

        tvPrice.setText(transaction.getFormattedPrice());
        tvPayStatus.setText(transaction.getPayStatus());
        tvPayStatus.setTextColor(transaction.getStatusColor());

        if (transaction.getPaymentDetails().getBankTrackingId() != null && !transaction.getPaymentDetails().getBankTrackingId().equals("")) {
            tvTrackId.setText(transaction.getPaymentDetails().getBankTrackingId());
            tvPayTime.setText(transaction.getFormattedIssuedAt());
        } else {
            llTrackId.setVisibility(View.GONE);
            llTime.setVisibility(View.GONE);
        }

        btnCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bottomSheetDialog != null) {
                    bottomSheetDialog.dismiss();
                    bottomSheetDialog = null;
                }

                if (isCopyable(transaction.getDescriptionText()))
                    showMessage(R.string.copied);


                copyToClipboard(transaction.getDescriptionText());

            }
        });

        btnAddToAccess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bottomSheetDialog != null) {
                    bottomSheetDialog.dismiss();
                    bottomSheetDialog = null;
                }

                // A fresh entry is built on each tap, so every tap passes its own object on.
                QuickAccess quickAccess = new QuickAccess(4);

                quickAccess.setCredit(new QuickAccess.CreditInfo(transaction.getPriceToman()));
                presenter.onItemSelected(quickAccess);
            }
        });

        btnRepeat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bottomSheetDialog != null) {
                    bottomSheetDialog.dismiss();
                    bottomSheetDialog = null;
                }

                QuickAccess quickAccess = new QuickAccess(4);

                quickAccess.setCredit(new QuickAccess.CreditInfo(transaction.getPriceToman()));
                openAddCredit(quickAccess);
            }
        });

        bottomSheetDialog.setContentView(sheetView);

        bottomSheetBehavior = BottomSheetBehavior.from((View) sheetView.getParent());
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        bottomSheetDialog.show();


    }

    /**
     * Uses the same action and extra key as the other launch methods; the entry travels as an
     * extra, so QuickAccess must be serializable or parcelable for putExtra to accept it.
     */
    public void openAddCredit(QuickAccess quickAccess) {
        Intent intent = AddCreditActivity.newIntent(getBaseActivity());
        intent.setAction("action_quick_access");
        intent.putExtra("param_access", quickAccess);
        startActivity(intent);
    }

    /**
     * Withdrawal sheet: shows the Sheba number from the withdrawal info. Unlike the other sheets
     * it always shows the issue time, with no tracking-id check.
     */
    private void showWithdrawalSheet(TransactionResponse.Transaction transaction) {
        bottomSheetDialog = new BottomSheetDialog(getBaseActivity());
        View sheetView = LayoutInflater.from(getActivity()).inflate(R.layout.bottomsheet_transaction_withdrawal_detail, null);

        Button btnCopy = sheetView.findViewById(R.id.btn_copy);

        TextView tvTransTitle = sheetView.findViewById(R.id.tv_trans_title);
        TextView tvSheba = sheetView.findViewById(R.id.tv_sheba);
        TextView tvPrice = sheetView.findViewById(R.id.tv_price);

        TextView tvPayTime = sheetView.findViewById(R.id.tv_pay_time);
        TextView tvPayStatus = sheetView.findViewById(R.id.tv_pay_status);

        tvPayStatus.setText(transaction.getPayStatus());
        tvPayStatus.setTextColor(transaction.getStatusColor());


        tvTransTitle.setText(transaction.getPersianDescription());
        tvSheba.setText(transaction.getInfo().getWithdrawal().getShebaNumber());
        tvPrice.setText(transaction.getFormattedPrice());
        tvPayTime.setText(transaction.getFormattedIssuedAt());

        btnCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bottomSheetDialog != null) {
                    bottomSheetDialog.dismiss();
                    bottomSheetDialog = null;
                }

                if (isCopyable(transaction.getDescriptionText()))
                    showMessage(R.string.copied);


                copyToClipboard(transaction.getDescriptionText());

            }
        });

        bottomSheetDialog.setContentView(sheetView);

        bottomSheetBehavior = BottomSheetBehavior.from((View) sheetView.getParent());
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        bottomSheetDialog.show();


    }

    /**
     * Mobile-internet package sheet. One quick-access entry is built up front from the package's
     * operator, package id, name and phone and the price in rial, and both repeat and
     * add-to-access share it.
     */
    private void showNetDetailSheet(TransactionResponse.Transaction transaction) {
        bottomSheetDialog = new BottomSheetDialog(getBaseActivity());
        View sheetView = LayoutInflater.from(getActivity()).inflate(R.layout.bottomsheet_transaction_net_detail, null);

        Button btnAddToAccess = sheetView.findViewById(R.id.btn_add_to_access);
        Button btnCopy = sheetView.findViewById(R.id.btn_copy);
        Button btnRepeat = sheetView.findViewById(R.id.btn_repeat);

        TextView tvTransTitle = sheetView.findViewById(R.id.tv_trans_title);
        TextView tvPrice = sheetView.findViewById(R.id.tv_price);
        TextView tvTrackId = sheetView.findViewById(R.id.tv_track_id);
        TextView tvPayTime = sheetView.findViewById(R.id.tv_pay_time);
        TextView tvPayStatus = sheetView.findViewById(R.id.tv_pay_status);
        TextView tvPackage = sheetView.findViewById(R.id.tv_package);
        TextView tvPhone = sheetView.findViewById(R.id.tv_phone);

        LinearLayout llTrackId = sheetView.findViewById(R.id.ll_track_id);
        LinearLayout llTime = sheetView.findViewById(R.id.ll_time);


        tvTransTitle.setText(transaction.getPersianDescription());
        tvPackage.setText(transaction.getInfo().getMobileInternetPackage().getName());
        tvPhone.setText(transaction.getInfo().getMobileInternetPackage().getPhone());

        tvPrice.setText(transaction.getFormattedPrice());
        tvPayStatus.setText(transaction.getPayStatus());
        tvPayStatus.setTextColor(transaction.getStatusColor());

        if (transaction.getPaymentDetails().getBankTrackingId() != null && !transaction.getPaymentDetails().getBankTrackingId().equals("")) {
            tvTrackId.setText(transaction.getPaymentDetails().getBankTrackingId());
            tvPayTime.setText(transaction.getFormattedIssuedAt());
        } else {
            llTrackId.setVisibility(View.GONE);
            llTime.setVisibility(View.GONE);
        }

        btnCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bottomSheetDialog != null) {
                    bottomSheetDialog.dismiss();
                    bottomSheetDialog = null;
                }

                if (isCopyable(transaction.getDescriptionText()))
                    showMessage(R.string.copied);


                copyToClipboard(transaction.getDescriptionText());

            }
        });

        String operator = transaction.getInfo().getMobileInternetPackage().getOperator();
        String prefix = transaction.getInfo().getMobileInternetPackage().getPackageId();
        String planName = transaction.getInfo().getMobileInternetPackage().getName();
        String number = transaction.getInfo().getMobileInternetPackage().getPhone();
        // This entry takes the rial price string as it is, while the charge sheet parses the rial
        // price into an int.
        String price = transaction.getPriceRial();

        QuickAccess quickAccess = new QuickAccess(3);
        quickAccess.setMobile(new QuickAccess.MobileInfo(operator, prefix, planName, number, price, ""));

        // Repeat posts the launch to the main thread's queue so it runs after the click has been
        // handled. This button leaves the sheet open, unlike the other actions.
        btnRepeat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {

                        openMobileNetAndCharge(quickAccess);
                    }
                });
            }
        });

        btnAddToAccess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bottomSheetDialog != null) {
                    bottomSheetDialog.dismiss();
                    bottomSheetDialog = null;
                }

                presenter.onItemSelected(quickAccess);
            }
        });

        bottomSheetDialog.setContentView(sheetView);

        bottomSheetBehavior = BottomSheetBehavior.from((View) sheetView.getParent());
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        bottomSheetDialog.show();


    }

    /**
     * Tab choice: type 1 picks tab 2 for a phone (direct) charge and tab 0 for a charge code, type 3
     * keeps tab 1, and any other type picks tab 2.
     */
    public void openMobileNetAndCharge(QuickAccess quick) {
        // Picks the tab of the purchase screen from the quick access type
        int position = 1;
        if (quick.getType() == 1) {
            // getCharge must be set on a type 1 entry, as the charge sheet does, or this throws.
            if (quick.getCharge().isPhoneCharge())
                position = 2;
            else
                position = 0;
        } else if (quick.getType() != 3)
            position = 2;

        // The chosen tab travels as the "position" extra, next to the same action and
        // "param_access" key used by the other launch methods.
        Intent intent = MobileNetAndChargeActivity.newIntent(getBaseActivity());
        intent.putExtra("position", position);
        intent.setAction("action_quick_access");
        intent.putExtra("param_access", quick);
        startActivity(intent);
    }

    /**
     * Charge (top-up) sheet. A direct charge shows the SIM number; a PIN recharge shows the PIN
     * with copy and USSD-dial icons. It also builds one quick-access entry that repeat and
     * add-to-access share.
     */
    private void showChargeDetailSheet(TransactionResponse.Transaction transaction) {
        bottomSheetDialog = new BottomSheetDialog(getBaseActivity());
        View sheetView = LayoutInflater.from(getActivity()).inflate(R.layout.bottomsheet_transaction_charge_detail, null);

        Button btnCopy = sheetView.findViewById(R.id.btn_copy);
        Button btnAddToAccess = sheetView.findViewById(R.id.btn_add_to_access);
        Button btnRepeat = sheetView.findViewById(R.id.btn_repeat);

        TextView tvTransTitle = sheetView.findViewById(R.id.tv_trans_title);
        TextView tvPrice = sheetView.findViewById(R.id.tv_price);
        TextView tvTrackId = sheetView.findViewById(R.id.tv_track_id);
        TextView tvPayTime = sheetView.findViewById(R.id.tv_pay_time);
        TextView tvPayStatus = sheetView.findViewById(R.id.tv_pay_status);

        ImageView ivCopyPin = sheetView.findViewById(R.id.iv_copy_pin);
        ImageView ivUssd = sheetView.findViewById(R.id.iv_ussd);

        TextView tvPin = sheetView.findViewById(R.id.tv_pin);
        TextView tvPhone = sheetView.findViewById(R.id.tv_phone);

        LinearLayout llTrackId = sheetView.findViewById(R.id.ll_track_id);
        LinearLayout llPhone = sheetView.findViewById(R.id.ll_phone);
        LinearLayout llTime = sheetView.findViewById(R.id.ll_time);
        LinearLayout llPin = sheetView.findViewById(R.id.ll_pin);


        tvTransTitle.setText(transaction.getPersianDescription());

        tvPrice.setText(transaction.getFormattedPrice());
        tvPayStatus.setText(transaction.getPayStatus());
        tvPayStatus.setTextColor(transaction.getStatusColor());

        // Exactly one of the phone row and the PIN row stays visible, chosen by the top-up's
        // direct flag.
        if (transaction.getInfo().getTopUp().isDirect()) {
            //Direct charge
            llPin.setVisibility(View.GONE);

            tvPhone.setText(transaction.getInfo().getTopUp().getSimcardNumber());
        } else {
            //Pin recharge
            llPhone.setVisibility(View.GONE);
            llPin.setVisibility(View.VISIBLE);

            // The PIN icons get listeners only when the PIN is non-empty; with an empty PIN the
            // row is visible but tapping the icons does nothing. A null PIN would throw here.
            if (!transaction.getInfo().getTopUp().getPin().equals("")) {
                tvPin.setText(transaction.getInfo().getTopUp().getPin());

                ivCopyPin.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (bottomSheetDialog != null) {
                            bottomSheetDialog.dismiss();
                            bottomSheetDialog = null;
                        }

                        // Unlike the description copy buttons, this copy shows a message in both
                        // cases: copied, or cannot copy.
                        if (isCopyable(transaction.getInfo().getTopUp().getPin()))
                            showMessage(getString(R.string.copied));
                        else
                            showMessage(getString(R.string.can_not_copy));

                        copyToClipboard(transaction.getInfo().getTopUp().getPin());

                    }
                });

                ivUssd.setOnClickListener(v -> {
                    if (bottomSheetDialog != null) {
                        bottomSheetDialog.dismiss();
                        bottomSheetDialog = null;
                    }

                    // An operator without a known USSD format yields an empty template, which is
                    // reported as an error before any dialling is tried.
                    String ussdTemplate = Operator.getUssdFormat(transaction.getInfo().getTopUp().getOperator());
                    if (ussdTemplate.equals("")) {
                        onError(R.string.some_error);
                        return;
                    }

                    // The template is filled with the PIN, then each '#' is percent-encoded
                    // because a raw '#' in a tel: URI starts the fragment, and everything after it
                    // would be lost from the dialled number.
                    String ussdCode = String.format(ussdTemplate, transaction.getInfo().getTopUp().getPin()).replace("#", Uri.encode("#"));

                    // Without CALL_PHONE, the code is saved and the permission is requested with
                    // code 103; onRequestPermissionsResult dials it if the user grants it. The
                    // error text tells the user why nothing was dialled yet.
                    if (!hasPermission(Manifest.permission.CALL_PHONE)) {
                        requestPermissionsSafely(new String[]{Manifest.permission.CALL_PHONE}, 103);
                        onError(R.string.grant_permission_call_phone_for_ussd);
                        pendingUssd = ussdCode;
                        return;
                    }

                    // ACTION_CALL places the call straight away without the dialer's confirmation,
                    // which is why CALL_PHONE is needed.
                    startActivity(new Intent("android.intent.action.CALL", Uri.parse("tel:" + ussdCode)));
                });
            }
        }

        if (transaction.getPaymentDetails().getBankTrackingId() != null && !transaction.getPaymentDetails().getBankTrackingId().equals("")) {
            tvTrackId.setText(transaction.getPaymentDetails().getBankTrackingId());
            tvPayTime.setText(transaction.getFormattedIssuedAt());
        } else {
            llTrackId.setVisibility(View.GONE);
            llTime.setVisibility(View.GONE);
        }

        btnCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bottomSheetDialog != null) {
                    bottomSheetDialog.dismiss();
                    bottomSheetDialog = null;
                }

                if (isCopyable(transaction.getDescriptionText()))
                    showMessage(R.string.copied);


                copyToClipboard(transaction.getDescriptionText());

            }
        });

        // Repeat is hidden for unpaid payments, but its listener is still set below.
        if (!transaction.getPaymentDetails().isPayed()) {
            btnRepeat.setVisibility(View.GONE);
        }


        String phone = transaction.getInfo().getTopUp().getSimcardNumber();
        // The rial price must be an integer string; any other text throws NumberFormatException
        // before the sheet is shown.
        int price = Integer.parseInt(transaction.getPriceRial());
        String operator = transaction.getInfo().getTopUp().getOperator();
        // initialPhone stays empty, so the flag computed from it in the DirectCharge constructor
        // below is always false.
        String initialPhone = "";
        boolean isDirectCharge = transaction.getInfo().getTopUp().isDirect();
        QuickAccess quickAccess = new QuickAccess(1);
        // The quick-access entry for a charge keeps the top-up's amazing flag as self-owned,
        // alongside the phone, operator, price and direct-charge flag.
        QuickAccess.DirectCharge directCharge = new QuickAccess.DirectCharge(phone, operator, price, isDirectCharge, (!initialPhone.equals("")), "");
        directCharge.setSelfOwned(transaction.getInfo().getTopUp().isAmazing());
        quickAccess.setCharge(directCharge);

        // As in the net sheet, repeat posts the launch and leaves the sheet open;
        // openMobileNetAndCharge then picks tab 2 or 0 from this entry's direct flag.
        btnRepeat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {

                        openMobileNetAndCharge(quickAccess);
                    }
                });
            }
        });

        btnAddToAccess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bottomSheetDialog != null) {
                    bottomSheetDialog.dismiss();
                    bottomSheetDialog = null;
                }

                presenter.onItemSelected(quickAccess);
            }
        });

        bottomSheetDialog.setContentView(sheetView);

        bottomSheetBehavior = BottomSheetBehavior.from((View) sheetView.getParent());
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        bottomSheetDialog.show();


    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 103, the USSD call permission, is handled; any other code does
        // nothing.
        switch (requestCode) {
            case 103:
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    // Dials the code saved in pendingUssd by the USSD icon, using the same tel:
                    // URI form as the direct path.
                    startActivity(new Intent("android.intent.action.CALL", Uri.parse("tel:" + pendingUssd)));
                } else {
                    onError(R.string.denied_permission);
                }
            default:
                break;
        }
    }

    @Override
    public void showTransactions(ArrayList<TransactionResponse.Transaction> moreTransactions) {

        // The code treats pages as 10 rows. A page of 7 or 0 rows marks the end, while a page of
        // exactly 10 does not, so one more request is made, and it ends the list only if it comes
        // back empty.
        if (moreTransactions.size() == 0 || moreTransactions.size() % 10 != 0)

            reachedEnd = true;

        transactions.addAll(moreTransactions);
        // The check is on the whole list, not the new page, so an empty later page keeps the rows
        // already shown rather than switching to the empty state.
        if (transactions.size() > 0) {
            hideEmptyState();
            adapter.addItems(moreTransactions);
            // The animation runs only for the first page; replaying it on later pages would
            // re-animate every row on screen.
            if (offset == 0)
                playLayoutAnimation(mRecyclerView);

            // A loader row is appended after each page while more may follow; scrolling to it
            // triggers onLoadMore.
            if (!reachedEnd)
                adapter.addLoadingItem();
        } else
            showEmptyState();
    }

    /**
     * Sets the fall-down layout animation, calls notifyDataSetChanged so every child is laid out
     * again, then schedules the animation to play on that next layout pass.
     */
    private void playLayoutAnimation(RecyclerView recyclerView) {

        LayoutAnimationController controller =
                AnimationUtils.loadLayoutAnimation(recyclerView.getContext(), R.anim.layout_animation_fall_down);

        recyclerView.setLayoutAnimation(controller);
        recyclerView.getAdapter().notifyDataSetChanged();
        recyclerView.scheduleLayoutAnimation();
    }

    public void hideEmptyState() {
        llEmptyState.setVisibility(View.GONE);
    }

    public void showEmptyState() {
        llEmptyState.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoading() {

        // With no rows yet, the pull-to-refresh spinner is used, set through post so the change
        // runs after the current layout pass. Otherwise only the loading flag is set, which makes
        // onLoadMore ignore scroll events until hideLoading clears it.
        if (transactions.size() == 0)
            swipeRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    swipeRefreshLayout.setRefreshing(true);
                }
            });
        else
            loading = true;
    }

    @Override
    public void hideLoading() {
        // Mirrors showLoading: an empty list clears the spinner, and a non-empty list clears the
        // load-more flag.
        if (transactions.size() == 0)
            swipeRefreshLayout.setRefreshing(false);
        else
            loading = false;
    }

    @Override
    public void onDestroyView() {
        // The presenter is detached before the view goes away, so it no longer holds this fragment
        // once its views are gone.
        presenter.onDetach();
        super.onDestroyView();
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setReachedEnd(boolean reachedEnd) {
        this.reachedEnd = reachedEnd;
    }

    @Override
    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    @Override
    public int getFilterType() {
        return type;
    }

    /**
     * The page index advances only when a request goes out. The presenter receives the
     * incremented offset, so the first load-more requests page 1 after the initial page 0.
     */
    @Override
    public void onLoadMore() {
        // Both guards must pass before offset moves; otherwise a stale or repeated scroll event
        // would skip a page number without requesting it.
        if (reachedEnd) //Enough
            return;

        if (loading) //Already in loading status
            return;

        // offset is raised before the call, so the presenter receives the new page index: after
        // page 0 the first load-more asks for page 1.
        setOffset(offset + 1);
        presenter.loadTransactions(offset);
    }

    @Override
    protected int getLayoutId() {
        // Inflated by the base fragment; the view ids bound above must exist in this layout.
        return R.layout.fragment_transactions;
    }
}
