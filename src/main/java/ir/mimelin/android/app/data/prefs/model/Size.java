/*
 * Serializable width and height pair with getters only and no setters.
 */
package ir.mimelin.android.app.data.prefs.model;

import java.io.Serializable;

public class Size implements Serializable {

    private int width;
    private int height;

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
