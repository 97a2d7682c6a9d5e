/*
 * Runs DataManager's card and quick-access operations against the Room database built through
 * TestApp.dataManager, without starting a backend, and closes that database after each test. Every
 * field stored is read back and checked. The quick-access test also checks the insert rules: the
 * return codes, the limit of twenty items and which items end up enabled.
 */
package ir.mimelin.android.app.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import ir.mimelin.android.app.TestApp;
import ir.mimelin.android.app.data.db.model.Card;
import ir.mimelin.android.app.data.db.model.QuickAccess;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Cards and quick accesses saved and read back through AppDataManager and the app's Room file
 * database, wired with the app module's own factories.
 */
@RunWith(RobolectricTestRunner.class)
public class AppDataManagerTest {

    private DataManager dataManager;

    @Before
    public void setUp() {
        dataManager = TestApp.dataManager();
    }

    @After
    public void tearDown() throws Exception {
        // null because no backend was started; only the static resets and the database close
        // apply.
        TestApp.tearDown(null);
    }

    @Test
    public void cards_insertReadUpdateDelete() {
        // Two tokens and opposite default flags, so getDebitCards(true) and getDebitCards(false)
        // can be told apart.
        Card own = card("card-1", "6037990000000001", true);
        Card other = card("card-2", "6104330000000002", false);
        dataManager.insertDebitCard(own);
        // Covers both the single insert and the list insert.
        dataManager.insertDebitCards(java.util.Collections.singletonList(other));

        List<Card> owned = dataManager.getDebitCards(true);
        // getDebitCards(true) returns just the card built with own = true.
        assertEquals(1, owned.size());
        Card read = owned.get(0);
        assertEquals("card-1", read.getToken());
        // Each getter must return exactly what the same-named setter in card() stored, including
        // the number passed in, so any column mix-up in the stored row makes one of these checks
        // fail.
        assertEquals("6037990000000001", read.getBankName());
        assertEquals("melli", read.getCardNumber());
        assertEquals("Holder", read.getHolderName());
        assertEquals("123", read.getExpiry());
        assertEquals("05", read.getIban());
        assertEquals("03", read.getPhone());
        assertEquals("IR000000000000000000000001", read.getBranch());
        assertEquals("nick", read.getOwner());
        assertTrue(read.isDefaultCard());
        assertTrue(read.isSelected());
        assertEquals("card-2", dataManager.getDebitCards(false).get(0).getToken());

        // update changes the stored row and keeps it
        own.setHolderName("New holder");
        own.setOwner("new nick");
        // The size check after this update shows that saving the changed card kept one default
        // card and did not add a second.
        dataManager.updateDebitCards(own);
        Card updated = dataManager.getDebitCard("card-1");
        assertEquals("New holder", updated.getHolderName());
        assertEquals("new nick", updated.getOwner());
        assertEquals(1, dataManager.getDebitCards(true).size());

        dataManager.deleteDebitCards(own);
        assertNull(dataManager.getDebitCard("card-1"));
        // After card-1 is deleted, one card is still listed.
        assertEquals(1, dataManager.getDebitCards(false).size());

        dataManager.deleteAllDebitCards();
        // deleteAllDebitCards empties the list read with the false flag as well.
        assertTrue(dataManager.getDebitCards(false).isEmpty());
    }

    @Test
    public void quickAccess_insertRulesReadBackAndDelete() {
        QuickAccess.DirectCharge charge =
                new QuickAccess.DirectCharge("09120000000", "MCI", 20000, true, true, "09350000000");
        // setSelfOwned is set after construction and read back below through isSelfOwned.
        charge.setSelfOwned(true);
        // 0 means accepted. The same type and charge inserted again return -2.
        assertEquals(0, dataManager.insertQuickAccess(new QuickAccess(1, charge)));
        // an equal item is refused
        assertEquals(-2, dataManager.insertQuickAccess(new QuickAccess(1, charge)));

        QuickAccess read = dataManager.getQuickAccesses().get(0);
        assertEquals(1, read.getType());
        // The index is assigned on insert and is positive.
        assertTrue(read.getIndex() > 0);
        assertEquals("09120000000", read.getCharge().getPhone());
        assertEquals("MCI", read.getCharge().getSerial());
        assertEquals(20000, read.getCharge().getAmount());
        assertTrue(read.getCharge().isPhoneCharge());
        assertTrue(read.getCharge().isSelfOwned());
        assertTrue(read.getCharge().isTransferred());
        assertEquals("09350000000", read.getCharge().getTransferTo());
        // A type 1 item carries only a charge; the mobile, credit and charity payloads all read
        // back null.
        assertNull(read.getMobile());
        assertNull(read.getCredit());
        assertNull(read.getCharity());
        // A new object with equal content counts as contained; it is not the stored instance.
        assertTrue(dataManager.containsQuickAccess(new QuickAccess(1, charge)));

        // the first three are pinned automatically, later ones are not
        for (int i = 1; i < 20; i++) {
            // Nineteen type 4 credits with amounts 1000 to 19000 bring the total to twenty, and
            // distinct amounts keep any of them from being refused as equal.
            assertEquals(0, dataManager.insertQuickAccess(credit(i)));
        }
        List<QuickAccess> all = dataManager.getQuickAccesses();
        assertEquals(20, all.size());
        // Checking positions 2 and 3 fixes the number enabled on insert at exactly three.
        assertTrue(all.get(2).isEnabled());
        assertFalse(all.get(3).isEnabled());
        // 20 stored: the next one is refused
        assertEquals(-1, dataManager.insertQuickAccess(credit(99)));

        // pinning through insertQuickAccesses replaces the row; the ordered list puts it first
        QuickAccess last = all.get(19);
        last.setEnabled(true);
        // Saving the changed item through insertQuickAccesses replaces its row rather than adding
        // one, as the count of 20 below shows.
        dataManager.insertQuickAccesses(last);
        List<QuickAccess> ordered = dataManager.getOrderedQuickAccesses();
        assertEquals(20, ordered.size());
        // Four items are enabled now, the three from insertion plus the one saved again, and all
        // come before the first disabled item.
        for (int i = 0; i < 4; i++) {
            assertTrue(ordered.get(i).isEnabled());
        }
        assertFalse(ordered.get(4).isEnabled());

        dataManager.deleteQuickAccess(last);
        assertEquals(19, dataManager.getQuickAccesses().size());
        // This check relies on all.get(19) being the last credit inserted, credit(19) with amount
        // 19000, so an equal new object is no longer found.
        assertFalse(dataManager.containsQuickAccess(credit(19)));
    }

    /**
     * Every field except the token, the number and the default flag gets a fixed, distinct value,
     * so a read-back mismatch points to a single column.
     */
    private static Card card(String id, String number, boolean own) {
        Card card = new Card();
        card.setToken(id);
        card.setBankName(number);
        card.setCardNumber("melli");
        card.setHolderName("Holder");
        card.setExpiry("123");
        card.setIban("05");
        card.setPhone("03");
        card.setBranch("IR000000000000000000000001");
        card.setOwner("nick");
        card.setDefaultCard(own);
        card.setSelected(true);
        return card;
    }

    private static QuickAccess credit(int amount) {
        // The amount is multiplied by 1000 before it becomes a string, so credit(3) carries
        // "3000".
        return new QuickAccess(4, new QuickAccess.CreditInfo(String.valueOf(amount * 1000)));
    }
}
