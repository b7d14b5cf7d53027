/*
 * Request body for a password reset: the email to reset plus a client type, which starts as USER
 * and can be replaced through setClientType before sending. toString prints both fields under the
 * label ResetPasswordDto.
 */
package com.qualenia.karcher.rest.dto;

/**
 * Reset password request, which also specifies the client type.
 */
@SuppressWarnings("unused")
public class ResetPasswordRequest {

    private String email;
    private String clientType = "USER";

    public ResetPasswordRequest(String email) {
        this.email = email;
    }

    public String getClientType() {
        return clientType;
    }

    public String getEmail() {
        return email;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    @Override
    public String toString() {
        return "ResetPasswordDto{" +
                "email='" + email + '\'' +
                ", clientType='" + clientType + '\'' +
                '}';
    }
}
