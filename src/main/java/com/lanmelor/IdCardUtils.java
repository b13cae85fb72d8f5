/*
 * Validates an 18-character identity number against a pattern and a weighted check character, and
 * decides adulthood from the birth date it contains. isAdult first runs the full validation, so
 * any invalid or null input is simply not adult.
 */
package com.lanmelor;

import com.blankj.utilcode.util.TimeUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class IdCardUtils {
    private static final int ADULT_AGE = 18;
    private static final int[] ID_WEIGHTS = { };
    public static final char[] ID_CHECK_CODES = { };
    private static final Pattern ID_PATTERN = Pattern.compile(ObfuscatedStrings.decode(""));

    public static boolean isAdult(String idCard) {
        if (!isValidIdCard(idCard)) {
            return false;
        }
        // The birth date is read from the eight characters at indices 6 to 13.
        String birthDate = idCard.substring(6, 14);

        Date parsedDate = TimeUtils.string2Date(birthDate, ObfuscatedStrings.decode(""));
        Calendar calendar = Calendar.getInstance();
        Date now = calendar.getTime();
        calendar.setTime(parsedDate);
        // Moves the birth date forward 18 years; for example, a person who turns 18 tomorrow gets
        // a date after now and so is not adult.
        calendar.add(Calendar.YEAR, ADULT_AGE);
        // adult from the eighteenth birthday on, not from the start of that year
        return !calendar.getTime().after(now);
    }

    public static boolean isValidIdCard(String idCard) {
        if (idCard == null) {
            return false;
        }

        Matcher matcher = ID_PATTERN.matcher(idCard);
        if (!matcher.matches()) {
            return false;
        }
        // Each of the first 17 digits is multiplied by its weight and summed; the sum modulo 11
        // indexes the expected check character, which is compared with the 18th character after
        // upper-casing.
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            // Relies on the pattern having matched at least 18 characters, with digits in the
            // first 17.
            int digit = idCard.charAt(i) - '0';
            sum += digit * ID_WEIGHTS[i];
        }
        return Character.toUpperCase(idCard.charAt(17)) == ID_CHECK_CODES[sum % 11];
    }
}
