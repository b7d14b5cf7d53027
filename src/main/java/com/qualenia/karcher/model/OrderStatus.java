/*
 * The three states an order can take; there is no name-parsing helper or fallback value.
 */
package com.qualenia.karcher.model;

public enum OrderStatus {
    CANCELED,
    PENDING,
    EXECUTED
}
