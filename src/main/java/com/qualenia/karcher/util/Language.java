/*
 * Supported interface languages, each with a lowercase two-letter code and a name written in that
 * language. fromCode maps a code back to a constant. getCodes and getNames build parallel arrays
 * in declaration order.
 */
package com.qualenia.karcher.util;

import java.util.ArrayList;
import java.util.Collections;

public enum Language {
    /**
     * The constant name is not always the code: CZ holds cs, so fromCode("cz") returns null.
     */
    CZ("cs", "Čeština"),
    DE("de", "Deutsch"),
    EN("en", "English"),
    FR("fr", "Français"),
    HR("hr", "Hrvatski"),
    NL("nl", "Nederlands"),
    PL("pl", "Polski"),
    RU("ru", "Русский"),
    SL("sl", "Slovenščina"),
    SR("sr", "Srpski"),
    SV("sv", "Svenska"),
    UK("uk", "Український");

    private final String code;
    private final String displayName;

    Language(String code, String displayName) {
        this.displayName = displayName;
        this.code = code;
    }

    /**
     * Exact, case-sensitive match: fromCode("EN"), fromCode(null) and any unknown code all give
     * null.
     */
    public static Language fromCode(String code) {
        for (Language language : getAll())
            if (language.getCode().equals(code))
                return language;

        return null;
    }

    /**
     * Returns a new modifiable list on each call, so callers can change it without touching the
     * enum.
     */
    public static ArrayList<Language> getAll() {
        ArrayList<Language> languages = new ArrayList<>();
        Collections.addAll(languages, Language.values());

        return languages;
    }

    /**
     * Index i of getCodes matches index i of getNames, since both walk values() in the same order.
     * Every display name here is set, so the null check skips nothing.
     */
    public static String[] getCodes() {
        ArrayList<String> codes = new ArrayList<>();

        for (Language language : Language.values()) {
            if (language.getName() != null) {
                codes.add(language.getCode());
            }
        }

        return codes.toArray(new String[0]);
    }

    public static String[] getNames() {
        ArrayList<String> names = new ArrayList<>();

        for (Language language : Language.values()) {
            names.add(language.getName());
        }

        return names.toArray(new String[0]);
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return displayName;
    }


}
