/*
 * Seven string constants, each computed once when the interface is initialized and then read by
 * name.
 */
package com.lanmelor;

public interface StringKeys {
    String firstKey = ObfuscatedStrings.decode("");
    String secondKey = ObfuscatedStrings.decode("");
    String thirdKey = ObfuscatedStrings.decode("");
    String fourthKey = ObfuscatedStrings.decode("");
    String fifthKey = ObfuscatedStrings.decode("");
    String sixthKey = ObfuscatedStrings.decode("");
    String seventhKey = ObfuscatedStrings.decode("");
}
