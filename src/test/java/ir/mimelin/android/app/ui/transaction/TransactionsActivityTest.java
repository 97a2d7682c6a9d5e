/*
 * Seeds a signed-in user's orders through the data manager and marks some of them paid in the
 * backend. Only then does it open the transactions screen and check its three pager tabs: tab 0
 * holds top-ups and internet packages, tab 1 paid services, and tab 2 every order including the
 * unpaid one. Helpers find each tab's list by the pager's fragment tag, read adapter items, and
 * tap rows with real touch events to open the detail bottom sheet. The repeat and
 * add-to-quick-access buttons on that sheet are then checked.
 */
package ir.mimelin.android.app.ui.transaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import ir.mimelin.android.R;
import ir.mimelin.android.app.TestApp;
import ir.mimelin.android.app.data.DataManager;
import ir.mimelin.android.app.data.db.model.QuickAccess;
import ir.mimelin.android.app.data.transaction.TransactionResponse;
import ir.mimelin.android.app.ui.credit.add.AddCreditActivity;
import ir.mimelin.android.app.ui.transaction.payments.TransactionFragment;
import ir.mimelin.android.app.ui.vitrin.charity.university.CharityUniversityActivity;
import ir.mimelin.android.app.ui.vitrin.phone.MobileNetAndChargeActivity;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import server.BackendStub;

@RunWith(RobolectricTestRunner.class)
public class TransactionsActivityTest {

    private BackendStub backend;
    private DataManager dataManager;
    private TransactionsActivity activity;

    @Before
    public void setUp() throws Exception {
        backend = TestApp.startBackend();
        // The same number is used as the top-up mobile below.
        dataManager = TestApp.signIn(backend, "09121110009", "secret1");
        // Filter 1: twenty paid top-ups, then a paid internet package (newest, so first).
        for (int i = 0; i < 20; i++) {
            Map<String, String> topUp = new HashMap<>();
            topUp.put("operator", "MCI");
            topUp.put("priceRial", "20000");
            topUp.put("isdirect", "true");
            topUp.put("mobile", "09121110009");
            // Each purchase returns an order identifier, which is marked paid at once.
            pay(dataManager.purchaseMobileTopup(topUp).blockingFirst().body().getData().getIdentifier());
        }
        Map<String, String> net = new HashMap<>();
        net.put("operator", "MCI");
        net.put("mobile", "09121110009");
        net.put("packageId", "net-d1");
        pay(dataManager.purchaseMobileInternet(net).blockingFirst().body().getData().getIdentifier());
        // Filter 2: a paid credit increase, then a paid donation (first); filter 3 also lists an unpaid order.
        pay(dataManager.addCredit("1000").blockingFirst().body().getData().getIdentifier());
        pay(dataManager.donateToCharity("500", "ch-edu-1").blockingFirst().body().getData().getIdentifier());
        // Left unpaid and created last, so it is the newest order and shows first only under the
        // filter that includes unpaid orders.
        dataManager.addCredit("2000").blockingFirst();

        // Built after seeding, so the first load sees all 24 orders: 20 top-ups, 1 package, 2 paid
        // services and 1 unpaid credit.
        activity = Robolectric.buildActivity(TransactionsActivity.class,
                TransactionsActivity.getStartIntent(RuntimeEnvironment.getApplication())).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        TestApp.tearDown(backend);
    }

    private void pay(String identifier) {
        backend.markPaid(identifier);
    }

