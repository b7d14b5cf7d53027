package com.qualenia.karcher.rest.dto;

/**
 * This enum defines user roles, and based on these roles,
 * the app checks for things such as whether the user has confirmed
 * their account.
 */
public enum UserRole {
    CONSUMER, SUBSCRIBER, ACCEPT_TERMS_AND_CONDITIONS, OTHER;

    /**
     * Parses the role, and if invalid, returns OTHER.
     *
     * @param name Name of the role being parsed.
     * @return UserRole object that was matching specified name, or OTHER if not found.
     */
    public static UserRole fromName(String name) {
        // Exact, case-sensitive match on the constant name. Null or unrecognized names fall back
        // to OTHER, so this never returns null.
        for (UserRole role : values()) {
            if (role.name().equals(name)) {
                return role;
            }
        }
        return OTHER;
    }
}
