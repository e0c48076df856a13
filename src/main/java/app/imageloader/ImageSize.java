/*
 * An immutable width and height pair. The constructors, scale and divide each return a new value,
 * and toString renders the pair as width, x, height, for example 800x600.
 */
package app.imageloader;

public class ImageSize {

    public final int width;
    public final int height;

    public static final String SEPARATOR = "x";
    public static final int INITIAL_CAPACITY = 9;

    public ImageSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public ImageSize(int width, int height, int rotation){
        // Any rotation that is not a multiple of 180 swaps the sides, so 90 or 270 applied to 800
        // by 600 gives 600 by 800.
        if(rotation % 180 == 0){
            this.width = width;
            this.height = height;
        }else{
            this.width = height;
            this.height = width;
        }
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    public ImageSize scale(float scale) {
        // The casts truncate, so a width of 101 scaled by 0.5 becomes 50.
        return new ImageSize((int) (width * scale), ((int) (height * scale)));
    }

    public ImageSize divide(int divider) {
        return new ImageSize(width / divider, height / divider);
    }

    @Override
    public String toString() {
        return new StringBuilder(INITIAL_CAPACITY)
                .append(width)
                .append(SEPARATOR)
                .append(height)
                .toString();

    }
}
