package c3;

import com.google.gson.Gson;

/**
 * Hands out the one Gson instance used to map parsed JSON into beans.
 */
public class JsonMapperProvider {

    public static Gson gson;

    public static synchronized Gson get() {
        // Created once; synchronized so concurrent first calls share one instance.
        if (gson == null) {
            gson = new Gson();
        }
        return gson;
    }
}
