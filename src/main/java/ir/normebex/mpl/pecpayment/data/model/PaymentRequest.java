/*
 * Carries one card payment, built in PaymentInitiator.pay: the token comes from the "Token" extra,
 * the card number has sixteen digits and no dashes, and the request code is the order id that
 * onTimeout compares against. It has no setters.
 */
package ir.normebex.mpl.pecpayment.data.model;

/**
 * One card payment sent to the gateway: the payment token, the card number and the code that
 * comes back to the registered views.
 */
public final class PaymentRequest {

    private String token;

    private String cardNumber;

    private int requestCode;

    public PaymentRequest(String token, String cardNumber, int requestCode) {
        this.token = token;
        this.cardNumber = cardNumber;
        this.requestCode = requestCode;
    }

    public final String getToken() {
        return token;
    }

    public final String getCardNumber() {
        return cardNumber;
    }

    public final int getRequestCode() {
        return requestCode;
    }
}
