/*
 * Holds the values of one trip as public fields, each as the service's text or JSON array, with no
 * parsing or checking. The fields before AvailableSeats have setters only and are read through the
 * public fields; from AvailableSeats on, each field has both a getter and a setter. The test
 * helper Screens.listed reads each listed trip's id through getId.
 */
package com.zaldevex.BeanClasses;

import org.json.JSONArray;

/**
 * One trip of the AvailableBuses answer. Values are held as the service sends them; the boarding
 * and dropping fields hold one point of the trip, the arrays hold all of them.
 */
public class AvailableBusDetailsBean {

    public String BoardingAddress;
    public String BoardingContactNumbers;
    public String BoardingContactPersons;
    public String BoardingPointId;
    public String BoardingLandmark;
    public String BoardingLocation;
    public String BoardingName;
    public String BoardingTime;
    public String DroppingAddress;
    public String DroppingContactNumbers;
    public String DroppingContactPersons;
    public String DroppingPointId;
    public String DroppingLandmark;
    public String DroppingLocation;
    public String DroppingName;
    public String DroppingTime;
    public String Travels;
    public String Duration;
    public String SourceId;
    public String DestinationId;
    /**
     * The charges are held as text, so any arithmetic on them needs the caller to parse them
     * first.
     */
    public String ServiceTax;
    public String OperatorServiceCharge;
    public String ConvenienceFee;
    public String SeatType;
    /**
     * Kept as the service's text; nothing here turns it into a number, so comparing seat counts
     * needs parsing first.
     */
    public String AvailableSeats;
    /**
     * Screens.listed names each listed trip by this value, read through getId.
     */
    public String Id;
    /**
     * A String, not a boolean; it holds whatever text the service sends.
     */
    public String Ispackage;
    public String DisplayName;
    public String HotelName;
    public String BusType;
    public String DepartureTime;
    public String ArrivalTime;
    public String CancellationPolicy;
    public String Journeydate;
    /**
     * Fares and NetFares are stored as one string each, in the service's format; nothing here
     * splits or converts them.
     */
    public String Fares;
    public String NetFares;
    public String Provider;
    public String ObiboAPIProvider;
    /**
     * Like Ispackage, this is text rather than a boolean, so a test on it must compare strings.
     */
    public String PartialCancellationAllowed;
    public String Mticket;
    /**
     * The setters store the given array itself, so a later change to that array shows through this
     * bean.
     */
    public JSONArray Amenities;
    public JSONArray BoardingTimes;
    public JSONArray DropingTimes;
    public JSONArray BusImages;
    /**
     * A primitive, so it reads false until setCOD is called, while every other field stays null
     * until it is set.
     */
    public boolean COD;

    /**
     * The setters up to setSeatType have no matching getter, so code reads these values from the
     * public fields.
     */
    public void setBoardingAddress(String BoardingAddress) { this.BoardingAddress = BoardingAddress; }

    public void setBoardingContactNumbers(String BoardingContactNumbers) { this.BoardingContactNumbers = BoardingContactNumbers; }

    public void setBoardingContactPersons(String BoardingContactPersons) { this.BoardingContactPersons = BoardingContactPersons; }

    public void setBoardingPointId(String BoardingPointId) { this.BoardingPointId = BoardingPointId; }

    public void setBoardingLandmark(String BoardingLandmark) { this.BoardingLandmark = BoardingLandmark; }

    public void setBoardingLocation(String BoardingLocation) { this.BoardingLocation = BoardingLocation; }

    public void setBoardingName(String BoardingName) { this.BoardingName = BoardingName; }

    public void setBoardingTime(String BoardingTime) { this.BoardingTime = BoardingTime; }

    public void setDroppingAddress(String DroppingAddress) { this.DroppingAddress = DroppingAddress; }

    public void setDroppingContactNumbers(String DroppingContactNumbers) { this.DroppingContactNumbers = DroppingContactNumbers; }

    public void setDroppingContactPersons(String DroppingContactPersons) { this.DroppingContactPersons = DroppingContactPersons; }

    public void setDroppingPointId(String DroppingPointId) { this.DroppingPointId = DroppingPointId; }

    public void setDroppingLandmark(String DroppingLandmark) { this.DroppingLandmark = DroppingLandmark; }

