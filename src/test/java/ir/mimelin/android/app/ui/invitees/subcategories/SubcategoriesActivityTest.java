/*
 * Covers the level-1 subcategories screen: a header for one refer id, followed by that id's
 * invitees loaded page by page from the BackendStub. The first test registers eleven invitees so
 * the list needs two pages. The first page is ten rows plus a trailing loading row, and binding
 * that row fetches the next page, which replaces it with the eleventh invitee. The second test
 * logs out before opening the screen and expects the must-login toast and an empty list.
 */
package ir.mimelin.android.app.ui.invitees.subcategories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import ir.mimelin.android.R;
import ir.mimelin.android.app.TestApp;
import ir.mimelin.android.app.data.DataManager;
import ir.mimelin.android.app.data.model.RegistrationRequests;
import ir.mimelin.android.app.data.user.model.ReferralResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.BackendStub;

@RunWith(RobolectricTestRunner.class)
public class SubcategoriesActivityTest {

    private BackendStub backend;
    private DataManager dataManager;

    @Before
    public void setUp() throws Exception {
        backend = TestApp.startBackend();
        dataManager = TestApp.signIn(backend, "09121000001", "secret1");
    }

    @After
    public void tearDown() throws Exception {
        TestApp.tearDown(backend);
    }

    /** The user's first refer id as the invitees list gets it from the stand-in. */
    private ReferralResponse.ReferralInfo referId() {
        // Called before and after the invites; the later call returns fresh counts that include
        // the new invitees, which the header assertions rely on.
        return dataManager.getInvitees().blockingFirst().body().getData().getInvitees().get(0);
    }

    /** Registers and verifies users on the stand-in who join through the given id. */
    private void invite(String id, int count) {
        for (int i = 0; i < count; i++) {
            // %04d yields phones 09122000000 through 09122000010 for eleven users; the masked
            // names asserted later keep those last four digits.
            String phone = String.format("0912200%04d", i);
            dataManager.register(new RegistrationRequests.SignUpRequest(phone, "secret1", id).toMap()).blockingFirst();
            dataManager.verifyRegistration(
                    new RegistrationRequests.VerifyRequest(phone, backend.lastSmsCode(phone)).toMap()).blockingFirst();
        }
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void level1_showsHeaderAndInviteesPageByPage() throws Exception {
        invite(referId().getReferId(), 11);
        ReferralResponse.ReferralInfo parent = referId();
        SubcategoriesActivity activity = Robolectric.buildActivity(SubcategoriesActivity.class,
                SubcategoriesActivity.newIntent(RuntimeEnvironment.getApplication(), parent)).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv);
        SubcategoriesAdapter adapter = (SubcategoriesAdapter) list.getAdapter();

        // first page: the header, ten invitees and the loading row
        assertTrue(TestApp.await(() -> adapter.getItemCount() == 12));
        assertEquals(SubcategoriesAdapter.TYPE_LOADING, adapter.getItemViewType(11));
        assertEquals(parent.getReferId(), ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        View header = list.getLayoutManager().findViewByPosition(0);
        assertEquals(parent.getReferId(), text(header, R.id.tv_name));
        assertEquals(activity.getString(R.string.subcategories_number, 11), text(header, R.id.tv_number_subcategory));
        assertEquals(activity.getString(R.string.subcategories_number, 11), text(header, R.id.tv_number_all_subcategory));
        View first = list.getLayoutManager().findViewByPosition(1);
        // Invitee names come back masked, keeping the first four and last four digits of the phone
        // registered with i = 0.
        assertEquals("0912***0000", text(first, R.id.tv_name));
        assertEquals(activity.getString(R.string.subcategories_number, 0), text(first, R.id.tv_number_all_subcategory));

        // scrolling to the end binds the loading row, which asks for the second page
        list.scrollToPosition(11);
        // Position 11 changes from the loading row into the eleventh invitee. No loading row
        // follows it, so the count stays at 12: one header plus eleven rows.
        assertTrue(TestApp.await(() -> adapter.getItemViewType(11) == SubcategoriesAdapter.TYPE_ITEM));
        assertEquals(12, adapter.getItemCount());
        assertTrue(TestApp.await(() -> list.getLayoutManager().findViewByPosition(11) != null));
        // The eleventh invitee is the one registered with i = 10.
        assertEquals("0912***0010", text(list.getLayoutManager().findViewByPosition(11), R.id.tv_name));
    }

    @Test
    public void level1_expiredSession_showsItsMessage() throws Exception {
        ReferralResponse.ReferralInfo parent = referId();
        // Logging out before the screen is built makes its first request fail, which the test
        // expects to surface as the must-login toast.
        dataManager.logout();
        SubcategoriesActivity activity = Robolectric.buildActivity(SubcategoriesActivity.class,
                SubcategoriesActivity.newIntent(RuntimeEnvironment.getApplication(), parent)).setup().get();
        TestApp.idle();

        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.text);
        assertEquals(activity.getString(R.string.you_must_login), toast.getText().toString());
        // A count of 0 means not even the header row is added when the first load fails.
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.rv)).getAdapter().getItemCount());
    }
}
