/*
 * Extends the WashFacility model with the detail fields returned for a single facility: address,
 * an info text, website, two phone numbers, working hours, a page of news, whether the user
 * follows it, and the user's progress in its loyalty campaigns. Jackson fills it through the
 * setters and skips unknown properties.
 */
package com.qualenia.karcher.rest.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.qualenia.karcher.model.NewsPage;
import com.qualenia.karcher.model.News;
import com.qualenia.karcher.model.WashFacility;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@SuppressWarnings("unused")
public class WashFacilityDetails extends WashFacility {
    private String address;
    private String info;
    private String website;
    private String phone1;
    private String phone2;
    private NewsPage<News> news;
    /**
     * Defaults to false when the response omits it.
     */
    private boolean following;
    private String workingHours;
    /**
     * Each entry is a LoyaltyCampaign whose generateDescription, generateProgress and
     * generateSpent build the text shown for that campaign.
     */
    private List<LoyaltyCampaign> loyaltyProgress;

    public String getAddress() {
        return address;
    }

    public String getInfo() {
        return info;
    }

    public List<LoyaltyCampaign> getLoyaltyProgress() {
        return loyaltyProgress;
    }

    public NewsPage<News> getNews() {
        return news;
    }

    public String getPhone1() {
        return phone1;
    }

    public String getPhone2() {
        return phone2;
    }

    public String getWebsite() {
        return website;
    }

    public String getWorkingHours() {
        return workingHours;
    }

    public boolean isFollowing() {
        return following;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setFollowing(boolean following) {
        this.following = following;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    /**
     * Stores the given list reference without copying, so later changes to that list show through
     * getLoyaltyProgress.
     */
    public void setLoyaltyProgress(List<LoyaltyCampaign> progress) {
        this.loyaltyProgress = progress;
    }

    public void setNews(NewsPage<News> news) {
        this.news = news;
    }

    public void setPhone1(String phone1) {
        this.phone1 = phone1;
    }

    public void setPhone2(String phone2) {
        this.phone2 = phone2;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public void setWorkingHours(String workingHours) {
        this.workingHours = workingHours;
    }
}
