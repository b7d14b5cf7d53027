package com.qualenia.karcher.model;

import android.annotation.SuppressLint;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * Unknown JSON fields are dropped, so extra fields from the server do not fail parsing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Money implements Serializable {

	public static final String DEFAULT_CURRENCY = "R2W";

	double amount;
	String code;

	public Money() {
	}

	public Money(double amount, String code) {
		this.amount = amount;
		this.code = code;
	}

	/**
	 * Amounts compare with Double.compare, so 0.0 and -0.0 differ and NaN equals NaN. hashCode
	 * matches this through doubleToLongBits.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof Money)) return false;

		Money money = (Money) o;

		if (Double.compare(money.amount, amount) != 0) return false;
		return code.equals(money.code);
	}

	/**
	 * Gets the amount of money, in monetary units.
	 * @return the amount of money in the unit represented by {@link #getCode()}
	 */
	public double getAmount() {
		return amount;
	}

	/**
	 * Gets the currency code used.
	 * @return string representation of the currency that was used
	 */
	public String getCode() {
		return code;
	}

	/**
	 * Only EUR maps to a symbol. Any other code is shown as the code itself.
	 */
	public String getCodeSymbol() {
		switch (code) {
			case "EUR":
				return "€";
			default:
				return code;
		}
	}

	/**
	 * The default locale picks the decimal separator, e.g. 3.5 EUR gives "3.50 €" or "3,50 €".
	 */
	@SuppressLint("DefaultLocale")
	public String getFormattedMoney() {
		return String.format("%.2f %s", getAmount(), getCodeSymbol());
	}

	@Override
	public int hashCode() {
		int result;
		long temp;
		temp = Double.doubleToLongBits(amount);
		result = (int) (temp ^ (temp >>> 32));
		result = 31 * result + code.hashCode();
		return result;
	}

	public void setAmount(double amount) {
		this.amount = amount;
	}

	public void setCode(String code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "Money{" +
				"amount=" + amount +
				", code=" + code +
				'}';
	}
}
