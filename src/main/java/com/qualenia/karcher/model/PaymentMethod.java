/*
 * Payment choices, each tied to a string resource for its label and a drawable resource for its
 * icon.
 */
package com.qualenia.karcher.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.qualenia.karcher.R;

public enum PaymentMethod {
  CC(R.string.payment_selection_credit_card,R.drawable.ic_payment_option_credit_card),
  PAYPAL(R.string.payment_selection_paypal,R.drawable.ic_payment_option_paypal),
  SMS(R.string.payment_selection_sms,R.drawable.ic_payment_option_sms),
  /**
   * OTHER has an icon id of 0, so getIconResource returns 0 for it.
   */
  OTHER(R.string.payment_selection_other,0);

  final int nameId;
  final int iconId;

  PaymentMethod(int nameId, int iconId) {
    this.nameId = nameId;
    this.iconId = iconId;
  }

  /**
   * The match is exact and case-sensitive; unknown names and null both return OTHER, because
   * name().equals(null) is false.
   */
  public static PaymentMethod fromName(String name) {
    for (PaymentMethod paymentMethod : values()) {
      if (paymentMethod.name().equals(name)) {
        return paymentMethod;
      }
    }
    return OTHER;
  }

  /**
   * JsonIgnore keeps both resource-id accessors out of the JSON properties.
   */
  @JsonIgnore
  public int getIconResource() {
    return iconId;
  }

  @JsonIgnore
  public int getNameResource() {
    return nameId;
  }
}
