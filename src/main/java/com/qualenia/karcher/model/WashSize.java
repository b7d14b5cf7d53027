/*
 * Four wash sizes, from POINT to WIDE, with no extra data and no parsing helper.
 */
package com.qualenia.karcher.model;

public enum WashSize {

    POINT,
    SHORT,
    MEDIUM,
    WIDE,

}
