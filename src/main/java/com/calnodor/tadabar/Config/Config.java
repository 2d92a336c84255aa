/*
 * Mutable process-wide static strings, each starting as empty text.
 */
package com.calnodor.tadabar.Config;

public class Config {

    public static String imageUrl ="";
    public static String title ="";

    public static String content ="";
    public static String gameUrl ="";
}