    private RecyclerView list(int tab) throws Exception {
        // "android:switcher:<pager id>:<position>" is the tag FragmentPagerAdapter gives its
        // fragments, so the tab's fragment and its view must already exist.
        RecyclerView list = activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + tab).getView().findViewById(R.id.rv);
        // Waits for the first page to arrive, then idles so the rows are laid out before anyone
        // looks them up by position.
        assertTrue(TestApp.await(() -> list.getAdapter().getItemCount() > 0));
        TestApp.idle();
        return list;
    }

    private static TransactionResponse.Transaction item(RecyclerView list, int position) {
        // Only works because the list's adapter is a TransactionsAdapter.
        return ((TransactionsAdapter) list.getAdapter()).getItem(position);
    }

    /** Taps a row as a finger does and returns the detail sheet it opens. */
    private Dialog tapRow(RecyclerView list, int position) throws Exception {
        // findViewByPosition gives null for a row that is not laid out, so only visible positions
        // can be tapped.
        View row = list.getLayoutManager().findViewByPosition(position);
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A down and an up 20 ms apart at the row's centre form a tap that goes through the list's
        // own touch handling, not performClick.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, x, y, 0));
        // Waits for a showing bottom sheet as the latest dialog, because the sheet opens
        // asynchronously after the tap.
        assertTrue(TestApp.await(() -> ShadowDialog.getLatestDialog() instanceof BottomSheetDialog
                && ShadowDialog.getLatestDialog().isShowing()));
        return ShadowDialog.getLatestDialog();
    }

    private Intent repeat(RecyclerView list, int position) throws Exception {
        tapRow(list, position).findViewById(R.id.btn_repeat).performClick();
        TestApp.idle();
        // Dismissing the sheet matters: otherwise the next tapRow would find this old sheet still
        // showing and return it at once.
        ShadowDialog.getLatestDialog().dismiss();
        // get removes the intent from the queue, so each repeat returns the intent its own click
        // started.
        return Shadows.shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void transactions_eachFilterListsItsKind_tenAPage_nextPageOnScroll() throws Exception {
        RecyclerView mobile = list(0);
        // 21 mobile orders, pages of ten: 10 rows plus a loading row makes 11.
        assertEquals(11, mobile.getAdapter().getItemCount());
        // The trailing loading row is recognised by its colour value equalling VIEW_TYPE_LOADING.
        assertEquals(TransactionsAdapter.VIEW_TYPE_LOADING, item(mobile, 10).getColorRes());
        // The loading row, bound twice while page 1 is on its way, asks for that page once.
        TransactionFragment page = (TransactionFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewPager + ":0");
        page.onLoadMore();
        page.onLoadMore();
        // After page 2 there are 20 orders plus the loading row, 21 in all.
        assertTrue(TestApp.await(() -> mobile.getAdapter().getItemCount() == 21));
        mobile.scrollToPosition(20);
        // Scrolling to the loading row fetches page 3, whose single order replaces it, so the
        // count stays 21 but row 20 is now an order.
        assertTrue(TestApp.await(() -> mobile.getAdapter().getItemCount() == 21
                && item(mobile, 20).getColorRes() != TransactionsAdapter.VIEW_TYPE_LOADING));
        for (int i = 0; i < 21; i++) {
            assertTrue(item(mobile, i).isTopUp() || item(mobile, i).isMobileInternetPackage());
        }
        RecyclerView services = list(1);
        // Only the two paid services; the donation is newer, so it comes first.
        assertEquals(2, services.getAdapter().getItemCount());
        assertTrue(item(services, 0).isCharity() && item(services, 1).isAddCredit());
        RecyclerView all = list(2);
        // All 24 orders again page as 10 plus a loading row, and row 0 is the newest order, the
        // unpaid 2000 credit.
        assertEquals(11, all.getAdapter().getItemCount());
        assertTrue(item(all, 0).isAddCredit() && !item(all, 0).getPaymentDetails().isPayed());
    }

    @Test
    public void transactions_rowOpensItsDetailSheet_copy() throws Exception {
        RecyclerView services = list(1);
        Dialog sheet = tapRow(services, 0);
        assertTrue(sheet.findViewById(R.id.tv_trans_title) != null && sheet.findViewById(R.id.btn_repeat) != null);
        sheet.findViewById(R.id.btn_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy puts the row's description text on the clipboard as its first item.
        assertEquals(item(services, 0).getDescriptionText(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void transactions_repeatOpensTheScreenForTheType() throws Exception {
        RecyclerView mobile = list(0);
        // Row 0 is the internet package, newest among mobile orders, and repeating it opens the
        // mobile screen with position 1; the top-up row opens it with position 2.
        Intent net = repeat(mobile, 0);
        assertEquals(MobileNetAndChargeActivity.class.getName(), net.getComponent().getClassName());
        assertEquals(1, net.getIntExtra("position", -1));
        Intent topUp = repeat(mobile, 1);
        assertEquals(MobileNetAndChargeActivity.class.getName(), topUp.getComponent().getClassName());
        assertEquals(2, topUp.getIntExtra("position", -1));

        RecyclerView services = list(1);
        Intent charity = repeat(services, 0);
        assertEquals(CharityUniversityActivity.class.getName(), charity.getComponent().getClassName());
        Intent credit = repeat(services, 1);
        assertEquals(AddCreditActivity.class.getName(), credit.getComponent().getClassName());
        // Row 1 of services is the paid 1000 credit, not the unpaid 2000 one, and its amount is
        // carried in the QuickAccess extra.
        assertEquals("1000", ((QuickAccess) credit.getSerializableExtra("param_access")).getCredit().getNumber());
    }

    @Test
    public void transactions_addToQuickAccessStoresItInRoom() throws Exception {
        // Adds the donation row, tab 1's first item, to quick access.
        tapRow(list(1), 0).findViewById(R.id.btn_add_to_access).performClick();
        // The stored entry may land after the click returns, so this polls the data manager until
        // exactly one exists.
        assertTrue(TestApp.await(() -> dataManager.getQuickAccesses().size() == 1));
        assertEquals(6, dataManager.getQuickAccesses().get(0).getType());
    }
}
