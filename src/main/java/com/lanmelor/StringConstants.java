/*
 * Two constants resolved once through StringPool.decode when the class is initialized.
 */
package com.lanmelor;

public class StringConstants {

    public static final String primary = StringPool.decode("");

    public static final String secondary = StringPool.decode("");

}
