/*
 * Holds one wash facility as a mutable bean: identity, company, coordinates, ratings, per-service
 * WashBox lists with separate counters, tariffs and service types. Jackson can fill it through its
 * setters and ignores unknown JSON properties. WashFacility$$Parcelable reads and writes the
 * package-private fields directly. Location helpers turn the stored coordinates into an Android
 * Location or a maps LatLng, and getRatioForTariff looks up the seconds a tariff grants for a
 * given WashBox.
 */
package com.qualenia.karcher.model;

import android.location.Location;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.google.android.gms.maps.model.LatLng;
import com.qualenia.karcher.service.LocationTracker;

import java.util.ArrayList;
import java.util.List;

/**
 * ignoreUnknown makes Jackson skip JSON properties that have no matching field or setter, instead
 * of failing deserialization.
 */
@SuppressWarnings({"unused", "FieldCanBeLocal"})
@JsonIgnoreProperties(ignoreUnknown = true)
public class WashFacility {
    long id;
    Company company;

    String name;
    // The WashBox lists start empty, so a newly constructed facility has non-null lists until a
    // setter or the parcel reader assigns null. tariffs and types have no initializer and start
    // null.
    List<WashBox> washBoxes = new ArrayList<>();
    List<WashBox> vacuumCleaners = new ArrayList<>();
    List<WashBox> tireShiners = new ArrayList<>();
    List<WashBox> windshieldLiquids = new ArrayList<>();
    List<WashBox> changers = new ArrayList<>();
    List<WashBox> tireInflaters = new ArrayList<>();
    List<WashBox> chemicalCleanings = new ArrayList<>();
    List<WashBox> rimCleaners = new ArrayList<>();
    List<WashBox> interiorPerfumes = new ArrayList<>();
    List<WashBox> multipurposes = new ArrayList<>();
    List<WashBox> generics = new ArrayList<>();
    double latitude;
    double longitude;
    // favorite and activeCampaign have setters, so they can change after loading; in the parcel
    // they travel as 1 or 0.
    boolean favorite;
    boolean activeCampaign;
    int tokensAvailable;
    double averageRating;
    double rating;
    int reviewsCount;
    // The count fields are stored independently of the lists; nothing in this class keeps
    // washBoxCount equal to washBoxes.size(), for example.
    int washBoxCount;
    int vacuumCount;
    int tireShineCount;
    int windshieldCount;
    int changersCount;
    boolean changerAvailable;
    List<Tariff> tariffs;
    List<ServiceType> types;
    int genericsCount;
    int chemicalCleaningsCount;
    int multipurposesCount;
    int rimCleanersCount;
    int interiorPerfumesCount;
    int tireInflatersCount;
    // Returns kilometres: distanceTo gives metres, so 2500 m yields 2.5. With no location, the
    // fixed value 100000 is returned instead of a distance.
    public double calculateDistance(Location myLocation) {
        if (myLocation == null) {
            return 100000;
        }

        return getLocation().distanceTo(myLocation) / 1000;
    }

    public double getAverageRating() {
        return averageRating;
    }

    public List<WashBox> getChangers() {
        return changers;
    }

    public int getChangersCount() {
        return changersCount;
    }

    public List<WashBox> getChemicalCleanings() {
        return chemicalCleanings;
    }

    public int getChemicalCleaningsCount() {
        return chemicalCleaningsCount;
    }

    public Company getCompany() {
        return company;
    }

    public List<WashBox> getGenerics() {
        return generics;
    }

    public int getGenericsCount() {
        return genericsCount;
    }

    public long getId() {
        return id;
    }

    public List<WashBox> getInteriorPerfumes() {
        return interiorPerfumes;
    }

    public int getInteriorPerfumesCount() {
        return interiorPerfumesCount;
    }

    public double getLatitude() {
        return latitude;
    }


    // Builds a new Location from the stored coordinates on every call, through
    // LocationTracker.createLocation; calculateDistance measures from this result.
    public Location getLocation() {
        return LocationTracker.createLocation(latitude, longitude);
    }

    public double getLongitude() {
        return longitude;
    }

    public List<WashBox> getMultipurposes() {
        return multipurposes;
    }

    public int getMultipurposesCount() {
        return multipurposesCount;
    }

    public String getName() {
        return name;
    }

    // Creates a new LatLng on each call, so a result taken earlier does not follow later
    // coordinate changes.
    public LatLng getPosition() {
        return new LatLng(latitude, longitude);
    }

    public double getRating() {
        return rating;
    }

    // Scans tariffs in list order and returns the seconds of the first tariff whose point type
    // equals the box type and whose point is either null, which matches every box of that type, or
    // equal to the box name. It returns 0 if none matches. Example: with tariffs [type X point
    // "B2" 60, type X point null 45], a type-X box named "B1" skips the first and gets 45; a
    // null-point tariff placed first would win even for "B2". tariffs must be non-null here,
    // because the loop dereferences it.
    public int getRatioForTariff(WashBox washBox) {
        for (Tariff tariff : tariffs) {
            if (tariff.getPointType() == washBox.getType()) {
                if (tariff.getPoint() == null || washBox.getName().equals(tariff.getPoint()))
                return tariff.getSeconds();
            }
        }

        return 0;
    }

    public int getReviewsCount() {
        return reviewsCount;
    }

    public List<WashBox> getRimCleaners() {
        return rimCleaners;
    }

    public int getRimCleanersCount() {
        return rimCleanersCount;
    }

    public List<Tariff> getTariffs() {
        return tariffs;
    }

    public List<WashBox> getTireInflaters() {
        return tireInflaters;
    }

    public int getTireInflatersCount() {
        return tireInflatersCount;
    }

    public int getTireShineCount() {
        return tireShineCount;
    }

