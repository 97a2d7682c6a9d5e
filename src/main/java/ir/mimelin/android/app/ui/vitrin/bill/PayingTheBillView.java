/*
 * The bill screen's view contract, which takes scan requests as a ScanListener and can start a
 * barcode scan.
 */
package ir.mimelin.android.app.ui.vitrin.bill;

import ir.mimelin.android.app.ui.base.MvpView;
import ir.mimelin.android.app.ui.vitrin.bill.bill.WithBillIdFragment;

public interface PayingTheBillView extends MvpView, WithBillIdFragment.ScanListener {
    void startBarcodeScan();
}
