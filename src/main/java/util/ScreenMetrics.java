/*
 * Screen width held statically and shared by all screens. It stays 0 until a screen stores it.
 */
package util;

/**
 * Screen size measured once by the first screen that needs it.
 */
public class ScreenMetrics {
    public static int width;
}
