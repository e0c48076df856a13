/*
 * Hashes a string to the decimal text of String.hashCode, so "a" gives "97".
 */
package app.hash;

public class HashCodeHasher implements Hasher {

    @Override
    public String hash(String string) {
        return String.valueOf(string.hashCode());
    }
}
