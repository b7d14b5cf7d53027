/*
 * Fixed list of European countries. Each constant carries an ISO 3166-1 alpha-2 code, an
 * international dialling code without a plus sign, an English name and a name in the country's own
 * language. Only the ISO code and the local name are exposed through getters.
 */
package com.qualenia.karcher.util;

/**
 * Enum whose values represent names of available countries.
 */
public enum Country {

    /**
     * Arguments run isoCode, dialCode, English name, local name, matching the constructor order;
     * swapping two strings compiles without error.
     */
    ALBANIA("AL", "355", "Albania", "Shqipëri"),
    AUSTRIA("AT", "43", "Austria", "Österreich"),
    BELARUS("BY", "375", "Belarus", "Беларусь"),
    BELGIUM("BE", "32", "Belgium", "België"),
    BOSNIA_AND_HERZEGOVINA("BA", "387", "Bosnia and Herzegovina", "Bosna i Hercegovina"),
    BULGARIA("BG", "359", "Bulgaria", "България"),
    CROATIA("HR", "385", "Croatia", "Hrvatska"),
    CYPRUS("CY", "357", "Cyprus", "Κύπρος"),
    CZECH_REPUBLIC("CZ", "420", "Czech Republic", "Česká Republika"),
    DENMARK("DK", "45", "Denmark", "Danmark"),
    ESTONIA("EE", "372", "Estonia", "Eesti"),
    FINLAND("FI", "358", "Finland", "Suomi"),
    FRANCE("FR", "33", "France", "France"),
    GERMANY("DE", "49", "Germany", "Deutschland"),
    GREECE("GR", "30", "Greece", "Έλλας"),
    HUNGARY("HU", "36", "Hungary", "Magyarország"),
    IRELAND("IE", "353", "Ireland", "Ireland"),
    ITALY("IT", "39", "Italy", "Italia"),
    LATVIA("LV", "371", "Latvia", "Latvija"),
    LITHUANIA("LT", "370", "Lithuania", "Lietuva"),
    LUXEMBOURG("LU", "352", "Luxembourg", "Lëtzebuerg"),
    MALTA("MT", "356", "Malta", "Malta"),
    MONTENEGRO("ME", "382", "Montenegro", "Crna Gora"),
    /**
     * The English name carries the article "The", unlike the constant name.
     */
    NETHERLANDS("NL", "31", "The Netherlands", "Nederland"),
    POLAND("PL", "48", "Poland", "Polska"),
    PORTUGAL("PT", "351", "Portugal", "Portugal"),
    ROMANIA("RO", "40", "Romania", "România"),
    RUSSIAN_FEDERATION("RU", "7", "Russia", "Россия"),
    SERBIA("RS", "381", "Serbia", "Србија"),
    SLOVAKIA("SK", "421", "Slovakia", "Slovensko"),
    SLOVENIA("SI", "386", "Slovenia", "Slovenija"),
    SPAIN("ES", "34", "Spain", "España"),
    SWEDEN("SE", "46", "Sweden", "Sverige"),
    UKRAINE("UA", "380", "Ukraine", "Україна"),
    /**
     * The ISO code is GB, not UK, so code comparisons must use GB.
     */
    UNITED_KINGDOM("GB", "44", "United Kingdom", "United Kingdom"),
    /**
     * The lone semicolon ends the constant list, so a new constant can be added above it with a
     * trailing comma.
     */
    ;

    private String isoCode;

    private String dialCode;

    private String englishName;

    private String localName;

    /**
     * globalName is stored as englishName. Every field is set once here and has no setter.
     */
    Country(final String isoCode, final String dialCode, final String globalName, final String localName) {
        this.isoCode = isoCode;
        this.dialCode = dialCode;
        this.englishName = globalName;
        this.localName = localName;
    }

    public String getIsoCode() {
        return isoCode;
    }

    /**
     * Returned in the country's own script, for example Cyrillic for BELARUS, SERBIA and UKRAINE,
     * and Greek for CYPRUS and GREECE.
     */
    public String getLocalName() {
        return localName;
    }
}
