/*
 * Contract each displayable notification meets, with every method supplying one text, flag or icon
 * resource.
 */
package com.qualenia.karcher.model.notification;

public interface Notification2 {

    boolean hasCardInfo();

    String generateCardInfo();

    String generateDescription();

    String generateTitle();

    String generateButtonText();

    String generateTransactionNumber();

    boolean hasFailed();

    String generateBankAuth();

    int generateIcon();

}
