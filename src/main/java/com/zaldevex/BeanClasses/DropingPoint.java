package com.zaldevex.BeanClasses;

/**
 * One dropping point of a trip, as listed by the filter pickers; the operator picker keeps the
 * operator's "Travels" value as the point id and its name as the location.
 */
public class DropingPoint {

    public String DroppingAddress;
    public String DroppingContactNumbers;
    public String DroppingContactPersons;
    public String DroppingPointId;
    public String DroppingLandmark;
    public String DroppingLocation;
    public String DroppingName;

    private boolean selected;

    public void setDroppingAddress(String DroppingAddress) { this.DroppingAddress = DroppingAddress; }

    public void setDroppingContactNumbers(String DroppingContactNumbers) { this.DroppingContactNumbers = DroppingContactNumbers; }

    public void setDroppingContactPersons(String DroppingContactPersons) { this.DroppingContactPersons = DroppingContactPersons; }

    public String getDroppingPointId() { return DroppingPointId; }

    public void setDroppingPointId(String DroppingPointId) { this.DroppingPointId = DroppingPointId; }

    public void setDroppingLandmark(String DroppingLandmark) { this.DroppingLandmark = DroppingLandmark; }

    public String getDroppingLocation() { return DroppingLocation; }

    public void setDroppingLocation(String DroppingLocation) { this.DroppingLocation = DroppingLocation; }

    public void setDroppingName(String DroppingName) { this.DroppingName = DroppingName; }

    public void setSelected(boolean selected) { this.selected = selected; }
}
