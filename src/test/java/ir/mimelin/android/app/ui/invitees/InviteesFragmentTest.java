/*
 * Checks the invitees screen that is reached through the main screen's drawer. It should list each
 * of the signed-in user's refer ids with direct and total invitee counts. Tapping a row should
 * open the level-1 subcategories screen carrying that id's info. The test seeds the BackendStub
 * through DataManager: it registers invitees, switches the session to one invitee to add a
 * second-level invite, then switches back and adds a second refer id. Robolectric never renders
 * frames, so the pick helper opens the drawer with a tap and steps its slide by hand before
 * tapping the menu item.
 */
package ir.mimelin.android.app.ui.invitees;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import co.mobiwise.materialintro.prefs.PreferencesManager;

import ir.mimelin.android.R;
import ir.mimelin.android.app.TestApp;
import ir.mimelin.android.app.data.DataManager;
import ir.mimelin.android.app.data.model.RegistrationRequests;
import ir.mimelin.android.app.data.user.model.ReferralResponse;
import ir.mimelin.android.app.ui.invitees.subcategories.SubcategoriesActivity;
import ir.mimelin.android.app.ui.main.MainActivity;
import ir.mimelin.android.app.ui.main.drawer.MenuLoggedInFragment;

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
public class InviteesFragmentTest {

    private BackendStub backend;
    private DataManager dataManager;

    @Before
    public void setUp() throws Exception {
        backend = TestApp.startBackend();
        dataManager = TestApp.signIn(backend, "09121000005", "secret1");
    }

    @After
    public void tearDown() throws Exception {
        TestApp.tearDown(backend);
    }

    /** Registers and verifies a user on the stand-in who joins through the given id. */
    private void invite(String phone, String id) {
        // Both calls block, so the new user is registered and verified with the code the backend
        // recorded before the caller continues.
        dataManager.register(new RegistrationRequests.SignUpRequest(phone, "secret1", id).toMap()).blockingFirst();
        dataManager.verifyRegistration(
                new RegistrationRequests.VerifyRequest(phone, backend.lastSmsCode(phone)).toMap()).blockingFirst();
    }

    /** The first refer id of the signed-in user, as the stand-in lists it. */
    private String firstId() {
        // The answer depends on whichever user dataManager is signed in as at the moment, which is
        // why the test calls it again after switching accounts.
        return dataManager.getInvitees().blockingFirst().body().getData().getInvitees().get(0).getReferId();
    }

    /** Opens the app's main screen, opens its drawer as a finger does and picks the item. */
    private static MainActivity pick(int item) {
        // Marks the two menu showcase keys as already displayed, so their intro overlays are not
        // shown over the drawer during the taps.
        PreferencesManager intros = new PreferencesManager(RuntimeEnvironment.getApplication());
        intros.setDisplayed("show_case_menu_credit");
        intros.setDisplayed("show_case_menu_invitation");
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                MainActivity.getCallingIntent(RuntimeEnvironment.getApplication())).setup().get();
        TestApp.idle();
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        main.findViewById(R.id.ic_menu).performClick();
        // Settling is needed before the assertion; the drawer only reports open once its slide has
        // been stepped to the end.
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(Gravity.RIGHT));
        // Finds the drawer's menu fragment by its class's simple name, the tag the assertion
        // expects it to be added under.
        main.getSupportFragmentManager().findFragmentByTag(MenuLoggedInFragment.class.getSimpleName())
                .getView().findViewById(item).performClick();
        settle(drawer);
        return main;
    }

    // Nothing draws under Robolectric, so the drawer's slide is stepped by hand as frames would.
    private static void settle(DrawerLayout drawer) {
        // Sixty steps of 16 ms advance about 960 ms of fake time. computeScroll moves the drawer's
        // scroller on each step, as a drawn frame would.
        for (int i = 0; i < 60; i++) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            drawer.computeScroll();
        }
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void invitees_listsReferIdsWithCounts_rowOpensLevel1() throws Exception {
        String id = firstId();
        invite("09122000001", id);
        invite("09122000002", id);
        // one invitee's own invitee counts in the total only
        dataManager = TestApp.signIn(backend, "09122000001", "secret1");
        invite("09122000003", firstId());
        dataManager = TestApp.signIn(backend, "09121000005", "secret1");
        // A second refer id with no invitees gives the list a second row whose direct count is
        // zero.
        dataManager.updateReferId("second").blockingFirst();

        MainActivity main = pick(R.id.ll_reporteds);
        assertEquals(main.getString(R.string.invitees_of_ids),
                ((TextView) main.findViewById(R.id.tv_title)).getText().toString());
        InviteesFragment fragment = (InviteesFragment) main.getSupportFragmentManager()
                .findFragmentByTag(InviteesFragment.class.getSimpleName());
        RecyclerView list = fragment.getView().findViewById(R.id.rv);
        // Waits for both rows and for row 1 to be laid out, because findViewByPosition returns
        // null for rows not yet attached.
        assertTrue(TestApp.await(() -> list.getAdapter().getItemCount() == 2
                && list.getLayoutManager().findViewByPosition(1) != null));

        View first = list.getLayoutManager().findViewByPosition(0);
        assertEquals(id, text(first, R.id.tv_name));
        // The first id has 2 direct invitees; the total on the next line is 3 because it adds the
        // one second-level invitee.
        assertEquals(main.getString(R.string.subcategories_number, 2), text(first, R.id.tv_number_subcategory));
        assertEquals(main.getString(R.string.subcategories_number, 3), text(first, R.id.tv_number_all_subcategory));
        View second = list.getLayoutManager().findViewByPosition(1);
        assertEquals("second", text(second, R.id.tv_name));
        assertEquals(main.getString(R.string.subcategories_number, 0), text(second, R.id.tv_number_subcategory));

        // Clears intents started earlier, so the next one read is the one fired by the row tap.
        Shadows.shadowOf(main).clearNextStartedActivities();
        TestApp.tapRow(list, 0);
        ShadowLooper.idleMainLooper();
        Intent next = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(SubcategoriesActivity.class.getName(), next.getComponent().getClassName());
        ReferralResponse.ReferralInfo parent =
                (ReferralResponse.ReferralInfo) next.getSerializableExtra(SubcategoriesActivity.EXTRA_PARENT);
        assertEquals(id, parent.getReferId());
        // The extra carries the total count of 3, not the direct count of 2.
        assertEquals(3, parent.getInviteesCount());
    }
}
