/*
 * Mutable message holding a URL, a short type code, a description and an untyped payload. Since
 * payload is an Object, readers must cast it to whatever type the writer stored; type reads 0
 * until set.
 */
package ir.normebex.mpl.pecpayment.data.model;

public final class ServiceMessage {

    private String url;

    private short type;

    private Object payload;

    private String description;

    public final String getDescription() {
        return description;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final void setType(short type) {
        this.type = type;
    }

    public final short getType() {
        return type;
    }

    public final void setPayload(Object payload) {
        this.payload = payload;
    }

    public final Object getPayload() {
        return payload;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    public final String getUrl() {
        return url;
    }
}
