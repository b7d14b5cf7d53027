/*
 * Wraps one code string given at construction; it has no setter.
 */
package com.qualenia.karcher.rest.dto;

public class RedeemRequest {

    private String code;

    public RedeemRequest(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
