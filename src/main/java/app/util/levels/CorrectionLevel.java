/*
 * Maps four correction levels to codes 0 to 3 that differ from ordinal(), so read bits.
 */
package app.util.levels;

public enum CorrectionLevel {
    L(1), M(0), Q(3), H(2);

    public final int bits;

    CorrectionLevel(int bits) {
        this.bits = bits;
    }
}
