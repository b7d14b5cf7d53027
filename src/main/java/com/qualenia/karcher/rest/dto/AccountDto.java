package com.qualenia.karcher.rest.dto;

/**
 * Email and password, sent to sign in and to confirm deleting the account.
 */
public class AccountDto {

    private String email;
    private String password;

    public AccountDto(String email, String password) {
        this.email = email;
        this.password = password;
    }

    public String getEmail() {
        return email;
    }

    public String getPassword() {
        return password;
    }
}
