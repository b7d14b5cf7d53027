/*
 * Declares updating and creating a review for an id, plus the inherited error-handler setter.
 */
package com.qualenia.karcher.api;

import com.qualenia.karcher.model.Review;

import org.androidannotations.rest.spring.api.RestClientErrorHandling;

public interface ReviewApi extends RestClientErrorHandling {

    void updateReview(long id, Review data);
    void createReview(long id, Review data);
}
