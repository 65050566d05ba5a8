package com.zaldevex;

import android.view.Menu;

import com.zaldevex.BeanClasses.DropingPoint;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Operator picker: FilterDropingpoint over the trips themselves, one row per "Travels" value,
 * saving "Filter_OperaterId" and "Filter_OperaterName" for SearchActivity.
 */
public class FilterTravels extends FilterDropingpoint {
    {
        Points = null;
        IdKey = "Filter_OperaterId";
        LocationKey = "Filter_OperaterName";
        Title = "Operator";
    }

    @Override
    DropingPoint point(JSONObject trip) throws JSONException {
        DropingPoint operator = new DropingPoint();
        operator.setDroppingPointId(trip.getString("Travels"));
        operator.setDroppingLocation(trip.getString("DisplayName"));
        return operator;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return false;
    }
}
