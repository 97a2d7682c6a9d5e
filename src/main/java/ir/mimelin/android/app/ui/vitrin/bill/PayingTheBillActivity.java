/*
 * Hosts the bill-payment screen as two tabs, mobile bill and bill ID, and runs the barcode scan
 * for them. A scan request from onScanRequested goes to the presenter, which calls back
 * startBarcodeScan; that shows a camera permission prompt or starts BarcodeScanActivity.
 * Permission answers and scan results return through onRequestPermissionsResult and
 * onActivityResult, and a result is written into the bill-ID fragment when it is the current tab.
 */
package ir.mimelin.android.app.ui.vitrin.bill;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;

import javax.inject.Inject;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;

import ir.mimelin.android.R;
import ir.mimelin.android.app.dialog.ViewUtils;
import ir.mimelin.android.app.ui.base.BaseActivity;
import ir.mimelin.android.app.ui.vitrin.bill.bill.BarcodeScanActivity;
import ir.mimelin.android.app.ui.vitrin.bill.bill.WithBillIdFragment;
import ir.mimelin.android.app.ui.vitrin.bill.mobile.MobileFragment;
import ir.mimelin.android.app.widget.TabPagerController;

public class PayingTheBillActivity extends BaseActivity implements PayingTheBillView {

    private TabPagerController tabsHelper;
    /**
     * Request codes tell the callbacks apart: 100 for the camera permission, 101 for the scan
     * result.
     */
    private final int permissionRequestCode = 100;
    private final int scanRequestCode = 101;

    @Inject
    PayingTheBillPresenter<PayingTheBillView> presenter;

    public static Intent createIntent(Context context) {
        return new Intent(context, PayingTheBillActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paying_the_bill);

        // Injection must come before presenter.onAttach, since presenter stays null until inject
        // fills it; binding wires the back button's click.
        getActivityComponent().inject(this);
        setUnBinder(ButterKnife.bind(this));
        presenter.onAttach(this);

        setUp();
    }

    @OnClick(R.id.iv_back)
    void backClick() {
        onBackPressed();
    }

    @Override
    protected void setUp() {
        tabsHelper = new TabPagerController(this, R.id.viewPager, R.id.tabLayout);
        tabsHelper.addTab(MobileFragment.class, getString(R.string.paying_mobile_bill));
        tabsHelper.addTab(WithBillIdFragment.class, getString(R.string.with_bill_id));

        // With no position extra in the intent, the tab index defaults to 1.
        tabsHelper.setCurrentTab(getIntent().getIntExtra("position", 1));
    }

    @Override
    public void onScanRequested() {
        presenter.onScanRequested();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // If the camera permission is granted, the scan starts at once; a denial, or an empty
        // result from a cancelled request, does nothing.
        if (requestCode == permissionRequestCode) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startActivityForResult(new Intent(this, BarcodeScanActivity.class), scanRequestCode);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled scan, or missing fragment, data or extras, is ignored silently; only a
        // result lacking the text or format extra shows the scan error. A full result is used only
        // when the bill-ID tab is current, so a scan that ends on the mobile tab is dropped.
        if (requestCode == scanRequestCode) {
            if (resultCode == RESULT_OK) {
                Fragment fragment = tabsHelper.getCurrentFragment();
                if (fragment != null && data != null && data.getExtras() != null) {
                    if (data.getExtras().containsKey(BarcodeScanActivity.EXTRA_RESULT)
                            && data.getExtras().containsKey(BarcodeScanActivity.EXTRA_BARCODE_FORMAT)) {
                        if (fragment instanceof WithBillIdFragment) {
                            ((WithBillIdFragment) fragment).fillBillFields(data.getExtras().getString(BarcodeScanActivity.EXTRA_RESULT),
                                    data.getExtras().getString(BarcodeScanActivity.EXTRA_BARCODE_FORMAT));
                        }
                    } else {
                        onError(R.string.error_scan_bill);
                    }
                }
            }
        }
    }

    @Override
    public void startBarcodeScan() {
        // The permission is checked on each call, so the prompt shows again until the camera is
        // granted.
        if (!hasPermission(Manifest.permission.CAMERA)) {
            showCameraPermissionDialog();
        } else {
            startActivityForResult(new Intent(this, BarcodeScanActivity.class), scanRequestCode);
        }
    }

    public void showCameraPermissionDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_camera_permision_prompt, null);
        Dialog dialog = ViewUtils.showDialog(this, view);

        // Accept asks for the camera permission under code 100 and closes the prompt; the answer
        // arrives in onRequestPermissionsResult.
        view.findViewById(R.id.btn_accept).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestPermissionsSafely(new String[]{Manifest.permission.CAMERA},
                        permissionRequestCode);
                dialog.dismiss();
            }
        });

        view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // The camera animation starts 300 ms after the dialog is shown, on a Handler using the
        // calling thread's looper.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                LottieAnimationView animationView = (LottieAnimationView) view.findViewById(R.id.animation_view);
                animationView.setAnimation(R.raw.animation_camera);
                animationView.playAnimation();
            }
        }, 300);
    }

    @Override
    protected void onDestroy() {
        // Detaching here pairs with the onAttach in onCreate.
        presenter.onDetach();
        super.onDestroy();
    }
}
