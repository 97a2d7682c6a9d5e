/*
 * Covers buying an internet package in MobileNetAndChargeActivity at tab position 1. The main path
 * chooses MCI and the second SIM type, searches, and waits for three period rows. It then picks
 * the third period and its first package, buys, and checks the sheet's package, SIM type and
 * price. The refusal path presses buy with no package picked and expects a toast and no dialog at
 * all.
 */
package ir.mimelin.android.app.ui.vitrin.phone.internet_package;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static ir.mimelin.android.app.TestApp.awaitDialog;
import static ir.mimelin.android.app.TestApp.tapRow;
import static ir.mimelin.android.app.TestApp.text;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import ir.mimelin.android.R;
import ir.mimelin.android.app.TestApp;
import ir.mimelin.android.app.ui.vitrin.phone.MobileNetAndChargeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.BackendStub;

@RunWith(RobolectricTestRunner.class)
public class BuyNetPackageFragmentTest {

    private BackendStub backend;
    private MobileNetAndChargeActivity activity;
    private View screen;

    @Before
    public void setUp() throws Exception {
        backend = TestApp.startBackend();
        TestApp.signIn(backend, "09121234567", "secret123");
        // as VitrinFragment.openMobileNet(1) builds it
        Intent intent = MobileNetAndChargeActivity.newIntent(RuntimeEnvironment.getApplication()).putExtra("position", 1);
        activity = Robolectric.buildActivity(MobileNetAndChargeActivity.class, intent).setup().get();
        TestApp.idle();
        screen = TestApp.fragment(activity, BuyNetPackageFragment.class).getView();
    }

    @After
    public void tearDown() throws Exception {
        TestApp.tearDown(backend);
    }

    /** Phone, operator and SIM type, then the periods and packages of the catalogue, then buy: the payment sheet. */
    @Test
    public void internetPackage_searchPickAndBuy_showsPaymentSheet() throws Exception {
        screen.findViewById(R.id.rb_mci).performClick();
        ((Spinner) screen.findViewById(R.id.sp_sim_type)).setSelection(1);
        // Lets the selection settle before the search reads operator and SIM type.
        TestApp.idle();
        screen.findViewById(R.id.tv_search).performClick();
        RecyclerView periods = screen.findViewById(R.id.rv_package_period);
        // Periods arrive after the search request, so await polls until the adapter holds the
        // three the catalogue returns.
        assertTrue(TestApp.await(() -> periods.getAdapter().getItemCount() == 3));

        tapRow(periods, 2);
        RecyclerView packages = screen.findViewById(R.id.rv_packages);
        // Tapping a period fills rv_packages, and idle lets that finish before the adapter is
        // read.
        TestApp.idle();
        NetPackagesAdapter packagesAdapter = (NetPackagesAdapter) packages.getAdapter();
        assertEquals(2, packagesAdapter.getItemCount());
        // The third period's first package must be the one with id "net-m10", the package bought
        // below.
        assertEquals("net-m10", packagesAdapter.getItem(0).getId());

        tapRow(packages, 0);
        screen.findViewById(R.id.btn_buy).performClick();
        Dialog sheet = awaitDialog(R.id.btn_in_app);
        assertEquals(packagesAdapter.getItem(0).getTitle(), text(sheet, R.id.tv_package));
        assertEquals(activity.getResources().getStringArray(R.array.sim_type)[1], text(sheet, R.id.tv_sim_type));
        // The sheet's price is that package's 49000 toman, grouped as "49,000".
        assertEquals(activity.getString(R.string.credit_value, "49,000"), text(sheet, R.id.tv_price));
    }

    /** Refusal: buying with no package picked is refused. */
    @Test
    public void internetPackage_withNoPackagePicked_isRefused() {
        screen.findViewById(R.id.rb_mci).performClick();
        screen.findViewById(R.id.btn_buy).performClick();
        TestApp.idle();
        assertEquals(activity.getString(R.string.any_package_selected),
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.text)).getText().toString());
        // A null latest dialog shows that no payment sheet was opened after the refusal.
        assertEquals(null, ShadowDialog.getLatestDialog());
    }
}
