/*
 * Declares what the net-package screen's presenter offers its view: phone validation, picking or
 * saving a QuickAccess number, loading contacts or reacting to a refused contacts permission, a
 * resume hook, and the purchase, payment and verification steps for a NetPackageOrder. The type
 * parameter ties the presenter to a BuyNetPackageView or a subtype, which receives the results
 * through its show methods.
 */
package ir.mimelin.android.app.ui.vitrin.phone.internet_package;

import ir.mimelin.android.app.data.db.model.QuickAccess;
import ir.mimelin.android.app.data.model.auth.AuthResponse;
import ir.mimelin.android.app.data.transaction.NetPackageOrder;
import ir.mimelin.android.app.data.transaction.PaymentResponse;
import ir.mimelin.android.app.data.user.model.UserNumber;
import ir.mimelin.android.app.ui.base.MvpPresenter;

public interface BuyNetPackagePresenter<V extends BuyNetPackageView> extends MvpPresenter<V> {
    /**
     * The operator is passed here as a string, while the purchase methods take a NetPackageOrder.
     */
    void validatePhone(String phoneNumber, String operator, String simType);

    void confirmPurchase(NetPackageOrder operator, PaymentResponse response);

    void purchasePackage(NetPackageOrder operator, PaymentResponse response);

    void selectPhoneNumber(QuickAccess quickAccess);

    void purchaseWithPayment(NetPackageOrder operator, String amount, AuthResponse authResponse);

    void submitPurchaseRequest(UserNumber userNumber, String operator, String packageId, String loid, String tariff, String volume);

    void savePhoneNumber(QuickAccess quickAccess);

    void loadContacts();

    void onContactsPermissionDenied();

    void onViewResumed();

    void verifyPayment(String identifier, NetPackageOrder order);
}
