/*
 * Maps a JSON reply that has a success flag and a data object holding a messages array. Each
 * Message carries an identifier, time, title and body strings plus a read flag. Only the read flag
 * has a setter, so code can mark a message read after parsing while the other fields stay as
 * received.
 */
package ir.mimelin.android.app.data.user.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

@SuppressWarnings("WeakerAccess")
public class MessagesResponse implements Serializable{
    @SerializedName("success") private boolean success;
    @SerializedName("data") private MessagesData data;

    public boolean getSuccess() {
        return success;
    }

    public MessagesData getData() {
        return data;
    }

    public class MessagesData implements Serializable{
        @SerializedName("messages") private ArrayList<Message> messages;
        public ArrayList<Message> getMessages() {
            return messages;
        }
    }

    public class Message implements Serializable{
        @SerializedName("identifier") private String identifier;
        @SerializedName("time") private String time;
        @SerializedName("title") private String title;
        @SerializedName("body") private String body;
        /**
         * Named read in Java but mapped from the JSON key isRead.
         */
        @SerializedName("isRead") private boolean read;

        public String getIdentifier() {
            return identifier;
        }

        public String getTime() {
            return time;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }

        public boolean getRead() {
            return read;
        }

        public void setRead(boolean read) {
            this.read = read;
        }
    }
}
