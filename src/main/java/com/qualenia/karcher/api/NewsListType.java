package com.qualenia.karcher.api;

import org.springframework.core.ParameterizedTypeReference;

/**
 * Type reference for deserializing a page of news
 */
@SuppressWarnings("unused")
class NewsListType
        extends ParameterizedTypeReference<com.qualenia.karcher.model.NewsPage<com.qualenia.karcher.model.News>> {

    final NewsApiImpl owner;

    /**
     * Created for each getNewsByLocation call; its type argument must match the NewsPage that
     * method returns.
     */
    NewsListType(NewsApiImpl owner) {
        this.owner = owner;
    }
}
