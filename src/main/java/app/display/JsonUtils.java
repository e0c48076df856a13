package app.display;

/**
 * Engine object that PostProcessTask passes on to DisplayBitmapTask and DisplayHelper; its
 * callers use no members of it.
 */
public class JsonUtils {
}
