package json;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * Converts request parameters and replies to and from JSON with Gson.
 */
public class GsonHelper {

    public final Gson gson;

    public GsonHelper() {
        this.gson = new Gson();
    }

    public String toJson(Object src) {
        return gson.toJson(src);
    }

    public <T> T fromJson(String json, Class<T> classOfT) {
        return gson.fromJson(json, classOfT);
    }

    /**
     * Takes a Type so that generic replies, such as lists, keep their element type, which a Class
     * cannot carry.
     */
    public <T> T fromJson(String json, Type typeOfT) {
        return gson.fromJson(json, typeOfT);
    }
}
