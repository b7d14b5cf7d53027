package com.qualenia.karcher.activity;

// Ordinal lookup table for switch statements over the HTTP status enum.
class BadRequestSwitchMap {
    static final int[] $SwitchMap$g$b$c$j = new int[g.b.c.j.values().length];

    static {
        // Catching NoSuchFieldError keeps class loading working if BAD_REQUEST is absent.
        try {
            $SwitchMap$g$b$c$j[g.b.c.j.BAD_REQUEST.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
    }
}
