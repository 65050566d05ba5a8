package com.zaldevex.BeanClasses;

/**
 * One row of a booking report. Every value, including counts, amounts and dates, is held as a
 * String exactly as supplied; nothing here parses, validates or rejects null.
 */
public class Getreports {

    /**
     * Fields are public, so other code may read or write them directly and skip the accessors
     * below.
     */
    public String BookingRefNo;
    public String OperatorNamey;
    public String PassengerName;
    public String EmailID;
    public String SourceName;
    public String DestinationName;
    /**
     * JourneyDate, BookingDate, Returndate and both times keep whatever format they were set with;
     * comparing them as strings orders them correctly only if that format sorts lexically.
     */
    public String JourneyDate;
    /**
     * NoofSeats, Fares, Servicetax and ServiceCharge are text; callers must convert them before
     * any arithmetic, so an empty or non-numeric value fails there, not here.
     */
    public String NoofSeats;
    public String BookingStatus;
    public String Fares;
    public String BookingDate;
    public String Servicetax;
    public String ServiceCharge;
    public String HotelName;
    public String ArravialTime;
    public String DepartureTime;
    public String Returndate;

    private boolean selected;


    // Getters & Setters


    public String getEmailID() {
        return EmailID;
    }

    public void setEmailID(String emailID) {
        // Stored as given, with no trimming or null check.
        EmailID = emailID;
    }

    public String getHotelName() {
        return HotelName;
    }

    public void setHotelName(String hotelName) {
        HotelName = hotelName;
    }

    /**
     * @return The BookingDate
     */
    public String getBookingDate() {
        return BookingDate;
    }

    /**
     * To set value for BookingDate
     */
    public void setBookingDate(String BookingDate) {
        this.BookingDate = BookingDate;
    }

    /**
     * @return The BookingRefNo
     */
    public String getBookingRefNo() {
        return BookingRefNo;
    }

    /**
     *  set value for the Booking ID
     */
    public void setBookingRefNo(String BookingRefNo) {
        this.BookingRefNo = BookingRefNo;
    }

    /**
     * @return The Operatorname
     */
    public String getOperatorNamey() {
        return OperatorNamey;
    }

    /**
     * To set value for Operatorname
     */
    public void setOperatorNamey(String OperatorNamey) {
        this.OperatorNamey = OperatorNamey;
    }

    /**
     * @return The PassengerName
     */
    public String getPassengerName() {
        return PassengerName;
    }

    /**
     * To set value for PassengerName
     */
    public void setPassengerName(String PassengerName) {
        this.PassengerName = PassengerName;
    }
/**
 * @return The SourceName
 */
public String getSourceName() {
    return SourceName;
}

    /**
     * To set value for SourceName
     */
    public void setSourceName(String SourceName) {
        this.SourceName = SourceName;
    }

    /**
     * @return The DestinationName
     */
    public String getDestinationName() { return DestinationName;}

    /**
     * To set value for DestinationName
     */
    public void setDestinationName(String DestinationName) {
        this.DestinationName = DestinationName;
    }


    /**
 * @return The JourneyDate
 */
public String getJourneyDate() {
    return JourneyDate;
}

    /**
     *  set the value for JourneyDate
     */
    public void setJourneyDate(String JourneyDate) {
        this.JourneyDate = JourneyDate;
    }


    /**
     * @return The NoofSeats
     */
    public String getNoofSeats() {
        return NoofSeats;
    }

    /**
     *  set the value of NoofSeats
     */
    public void setNoofSeats(String NoofSeats) {
        this.NoofSeats = NoofSeats;
    }

    /**
     * @return The BookingStatus
     */
    public String getBookingStatus() {
        return BookingStatus;
    }

    /**
     *  set the value of BookingStatus
     */
    public void setBookingStatus(String BookingStatus) {
        this.BookingStatus = BookingStatus;
    }


    /**
     * @return The  Fares
     */
    public String getFares() {
        return Fares;
    }

    /**
     * To set value for  Fares
     */
    public void setFares(String Fares) {
        this.Fares = Fares;
    }

    /**
     * @return The Servicetax
     */
    public String getServicetax() {
        return Servicetax;
    }

    /**
     * To set value for Servicetax
     */
    public void setServicetax(String Servicetax) {
        this.Servicetax = Servicetax;
    }



    /**
     * @return The ServiceCharge
     */
    public String getsetServiceCharge() {
        // Reads ServiceCharge under the name getsetServiceCharge, not getServiceCharge; callers
        // and name-based mappers must use that name.
        return ServiceCharge;
    }

    /**
     * To set value for ServiceCharge
     */
    public void setServiceCharge(String ServiceCharge) {
        this.ServiceCharge = ServiceCharge;
    }

    /**
     * @return The DepartureTime
     */
    public String getDepartureTime() {
        return DepartureTime;
    }

    /**
     * To set value for DepartureTime
     */
    public void setDepartureTime(String DepartureTime) {
        this.DepartureTime = DepartureTime;
    }

    /**
     * @return The ArravialTime
     */
    public String getArravialTime() {
        return ArravialTime;
    }

    /**
     *  To set value for ArravialTime
     */
    public void setArravialTime(String ArravialTime) {
        this.ArravialTime = ArravialTime;
    }


    /**
     * @return The Returndate
     */
    public String getReturndate() {
        return Returndate;
    }

    /**
     * To set value for Returndate
     */
    public void setReturndate(String Returndate) {
        this.Returndate = Returndate;
    }






}
