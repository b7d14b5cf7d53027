/*
 * Maps payment failure codes to enum values, each holding the string resource for its user
 * message.
 */
package com.qualenia.karcher.model.notification;

import com.qualenia.karcher.R;

public enum PaymentError {
    VALIDATION_ERROR(R.string.payment_failed_validation),
    COMMUNICATION_ERROR(R.string.payment_failed_communication),
    DDD_SECURE_ERROR(R.string.payment_failed_3d_secure),
    DENIED_ERROR(R.string.payment_failed_denied),
    OTHER_ERROR(R.string.payment_failed_other);

    final int resourceId;

    PaymentError(int resourceId) {
        this.resourceId = resourceId;
    }

    private static PaymentError fromString(String data) {
        for (PaymentError error : PaymentError.values()) {
            if (error.name().equals(data)) {
                return error;
            }
        }
        return OTHER_ERROR;
    }

    /**
     * Two codes need aliases: "3D_SECURE_ERROR" cannot be a Java constant name because it starts
     * with a digit, and "GENERAL_ERROR" folds into OTHER_ERROR. Null gives null, while unmatched
     * text gives OTHER_ERROR.
     */
    public static PaymentError parse(String data) {
        if (data == null) {
            return null;
        }
        switch (data) {
            case "3D_SECURE_ERROR":
                return DDD_SECURE_ERROR;
            case "GENERAL_ERROR":
                return OTHER_ERROR;
            default:
                return fromString(data);
        }
    }

    public int getResourceId() {
        return resourceId;
    }
}
