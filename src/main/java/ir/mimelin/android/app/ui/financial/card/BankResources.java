/*
 * Maps bank keys to display data for card screens. The four color lookups and getBankNameFa find
 * the key's index in the bank_list_en string array and read the same index from a parallel array:
 * gradient start, gradient end, text color, number color or Persian name. getBankNameEn runs the
 * other way, starting from bank_list_fa. These lookups hold no state and reload the arrays from
 * Base.b()'s resources on every call, so all the arrays must keep the same length and order.
 * getBankModels builds the prefix-and-logo table that getBankLogoRes scans.
 */
package ir.mimelin.android.app.ui.financial.card;

import android.graphics.Color;

import ir.mimelin.android.R;
import ir.mimelin.android.app.Base;
import ir.mimelin.android.app.data.db.model.BankInfo;
import ir.mimelin.android.app.data.db.model.Card;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BankResources {

    /**
     * Placeholder built from the key "unknown", an empty prefix array and 0. Because the field is
     * static final, every reader shares this one instance.
     */
    public static final BankInfo UNKNOWN_BANK = new BankInfo("unknown", new String[]{}, 0);

    public static int getGradientStartColor(String bankName) {

        String[] banks = Base.b().getResources().getStringArray(R.array.bank_list_en);

        // indexOf compares with equals, so a null or misspelled bankName gives -1 and falls
        // through to the grey default. A key at index 3 of bank_list_en makes pos 3, and
        // bank_gradient1[3] is parsed.
        int pos = Arrays.asList(banks).indexOf(bankName);
        if (pos >= 0 && pos < banks.length) {
            // Color.parseColor throws IllegalArgumentException if the entry at pos is not a valid
            // color string, so every entry of each parallel array must be well formed.
            return Color.parseColor(Base.b().getResources().getStringArray(R.array.bank_gradient1)[pos]);
        }

        return Color.parseColor("#cccccc");
    }


    public static int getGradientEndColor(String bankName) {

        String[] banks = Base.b().getResources().getStringArray(R.array.bank_list_en);

        int pos = Arrays.asList(banks).indexOf(bankName);
        if (pos >= 0 && pos < banks.length) {
            return Color.parseColor(Base.b().getResources().getStringArray(R.array.bank_gradient2)[pos]);
        }

        return Color.parseColor("#b2b2b2");
    }

    public static int getTextColor(String bankName) {

        String[] banks = Base.b().getResources().getStringArray(R.array.bank_list_en);

        int pos = Arrays.asList(banks).indexOf(bankName);
        if (pos >= 0 && pos < banks.length) {
            return Color.parseColor(Base.b().getResources().getStringArray(R.array.bank_text_color)[pos]);
        }

        // getNumberColor uses this same fallback, so an unknown bank shows its text and its number
        // in one color.
        return Color.parseColor("#142850");
    }

    public static int getNumberColor(String bankName) {
        String[] banks = Base.b().getResources().getStringArray(R.array.bank_list_en);

        int pos = Arrays.asList(banks).indexOf(bankName);
        if (pos >= 0 && pos < banks.length) {
            return Color.parseColor(Base.b().getResources().getStringArray(R.array.bank_number_color)[pos]);
        }

        return Color.parseColor("#142850");
    }


    /**
     * Builds the model list afresh and compares bankName with each entry's getCardNumber() using
     * equals. It returns the getSequence() of the first match, or 0 when no entry matches.
     */
    public static int getBankLogoRes(String bankName) {
        List<Card> bankModelList = getBankModels();

        for (Card item : bankModelList) {
            if (item.getCardNumber().equals(bankName)) {
                return item.getSequence();
            }
        }

        return 0;
    }

    /**
     * Converts a key from bank_list_en to the name at the same index in bank_list_fa. An unknown
     * or null key yields "" rather than null.
     */
    public static String getBankNameFa(String bankName) {

        String[] banks = Base.b().getResources().getStringArray(R.array.bank_list_en);

        int pos = Arrays.asList(banks).indexOf(bankName);
        if (pos >= 0 && pos < banks.length) {
            return Base.b().getResources().getStringArray(R.array.bank_list_fa)[pos];
        }

        return "";
    }

    /**
     * Inverse of getBankNameFa: looks up purchasedBank in bank_list_fa and returns the
     * bank_list_en entry at that index, or "" when it is absent. If a name appears twice in
     * bank_list_fa, indexOf uses its first index.
     */
    public static String getBankNameEn(String purchasedBank) {

        String[] banks = Base.b().getResources().getStringArray(R.array.bank_list_fa);

        int pos = Arrays.asList(banks).indexOf(purchasedBank);
        if (pos >= 0 && pos < banks.length) {
            return Base.b().getResources().getStringArray(R.array.bank_list_en)[pos];
        }

        return "";
    }


    // Each entry holds the bank key, its card number prefixes and its logo drawable
    public static List<Card> getBankModels() {
        // A new list is built on each call, so callers may change it without affecting later
        // calls. The 34 entries keep this order for scans, such as getBankLogoRes, that stop at
        // the first match.
        List<Card> items = new ArrayList();

        // Prefixes are six-digit strings. A bank with several prefixes lists them all in one
        // array, as edbi does with two.
        items.add(new Card("melli", new String[]{"603799"}, R.drawable.ic_banklogo_melli));
        items.add(new Card("sepah", new String[]{"589210"}, R.drawable.ic_banklogo_sepah));
        items.add(new Card("edbi", new String[]{"627648", "207177"}, R.drawable.ic_banklogo_toseesaderat));
        items.add(new Card("bim", new String[]{"627961"}, R.drawable.ic_banklogo_sanatvamadan));
        items.add(new Card("keshavarzi", new String[]{"603770", "639217"}, R.drawable.ic_banklogo_keshavarzi));
        items.add(new Card("maskan", new String[]{"628023"}, R.drawable.ic_banklogo_maskan));
        items.add(new Card("post", new String[]{"627760"}, R.drawable.ic_banklogo_postbankiran));
        items.add(new Card("ttbank", new String[]{"502908"}, R.drawable.ic_banklogo_toseetaavon));
        items.add(new Card("enovin", new String[]{"627412"}, R.drawable.ic_banklogo_eghtesadnovin));
        items.add(new Card("parsian", new String[]{"622106", "639194", "627884"}, R.drawable.ic_banklogo_parsian));
        items.add(new Card("bpi", new String[]{"502229", "639347"}, R.drawable.ic_banklogo_pasargad));
        items.add(new Card("karafarin", new String[]{"627488"}, R.drawable.ic_banklogo_karafarin));
        items.add(new Card("saman", new String[]{"621986"}, R.drawable.ic_banklogo_saman));
        items.add(new Card("sina", new String[]{"639346"}, R.drawable.ic_banklogo_sina));
        items.add(new Card("sarmaye", new String[]{"639607"}, R.drawable.ic_banklogo_sarmaye));
        items.add(new Card("ba24", new String[]{"636214"}, R.drawable.ic_banklogo_ayandeh));
        items.add(new Card("shahr", new String[]{"504706"}, R.drawable.ic_banklogo_shahr));
        items.add(new Card("day", new String[]{"502938"}, R.drawable.ic_banklogo_dey));
        items.add(new Card("bsi", new String[]{"603769"}, R.drawable.ic_banklogo_saderat));
        items.add(new Card("mellat", new String[]{"610433", "991975"}, R.drawable.ic_banklogo_mellat));
        items.add(new Card("tejarat", new String[]{"627353", "585983"}, R.drawable.ic_banklogo_tejarat));
        items.add(new Card("refah", new String[]{"589463"}, R.drawable.ic_banklogo_refah));
        items.add(new Card("ansar", new String[]{"627381"}, R.drawable.ic_banklogo_ansar));
        items.add(new Card("mebank", new String[]{"639370"}, R.drawable.ic_banklogo_mehreghtesad));
        items.add(new Card("tourism", new String[]{"505416"}, R.drawable.ic_banklogo_gardeshgari));
        items.add(new Card("ghbi", new String[]{"639599"}, R.drawable.ic_banklogo_ghavamin));
        items.add(new Card("hibank24", new String[]{"636949"}, R.drawable.ic_banklogo_hekmat));
        items.add(new Card("izbank", new String[]{"505785"}, R.drawable.ic_banklogo_iranzamin));
        items.add(new Card("middleeastbank", new String[]{"585947"}, R.drawable.ic_banklogo_khavarmiane));
        items.add(new Card("kosarfci", new String[]{"505801"}, R.drawable.ic_banklogo_kowsar));
        items.add(new Card("qmb", new String[]{"606373"}, R.drawable.ic_banklogo_mehr));
        items.add(new Card("bank-melal", new String[]{"606256"}, R.drawable.ic_banklogo_melal));
        items.add(new Card("rqbank", new String[]{"628157", "504172"}, R.drawable.ic_banklogo_resalat));
        items.add(new Card("cid", new String[]{"628157"}, R.drawable.ic_banklogo_tosee));
        return items;
    }
}
