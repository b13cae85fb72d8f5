/*
 * Four configuration key strings as interface constants, each decoded when the interface is
 * initialized.
 */
package com.lanmelor;

public interface ConfigKeys2 {
    String keyPrimary = ObfuscatedStrings.decode("");
    String keySecondary = ObfuscatedStrings.decode("");
    String keyTertiary = ObfuscatedStrings.decode("");
    String keyQuaternary = ObfuscatedStrings.decode("");
}
