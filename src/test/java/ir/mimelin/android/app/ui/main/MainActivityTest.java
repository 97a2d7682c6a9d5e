/*
 * Checks the main screen's navigation under Robolectric against a local backend stub, starting
 * MainActivity either as a guest or after TestApp.signIn. Helpers find fragments by their simple
 * class name tag, click views and idle the main looper, and read the next started activity off the
 * shadow. Reading it also removes it from the queue, so successive checks see successive launches.
 * Tests cover the logged-in drawer items, the back-button chain from drawer to showcase to exit,
 * the guest header links, a session the server has ended, and a guest logging in through the
 * header.
 */
package ir.mimelin.android.app.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import co.mobiwise.materialintro.prefs.PreferencesManager;

import ir.mimelin.android.R;
import ir.mimelin.android.app.TestApp;
import ir.mimelin.android.app.data.DataManager;
import ir.mimelin.android.app.ui.credit.CreditFragment;
import ir.mimelin.android.app.ui.financial.FinancialDataActivity;
import ir.mimelin.android.app.ui.invitees.InviteesFragment;
import ir.mimelin.android.app.ui.login.LoginActivity;
import ir.mimelin.android.app.ui.main.drawer.MenuLoggedInFragment;
import ir.mimelin.android.app.ui.messages.MessagesFragment;
import ir.mimelin.android.app.ui.setting.SettingActivity;
import ir.mimelin.android.app.ui.signup.SignUpActivity;
import ir.mimelin.android.app.ui.transaction.TransactionsActivity;
import ir.mimelin.android.app.ui.vitrin.VitrinFragment;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import server.BackendStub;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static final String PHONE = "09121234567";

    private BackendStub backend;

    @Before
    public void setUp() throws Exception {
        backend = TestApp.startBackend();
    }

    @After
    public void tearDown() throws Exception {
        TestApp.tearDown(backend);
    }

    private static MainActivity start(Intent intent) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Idles after setup so start-up work posted to the main looper has run before a test
        // inspects the screen.
        TestApp.idle();
        return main;
    }

    private static MainActivity startAsGuest() {
        // The mode the launcher sets for a fresh install.
        TestApp.dataManager().setLoggedInMode(DataManager.LoggedInMode.LOGGED_IN_MODE_GUEST);
        return start(MainActivity.getCallingIntent(RuntimeEnvironment.getApplication()));
    }

    private static View header(MainActivity main) {
        // The drawer has a single header view at index 0, whose visible section differs between
        // guest and signed-in users.
        return ((NavigationView) main.findViewById(R.id.nav_view)).getHeaderView(0);
    }

    private static Fragment fragment(MainActivity main, Class<?> type) {
        // Returns null when no fragment was added under that tag, so callers would fail on it
        // rather than on an assertion.
        return main.getSupportFragmentManager().findFragmentByTag(type.getSimpleName());
    }

    private static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    private static void menuClick(MainActivity main, int item) {
        // Menu item ids are looked up inside MenuLoggedInFragment's view, so this helper needs a
        // signed-in start.
        click(fragment(main, MenuLoggedInFragment.class).getView().findViewById(item));
    }

    // Nothing draws under Robolectric, so the drawer's slide is stepped by hand as frames would.
    private static void settle(DrawerLayout drawer) {
        // 60 steps of 16 ms move the clock by 960 ms, each followed by computeScroll so the
        // drawer's scroller advances one frame.
        for (int i = 0; i < 60; i++) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            drawer.computeScroll();
        }
    }

    private static String title(MainActivity main) {
        return ((TextView) main.findViewById(R.id.tv_title)).getText().toString();
    }

    private static String nextStarted(MainActivity main) {
        return Shadows.shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    private static boolean toastShown(String text) {
        // Scans every toast shown so far rather than only the latest, since other toasts may
        // appear after the one looked for.
        for (Toast toast : Shadows.shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            if (text.equals(((TextView) toast.getView().findViewById(R.id.text)).getText().toString())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void drawerItems_showTheirFragmentsOrOpenTheirScreens() throws Exception {
        // Signing in before start makes MainActivity build the logged-in menu that menuClick
        // relies on.
        TestApp.signIn(backend, PHONE, "secret1");
        // The menu intros were seen already; while one shows, its item takes no clicks.
        PreferencesManager intros = new PreferencesManager(RuntimeEnvironment.getApplication());
        intros.setDisplayed("show_case_menu_credit");
        intros.setDisplayed("show_case_menu_invitation");
        MainActivity main = start(MainActivity.getCallingIntent(RuntimeEnvironment.getApplication()));
        // Drops launches made during start-up, so each nextStarted below reflects the click just
        // before it.
        Shadows.shadowOf(main).clearNextStartedActivities();

        // Each row holds the menu item id, the fragment it should show and the string resource
        // expected as the title.
        Object[][] fragments = {
                {R.id.ll_reporteds, InviteesFragment.class, R.string.invitees_of_ids},
                {R.id.ll_credit, CreditFragment.class, R.string.credit},
                {R.id.ll_messages, MessagesFragment.class, R.string.messages},
                {R.id.ll_vitrin, VitrinFragment.class, R.string.vitrin}};
        for (Object[] item : fragments) {
            menuClick(main, (Integer) item[0]);
            // Polled because the fragment transaction may commit after the click's idle returns.
            assertTrue(TestApp.await(() -> fragment(main, (Class<?>) item[1]).isVisible()));
            assertEquals(main.getString((Integer) item[2]), title(main));
        }

        menuClick(main, R.id.ll_financial_data);
        assertEquals(FinancialDataActivity.class.getName(), nextStarted(main));
        menuClick(main, R.id.ll_setting);
        assertEquals(SettingActivity.class.getName(), nextStarted(main));
        menuClick(main, R.id.ll_transactions);
        assertEquals(TransactionsActivity.class.getName(), nextStarted(main));
        menuClick(main, R.id.ll_support);
        // Support and update open a URL, so the started intent's data is checked instead of a
        // component.
        assertEquals("https://wallet.example/", Shadows.shadowOf(main).getNextStartedActivity().getDataString());
        menuClick(main, R.id.ll_update);
        assertEquals("https://play.google.com/store/apps/details?id=ir.mimelin.android",
                Shadows.shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void back_closesOpenDrawer_thenReturnsToShowcase_thenExits() throws Exception {
        MainActivity main = startAsGuest();
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);

        click(main.findViewById(R.id.ic_menu));
        settle(drawer);
        // The drawer opens from the right edge, so its state is queried with Gravity.RIGHT.
        assertTrue(drawer.isDrawerOpen(Gravity.RIGHT));
        // Back with the drawer open only closes it; the activity stays.
        main.onBackPressed();
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(Gravity.RIGHT));
        assertFalse(main.isFinishing());

        main.showCredit();
        assertTrue(TestApp.await(() -> fragment(main, CreditFragment.class).isVisible()));
        // Back from the credit fragment returns to the showcase and restores its title.
        main.onBackPressed();
        assertTrue(TestApp.await(() -> fragment(main, VitrinFragment.class).isVisible()));
        assertEquals(main.getString(R.string.vitrin), title(main));
        assertFalse(main.isFinishing());

        // Back on the showcase itself finishes the activity.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void guestHeaderLinks_openLoginAndSignUp() {
        MainActivity main = startAsGuest();

        click(header(main).findViewById(R.id.tv_login));
        assertEquals(LoginActivity.class.getName(), nextStarted(main));
        click(header(main).findViewById(R.id.tv_signup));
        assertEquals(SignUpActivity.class.getName(), nextStarted(main));
    }

    @Test
    public void sessionRefused_logsOutAndOpensLogin() throws Exception {
        DataManager dataManager = TestApp.signIn(backend, PHONE, "secret1");
        // The session ends on the server while the app still holds it.
        dataManager.logout("device").blockingFirst();

        MainActivity main = start(MainActivity.getCallingIntent(RuntimeEnvironment.getApplication()));

        // The refused request takes the app out of server mode on a background reply, hence the
        // poll.
        assertTrue(TestApp.await(() -> !dataManager.isServerMode()));
        assertTrue(toastShown(main.getString(R.string.you_must_login)));
        assertEquals(LoginActivity.class.getName(), nextStarted(main));
        // Logging out clears the stored phone to an empty string.
        assertEquals("", dataManager.getUserPhone());
    }

    @Test
    public void guestLogsInFromHeader_mainShowsSignedInHeader() throws Exception {
        DataManager dataManager = TestApp.signIn(backend, PHONE, "secret1");
        // The name is saved on the server before logout, so it can only come back through the
        // later sign-in.
        dataManager.updateUserInfo(Collections.singletonMap("name", "Sara Ahmadi")).blockingFirst();
        dataManager.logout();
        MainActivity guest = startAsGuest();
        assertEquals(View.VISIBLE, header(guest).findViewById(R.id.ll_guest_user).getVisibility());

        click(header(guest).findViewById(R.id.tv_login));
        Intent loginIntent = Shadows.shadowOf(guest).getNextStartedActivity();
        // LoginActivity is built from the intent the guest screen fired, so it receives whatever
        // extras that screen set.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, loginIntent).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText(PHONE);
        ((EditText) login.findViewById(R.id.et_password)).setText("secret1");
        click(login.findViewById(R.id.btn_continue));
        assertTrue(TestApp.await(() -> Shadows.shadowOf(login).peekNextStartedActivity() != null));

        // MainActivity is started from the intent the login screen produced, as after a real
        // login.
        MainActivity main = start(Shadows.shadowOf(login).getNextStartedActivity());
        View header = header(main);
        assertEquals(View.GONE, header.findViewById(R.id.ll_guest_user).getVisibility());
        assertEquals(View.VISIBLE, header.findViewById(R.id.ll_logined_user).getVisibility());
        // The name comes from the server after start, so the header text is polled.
        assertTrue(TestApp.await(() -> "Sara Ahmadi".equals(
                ((TextView) header.findViewById(R.id.tv_name)).getText().toString())));
    }
}
