package com.qualenia.karcher.api;

/**
 * Implemented by NewsApiImpl; getNewsByLocation returns null after a handled failure.
 */
public interface NewsApi extends g.a.b.a.a.a_2 {

	/**
	 * Get a page of news for a location.
	 */
	com.qualenia.karcher.model.NewsPage<com.qualenia.karcher.model.News> getNewsByLocation(double latitude, double longitude, int page, int size);

}
