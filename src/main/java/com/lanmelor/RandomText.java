/*
 * Keeps fixed pools of decoded short and long texts plus a default text, and returns a randomly
 * chosen entry from either pool.
 */
package com.lanmelor;

public class RandomText {
    public static String[] shortTexts = {
            ObfuscatedStrings.decode(""),
            ObfuscatedStrings.decode(""),
            ObfuscatedStrings.decode(""),
            ObfuscatedStrings.decode("")
    };
    public static String[] longTexts = {
            ObfuscatedStrings.decode(""),
            ObfuscatedStrings.decode(""),
            ObfuscatedStrings.decode(""),
            ObfuscatedStrings.decode(""),
            ObfuscatedStrings.decode(""),
            ObfuscatedStrings.decode(""),
            ObfuscatedStrings.decode(""),
            ObfuscatedStrings.decode("")
    };

    public static String defaultText = ObfuscatedStrings.decode("");

    public static String randomShortText() {
        // Math.random() times 10000 gives an index from 0 to 9999, reduced modulo the pool size;
        // index 5037 with four short texts picks entry 1. Since 10000 divides evenly by 4 and 8,
        // each entry is equally likely.
        int index = (int) (Math.random() * 10000.0);
        return shortTexts[index % shortTexts.length];
    }

    public static String randomLongText() {
        int index = (int) (Math.random() * 10000.0);
        return longTexts[index % longTexts.length];
    }
}
