/*
 * Tests app start from the manifest's launcher entry. launch resolves the launch intent, checks
 * that it targets SplashActivity, and optionally sets an action. It then runs the splash, which
 * must start MainActivity and finish, and builds MainActivity from that intent. The tests check
 * the drawer header for a guest or a signed-in user, the default vitrin fragment and title, and
 * the public key fetched after the handshake. They also check that the "charge" and "bill" actions
 * make main open the matching screen at position 1 while main stays open.
 */
package ir.mimelin.android.app.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import ir.mimelin.android.R;
import ir.mimelin.android.app.TestApp;
import ir.mimelin.android.app.data.DataManager;
import ir.mimelin.android.app.ui.main.MainActivity;
import ir.mimelin.android.app.ui.main.drawer.MenuLoggedInFragment;
import ir.mimelin.android.app.ui.vitrin.VitrinFragment;
import ir.mimelin.android.app.ui.vitrin.bill.PayingTheBillActivity;
import ir.mimelin.android.app.ui.vitrin.phone.MobileNetAndChargeActivity;

import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import server.BackendStub;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private BackendStub backend;

    @Before
    public void setUp() throws Exception {
        backend = TestApp.startBackend();
    }

    @After
    public void tearDown() throws Exception {
        TestApp.tearDown(backend);
    }

    /** Starts the manifest's launcher activity with the action and returns the main screen it opens. */
    private static MainActivity launch(String action) {
        Context context = RuntimeEnvironment.getApplication();
        // Resolves whichever activity the manifest declares as launcher, so the next assertion
        // fails if another activity takes that role.
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());
        // With null the launcher keeps its default action.
        if (action != null) {
            launcher.setAction(action);
        }
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        Intent next = Shadows.shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // Building main from the splash's own intent carries any action through to it.
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    private static View header(MainActivity main) {
        return ((android.support.design.widget.NavigationView) main.findViewById(R.id.nav_view)).getHeaderView(0);
    }

    private static Fragment fragment(MainActivity main, Class<?> type) {
        // Fragments are looked up by a tag equal to their class's simple name.
        return main.getSupportFragmentManager().findFragmentByTag(type.getSimpleName());
    }

    @Test
    public void freshInstall_opensMainAsGuestAfterHandshake() throws Exception {
        // There is no signIn here, so the data manager starts without a user.
        DataManager dataManager = TestApp.dataManager();

        MainActivity main = launch(null);

        assertTrue(dataManager.isGuestMode());
        View header = header(main);
        assertEquals(View.VISIBLE, header.findViewById(R.id.ll_guest_user).getVisibility());
        assertEquals(View.GONE, header.findViewById(R.id.ll_logined_user).getVisibility());
        assertEquals("Log in", ((TextView) header.findViewById(R.id.tv_login)).getText().toString());
        assertEquals("Sign up", ((TextView) header.findViewById(R.id.tv_signup)).getText().toString());
        // The logged-in menu fragment is attached even for a guest. Only the header differs.
        assertNotNull(fragment(main, MenuLoggedInFragment.class));
        assertTrue(fragment(main, VitrinFragment.class).isVisible());
        assertEquals(main.getString(R.string.vitrin), ((TextView) main.findViewById(R.id.tv_title)).getText().toString());
        // The key arrives asynchronously, so await polls until it begins with the RSAKeyValue
        // element.
        assertTrue(TestApp.await(() -> dataManager.getPublicKey().startsWith("<RSAKeyValue>")));
    }

    @Test
    public void signedInUser_opensMainWithNameAndCredit() throws Exception {
        DataManager dataManager = TestApp.signIn(backend, "09121234567", "secret1");
        dataManager.updateUserInfo(Collections.singletonMap("name", "Sara Ahmadi")).blockingFirst();
        // addCredit creates an order, and markPaid on its identifier has the stub count it. That
        // is why the header later shows 12345 with a thousands comma and the currency, "12,345
        // Toman".
        backend.markPaid(dataManager.addCredit("12345").blockingFirst().body().getData().getIdentifier());

        MainActivity main = launch(null);

        View header = header(main);
        assertEquals(View.GONE, header.findViewById(R.id.ll_guest_user).getVisibility());
        assertEquals(View.VISIBLE, header.findViewById(R.id.ll_logined_user).getVisibility());
        TextView name = header.findViewById(R.id.tv_name);
        TextView credit = header.findViewById(R.id.tv_credit);
        // The name loads asynchronously, so it is awaited. The credit is read only after the name
        // appears.
        assertTrue(TestApp.await(() -> "Sara Ahmadi".equals(name.getText().toString())));
        assertEquals("12,345 Toman", credit.getText().toString());
        assertFalse(dataManager.isGuestMode());
    }

    @Test
    public void launchActions_openChargeAndBillAtPositionOneOverMain() {
        MainActivity main = launch("charge");
        Intent charge = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(MobileNetAndChargeActivity.class.getName(), charge.getComponent().getClassName());
        assertEquals(1, charge.getIntExtra("position", -1));
        assertFalse(main.isFinishing());

        // A second launch builds new splash and main instances, and the first main is not reused.
        main = launch("bill");
        Intent bill = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(PayingTheBillActivity.class.getName(), bill.getComponent().getClassName());
        assertEquals(1, bill.getIntExtra("position", -1));
        assertFalse(main.isFinishing());
    }
}
