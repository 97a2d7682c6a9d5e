/*
 * Rebuilds strings from char data in up to three steps: each char is shifted using a mask and the
 * static shiftKey, the buffer may be rotated left, and it may then be reversed. Each of the six
 * instance fields runs decode once when an instance is built and interns the result, so equal
 * outputs share one pooled String. The static stateCounter and stateIndex are advanced on every
 * call, and their parity picks the branch taken, so one call's path can depend on earlier calls.
 */
package ir.normebex.mpl.pecpayment.request;

public final class StringDecoder {

    private static int shiftKey = 195;

    // Restores an obfuscated string: per-character shift, optional rotation, optional reversal.
    private static java.lang.String decode(
            int maskValue,
            java.lang.String encoded,
            boolean reverse,
            int length,
            int rotation) {
        int entryTick = stateCounter + 67;
        stateIndex = entryTick % 128;

        char[] input = encoded != null ? encoded.toCharArray() : null;

        char[] buffer = new char[length];
        for (int index = 0; index < length; ) {
            int tick = stateCounter + 49;
            stateIndex = tick % 128;
            if (tick % 2 == 0) {
                buffer[index] = (char) ((input[index] ^ maskValue) >> shiftKey);
                index += 14;
                continue;
            }
            // Odd branch adds maskValue and subtracts shiftKey: a char of code 100 with maskValue
            // 200 becomes 100 + 200 - 195 = 105.
            buffer[index] = (char) ((input[index] + maskValue) - shiftKey);
            index++;
        }

        if (rotation > 0) {
            int tick2 = stateCounter + 11;
            stateIndex = tick2 % 128;
            char[] temp = new char[length];
            System.arraycopy(buffer, 0, temp, 0, length);
            // Left rotation: for length 5 and rotation 2, "abcde" becomes "cdeab", as temp[2..5)
            // moves to the front and temp[0..2) to the end. A rotation larger than length gives a
            // negative split and arraycopy throws.
            int splitIndex = length - rotation;
            System.arraycopy(temp, 0, buffer, splitIndex, rotation);
            System.arraycopy(temp, rotation, buffer, 0, splitIndex);
        }

        if (reverse) {
            int tick3 = stateIndex + 13;
            stateCounter = tick3 % 128;
            char[] reversed = new char[length];
            int pos = 0;
            while ((pos < length ? 1 : 0) == 1) {
                int tick4 = stateCounter + 21;
                stateIndex = tick4 % 128;
                if (tick4 % 2 == 0) {
                    reversed[pos] = buffer[(pos ^ length) >>> 0];
                    pos += 35;
                } else {
                    // Mirrors the index, so position 0 takes the last char and position length-1
                    // takes the first.
                    reversed[pos] = buffer[(length - pos) - 1];
                    pos++;
                }
            }
            int tick5 = stateIndex + 115;
            stateCounter = tick5 % 128;
            return new java.lang.String(reversed);
        }

        return new java.lang.String(buffer);
    }

    private java.lang.String label = decode(
            287, "", true, 43, 36).intern();

    private java.lang.String title = decode(
            289, "", true, 45, 24).intern();

    private java.lang.String prefix = decode(
            287, "", false, 39, 21).intern();

    private java.lang.String suffix = decode(
            290, "", false, 41, 39).intern();

    private java.lang.String separator = decode(
            286, "", false, 39, 31).intern();

    private java.lang.String hint = decode(
            287, "", true, 38, 18).intern();

    /**
     * Though declared after the instance fields, these statics are set to 0 and 1 at class
     * initialisation, before any instance field calls decode.
     */
    private static int stateCounter = 0;

    private static int stateIndex = 1;
}
