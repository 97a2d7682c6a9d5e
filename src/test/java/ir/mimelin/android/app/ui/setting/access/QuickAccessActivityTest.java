/*
 * Tests QuickAccessActivity with four quick-access items stored locally before the screen is
 * built: two direct top-ups and two credit items, interleaved. tapRow opens a row's action sheet,
 * and stored reads the adapter's item at a position. pinnedInRoom looks that item up again in
 * local storage by its index. This confirms that a sheet action reached storage and did not only
 * change the list.
 */
package ir.mimelin.android.app.ui.setting.access;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import ir.mimelin.android.R;
import ir.mimelin.android.app.TestApp;
import ir.mimelin.android.app.data.DataManager;
import ir.mimelin.android.app.data.db.model.QuickAccess;
import ir.mimelin.android.app.ui.credit.add.AddCreditActivity;
import ir.mimelin.android.app.ui.vitrin.phone.MobileNetAndChargeActivity;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import server.BackendStub;

@RunWith(RobolectricTestRunner.class)
public class QuickAccessActivityTest {

    private BackendStub backend;
    private DataManager dataManager;
    private QuickAccessActivity activity;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        backend = TestApp.startBackend();
        dataManager = TestApp.signIn(backend, "09121110051", "secret1");
        // The first three stored become pinned, the fourth does not.
        dataManager.insertQuickAccess(topUp(10000));
        dataManager.insertQuickAccess(new QuickAccess(4, new QuickAccess.CreditInfo("5000")));
        dataManager.insertQuickAccess(topUp(20000));
        dataManager.insertQuickAccess(new QuickAccess(4, new QuickAccess.CreditInfo("7000")));
        // Built after the inserts, so the screen loads all four items when it is created.
        activity = Robolectric.buildActivity(QuickAccessActivity.class,
                QuickAccessActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        list = activity.findViewById(R.id.rv);
        // Lets the list's loading and layout finish before the tests read rows.
        TestApp.idle();
    }

    @After
    public void tearDown() throws Exception {
        TestApp.tearDown(backend);
    }

    private static QuickAccess topUp(int amount) {
        // Both top-ups charge the signed-in number, and only the amount differs between them.
        return new QuickAccess(1, new QuickAccess.DirectCharge("09121110051", "", amount, true, false, ""));
    }

    /** Taps a row as a finger does and returns the action sheet it opens. */
    private Dialog tapRow(int position) throws Exception {
        // A second tap soon after the first would count as a double tap.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        TestApp.tapRow(list, position);
        // The sheet appears after the tap is processed, so this is awaited. It also requires a
        // showing BottomSheetDialog, so an earlier dialog does not match.
        assertTrue(TestApp.await(() -> ShadowDialog.getLatestDialog() instanceof BottomSheetDialog
                && ShadowDialog.getLatestDialog().isShowing()));
        return ShadowDialog.getLatestDialog();
    }

    private String title(int position) {
        return ((TextView) list.getLayoutManager().findViewByPosition(position).findViewById(R.id.tv_title)).getText().toString();
    }

    private QuickAccess stored(int position) {
        // The adapter's model at that position, which pinnedInRoom then matches by getIndex.
        return ((QuickAccessActivityAdapter) list.getAdapter()).getItem(position);
    }

    private boolean pinnedInRoom(QuickAccess item) {
        for (QuickAccess access : dataManager.getQuickAccesses()) {
            // Matched by getIndex because storage returns separate objects. The first match's
            // enabled flag is the pinned state.
            if (access.getIndex() == item.getIndex()) {
                return access.isEnabled();
            }
        }
        // An item missing from storage fails the test instead of reading as unpinned.
        throw new AssertionError("not in Room");
    }

    @Test
    public void quickAccessManager_listsAndRunsTopUpAndCredit() throws Exception {
        // All four stored items are listed, pinned or not.
        assertEquals(4, list.getAdapter().getItemCount());
        // Row 0 is the first top-up and row 1 the first credit item, matching the order of
        // insertion.
        assertEquals(topUp(10000).getTitle(), title(0));
        assertEquals(activity.getString(R.string.increase_credit), title(1));

        Dialog sheet = tapRow(0);
        // Row 0 is pinned, so its sheet offers unpin and hides pin.
        assertEquals(View.GONE, sheet.findViewById(R.id.ll_pin).getVisibility());
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.ll_unpin).getVisibility());
        sheet.findViewById(R.id.ll_execute).performClick();
        Intent topUp = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(MobileNetAndChargeActivity.class.getName(), topUp.getComponent().getClassName());
        assertEquals("action_quick_access", topUp.getAction());
        // The started screen receives the row's whole QuickAccess, here the 10000 top-up.
        assertEquals(10000, ((QuickAccess) topUp.getSerializableExtra("param_access")).getCharge().getAmount());
        assertEquals(2, topUp.getIntExtra("position", -1));

        tapRow(1).findViewById(R.id.ll_execute).performClick();
        Intent credit = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(AddCreditActivity.class.getName(), credit.getComponent().getClassName());
        assertEquals("action_quick_access", credit.getAction());
        assertEquals("5000", ((QuickAccess) credit.getSerializableExtra("param_access")).getCredit().getNumber());
    }

    @Test
    public void quickAccessManager_pinAtMostThreeUnpinAndDelete() throws Exception {
        QuickAccess fourth = stored(3);
        // Three items are already pinned, so pinning the fourth is refused with the limit toast
        // formatted with 3.
        tapRow(3).findViewById(R.id.ll_pin).performClick();
        assertEquals(activity.getString(R.string.max_vitrin_shortcut_reached, 3),
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.text)).getText().toString());
        assertFalse(pinnedInRoom(fourth));

        QuickAccess first = stored(0);
        // Unpinning the first leaves two pinned, so the fourth can then be pinned.
        tapRow(0).findViewById(R.id.ll_unpin).performClick();
        assertFalse(pinnedInRoom(first));
        tapRow(3).findViewById(R.id.ll_pin).performClick();
        assertTrue(pinnedInRoom(fourth));

        tapRow(0).findViewById(R.id.ll_delete).performClick();
        // Lets the delete reach storage and the list update before the counts are read.
        TestApp.idle();
        // Both the list and storage drop from four to three, and no stored item keeps the deleted
        // one's index.
        assertEquals(3, list.getAdapter().getItemCount());
        List<QuickAccess> left = dataManager.getQuickAccesses();
        assertEquals(3, left.size());
        for (QuickAccess access : left) {
            assertTrue(access.getIndex() != first.getIndex());
        }
    }
}
