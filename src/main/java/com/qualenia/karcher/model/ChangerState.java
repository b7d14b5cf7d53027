/*
 * Lists the states a changer can report and maps a name string to one of them, with CHANGER_ERROR
 * as the fallback.
 */
package com.qualenia.karcher.model;

public enum ChangerState {
    CHANGER_ERROR,
    CHANGER_R2W_NOT_SELECTED,
    CHANGER_IN_USE,
    CHANGER_TOPUP_NOT_ALLOWED,
    CHANGER_OUT_OF_ORDER,
    PENDING,
    OK;

    public static ChangerState fromName(String name) {
        for (ChangerState changerState : values()) {
            // The match is exact and case-sensitive, and a null name throws NullPointerException
            // here.
            if (name.equals(changerState.name())) {
                return changerState;
            }
        }
        return CHANGER_ERROR;
    }

}
