/*
 * Holds a city's name and id, set once by the constructor and then only read through getters.
 */
package com.zaldevex.BeanClasses;

public class TopCities {

    private String TopCitiesName;
    private String TopCitiesId;

    /**
     * Takes the name before the id and accepts null for either.
     */
    public TopCities(String TopCitiesName, String TopCitiesId) {
        this.TopCitiesName = TopCitiesName;
        this.TopCitiesId = TopCitiesId;
    }


    public String getTopCitiesName() {
        return TopCitiesName;
    }

    public String getTopCitiesId() {
        return TopCitiesId;
    }
}
