/*
 * Declares what a mobile-bill screen asks of its presenter. That covers showing saved numbers,
 * looking up bills for a number and fetching a bill's payment details. It also covers paying from
 * credit, or through a card payment that is first initialised and then validated.
 */
package ir.mimelin.android.app.ui.vitrin.bill.mobile;

import ir.mimelin.android.app.data.model.auth.AuthResponse;
import ir.mimelin.android.app.data.model.bill.BillsResponse.Bill;
import ir.mimelin.android.app.data.transaction.BillPaymentIds;
import ir.mimelin.android.app.data.transaction.PaymentResponse;
import ir.mimelin.android.app.data.user.model.UserNumber;
import ir.mimelin.android.app.ui.base.MvpPresenter;

public interface MobileBillPresenter<V extends MobileBillView> extends MvpPresenter<V> {

    void loadInitialData();

    void loadBillEntries();

    void inquireBill(UserNumber number, String identifier);

    void loadBillInfo(BillPaymentIds ids);

    void payBill(BillPaymentIds ids, PaymentResponse paymentResponse, Bill bill);

    void loadBillItem(String entryId, BillPaymentIds ids, Bill bill);

    void loadBillCharge(BillPaymentIds billIds, PaymentResponse paymentResponse);

    void payBillCharge(BillPaymentIds ids, String entryId, AuthResponse authResponse, Bill bill);
}
