/*
 * Follows one path from a level-1 row to the level-2 subcategories screen. The test signs in,
 * registers one invitee under the user's first refer id and opens level 1. It taps that invitee's
 * row with synthesized touch events so the list's own touch handling runs, then builds the level-2
 * screen from the intent this starts. That screen first shows a skeleton instead of its root view;
 * after simulated time passes, the root is attached and the list holds six items. The back button
 * must finish the screen.
 */
package ir.mimelin.android.app.ui.invitees.subcategories_level2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import ir.mimelin.android.R;
import ir.mimelin.android.app.TestApp;
import ir.mimelin.android.app.data.DataManager;
import ir.mimelin.android.app.data.model.RegistrationRequests;
import ir.mimelin.android.app.data.user.model.InviteesResponse;
import ir.mimelin.android.app.data.user.model.ReferralResponse;
import ir.mimelin.android.app.ui.invitees.subcategories.SubcategoriesActivity;

import java.time.Duration;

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
public class SubcategoriesLevel2ActivityTest {

    private BackendStub backend;

    @Before
    public void setUp() throws Exception {
        backend = TestApp.startBackend();
    }

    @After
    public void tearDown() throws Exception {
        TestApp.tearDown(backend);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void level2_opensFromALevel1Row_skeletonThenRows_backCloses() throws Exception {
        DataManager dataManager = TestApp.signIn(backend, "09121000002", "secret1");
        ReferralResponse.ReferralInfo parent =
                dataManager.getInvitees().blockingFirst().body().getData().getInvitees().get(0);
        dataManager.register(new RegistrationRequests.SignUpRequest("09122000001", "secret1", parent.getReferId()).toMap()).blockingFirst();
        dataManager.verifyRegistration(new RegistrationRequests.VerifyRequest(
                "09122000001", backend.lastSmsCode("09122000001")).toMap()).blockingFirst();

        // a tap on the level-1 row of that invitee
        SubcategoriesActivity level1 = Robolectric.buildActivity(SubcategoriesActivity.class,
                SubcategoriesActivity.newIntent(RuntimeEnvironment.getApplication(), parent)).setup().get();
        RecyclerView level1List = level1.findViewById(R.id.rv);
        assertTrue(TestApp.await(() -> level1List.getLayoutManager().findViewByPosition(1) != null));
        View row = level1List.getLayoutManager().findViewByPosition(1);
        // The centre of the row in RecyclerView coordinates, since getLeft and getTop are relative
        // to the list the events are sent to.
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A down event and an up event 20 ms apart at the same point, which the list handles as a
        // tap on that row.
        level1List.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        level1List.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, x, y, 0));
        Intent intent = Shadows.shadowOf(level1).getNextStartedActivity();
        assertEquals(SubcategoriesLevel2Activity.class.getName(), intent.getComponent().getClassName());
        // The "parent" extra carries the tapped invitee, whose name is the masked form of the
        // phone registered above.
        InviteesResponse.Invitee invitee = (InviteesResponse.Invitee) intent.getSerializableExtra("parent");
        assertEquals("0912***0001", invitee.getName());

        SubcategoriesLevel2Activity activity =
                Robolectric.buildActivity(SubcategoriesLevel2Activity.class, intent).setup().get();
        assertEquals("0912***0001", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        // the skeleton stands in place of the list
        View root = activity.rootView;
        // With no parent, the real root view is not yet in the hierarchy and the skeleton fills
        // the screen.
        assertNull(root.getParent());

        // Advances the main looper by 5.1 s of fake time, enough for the screen's delayed swap
        // from skeleton to content to run.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5100));
        RecyclerView list = activity.findViewById(R.id.rv);
        assertTrue(root.getParent() != null);
        // Six items, with a header at position 0 and rows after it.
        assertEquals(6, list.getAdapter().getItemCount());
        View header = list.getLayoutManager().findViewByPosition(0);
        assertEquals(activity.getString(R.string.subcategories_number, 0), text(header, R.id.tv_number_subcategory));
        View first = list.getLayoutManager().findViewByPosition(1);
        assertEquals("090x xxx 0001", text(first, R.id.tv_phone));
        assertEquals(activity.getString(R.string.subcategories_number, 24), text(first, R.id.tv_number_all_subcategory));

        activity.findViewById(R.id.iv_back).performClick();
        // The back click finishes the screen synchronously, so no idling is needed before this
        // check.
        assertTrue(activity.isFinishing());
        // lets Butterknife's debounced clicks through again for the next test
        TestApp.idle();
    }
}