    public List<WashBox> getTireShiners() {
        return tireShiners;
    }

    public int getTokensAvailable() {
        return tokensAvailable;
    }

    public List<ServiceType> getTypes() {
        return types;
    }

    public List<WashBox> getVacuumCleaners() {
        return vacuumCleaners;
    }

    public int getVacuumCount() {
        return vacuumCount;
    }

    public int getWashBoxCount() {
        return washBoxCount;
    }

    public List<WashBox> getWashBoxes() {
        return washBoxes;
    }

    public int getWindshieldCount() {
        return windshieldCount;
    }

    public List<WashBox> getWindshieldLiquids() {
        return windshieldLiquids;
    }

    public boolean isActiveCampaign() {
        return activeCampaign;
    }

    public boolean isChangerAvailable() {
        return changerAvailable;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setActiveCampaign(boolean activeCampaign) {
        this.activeCampaign = activeCampaign;
    }

    public void setAverageRating(double averageRating) {
        this.averageRating = averageRating;
    }

    public void setChangerAvailable(boolean changerAvailable) {
        this.changerAvailable = changerAvailable;
    }

    public void setChangers(List<WashBox> changers) {
        this.changers = changers;
    }

    public void setChangersCount(int changersCount) {
        this.changersCount = changersCount;
    }

    public void setChemicalCleanings(List<WashBox> chemicalCleanings) {
        this.chemicalCleanings = chemicalCleanings;
    }

    public void setChemicalCleaningsCount(int chemicalCleaningsCount) {
        this.chemicalCleaningsCount = chemicalCleaningsCount;
    }

    public void setCompany(Company company) {
        this.company = company;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public void setGenerics(List<WashBox> generics) {
        this.generics = generics;
    }

    public void setGenericsCount(int genericsCount) {
        this.genericsCount = genericsCount;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setInteriorPerfumes(List<WashBox> interiorPerfumes) {
        this.interiorPerfumes = interiorPerfumes;
    }

    public void setInteriorPerfumesCount(int interiorPerfumesCount) {
        this.interiorPerfumesCount = interiorPerfumesCount;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setMultipurposes(List<WashBox> multipurposes) {
        this.multipurposes = multipurposes;
    }

    public void setMultipurposesCount(int multipurposesCount) {
        this.multipurposesCount = multipurposesCount;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRating(double rating) {
        this.rating = rating;
    }

    public void setReviewsCount(int reviewsCount) {
        this.reviewsCount = reviewsCount;
    }

    public void setRimCleaners(List<WashBox> rimCleaners) {
        this.rimCleaners = rimCleaners;
    }

    public void setRimCleanersCount(int rimCleanersCount) {
        this.rimCleanersCount = rimCleanersCount;
    }

    public void setTariffs(List<Tariff> tariffs) {
        this.tariffs = tariffs;
    }

    public void setTireInflaters(List<WashBox> tireInflaters) {
        this.tireInflaters = tireInflaters;
    }

    public void setTireInflatersCount(int tireInflatersCount) {
        this.tireInflatersCount = tireInflatersCount;
    }

    public void setTireShineCount(int tireShineCount) {
        this.tireShineCount = tireShineCount;
    }

    public void setTireShiners(List<WashBox> tireShiners) {
        this.tireShiners = tireShiners;
    }

    public void setTokensAvailable(int tokensAvailable) {
        this.tokensAvailable = tokensAvailable;
    }

    // Takes names rather than ServiceType values and converts each with ServiceType.fromName into
    // a new list that replaces the stored one. A null argument throws NullPointerException in the
    // loop.
    public void setTypes(List<String> types) {
        List<ServiceType> typesList = new ArrayList<>();
        for (String type : types)
            typesList.add(ServiceType.fromName(type));
        this.types = typesList;
    }

    public void setVacuumCleaners(List<WashBox> vacuumCleaners) {
        this.vacuumCleaners = vacuumCleaners;
    }

    public void setVacuumCount(int vacuumCount) {
        this.vacuumCount = vacuumCount;
    }

    public void setWashBoxCount(int washBoxCount) {
        this.washBoxCount = washBoxCount;
    }

    public void setWashBoxes(List<WashBox> washBoxes) {
        this.washBoxes = washBoxes;
    }

    public void setWindshieldCount(int windshieldCount) {
        this.windshieldCount = windshieldCount;
    }

    public void setWindshieldLiquids(List<WashBox> windshieldLiquids) {
        this.windshieldLiquids = windshieldLiquids;
    }

    @Override
    public String toString() {
        return "WashFacility{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", washBoxes=" + washBoxes +
                ", vacuumCleaners=" + vacuumCleaners +
                ", tireShiners=" + tireShiners +
                ", windshieldLiquids=" + windshieldLiquids +
                ", changers=" + changers +
                ", tireInflaters=" + tireInflaters +
                ", chemicalCleanings=" + chemicalCleanings +
                ", rimCleaners=" + rimCleaners +
                ", interiorPerfumes=" + interiorPerfumes +
                ", multipurposes=" + multipurposes +
                ", generics=" + generics +
                ", company=" + company +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                ", favorite=" + favorite +
                ", activeCampaign=" + activeCampaign +
                ", tokensAvailable=" + tokensAvailable +
                ", averageRating=" + averageRating +
                ", rating=" + rating +
                ", reviewsCount=" + reviewsCount +
                ", washBoxCount=" + washBoxCount +
                ", vacuumCount=" + vacuumCount +
                ", tireShineCount=" + tireShineCount +
                ", windshieldCount=" + windshieldCount +
                ", changersCount=" + changersCount +
                ", changerAvailable=" + changerAvailable +
                ", tariffs=" + tariffs +
                ", types=" + types +
                '}';
    }
}
