package com.qualenia.karcher.api;

import org.androidannotations.rest.spring.api.RestClientErrorHandling;

/**
 * Implemented by NewsApiImpl; getNewsByLocation returns null after a handled failure.
 */
public interface NewsApi extends RestClientErrorHandling {

	/**
	 * Get a page of news for a location.
	 */
	com.qualenia.karcher.model.NewsPage<com.qualenia.karcher.model.News> getNewsByLocation(double latitude, double longitude, int page, int size);

}
