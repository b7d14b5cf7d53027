/*
 * Payment providers, plus OTHER as a catch-all.
 */
package com.qualenia.karcher.model;

public enum  PaymentProvider {
    UNICREDIT,
    WIRECARD,
    NUVEI,
    MTS,
    OTHER;

    /**
     * Returns the constant whose name matches exactly; any other string, including null, gives
     * OTHER.
     */
    public static PaymentProvider fromName(String name) {
        for (PaymentProvider paymentProvider : values()) {
            if (paymentProvider.name().equals(name)) {
                return paymentProvider;
            }
        }
        return OTHER;
    }
}
