/*
 * Single shared holder for a phone, email and address, built eagerly when the class loads; the
 * private constructor leaves getInstance's object as the only instance, and it offers setters
 * only.
 */
package ir.normebex.mpl.pecpayment.data.model;

public final class Contact {

    private static Contact instance = new Contact();

    public static Contact getInstance() {
        return instance;
    }

    private String phone;

    private String email;

    private String address;

    private Contact() {
    }

    public final void setEmail(String email) {
        this.email = email;
    }

    public final void setAddress(String address) {
        this.address = address;
    }

    public final void setPhone(String phone) {
        this.phone = phone;
    }
}
