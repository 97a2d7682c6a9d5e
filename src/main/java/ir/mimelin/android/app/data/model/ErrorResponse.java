/*
 * Decodes an error payload whose numeric code arrives under the JSON key error and whose text
 * arrives under description.
 */
package ir.mimelin.android.app.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ErrorResponse implements Serializable {

    /**
     * A primitive int, so a payload without an error key leaves the code at 0.
     */
    @SerializedName("error")
    private int code;
    @SerializedName("description")
    private String description;

    public int getCode() {
        return this.code;
    }

    public String getDescription() {
        return this.description;
    }

}
