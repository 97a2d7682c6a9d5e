/*
 * Member-less final class that serves as the type of Payment's status field.
 */
package ir.normebex.mpl.pecpayment.data.model;

public final class PaymentStatus {
}
