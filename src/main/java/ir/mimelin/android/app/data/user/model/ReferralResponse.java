/*
 * Maps a JSON reply that has a success flag and a data object whose invitees array holds
 * ReferralInfo entries. Each entry gives a refer id, direct and total invitee counts and a link,
 * all read-only after parsing.
 */
package ir.mimelin.android.app.data.user.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

@SuppressWarnings("WeakerAccess")
public class ReferralResponse implements Serializable{
    @SerializedName("success")
    private boolean success;
    @SerializedName("data")
    private ReferralInviteesData data;

    public boolean getSuccess() {
        return success;
    }

    public ReferralInviteesData getData() {
        return data;
    }

    public class ReferralInviteesData implements Serializable{
        @SerializedName("invitees")
        private ArrayList<ReferralInfo> invitees;
        public ArrayList<ReferralInfo> getInvitees() {
            return invitees;
        }
    }

    public class ReferralInfo implements Serializable{
        @SerializedName("referId")
        private String referId;
        @SerializedName("directInviteesCount")
        private int directInviteesCount;
        @SerializedName("inviteesCount")
        private int inviteesCount;
        /**
         * The JSON key is spelled referalLink while the Java field is referralLink; the
         * annotation, not the field name, decides which key is matched.
         */
        @SerializedName("referalLink")
        private String referralLink;

        public String getReferId() {
            return referId;
        }

        public int getDirectInviteesCount() {
            return directInviteesCount;
        }

        public String getReferralLink() {
            return referralLink;
        }

        public int getInviteesCount() {
            return inviteesCount;
        }
    }
}
