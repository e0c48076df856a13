/*
 * Maps a string to a text key; implementations differ in how often keys collide.
 */
package app.hash;

public interface Hasher {
    String hash(String string);
}