    public void setDroppingLocation(String DroppingLocation) { this.DroppingLocation = DroppingLocation; }

    public void setDroppingName(String DroppingName) { this.DroppingName = DroppingName; }

    public void setDroppingTime(String DroppingTime) { this.DroppingTime = DroppingTime; }

    public void setTravels(String Travels) { this.Travels = Travels; }

    public void setDuration(String Duration) { this.Duration = Duration; }

    public void setSourceId(String SourceId) { this.SourceId = SourceId; }

    public void setDestinationId(String DestinationId) { this.DestinationId = DestinationId; }

    public void setServiceTax(String ServiceTax) { this.ServiceTax = ServiceTax; }

    public void setOperatorServiceCharge(String OperatorServiceCharge) { this.OperatorServiceCharge = OperatorServiceCharge; }

    public void setConvenienceFee(String ConvenienceFee) { this.ConvenienceFee = ConvenienceFee; }

    public void setSeatType(String SeatType) { this.SeatType = SeatType; }

    /**
     * From this field onward each value has both a getter and a setter.
     */
    public String getAvailableSeats() { return AvailableSeats; }
    public void setAvailableSeats(String AvailableSeats) { this.AvailableSeats = AvailableSeats; }

    public String getId() { return Id; }
    public void setId(String Id) { this.Id = Id; }

    public String getIspackage() { return Ispackage; }
    public void setIspackage(String Ispackage) { this.Ispackage = Ispackage; }

    public String getDisplayName() { return DisplayName; }
    public void setDisplayName(String DisplayName) { this.DisplayName = DisplayName; }

    public String getHotelName() { return HotelName; }
    public void setHotelName(String HotelName) { this.HotelName = HotelName; }

    public String getBusType() { return BusType; }
    public void setBusType(String BusType) { this.BusType = BusType; }

    public String getDepartureTime() { return DepartureTime; }
    public void setDepartureTime(String DepartureTime) { this.DepartureTime = DepartureTime; }

    public String getArrivalTime() { return ArrivalTime; }
    public void setArrivalTime(String ArrivalTime) { this.ArrivalTime = ArrivalTime; }

    public String getCancellationPolicy() { return CancellationPolicy; }
    public void setCancellationPolicy(String CancellationPolicy) { this.CancellationPolicy = CancellationPolicy; }

    public String getJourneydate() { return Journeydate; }
    public void setJourneydate(String Journeydate) { this.Journeydate = Journeydate; }

    public String getFares() { return Fares; }
    public void setFares(String Fares) { this.Fares = Fares; }

    public String getNetFares() { return NetFares; }
    public void setNetFares(String NetFares) { this.NetFares = NetFares; }

    public String getProvider() { return Provider; }
    public void setProvider(String Provider) { this.Provider = Provider; }

    public String getObiboAPIProvider() { return ObiboAPIProvider; }
    public void setObiboAPIProvider(String ObiboAPIProvider) { this.ObiboAPIProvider = ObiboAPIProvider; }

    public String getPartialCancellationAllowed() { return PartialCancellationAllowed; }
    public void setPartialCancellationAllowed(String PartialCancellationAllowed) { this.PartialCancellationAllowed = PartialCancellationAllowed; }

    public String getMticket() { return Mticket; }
    public void setMticket(String Mticket) { this.Mticket = Mticket; }

    /**
     * Returns the held array itself rather than a copy, so a caller that changes it also changes
     * this bean.
     */
    public JSONArray getAmenities() { return Amenities; }
    public void setAmenities(JSONArray Amenities) { this.Amenities = Amenities; }

    public JSONArray getBoardingTimes() { return BoardingTimes; }
    public void setBoardingTimes(JSONArray BoardingTimes) { this.BoardingTimes = BoardingTimes; }

    public JSONArray getDropingTimes() { return DropingTimes; }
    public void setDropingTimes(JSONArray DropingTimes) { this.DropingTimes = DropingTimes; }

    public JSONArray getBusImages() { return BusImages; }
    public void setBusImages(JSONArray BusImages) { this.BusImages = BusImages; }

    public boolean isCOD() { return COD; }
    public void setCOD(boolean COD) { this.COD = COD; }
}
