package com.lordalio.app.utils;

public class RegexUtils {
    /** Chinese resident ID number: 18 characters, the last may be X. */
    public static boolean checkIdCard(String idCard) {
        return idCard != null && idCard.matches("[1-9]\\d{16}[0-9Xx]");
    }
}
