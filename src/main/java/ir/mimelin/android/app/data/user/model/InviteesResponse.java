/*
 * Maps a nested JSON reply about invited users: success and data at the top, data holding info,
 * and info holding the invitees array. Each Invitee carries its name, two invitee counts and a
 * credit amount from the server, plus a categoryId that takes SubcategoriesAdapter type constants.
 */
package ir.mimelin.android.app.data.user.model;

import com.google.gson.annotations.SerializedName;

import ir.mimelin.android.app.ui.invitees.subcategories.SubcategoriesAdapter;

import java.io.Serializable;
import java.util.ArrayList;

@SuppressWarnings("WeakerAccess")
public class InviteesResponse implements Serializable{
    @SerializedName("success") private boolean success;
    @SerializedName("data") private InviteesData data;

    public boolean getSuccess() {
        return success;
    }

    public InviteesData getData() {
        return data;
    }

    /*
        DATA
     */
    public class InviteesData implements Serializable{
        @SerializedName("info") private InviteeList info;
        public InviteeList getInfo() {
            return info;
        }
    }

    /*
    INVITEES LIST
     */
    public class InviteeList implements Serializable{
        @SerializedName("invitees") private ArrayList<Invitee> invitees;
        public ArrayList<Invitee> getInvitees() {
            return invitees;
        }
    }

    /*
        Invitee
         */
    public static class Invitee implements Serializable {
        @SerializedName("name") private String name;
        @SerializedName("levelOneInviteesCount")private int levelOneCount;
        @SerializedName("allInviteesCount") private int allCount;
        @SerializedName("creditRialFromThisUser") private int creditRial;
        /**
         * Starts as SubcategoriesAdapter.TYPE_ITEM and can be switched through setCategoryId; it
         * has no SerializedName key of its own.
         */
        private int categoryId = SubcategoriesAdapter.TYPE_ITEM;

        public String getName() {
            return name;
        }

        public int getLevelOneCount() {
            return levelOneCount;
        }

        public int getAllCount() {
            return allCount;
        }

        public int getCreditRial() {
            return creditRial;
        }

        public int getCategoryId() {
            return categoryId;
        }

        public void setCategoryId(int categoryId) {
            this.categoryId = categoryId;
        }
    }
}
