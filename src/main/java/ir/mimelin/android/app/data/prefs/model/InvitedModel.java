/*
 * Serializable record of an invited user's name, intro link and subcategory count. It exposes them
 * only through toString, and TYPE_ONE and TYPE_TWO are non-final static ints.
 */
package ir.mimelin.android.app.data.prefs.model;

import java.io.Serializable;

public class InvitedModel implements Serializable {
    private String username;
    private String introLink;
    private int numberOfSubcategories;
    public static int TYPE_ONE = 1;
    public static int TYPE_TWO = 2;


    @Override
    public String toString() {
        return "InvitedModel{" +
                "username='" + username + '\'' +
                ", introLink='" + introLink + '\'' +
                ", numberOfSubcategories=" + numberOfSubcategories +
                '}';
    }
}
