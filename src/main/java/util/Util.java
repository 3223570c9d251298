/*
 * Hash-combining helper. For example, an accumulator of 17 and an object hashing to 5 give 31*17+5
 * = 532, and a null object counts as 0.
 */
package util;

public final class Util {
    /**
     * Combines an object's hash with an int, as for a key made of both.
     */
    public static int hashCode(Object object, int accumulator) {
        return 31 * accumulator + (object == null ? 0 : object.hashCode());
    }
}
