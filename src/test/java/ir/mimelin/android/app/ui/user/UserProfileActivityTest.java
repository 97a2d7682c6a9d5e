/*
 * Tests the profile screen's referral id list against a live BackendStub. Setup signs in, adds two
 * more ids on the server and copies the refreshed server user into DataManager's local store
 * before it launches UserProfileActivity. Each test taps a row to open its bottom sheet and uses
 * copy, share or delete. It then checks the clipboard, the chooser intent, the adapter, the
 * server's id list and the stored user. The add path runs AddUserIdActivity and hands its result
 * back. Every test gets a fresh backend that tearDown stops.
 */
package ir.mimelin.android.app.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import ir.mimelin.android.R;
import ir.mimelin.android.app.TestApp;
import ir.mimelin.android.app.data.DataManager;
import ir.mimelin.android.app.ui.user.add_userid.AddUserIdActivity;

import java.util.Arrays;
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

import server.BackendStub;

@RunWith(RobolectricTestRunner.class)
public class UserProfileActivityTest {

    private BackendStub backend;
    private DataManager dataManager;
    private UserProfileActivity activity;
    private RecyclerView list;
    /**
     * The id the server gave the account at sign-in, read before the two extra ids exist, so it is
     * index 0 on the server.
     */
    private String own;

    @Before
    public void setUp() throws Exception {
        backend = TestApp.startBackend();
        dataManager = TestApp.signIn(backend, "09121110071", "secret1");
        // The stand-in gives each account a first id; two more are added here.
        own = dataManager.getServerUserInfo().blockingFirst().body().getData().getIds().get(0);
        dataManager.updateReferId("sara1").blockingFirst();
        dataManager.updateReferId("sara2").blockingFirst();
        // Stores the server user only after both updates, so the local copy starts with all three
        // ids; the delete test later checks that both copies lose the same id.
        dataManager.setUserInfo(dataManager.getServerUserInfo().blockingFirst().body().getData());
        activity = Robolectric.buildActivity(UserProfileActivity.class,
                UserProfileActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get();
        list = activity.findViewById(R.id.rv);
        // Lets pending work run so the list has bound its rows before any test reads them.
        TestApp.idle();
    }

    @After
    public void tearDown() throws Exception {
        TestApp.tearDown(backend);
    }

    /**
     * Returns the newest dialog once it is a showing BottomSheetDialog; the test fails here if
     * TestApp.await gives up first.
     */
    private Dialog tapRow(int position) throws Exception {
        // A second tap soon after the first would count as a double tap.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        TestApp.tapRow(list, position);
        assertTrue(TestApp.await(() -> ShadowDialog.getLatestDialog() instanceof BottomSheetDialog
                && ShadowDialog.getLatestDialog().isShowing()));
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Idles first because findViewByPosition returns null for a position that has no laid-out view
     * yet.
     */
    private String id(int position) {
        TestApp.idle();
        return ((TextView) list.getLayoutManager().findViewByPosition(position).findViewById(R.id.tv_id)).getText().toString();
    }

    /**
     * Fetches the server user anew on each call and returns an array, so Arrays.equals also checks
     * the order of the ids.
     */
    private Object[] serverIds() {
        return dataManager.getServerUserInfo().blockingFirst().body().getData().getIds().toArray();
    }

    @Test
    public void userIds_listCopyAndShare() throws Exception {
        // Four rows: the three ids plus one more row after them, which holds the add button (see
        // position 2 after a delete).
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals(own, id(0));
        assertEquals("sara1", id(1));
        assertEquals("sara2", id(2));

        tapRow(2).findViewById(R.id.ll_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("sara2", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // This second tap comes right after the first, so tapRow's one-second idle keeps it from
        // counting as a double tap.
        tapRow(1).findViewById(R.id.ll_share).performClick();
        Intent chooser = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The expected text is the share_id_message resource, formatted with the referral link and
        // the id of row 1.
        assertEquals(activity.getString(R.string.share_id_message, "https://payments.example/r/sara1", "sara1"),
                share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void userIds_deleteAndAdd() throws Exception {
        // Delete first opens a confirm dialog that shows the chosen id; removal happens only on
        // its delete button.
        tapRow(1).findViewById(R.id.ll_delete).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("sara1", ((TextView) confirm.findViewById(R.id.tv_id)).getText().toString());
        confirm.findViewById(R.id.btn_delete).performClick();
        // Removal goes through the server, so the test waits for the count to drop from 4 to 3.
        assertTrue(TestApp.await(() -> list.getAdapter().getItemCount() == 3));
        assertEquals("sara2", id(1));
        assertTrue(Arrays.equals(new Object[]{own, "sara2"}, serverIds()));
        assertEquals(Arrays.asList(own, "sara2"), dataManager.getUserInfo().getIds());

        // With two ids left, the add row has moved up to position 2.
        list.getLayoutManager().findViewByPosition(2).findViewById(R.id.btn_add).performClick();
        Intent add = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(AddUserIdActivity.class.getName(), add.getComponent().getClassName());
        AddUserIdActivity screen = Robolectric.buildActivity(AddUserIdActivity.class, add).setup().get();
        ((EditText) screen.findViewById(R.id.et_id)).setText("sara3");
        screen.findViewById(R.id.btn_add).performClick();
        // Delivers the add screen's result back to the profile activity, which updates its list
        // from it.
        TestApp.returnResult(activity, add, screen);
        assertEquals(4, list.getAdapter().getItemCount());
        // The count is back to 4 and the new id is at position 0, so an added id goes to the top
        // of the list.
        assertEquals("sara3", id(0));
        assertTrue(dataManager.getUserInfo().getIds().contains("sara3"));
    }
}
