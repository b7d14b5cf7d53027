package com.qualenia.karcher.activity;

import org.springframework.http.HttpStatus;

// Ordinal lookup table for switch statements over the HTTP status enum.
class BadRequestSwitchMap {
    static final int[] $SwitchMap$org$springframework$http$HttpStatus = new int[HttpStatus.values().length];

    static {
        // Catching NoSuchFieldError keeps class loading working if BAD_REQUEST is absent.
        try {
            $SwitchMap$org$springframework$http$HttpStatus[HttpStatus.BAD_REQUEST.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
    }
}
