/*
 * Serializable pair of an int id, readable only, and a flagged state that can be changed after
 * creation.
 */
package ir.mimelin.android.app.data.prefs.model;

import java.io.Serializable;

public class IdFlagModel implements Serializable {

    private int id;
    private boolean flagged;

    public int getId() {
        return id;
    }

    public boolean isFlagged() {
        return flagged;
    }

    public void setFlagged(boolean flagged) {
        this.flagged = flagged;
    }
}
