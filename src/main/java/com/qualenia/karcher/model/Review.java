package com.qualenia.karcher.model;

/**
 * The user's star rating of a wash facility.
 */
public class Review {

	double rating;

	public Review(double rating) {
		this.rating = rating;
	}

	public double getRating() {
		return rating;
	}
}
