package com.zaldevex;

import android.view.Menu;

/**
 * Boarding point picker: FilterDropingpoint over the trips' BoardingTimes, saving
 * "FilterBoadingId" and "FilterBoadingLocation" for SearchActivity.
 */
public class FilterBoardingPoint extends FilterDropingpoint {
    {
        Points = "BoardingTimes";
        IdKey = "FilterBoadingId";
        LocationKey = "FilterBoadingLocation";
        Title = "Boarding";
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return false;
    }
}
