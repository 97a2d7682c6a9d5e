/*
 * Lists what the presenter can ask the net-package screen to display: package periods and
 * packages, progress, confirmation, purchase and payment results, errors, and lists of saved user
 * numbers. Because it extends OnItemSelectedListener and OnCheckedChangeListener, every
 * implementation must also handle spinner item selections and radio-group check changes. That lets
 * it be registered directly as the listener for such widgets.
 */
package ir.mimelin.android.app.ui.vitrin.phone.internet_package;

import android.widget.AdapterView;
import android.widget.RadioGroup;

import ir.mimelin.android.app.data.db.model.QuickAccess;
import ir.mimelin.android.app.data.model.auth.AuthResponse;
import ir.mimelin.android.app.data.model.bill.PackagesResponse;
import ir.mimelin.android.app.data.transaction.NetPackageOrder;
import ir.mimelin.android.app.data.transaction.PaymentResponse;
import ir.mimelin.android.app.data.transaction.TransactionsResponse;
import ir.mimelin.android.app.data.transaction.TransactionResponse.Transaction;
import ir.mimelin.android.app.data.user.model.UserNumber;
import ir.mimelin.android.app.ui.base.MvpView;

import java.util.ArrayList;

public interface BuyNetPackageView extends MvpView, AdapterView.OnItemSelectedListener, RadioGroup.OnCheckedChangeListener {
    void showPeriods(ArrayList<PackagesResponse.PackagePeriod> periods);

    void showProgress();

    void hideProgress();

    void showNetPackages(ArrayList<PackagesResponse.DataPackage> packagesList);

    void showConfirmation(NetPackageOrder operator, boolean emptyCredit, QuickAccess quickAccess, Transaction transaction);

    void showPackageInfo(NetPackageOrder operator, Transaction transaction);

    void showPurchaseDialog(NetPackageOrder operator, PaymentResponse paymentResponse, boolean isInstallment);

    void showPackagesList(String s, ArrayList<UserNumber> packagesList);

    void showPaymentResult(NetPackageOrder operator, TransactionsResponse paymentResponse, boolean isInstallment, QuickAccess quickAccess);

    void showFilteredPackages(ArrayList<UserNumber> filteredNumbers);

    void showSelectedPhone(QuickAccess quickAccess);

    void showSearchResults(ArrayList<UserNumber> filteredNumbers);

    void showPurchaseError(NetPackageOrder selectedOperator, String packageId, AuthResponse authResponse);

    /**
     * Unlike showPaymentResult, which receives a TransactionsResponse, this variant carries the
     * PaymentResponse together with a title and an error code.
     */
    void showPurchaseResult(String title, String errorCode, NetPackageOrder operator, PaymentResponse paymentResponse);
}
