/*
 * Models one saved quick-access entry, which SharedPrefsStore reads as a Gson list. An int type
 * tells which nested payload is filled: 1 service, 3 details, 4 identifier, 6 card; a favorite
 * flag rides along. The outer equals checks type, then defers to that payload's equals. Each
 * payload equals compares only selected fields, so list searches match entries by those keys.
 */
package ir.mimelin.android.app.data.prefs.model;

import java.io.Serializable;

public class QuickAccessItem implements Serializable {


    public static class BankCard implements Serializable {
        private int id;
        private String cardNumber;
        private String holderName;
        private String sheba;

        public int getId() {
            return id;
        }

        public String getCardNumber() {
            return cardNumber;
        }

        public String getHolderName() {
            return holderName;
        }

        public String getSheba() {
            return sheba;
        }


        @Override
        public boolean equals(Object obj) {
            // Two cards are equal when card number and sheba match; id and holder name are
            // ignored.
            BankCard m = (BankCard) obj;

            if (!m.getCardNumber().equals(getCardNumber())) return false;
            if (!m.getSheba().equals(getSheba())) return false;

            return true;
        }
    }

    public static class Service2 implements Serializable {
        private String title;
        private String code;
        private int count;
        private boolean active;
        private boolean hidden;
        private boolean locked;
        private String note;


        public String getTitle() {
            return title;
        }

        public String getCode() {
            return code;
        }

        public int getCount() {
            return count;
        }

        public boolean isActive() {
            return active;
        }

        public boolean isLocked() {
            return locked;
        }

        public String getNote() {
            return note;
        }

        public boolean isHidden() {
            return hidden;
        }

        @Override
        public boolean equals(Object obj) {
            // Active, locked, hidden, code and count are always compared. Title is compared only
            // when this service is active, and note only when it is locked. E.g. two inactive,
            // unlocked services with equal code, count and hidden flag are equal even with
            // different titles and notes.
            Service2 m = (Service2) obj;

            if (m.isActive() != isActive()) return false;
            if (isActive() && m.isHidden() != isHidden()) return false;
            if (isActive() && !m.getTitle().equals(getTitle())) return false;
            if (m.isLocked() != isLocked()) return false;
            if (isLocked() && !m.getNote().equals(getNote())) return false;
            if (isHidden() != m.isHidden()) return false;
            if (!m.getCode().equals(getCode())) return false;
            if (! (m.getCount() == getCount())) return false;

            return true;
        }
    }

    public static class Identifier implements Serializable {
        private String value;

        public String getValue() {
            return value;
        }

        @Override
        public boolean equals(Object obj) {
            // Equal when the value strings match.
            Identifier m = (Identifier) obj;
            return m.getValue().equals(getValue());
        }
    }

    public static class Details implements Serializable {
        /**
         * These defaults let the getters return "" rather than null when a field is absent from
         * the JSON Gson reads. Equality uses only code.
         */
        private String title = "";
        private String code = "";
        private String subtitle = "";
        private String description = "";
        private String amountText = "";
        private String extra = "";

        public String getTitle() {
            return title;
        }

        public String getCode() {
            return code;
        }

        public String getDescription() {
            return description;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public String getAmountText() {
            return amountText;
        }

        public String getExtra() {
            return extra;
        }



        @Override
        public boolean equals(Object obj) {
            Details m = (Details) obj;
            return m.getCode().equals(getCode());
        }
    }


    private int type;
    private Service2 service;
    private Details details;
    private Identifier identifier;
    private BankCard card;
    private boolean favorite;



    public int getType() {
        return type;
    }

    public Service2 getService() {
        return service;
    }

    public Details getDetails() {
        return details;
    }

    public Identifier getIdentifier() {
        return identifier;
    }

    public BankCard getCard() {
        return card;
    }


    @Override
    public boolean equals(Object obj) {
        QuickAccessItem m = (QuickAccessItem) obj;

        // The favorite flag is never compared; e.g. two type-3 items whose details share code "x"
        // are equal whatever their titles or favorite flags.
        if (m.getType() != getType()) return false;
        switch (m.getType()) {
            case 1: {
                return m.getService().equals(getService());
            }
            case 3: {
                return m.getDetails().equals(getDetails());
            }
            case 4: {
                return m.getIdentifier().equals(getIdentifier());
            }
            case 6: {
                return m.getCard().equals(getCard());
            }
        }

        // Any other type, e.g. 2 or 5, reaches this line and gives false, so such an item does not
        // equal even itself and list lookups never match it.
        return false;
    }

    public boolean isFavorite() {
        return favorite;
    }
}
