/*
 * Pads values below 10 with a leading zero: 7 becomes "07", 12 stays "12".
 */
package torsadex.muzei;

public final class TwoDigitFormat {
    static String padTwoDigits(int input) {
        return input < 10 ? "0" + String.valueOf(input) : String.valueOf(input);
    }

    public TwoDigitFormat() {
    }
}
