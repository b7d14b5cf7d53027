package com.qualenia.karcher.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * One page of a paged server list; only the items and the last-page flag are read.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class NewsPage<T> {

	List<T> content;
	boolean last;

	public List<T> getContent() {
		return content;
	}

	public boolean isLast() {
		return last;
	}
}
