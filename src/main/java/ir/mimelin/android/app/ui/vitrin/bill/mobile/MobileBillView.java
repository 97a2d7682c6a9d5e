/*
 * Lists the screen updates the mobile-bill presenter drives, from saved numbers and bill options
 * through bill detail and the card-payment step to the payment result and transaction outcome. The
 * presenter keeps no fields of its own. Each later presenter call therefore takes back the ids,
 * responses and bill these methods deliver.
 */
package ir.mimelin.android.app.ui.vitrin.bill.mobile;

import ir.mimelin.android.app.data.model.auth.AuthResponse;
import ir.mimelin.android.app.data.model.bill.BillsResponse.Bill;
import ir.mimelin.android.app.data.transaction.BillPaymentIds;
import ir.mimelin.android.app.data.transaction.PaymentResponse;
import ir.mimelin.android.app.data.transaction.TransactionResponse.Transaction;
import ir.mimelin.android.app.data.transaction.TransactionsResponse;
import ir.mimelin.android.app.data.user.model.UserNumber;
import ir.mimelin.android.app.ui.base.MvpView;

import java.util.ArrayList;
import java.util.List;

public interface MobileBillView extends MvpView {

    void showBillsPage();

    void showBillEntriesFor(String userNumber, ArrayList<UserNumber> userNumbers);

    void showBillEntries(ArrayList<UserNumber> userNumbers);

    void showPaymentOptions(List<Bill> billOptions);

    /**
     * The presenter passes the user's notifications-enabled setting as the third argument.
     */
    void showBillDetail(BillPaymentIds ids, PaymentResponse pr, boolean isDetailed);

    void showPaymentResult(BillPaymentIds ids, TransactionsResponse transactionsResponse, Bill bill);

    void showBillItem(BillPaymentIds ids, Transaction transaction, Bill bill);

    void showBillUnpayable(BillPaymentIds ids, Transaction transaction, Bill bill);

    void showErrorMessage(String title, String text, Bill bill);

    void showBillCharge(BillPaymentIds ids, PaymentResponse paymentResponse, AuthResponse authResponse);

}
