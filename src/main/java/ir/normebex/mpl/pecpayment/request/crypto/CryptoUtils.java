/*
 * Final class with no members; only its type is available.
 */
package ir.normebex.mpl.pecpayment.request.crypto;

public final class CryptoUtils {
}
