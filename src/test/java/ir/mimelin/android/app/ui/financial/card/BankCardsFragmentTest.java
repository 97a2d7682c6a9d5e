/*
 * Tests the card list tab. setUp saves one own card both on the backend and in Room, opens the
 * financial data screen, waits past the fragment's delayed Room read, and finds the RecyclerView
 * on ViewPager page 2. A tap on a row opens an action sheet. Its delete, share and edit entries
 * are each checked against the server, Room and the intent that was started.
 */
package ir.mimelin.android.app.ui.financial.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import ir.mimelin.android.R;
import ir.mimelin.android.app.TestApp;
import ir.mimelin.android.app.data.DataManager;
import ir.mimelin.android.app.data.db.model.Card;
import ir.mimelin.android.app.data.user.model.BankCard;
import ir.mimelin.android.app.ui.financial.FinancialDataActivity;
import ir.mimelin.android.app.ui.financial.card.add.AddCardActivity;

import java.time.Duration;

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
public class BankCardsFragmentTest {

    private static final String NUMBER = "6037991234567893";

    private BackendStub backend;
    private DataManager dataManager;
    private Card card;
    private FinancialDataActivity activity;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        backend = TestApp.startBackend();
        dataManager = TestApp.signIn(backend, "09121110003", "secret1");
        // One own card, saved on the stand-in and in Room as the add-card screen saves it.
        BankCard sent = new BankCard();
        sent.setCardNumber(NUMBER);
        sent.setBankName("melli");
        sent.setOwnerName("Sara Ahmadi");
        sent.setOwnsTheCard(true);
        // The card as saved by the server supplies the id that becomes the local token, which
        // links the Room copy to the server copy.
        BankCard saved = dataManager.addCard(sent).blockingFirst().body().getData().getCards().get(0);
        card = new Card().copyFrom(saved);
        card.setToken(saved.getId());
        // It is marked default and stored as the add-card screen would store it, so the list reads
        // a realistic row.
        card.setDefaultCard(true);
        dataManager.insertDebitCard(card);

        activity = Robolectric.buildActivity(FinancialDataActivity.class,
                FinancialDataActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get();
        // The fragment reads Room 300 ms after it is shown.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        // "android:switcher:<ViewPager id>:<position>" is the tag FragmentPagerAdapter gives its
        // pages, so ":2" is the third page, the origin card list.
        list = activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewPager + ":2").getView().findViewById(R.id.rv);
    }

    @After
    public void tearDown() throws Exception {
        TestApp.tearDown(backend);
    }

    /** Taps a row as a finger does; the list reads taps through its item touch listener. */
    private Dialog tapRow(int position) throws Exception {
        // The tap goes through TestApp.tapRow because the list reacts to touch events, not to
        // performClick on the row.
        TestApp.tapRow(list, position);
        assertTrue(TestApp.await(() -> ShadowDialog.getLatestDialog() instanceof BottomSheetDialog));
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void cardList_showsTheOwnersCardsFromRoom() {
        // One row, the single card saved in setUp.
        assertEquals(1, list.getAdapter().getItemCount());
        // Page 1 lists destination cards; the only card is an own card, so that page shows its
        // empty state.
        View empty = activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewPager + ":1").getView().findViewById(R.id.ll_empty_state);
        assertEquals(View.VISIBLE, empty.getVisibility());
    }

    @Test
    public void cardList_deleteAfterConfirm_removesOnServerRowAndRoom() throws Exception {
        tapRow(0).findViewById(R.id.ll_delete).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The title is built from the card's formatted number, so the confirm dialog names the
        // card being deleted.
        assertEquals(activity.getString(R.string.delete_bank_card, card.getFormattedNumber()),
                ((TextView) confirm.findViewById(R.id.tv_title)).getText().toString());
        confirm.findViewById(R.id.btn_delete).performClick();
        // Deletion finishes asynchronously, so the test waits on the adapter before checking Room
        // and the server.
        assertTrue(TestApp.await(() -> list.getAdapter().getItemCount() == 0));
        assertEquals(0, dataManager.getDebitCards(true).size());
        assertEquals(0, dataManager.getServerCards().blockingFirst().body().getData().getCards().size());
    }

    @Test
    public void cardList_shareOpensTheChooserWithTheCardText() throws Exception {
        tapRow(0).findViewById(R.id.ll_share).performClick();
        Intent chooser = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text must equal the card's own buildDisplayText, so the format lives in one
        // place.
        assertEquals(card.buildDisplayText(), share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void cardList_editOpensAddCardWithTheCard() throws Exception {
        tapRow(0).findViewById(R.id.ll_edit).performClick();
        Intent edit = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(AddCardActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("action_edit", edit.getAction());
        // The tapped row's position travels with the intent so the list can update that row when
        // the editor returns.
        assertEquals(0, edit.getIntExtra("position", -1));
        // Cards are compared by token because the serialized extra is a separate object.
        assertEquals(card.getToken(), ((Card) edit.getSerializableExtra("object")).getToken());
    }
}
