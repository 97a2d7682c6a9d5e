/*
 * Describes one charity by id, name, description, link, title and a numeric type. Items are filled
 * by Gson or built partly by hand, and are read through getters only.
 */
package ir.mimelin.android.app.data.model.charity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CharityItem implements Serializable {

    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("description")
    private String description;
    @SerializedName("link")
    private String link;
    @SerializedName("title")
    private String title;
    @SerializedName("type")
    private int type;

    /**
     * Builds an item locally from id, name and type alone, so description, link and title stay
     * null for items made this way.
     */
    public CharityItem(String id, String name, int type) {
        this.id = id;
        this.name = name;
        this.type = type;
    }

    public String getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public String getDescription() {
        return this.description;
    }

    public String getLink() {
        return this.link;
    }

    public String getTitle() {
        return this.title;
    }

}
