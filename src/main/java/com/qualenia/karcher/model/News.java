/*
 * Holds a news entry's title, content, company and timestamp.
 */
package com.qualenia.karcher.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.Date;

/**
 * Jackson skips any unknown JSON properties instead of failing, and toString prints all four
 * fields.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class News {
    private String title;
    private String content;
    private String company;
    private Date timestamp;

    /**
     * The no-argument constructor lets Jackson create an empty instance before it fills the
     * fields.
     */
    public News() {
    }

    public String getCompany() {
        return company;
    }

    public String getContent() {
        return content;
    }

    public Date getTimestamp() {
        return timestamp;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public String toString() {
        return "News{" +
                "title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", company='" + company + '\'' +
                ", timestamp=" + timestamp +
                '}';
    }
}
