/*
 * Shows the buses available for one saved route and date, lets the user step the date forward or
 * back and sort the results, and opens seat selection for a chosen trip. onCreate reads the login,
 * journey and filter preferences into fields, wires the date arrows and sort buttons, then calls
 * checkConnection, which starts an Availablebuses task when online or shows an alert when not. The
 * task builds a GET request from those fields and parses each entry of AvailableTrips into an
 * AvailableBusDetailsBean. It keeps the beans that pass the saved filters in postArrayList, then
 * on the main thread binds that list to a MyAppAdapter sorted by departure time. The adapter holds
 * the same list object, so its sorts reorder postArrayList and a new search clears it in place.
 * Tapping a row copies the trip's details into the JourneyDetails preferences and starts
 * SelectSeatActivity.
 */
package com.zaldevex;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaldevex.BeanClasses.AvailableBusDetailsBean;
import com.zaldevex.ConnectionStatus.ConnectivityReceiver;
import com.zaldevex.ConnectionStatus.MyApplication;
import com.zaldevex.Enums.Months;
import com.zaldevex.ServicesClasses.ServiceHandler;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.StringTokenizer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the connectivity listener so that network changes can rerun the search. Several
 * fields, among them postArrayList, results and BusDetailsBean, are written by Availablebuses on
 * its background thread and read afterwards in onPostExecute.
 */
public class SearchActivity extends AppCompatActivity implements ConnectivityReceiver.ConnectivityReceiverListener{

    //Shared Preference
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    String agentLogin;
    String userLogin;
    String Filter;
    /**
     * Operator names from the saved Filter_OperaterId list, split on commas. The list stays null
     * when that preference is absent, and a null list turns off the operator filter.
     */
    List<String>Traveler;
    /**
     * Boarding point ids from FilterBoadingId, split on commas, or null when none are saved.
     * Besides filtering trips, it decides where the boarding loop in doInBackground stops.
     */
    List<String>FilterBoadingId;
    /**
     * Dropping point ids from FilterDropingId, split on commas. They are consulted only when
     * neither the operator list nor the boarding list is set.
     */
    List<String>FilterDropingId;

    /**
     * Sent as userType in the request, chosen in onCreate from the login flags.
     */
    String UserId;
    /**
     * Sent as user in the request. It comes from User_agentid for a user or agent login and from
     * the SuperAdmin preference otherwise; a null value is joined into the URL as the text null.
     */
    String User_agentid;
    String SuperAdmin;

    private ListView AvailableListView;
    private MyAppAdapter AvailableBusAdapter;
    /**
     * Trips that passed the filters. The adapter is given this same object, so clearing or sorting
     * either one changes the other.
     */
    private ArrayList<AvailableBusDetailsBean> postArrayList;

    String Arrival_id;
    String Destination_id;
    /**
     * Journey date as dd-MM-yyyy. The date arrows rewrite it and each new request sends it, so it
     * can differ from the JOURNEY_DATE preference it was first read from.
     */
    String Journey_Date;
    /**
     * Preformatted date label, shown until an arrow is first pressed; after that the label is
     * rebuilt from Journey_Date.
     */
    String DATE_OF_JOURNEY;
    String ReturnTitle_name;
    String Title_name;
    String FROMNAME;
    String TONAME;
    String monthName;
    /**
     * Sent unchanged as returnDate in both the one-way and the return request.
     */
    String ReturnDateisTrue;
    /**
     * Compared with "Yes" in onCreate and in both phases of Availablebuses to pick the title, the
     * date bar visibility and the request's tripType. It must be present in JourneyDetails,
     * because equals is called on it directly.
     */
    String IsReturnYes;
    TextView Date_of_Journey;
    /**
     * Seat-type flags read from the Filter preferences. Each counts only when it equals the text
     * true, and only the first true one, in the order AC, non-AC, sleeper, non-sleeper, is
     * applied.
     */
    String AC_slected;
    String NonACSELECTED;
    String SleeperSELECTED;
    String NonSleeperSELECTED;
    String OperaterId;


    TextView no_buses_found;
    ImageButton Increse_Date;
    ImageButton Decrese_Date;

    String ResponceStatus;
    String ProvidersCount;
    String Message;
    ProgressDialog mProgressDialog;
    /**
     * AvailableTrips array of the latest parsed response. For an unfiltered search, onPostExecute
     * uses its length, not postArrayList, to choose the outcome.
     */
    JSONArray results;


    Button time,operator,price;
    /**
     * Direction flags for the three sort buttons. True means the next press sorts ascending, and
     * each press flips only its own flag.
     */
    Boolean Operator=true,Time=true,Price=true;

    /**
     * Bean being filled for the current trip. A fresh one is created for each trip, so beans
     * already added to postArrayList are not touched again.
     */
    AvailableBusDetailsBean BusDetailsBean;
    private boolean[] mAscendingOrder = {true, true, true};
    private ArrayList<String> BoardingArray=new ArrayList<>();
    ArrayList<String> DropingArray=new ArrayList<>();
    ArrayList<String> Operater=new ArrayList<>();
    String ISCLICKED="false";
    /**
     * Bar holding the date label and arrows; it is hidden for a return search.
     */
    RelativeLayout DateRelativelayout;

    /**
     * Reads three preference files into fields before any view work that depends on them, so the
     * title, the date arrows and the first request all see the saved journey. The first search
     * starts from the checkConnection call at the end, after the sort buttons are wired.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seachlist);
        no_buses_found = findViewById(R.id.No_buses_found);
        Date_of_Journey = findViewById(R.id.date_of_journey);
        AvailableListView = findViewById(R.id.search_list);
        DateRelativelayout = findViewById(R.id.DateShowingRelativelayout);
        postArrayList = new ArrayList<>();

        // Login flags come from LoginPreference. A missing key reads as null and falls through to
        // the last branch.
        pref = getSharedPreferences("LoginPreference", Context.MODE_PRIVATE);
        editor = pref.edit();

        userLogin = pref.getString("UserLOGIN", null);
        agentLogin = pref.getString("AgentLOGIN", null);

        // The checks run in order, so when both UserLOGIN and AgentLOGIN are "Yes" the user branch
        // wins and UserId is "6".
        if (userLogin != null && userLogin.equals("Yes")) {
            UserId = "6";
            User_agentid = pref.getString("User_agentid", null);
        } else if (agentLogin != null && agentLogin.equals("Yes")) {
            UserId = "4";
            User_agentid = pref.getString("User_agentid", null);
        } else {
            UserId = "5";
            User_agentid = pref.getString("SuperAdmin", null);
        }

        // Route, date and title values saved for this search; any missing key reads as null.
        SharedPreferences preferences = getApplicationContext().getSharedPreferences("JourneyDetails", Context.MODE_PRIVATE);
        Arrival_id = preferences.getString("ARRIVAL_ID", null);
        Destination_id = preferences.getString("DESTINATION_ID", null);
        Journey_Date = preferences.getString("JOURNEY_DATE", null);
        DATE_OF_JOURNEY = preferences.getString("DAY_OF_JOURNEY", null);
        Title_name = preferences.getString("TITLE_BAR", null);
        ReturnTitle_name = preferences.getString("ReturnTripTITLE_BAR", null);
        ReturnDateisTrue = preferences.getString("PassengerRETURN_DATE", null);
        IsReturnYes = preferences.getString("IsReturnYes", null);
        FROMNAME = preferences.getString("FROMNAME", null);
        TONAME = preferences.getString("TONAME", null);

        // Filter state. FILTER must equal the text True for any of the lists or seat flags to
        // apply in doInBackground.
        SharedPreferences FilPreferences = getApplicationContext().getSharedPreferences("Filter", Context.MODE_PRIVATE);
        Filter = FilPreferences.getString("FILTER", null);
        AC_slected = FilPreferences.getString("ACSELECTED", null);
        NonACSELECTED = FilPreferences.getString("NonACSELECTED", null);
        SleeperSELECTED = FilPreferences.getString("SleeperSELECTED", null);
        NonSleeperSELECTED = FilPreferences.getString("NonSleeperSELECTED", null);
        OperaterId = FilPreferences.getString("OperaterId", null);

        String FilterBoadingID = FilPreferences.getString("FilterBoadingId", null);
        String FilterDropingID = FilPreferences.getString("FilterDropingId", null);
        String Filter_OperaterID = FilPreferences.getString("Filter_OperaterId", null);
        System.out.println("Boading"+ FilterBoadingID +FilterBoadingId +FilterDropingId);

        // Each list is built only from a saved non-null string, so an absent key leaves its list
        // null. split does not trim, so "12, 15" yields "12" and " 15", and the second will not
        // equal an id of 15.
        if (Filter_OperaterID != null || FilterBoadingID !=null || FilterDropingID != null) {
            if(Filter_OperaterID!=null) {
                Traveler = Arrays.asList(Filter_OperaterID.split(","));
            }
            if(FilterBoadingID!=null){
                FilterBoadingId=Arrays.asList(FilterBoadingID.split(","));}
            if(FilterDropingID!=null){
                FilterDropingId=Arrays.asList(FilterDropingID.split(","));
            }
            System.out.println("RESULT*****" + Traveler + FilterBoadingId +FilterDropingId);
        }

        // Names the route in travel order; a return search swaps the two names. onPreExecute may
        // later replace this title with ReturnTitle_name.
        if(IsReturnYes.equals("Yes")){
            getSupportActionBar().setTitle(TONAME + " TO " + FROMNAME);
        }else {
            getSupportActionBar().setTitle(FROMNAME + " TO " + TONAME);
        }
        // The saved label is shown as stored; arrow presses later replace it with a rebuilt one.
        Date_of_Journey.setText(DATE_OF_JOURNEY);

        Increse_Date=findViewById(R.id.arrow_right_date);
        // Next-day arrow: moves Journey_Date forward one day, rebuilds the label and searches
        // again.
        Increse_Date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
                final Calendar c = Calendar.getInstance();
                try{
                    // If Journey_Date does not parse, the error is only printed and the calendar
                    // keeps the current time, so the arrow then moves to tomorrow.
                    c.setTime(sdf.parse(Journey_Date));
                }catch(ParseException e){
                    e.printStackTrace(); }
                // Calendar.add carries over the ends of months and years, so the last day of a
                // month moves to the first day of the next.
                c.add(Calendar.DATE, 1);
                sdf.applyPattern("dd-MM-yyyy");
                Journey_Date=sdf.format(c.getTime());
                // Calendar.MONTH is zero based, so January gives 0; date is used only in the log
                // line.
                int date=c.get(Calendar.DATE);
                int month=c.get(Calendar.MONTH);
                int year=c.get(Calendar.YEAR);

                // The first dash-separated token of the dd-MM-yyyy string is the two-digit day of
                // month, so the label reads as day, month name, then the four-digit year.
                StringTokenizer st = new StringTokenizer(Journey_Date, "-");
                String DayName = st.nextToken();

                // months[month] needs Months to hold a constant for each month at that month's
                // zero-based calendar index.
                Months[] months = Months.values();
                for (Months m : months) {
                    monthName = "" + months[month];

                }
                Date_of_Journey.setText(DayName+" "+monthName+" "+year);
                // After a forward step the date is later than before, so the previous-day arrow is
                // shown again.
                Decrese_Date.setVisibility(View.VISIBLE);
                checkConnection();
                System.out.println("Date_increase"+Journey_Date+date+month+year+monthName);
            }
        });


        Decrese_Date=findViewById(R.id.arrow_left_date);

        // The previous-day arrow starts hidden when the journey is today. The comparison is
        // dd-MM-yyyy text in the device's time zone.
        Calendar Cal = Calendar.getInstance();
        DateFormat DF = new SimpleDateFormat("dd-MM-yyyy");
        String Current_Date = DF.format(Cal.getTime());

        if(Current_Date.equals(Journey_Date)){
            Decrese_Date.setVisibility(View.INVISIBLE);
        }
        // Previous-day arrow. Today is recomputed on every press, so the check still holds if the
        // screen stays open past midnight.
        Decrese_Date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar Cal = Calendar.getInstance();
                DateFormat DF = new SimpleDateFormat("dd-MM-yyyy");
                String Current_Date = DF.format(Cal.getTime());
                System.out.println("Crrent_Date"+Journey_Date+Current_Date);

                // A press while the journey is already today only hides the arrow and sends no
                // request.
                if(Current_Date.equals(Journey_Date)){
                    Decrese_Date.setVisibility(View.INVISIBLE);
                }else {

                    final SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
                    final Calendar c = Calendar.getInstance();
                    try {
                        c.setTime(sdf.parse(Journey_Date));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // Subtracting a day also carries back across the start of a month or year.
                    c.add(Calendar.DATE, -1);
                    sdf.applyPattern("dd-MM-yyyy");
                    Journey_Date = sdf.format(c.getTime());
                    int date=c.get(Calendar.DATE);
                    int month=c.get(Calendar.MONTH);
                    int year=c.get(Calendar.YEAR);

                    StringTokenizer st = new StringTokenizer(Journey_Date, "-");
                    String DayName = st.nextToken();
                    Months[] months = Months.values();
                    for (Months m : months) {
                        monthName = "" + months[month];
                    }
                    Date_of_Journey.setText(DayName+" "+monthName+" "+year);
                    // The search starts before the visibility check below, so stepping back onto
                    // today both loads today's buses and hides the arrow.
                    checkConnection();
                    System.out.println("Date_increase"+Journey_Date+date+month+year+monthName);
                    // Uses Current_Date from the start of this press. For example, a journey dated
                    // tomorrow, stepped back by one day, equals today and hides the arrow.
                    if(Current_Date.equals(Journey_Date)){
                        Decrese_Date.setVisibility(View.INVISIBLE);
                    }

                }

            }
        });

        time = findViewById(R.id.time);
        operator = findViewById(R.id.operator);
        price = findViewById(R.id.price);
        // One listener serves all three buttons by comparing the clicked view. Any view that is
        // neither time nor operator takes the price branch.
        View.OnClickListener sort = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No adapter exists until a search with trips has finished, so presses before then
                // do nothing and leave the flags as they were.
                if (AvailableBusAdapter == null) return;
                if (v == time) {
                    // Example: the first time press sorts ascending and sets Time to false; the
                    // second sorts descending and sets it back to true.
                    if (Time) AvailableBusAdapter.sortByTimeAsc(); else AvailableBusAdapter.sortByTimeDesc();
                    Time = !Time;
                } else if (v == operator) {
                    // Operator order compares DisplayName, ignoring case.
                    if (Operator) AvailableBusAdapter.sortByNameAsc(); else AvailableBusAdapter.sortByNameDesc();
                    Operator = !Operator;
                } else {
                    if (Price) AvailableBusAdapter.sortByPriceAsc(); else AvailableBusAdapter.sortByPriceDesc();
                    Price = !Price;
                }
            }
        };
        time.setOnClickListener(sort);
        operator.setOnClickListener(sort);
        price.setOnClickListener(sort);

        // Starts the first search, or shows the offline alert instead.
        checkConnection();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Adds the filter action that onOptionsItemSelected handles.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.filter, menu);
        return true;
    }

    /**
     * Opens the filter screen with the date currently shown. After arrow presses this may differ
     * from the saved JOURNEY_DATE.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        if (id == R.id.action_filter) {
            Intent Dropping_Intent=new Intent(SearchActivity.this,FilterActivity.class);
            Dropping_Intent.putExtra("JourneyDate", Journey_Date);
            startActivity(Dropping_Intent);
            ISCLICKED="true";
            // The slide animation is set right after startActivity so that it applies to this
            // transition.
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
    // Method to manually check connection status
    private void checkConnection() {
        // Asks ConnectivityReceiver for the current state and routes it through showSnack, the
        // same path that network change events use.
        boolean isConnected = ConnectivityReceiver.isConnected();
        showSnack(isConnected);
    }
    // Loads the buses when connected, otherwise shows an alert dialog
    private void showSnack(boolean isConnected) {
        if (isConnected ) {
            // Each connected call starts a new Availablebuses task. An AsyncTask instance can be
            // executed only once, so a fresh one is made every time.
            new Availablebuses().execute();

        }else {

            // The offline alert can be dismissed only with OK, which closes it and does nothing
            // else. A search is retried by an arrow press or a network change.
            AlertDialog.Builder builder = new AlertDialog.Builder(SearchActivity.this);
            builder.setMessage("Sorry! Not connected to internet")
                    .setCancelable(false)
                    .setPositiveButton("OK",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();

                                }
                            });
            builder.create().show();

        }
    }
    /**
     * Registers this activity with the application-wide receiver each time it returns to the
     * foreground, so network changes reach onNetworkConnectionChanged.
     */
    @Override
    protected void onResume() {
        super.onResume();

        MyApplication.getInstance().setConnectivityListener(this);
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {

        // A change to connected starts a new search; a change to disconnected shows the offline
        // alert.
        showSnack(isConnected);
    }

    /**
     * Runs one search: onPreExecute and onPostExecute on the main thread, doInBackground on a
     * worker. The String parameters and the result are not used; the outcome passes through
     * jsonstr, postArrayList and results instead.
     */
    public class Availablebuses extends AsyncTask<String, String, String> {
        /**
         * Raw response body. doInBackground sets it and onPostExecute reads it, and its length
         * decides the first outcome.
         */
        String jsonstr;
        @Override
        protected void onPreExecute() {

            // The non-cancelable progress dialog stays up until onPostExecute dismisses it, which
            // keeps the arrows and sort buttons out of reach while a search runs.
            mProgressDialog= ProgressDialog.show(SearchActivity.this,"",getResources().getString(R.string.app_name));
            mProgressDialog.setCancelable(false);
            // Views are touched here, on the main thread, not in doInBackground. The list lets go
            // of postArrayList while doInBackground refills it, and the label waits for the outcome.
            AvailableListView.setAdapter(null);
            no_buses_found.setVisibility(View.GONE);
            // A return search hides the date bar, so the arrows cannot change the date, and shows
            // ReturnTitle_name as the title.
            if (IsReturnYes.equals("Yes")) {
                DateRelativelayout.setVisibility(View.GONE);
                getSupportActionBar().setTitle(ReturnTitle_name);
            }
        }
        @Override
        protected String doInBackground(String... arg0) {
            String URL="";
            // Both request URLs carry the same parameters and differ only in tripType. The values
            // are joined as they stand, without URL encoding, so they must not contain characters
            // that need encoding.
            if (IsReturnYes.equals("Yes")) {
             //   Return Trip
                URL = "https://api.coachbooking.example/Buses/AvailableBuses?sourceId=" + Arrival_id + "&destinationId=" + Destination_id + "&journeyDate=" + Journey_Date + "&tripType=2&userType="+UserId+"&user="+User_agentid+"&returnDate="+ReturnDateisTrue;
            }else {
                URL = "https://api.coachbooking.example/Buses/AvailableBuses?sourceId=" + Arrival_id + "&destinationId=" + Destination_id + "&journeyDate=" + Journey_Date + "&tripType=1&userType="+UserId+"&user="+User_agentid+"&returnDate="+ReturnDateisTrue;
            }
            System.out.println("url" + URL);

            // Creating service handler class instance
            ServiceHandler sh = new ServiceHandler();
            // makeServiceCall blocks on this worker thread. An empty body skips parsing and leaves
            // postArrayList and results as they were.
            jsonstr = sh.makeServiceCall(URL, ServiceHandler.GET);
            System.out.println("JSON LENGTH"+jsonstr);
            if (jsonstr.length()!=0) {

                // Cleared only once a body has arrived, so the list starts empty for this search
                // before any trip is added.
                postArrayList.clear();
                try {
                    // Any JSONException, such as a missing key in one trip, ends parsing at that
                    // point. Trips already added stay in postArrayList, and the count fields keep
                    // their old values.
                    JSONObject object = new JSONObject(jsonstr);
                    results = object.getJSONArray("AvailableTrips");

                    if (results != null) {
                        // Trips are handled in response order, and each one is filtered as soon as
                        // it is parsed.
                        for (int i = 0; i < results.length(); i++) {
                            BusDetailsBean = new AvailableBusDetailsBean();

                            JSONObject c = results.getJSONObject(i);
                            // The amenities, boarding, dropping and image arrays are kept whole on
                            // the bean and later saved as JSON text when the trip is tapped.
                            JSONArray Amenities = c.getJSONArray("Amenities");
                            BusDetailsBean.setAmenities(Amenities);

                            JSONArray BoardingTimes =c.getJSONArray("BoardingTimes");
                            BusDetailsBean.setBoardingTimes(BoardingTimes);
                            System.out.println("BoardingTimes"+BoardingTimes);
                            // Every pass overwrites the same boarding fields, stopping at the first
                            // point among the chosen boarding ids, so the boarding-id filters below
                            // match a trip that boards at any chosen point. The full array is kept
                            // through setBoardingTimes.
                            for (int b = 0; b < BoardingTimes.length(); b++) {
                                // Each key is read with getString, so a point missing any of these
                                // keys throws and ends parsing of the whole response.
                                JSONObject BO = BoardingTimes.getJSONObject(b);

                                BusDetailsBean.setBoardingAddress(BO.getString("Address"));
                                BusDetailsBean.setBoardingContactNumbers(BO.getString("ContactNumbers"));
                                BusDetailsBean.setBoardingContactPersons(BO.getString("ContactPersons"));
                                BusDetailsBean.setBoardingPointId(BO.getString("PointId"));
                                BusDetailsBean.setBoardingLandmark(BO.getString("Landmark"));
                                BusDetailsBean.setBoardingLocation(BO.getString("Location"));
                                BusDetailsBean.setBoardingName(BO.getString("Name"));
                                BusDetailsBean.setBoardingTime(BO.getString("Time"));
                                BoardingArray.add(BO.getString("PointId"));
                                // Example: with boarding points 11, 12 and 13 and chosen ids 12
                                // and 20, the loop stops at 12 and the bean holds point 12. With
                                // chosen id 20 alone, the loop runs to the end and the bean holds
                                // 13.
                                if (FilterBoadingId != null && FilterBoadingId.contains(BusDetailsBean.BoardingPointId)) break;
                            }

                            JSONArray DroppingTimes =c.getJSONArray("DroppingTimes");
                            BusDetailsBean.setDropingTimes(DroppingTimes);

                            System.out.println("DroppingTimes"+DroppingTimes);
                            // Unlike the boarding loop, this one never stops early, so the bean's
                            // single dropping fields always hold the last point. The dropping
                            // filter below reads the array instead of the bean.
                            for (int b = 0; b < DroppingTimes.length(); b++) {
                                JSONObject DO = DroppingTimes.getJSONObject(b);
                                BusDetailsBean.setDroppingAddress(DO.getString("Address"));
                                BusDetailsBean.setDroppingContactNumbers(DO.getString("ContactNumbers"));
                                BusDetailsBean.setDroppingContactPersons(DO.getString("ContactPersons"));
                                BusDetailsBean.setDroppingPointId(DO.getString("PointId"));
                                BusDetailsBean.setDroppingLandmark(DO.getString("Landmark"));
                                BusDetailsBean.setDroppingLocation(DO.getString("Location"));
                                BusDetailsBean.setDroppingName(DO.getString("Name"));
                                BusDetailsBean.setDroppingTime(DO.getString("Time"));
                                DropingArray.add(DO.getString("PointId"));

                            }

                            // AvailableSeats, Fares and NetFares are kept as text. NetFares must
                            // parse as a number for the price sorts, and each slash-separated part
                            // of Fares must parse for getView.
                            BusDetailsBean.setAvailableSeats(c.getString("AvailableSeats"));
                            BusDetailsBean.setId(c.getString("Id"));
                            BusDetailsBean.setIspackage(c.getString("IsPackage"));
                            BusDetailsBean.setCOD(c.getBoolean("IsCOD"));
                            Operater.add(c.getString("Id"));
                            BusDetailsBean.setTravels(c.getString("Travels"));
                            BusDetailsBean.setDisplayName(c.getString("DisplayName"));
                            BusDetailsBean.setHotelName(c.getString("HotelName"));
                            BusDetailsBean.setBusType(c.getString("BusType"));
                            BusDetailsBean.setDepartureTime(c.getString("DepartureTime"));
                            BusDetailsBean.setArrivalTime(c.getString("ArrivalTime"));
                            BusDetailsBean.setDuration(c.getString("Duration"));
                            BusDetailsBean.setCancellationPolicy(c.getString("CancellationPolicy"));
                            BusDetailsBean.setSourceId(c.getString("SourceId"));
                            BusDetailsBean.setDestinationId(c.getString("DestinationId"));
                            BusDetailsBean.setJourneydate(c.getString("Journeydate"));
                            BusDetailsBean.setFares(c.getString("Fares"));
                            BusDetailsBean.setServiceTax(c.getString("ServiceTax"));
                            BusDetailsBean.setOperatorServiceCharge(c.getString("OperatorServiceCharge"));
                            BusDetailsBean.setConvenienceFee(c.getString("ConvenienceFee"));
                            BusDetailsBean.setNetFares(c.getString("NetFares"));
                            BusDetailsBean.setProvider(c.getString("Provider"));
                            BusDetailsBean.setObiboAPIProvider(c.getString("ObiboAPIProvider"));
                            BusDetailsBean.setPartialCancellationAllowed(c.getString("PartialCancellationAllowed"));
                            BusDetailsBean.setSeatType(c.getString("SeatType"));
                            BusDetailsBean.setMticket(c.getString("Mticket"));
                            JSONArray BusImages = c.getJSONArray("BusImages");
                            BusDetailsBean.setBusImages(BusImages);

                            // Without FILTER equal to True, every parsed trip is added. Otherwise
                            // one branch is chosen in this order: operator and boarding together,
                            // boarding alone, operator alone, dropping alone, then none; the
                            // seat-type check follows inside the chosen branch.
                            if(Filter!=null && Filter.equals("True")) {

                                // With both the operator and boarding lists set, a trip needs a
                                // Travels value in Traveler and a kept boarding point in
                                // FilterBoadingId. The dropping list is not consulted in this
                                // branch.
                                if(Traveler!=null && FilterBoadingId!=null){
                                    if (Traveler.contains(c.getString("Travels"))){
                                        if (FilterBoadingId!=null){
                                            if (FilterBoadingId.contains(BusDetailsBean.BoardingPointId)){
                                                if (FilterBoadingId!=null){
                                                    // Seat types are matched as text: AC accepts 1 or 2,
                                                    // non-AC 3 or 4, sleeper 2 or 4, non-sleeper 1 or 3,
                                                    // and with no flag true the trip is added. For
                                                    // example, if AC and sleeper are both true, only the
                                                    // AC rule applies, so a SeatType of 4 is dropped.
                                                    if (AC_slected!=null && AC_slected.equals("true")) {
                                                        if (c.getString("SeatType").equals("1") || c.getString("SeatType").equals("2")) {
                                                            postArrayList.add(BusDetailsBean);
                                                        }
                                                    } else if (NonACSELECTED!=null && NonACSELECTED.equals("true")) {
                                                        if (c.getString("SeatType").equals("3") || c.getString("SeatType").equals("4")) {
                                                            postArrayList.add(BusDetailsBean);
                                                        }
                                                    } else if (SleeperSELECTED!=null && SleeperSELECTED.equals("true")) {
                                                        if (c.getString("SeatType").equals("2") || c.getString("SeatType").equals("4")) {
                                                            postArrayList.add(BusDetailsBean);
                                                        }
                                                    } else if (NonSleeperSELECTED!=null && NonSleeperSELECTED.equals("true")) {
                                                        if (c.getString("SeatType").equals("3") || c.getString("SeatType").equals("1")) {
                                                            postArrayList.add(BusDetailsBean);
                                                        }
                                                    }else {
                                                        postArrayList.add(BusDetailsBean);
                                                    }
                                                }
                                            }

                                        }else {
                                            postArrayList.add(BusDetailsBean);
                                        }
                                    }

                                }else if(FilterBoadingId!=null) {
                                    // Boarding alone: matches on the point where the boarding loop
                                    // stopped, so a trip with any chosen boarding point goes on to
                                    // the seat-type check.
                                    if (FilterBoadingId.contains(BusDetailsBean.BoardingPointId)){
                                        if (FilterBoadingId!=null){
                                            if (AC_slected!=null && AC_slected.equals("true")) {
                                                if (c.getString("SeatType").equals("1") || c.getString("SeatType").equals("2")) {
                                                    postArrayList.add(BusDetailsBean);
                                                }
                                            } else if (NonACSELECTED!=null && NonACSELECTED.equals("true")) {
                                                if (c.getString("SeatType").equals("3") || c.getString("SeatType").equals("4")) {
                                                    postArrayList.add(BusDetailsBean);
                                                }
                                            } else if (SleeperSELECTED!=null && SleeperSELECTED.equals("true")) {
                                                if (c.getString("SeatType").equals("2") || c.getString("SeatType").equals("4")) {
                                                    postArrayList.add(BusDetailsBean);
                                                }
                                            } else if (NonSleeperSELECTED!=null && NonSleeperSELECTED.equals("true")) {
                                                if (c.getString("SeatType").equals("3") || c.getString("SeatType").equals("1")) {
                                                    postArrayList.add(BusDetailsBean);
                                                }
                                            }else {
                                                postArrayList.add(BusDetailsBean);
                                            }
                                        }else {
                                            postArrayList.add(BusDetailsBean);
                                        }
                                    }
                                }else if(Traveler!=null) {
                                    // Operator alone: Travels must equal one of the saved names
                                    // exactly, including case and spacing.
                                    if (Traveler.contains(c.getString("Travels"))){
                                        if (Traveler!=null) {
                                            if (Traveler.contains(c.getString("Travels"))) {
                                                if (AC_slected!=null && AC_slected.equals("true")) {
                                                    if (c.getString("SeatType").equals("1") || c.getString("SeatType").equals("2")) {
                                                        postArrayList.add(BusDetailsBean);
                                                    }
                                                } else if (NonACSELECTED!=null && NonACSELECTED.equals("true")) {
                                                    if (c.getString("SeatType").equals("3") || c.getString("SeatType").equals("4")) {
                                                        postArrayList.add(BusDetailsBean);
                                                    }
                                                } else if (SleeperSELECTED!=null && SleeperSELECTED.equals("true")) {
                                                    if (c.getString("SeatType").equals("2") || c.getString("SeatType").equals("4")) {
                                                        postArrayList.add(BusDetailsBean);
                                                    }
                                                } else if (NonSleeperSELECTED!=null && NonSleeperSELECTED.equals("true")) {
                                                    if (c.getString("SeatType").equals("3") || c.getString("SeatType").equals("1")) {
                                                        postArrayList.add(BusDetailsBean);
                                                    }
                                                }else {
                                                    postArrayList.add(BusDetailsBean);
                                                }
                                            }
                                        }else {
                                            postArrayList.add(BusDetailsBean);
                                        }
                                    }

                                }else if(FilterDropingId!=null){

                                    // Dropping alone: scans every dropping point and stops at the
                                    // first chosen one, so a trip is added at most once even if
                                    // several of its points were chosen. A trip with no chosen
                                    // point is skipped.
                                    for (int b = 0; b < DroppingTimes.length(); b++) {
                                        JSONObject DO = DroppingTimes.getJSONObject(b);

                                        if (FilterDropingId.contains(DO.getString("PointId"))){
                                            if (AC_slected!=null && AC_slected.equals("true")) {
                                                if (c.getString("SeatType").equals("1") || c.getString("SeatType").equals("2")) {
                                                    postArrayList.add(BusDetailsBean);
                                                }
                                            } else if (NonACSELECTED!=null && NonACSELECTED.equals("true")) {
                                                if (c.getString("SeatType").equals("3") || c.getString("SeatType").equals("4")) {
                                                    postArrayList.add(BusDetailsBean);
                                                }
                                            } else if (SleeperSELECTED!=null && SleeperSELECTED.equals("true")) {
                                                if (c.getString("SeatType").equals("2") || c.getString("SeatType").equals("4")) {
                                                    postArrayList.add(BusDetailsBean);
                                                }
                                            } else if (NonSleeperSELECTED!=null && NonSleeperSELECTED.equals("true")) {
                                                if (c.getString("SeatType").equals("3") || c.getString("SeatType").equals("1")) {
                                                    postArrayList.add(BusDetailsBean);
                                                }
                                            }else {
                                                postArrayList.add(BusDetailsBean);
                                            }
                                            break;
                                        }

                                    }

                                }else {

                                    // No list set: only the seat-type flags decide.
                                    if (AC_slected!=null && AC_slected.equals("true")) {
                                        if (c.getString("SeatType").equals("1") || c.getString("SeatType").equals("2")) {
                                            postArrayList.add(BusDetailsBean);
                                        }
                                    } else if (NonACSELECTED!=null && NonACSELECTED.equals("true")) {
                                        if (c.getString("SeatType").equals("3") || c.getString("SeatType").equals("4")) {
                                            postArrayList.add(BusDetailsBean);
                                        }
                                    } else if (SleeperSELECTED!=null && SleeperSELECTED.equals("true")) {
                                        if (c.getString("SeatType").equals("2") || c.getString("SeatType").equals("4")) {
                                            postArrayList.add(BusDetailsBean);
                                        }
                                    } else if (NonSleeperSELECTED!=null && NonSleeperSELECTED.equals("true")) {
                                        if (c.getString("SeatType").equals("3") || c.getString("SeatType").equals("1")) {
                                            postArrayList.add(BusDetailsBean);
                                        }
                                    }else {
                                        postArrayList.add(BusDetailsBean);
                                    }
                                }
                            }else {
                                // Filtering is off, so the trip is added whatever its seat type or
                                // points.
                                postArrayList.add(BusDetailsBean);
                            }

                            // The full response text is saved under JsonResponce in the Filter
                            // preferences, written once per trip. commit blocks until the write
                            // finishes, which this worker thread allows.
                            SharedPreferences.Editor editor = getApplicationContext().getSharedPreferences("Filter", Context.MODE_PRIVATE).edit();
                            editor.putString("JsonResponce", jsonstr);
                            editor.commit();

                        }
                        // Read after the loop, so a response whose trips all parse still needs
                        // these three keys. A missing one throws and is caught below, after
                        // postArrayList has been filled.
                        ProvidersCount = object.getString("ProvidersCount");
                        ResponceStatus = object.getString("ResponseStatus");
                        Message = object.getString("Message");

                    }
                } catch (JSONException e) {
                    // Errors are only printed; onPostExecute then works from whatever was parsed.
                    e.printStackTrace();
                }
            }
        // The return value is ignored; onPostExecute reads the fields set above.
        return null;
    }

        /**
         * Runs on the main thread after doInBackground, and both places that create and bind the
         * adapter are in this method.
         */
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Dismissed first so that every branch leaves the dialog closed; the later dismiss
            // calls have no further effect.
            mProgressDialog.dismiss();
            // There are four outcomes. An empty response shows the label. Filtering with no
            // matches also shows the label. An unfiltered search with trips binds the list. An
            // unfiltered search with zero trips, or with no trips array in the answer, offers a new
            // search.
            if (jsonstr.length()==0) {
                no_buses_found.setVisibility(View.VISIBLE);
                mProgressDialog.dismiss();
                System.out.println("1111");

            }else if(Filter!=null && Filter.equals("True")) {
                // Filtered search: the outcome depends only on how many trips passed, so a
                // response whose trips all failed the filters shows the label rather than the
                // dialog.
                if(postArrayList.size()==0){
                    mProgressDialog.dismiss();
                    no_buses_found.setVisibility(View.VISIBLE);
                }else {

                    // The new adapter wraps postArrayList itself. Departure time ascending is the
                    // default order, applied right after binding.
                    AvailableBusAdapter = new MyAppAdapter(postArrayList, SearchActivity.this);
                    AvailableListView.setAdapter(AvailableBusAdapter);
                    AvailableBusAdapter.sortByTimeAsc();
                    mProgressDialog.dismiss();
                }
            }else {

                // Unfiltered search: results is the parsed array, so a response that had trips
                // binds them even if parsing stopped partway and kept fewer.
                if(results!=null && results.length()!=0){
                    AvailableBusAdapter = new MyAppAdapter(postArrayList,SearchActivity.this );
                    AvailableListView.setAdapter(AvailableBusAdapter);
                    AvailableBusAdapter.sortByTimeAsc();
                    mProgressDialog.dismiss();

                }
                else {
                    mProgressDialog.dismiss();
                    // Clears the list and detaches the list view so no earlier rows remain behind
                    // the dialog.
                    postArrayList.clear();
                    AvailableListView.setAdapter(null);
                    AlertDialog.Builder builder = new AlertDialog.Builder(SearchActivity.this);
                    builder.setTitle("No Travels found!");
                    builder.setMessage("This could have happened due to:" + "\n" + "1. No bus operating on this route or " + "\n" + "2. All seats for this route being sold out.\nHere is what you can do to get back on track...")
                            .setCancelable(false)
                    .setPositiveButton("Search Again",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.cancel();
                                        // Search Again starts MainActivity in a new task with the
                                        // old task cleared, which removes this screen and those
                                        // before it from the back stack; finish also ends this
                                        // activity.
                                        Intent intent = new Intent (SearchActivity.this,MainActivity.class);
                                        intent.setFlags (Intent.FLAG_ACTIVITY_NEW_TASK |
                                                Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        startActivity(intent);
                                        finish();

                                    }
                                });

                    builder.create().show();
                }
            }
        }
    }

    /**
     * Caches one row's views, so getView looks them up only when a row is first inflated.
     */
    public class ViewHolder {
        TextView travels, busType, departureTime, arrivalTime, available, netFares, hotelName;
        ImageView MticketImage;
    }

    /**
     * Adapter over the list it is given, not a copy. Every sort reorders that list in place and
     * calls notifyDataSetChanged so the visible rows follow.
     */
    public class MyAppAdapter extends BaseAdapter {

        /**
         * Context used to read preferences and to start SelectSeatActivity when a row is tapped.
         */
        public Context context;
        private LayoutInflater vi;
        /**
         * The constructor replaces this initial empty list with the caller's list.
         */
        private ArrayList<AvailableBusDetailsBean> busList = new ArrayList<AvailableBusDetailsBean>();

        private MyAppAdapter(ArrayList<AvailableBusDetailsBean> apps, Context context) {
            this.busList = apps;
            this.context = context;
        }

        /**
         * Appends without calling notifyDataSetChanged, so a caller must notify before the new row
         * appears.
         */
        public void addItem(AvailableBusDetailsBean item) {
            busList.add(item);
        }
        /**
         * Collections.sort is stable, so trips with equal names keep their previous relative
         * order, such as the time order set after loading.
         */
        public void sortByNameAsc() {
            Comparator<AvailableBusDetailsBean> comparator = new Comparator<AvailableBusDetailsBean>() {
                public int compare(AvailableBusDetailsBean one, AvailableBusDetailsBean two) {
                    return one.getDisplayName().compareToIgnoreCase(two.getDisplayName());
                }
            };

            Collections.sort(busList, comparator);

            notifyDataSetChanged();

        }

        public void sortByNameDesc() {

            Comparator<AvailableBusDetailsBean> comparator = new Comparator<AvailableBusDetailsBean>() {
                public int compare(AvailableBusDetailsBean one, AvailableBusDetailsBean two) {
                    return two.getDisplayName().compareToIgnoreCase(one.getDisplayName());
                }
            };

            Collections.sort(busList, comparator);

            notifyDataSetChanged();

        }
        @SuppressLint("SimpleDateFormat")
        public void sortByTimeAsc() {

            Comparator<AvailableBusDetailsBean> comparator = new Comparator<AvailableBusDetailsBean>() {
                public int compare(AvailableBusDetailsBean one, AvailableBusDetailsBean two) {
                    int res;
                    try{
                        // Only the clock time is parsed, on a fixed base day, so trips are ordered
                        // by time of day: "08:00 AM" sorts before "10:30 PM". The English locale
                        // lets AM and PM parse whatever the device language.
                        res = new SimpleDateFormat("hh:mm aa", Locale.ENGLISH).parse(one.getDepartureTime()).compareTo(new SimpleDateFormat("hh:mm aa", Locale.ENGLISH).parse(two.getDepartureTime()));

                    }catch (Exception e){
                        // A time that fails to parse makes the pair compare as equal instead of
                        // throwing.
                        res = 0;
                        e.printStackTrace();

                    }
                    return res;
                }

            };

            Collections.sort(busList, comparator);

            notifyDataSetChanged();

        }

        /**
         * Mirrors sortByTimeAsc with the operands swapped; a ParseException makes the pair equal.
         */
        public void sortByTimeDesc() {

            Comparator<AvailableBusDetailsBean> comparator = new Comparator<AvailableBusDetailsBean>() {
                public int compare(AvailableBusDetailsBean one, AvailableBusDetailsBean two) {
                    // Compares the times, so "09:00 PM" comes before "10:00 AM" here.
                    try {
                        return new SimpleDateFormat("hh:mm aa", Locale.ENGLISH).parse(two.getDepartureTime()).compareTo(new SimpleDateFormat("hh:mm aa", Locale.ENGLISH).parse(one.getDepartureTime()));
                    } catch (ParseException e) {
                        return 0;
                    }
                }
            };

            Collections.sort(busList, comparator);

            notifyDataSetChanged();

        }
        /**
         * NetFares must parse as a double; a non-numeric value throws NumberFormatException out of
         * the sort and out of the price button's click handler.
         */
        public void sortByPriceAsc() {

            Comparator<AvailableBusDetailsBean> comparator = new Comparator<AvailableBusDetailsBean>() {
                public int compare(AvailableBusDetailsBean one, AvailableBusDetailsBean two) {
                    // Compares fares as numbers, so "95" sorts before "100".
                    return Double.compare(Double.parseDouble(one.getNetFares()), Double.parseDouble(two.getNetFares()));
                }
            };

            Collections.sort(busList, comparator);

            notifyDataSetChanged();

        }

        /**
         * Operands are swapped to put the highest fare first; equal fares keep their previous
         * order.
         */
        public void sortByPriceDesc() {

            Comparator<AvailableBusDetailsBean> comparator = new Comparator<AvailableBusDetailsBean>() {
                public int compare(AvailableBusDetailsBean one, AvailableBusDetailsBean two) {
                    return Double.compare(Double.parseDouble(two.getNetFares()), Double.parseDouble(one.getNetFares()));
                }
            };

            Collections.sort(busList, comparator);

            notifyDataSetChanged();

        }

        @Override
        public int getCount() {
            return busList.size();
        }

        @Override
        public Object getItem(int position) {
            return busList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are positions, so an id identifies a trip only until the next sort.
            return position;
        }

        /**
         * Reuses convertView when one is given. Each call sets every text and the ticket icon
         * again from busList.get(position).
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            ViewHolder holder;
            if (convertView == null) {
                // Inflated with no parent, so layout parameters on the row's root element in XML
                // are not applied.
                convertView = getLayoutInflater().inflate(R.layout.listview_item, null);
                holder = new ViewHolder();

                holder.travels = convertView.findViewById(R.id.Travels);
                holder.busType = convertView.findViewById(R.id.BusType);
                holder.departureTime = convertView.findViewById(R.id.DepartureTime);
                holder.arrivalTime = convertView.findViewById(R.id.ArrivalTime);
                holder.available = convertView.findViewById(R.id.BusSeats);
                holder.netFares = convertView.findViewById(R.id.NetFares);
                holder.hotelName = convertView.findViewById(R.id.UmrahHotel);
                holder.MticketImage = convertView.findViewById(R.id.M_ticket_Icon);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            String fares = busList.get(position).getFares();
            // Fares may hold several amounts separated by slashes, and each is rounded half up on
            // its own. Example: "120.5/99.4" becomes "121/99" and is shown as "121/99 SAR".
            String[] parts = fares.split("/");

                // Round every fare part to a whole number
                List roundedFares = new ArrayList();
                for (int i = 0; i < parts.length; i++){
                    // Math.round returns a long, which is cast to int. Every part must parse as a
                    // number, or getView throws NumberFormatException.
                    roundedFares.add(String.valueOf((int)Math.round(Double.parseDouble(parts[i]))));
                }
                String output = TextUtils.join("/", roundedFares);

            holder.travels.setText("" + busList.get(position).getDisplayName());
            holder.busType.setText("" + busList.get(position).getBusType());
            holder.departureTime.setText("" + busList.get(position).getDepartureTime());
            holder.arrivalTime.setText("" + busList.get(position).getArrivalTime());
            // The seat count is shown as received, padded with spaces, for example " 12 seats ".
            holder.available.setText(" "+ busList.get(position).getAvailableSeats()+" seats ");
            holder.netFares.setText("" + output + " SAR");
            holder.hotelName.setText("Hotel : "+ busList.get(position).getHotelName());
            // A recycled row is set again, so it never keeps the icon of the trip it showed
            // before. getMticket must not return null.
            if(busList.get(position).getMticket().equals("True")){
                holder.MticketImage.setVisibility(View.VISIBLE);
            }else {
                holder.MticketImage.setVisibility(View.GONE);
            }

            // A new listener is set on every bind and replaces the one from the row's previous
            // position, so a reused row opens the trip it now shows.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    JSONArray BoardingTimes=busList.get(position).getBoardingTimes();
                    JSONArray DropingTimes=busList.get(position).getDropingTimes();
                    JSONArray BusImages=busList.get(position).getBusImages();

                    // The three arrays are saved as JSON text, because preferences hold only
                    // simple values.
                    final String BoardingPointTimes = BoardingTimes.toString();
                    final String DroppingTimesForlist =DropingTimes.toString();
                    final String BusImagesList =BusImages.toString();
                    final String Operator_name = busList.get(position).getDisplayName();
                    String BookedOperator_name= Operator_name.replaceAll("\\s+","");
                    final String BusTypeSearch = busList.get(position).getBusType();
                    final String BusTypeId = busList.get(position).getId();
                    final String Time = busList.get(position).getDepartureTime();


                    Intent intent = new Intent(context, SelectSeatActivity.class);

                    // Writes into JourneyDetails, the file onCreate read the route from, so the
                    // seat screen finds the route and trip details together. Existing keys not
                    // written here are kept.
                    SharedPreferences.Editor editor= context.getSharedPreferences("JourneyDetails", Context.MODE_PRIVATE).edit();
                    editor.putString("BoardingTimes",BoardingPointTimes);
                    editor.putString("DroppingTimes",DroppingTimesForlist);
                    editor.putString("BusImages",BusImagesList);
                    editor.putString("Operator",BookedOperator_name);
                    editor.putString("DisplayName",Operator_name);
                    editor.putString("BusType",BusTypeSearch);
                    editor.putString("BusTypeID",BusTypeId);
                    editor.putString("Main_Departure_time",Time);
                    // The departure time is saved under two keys with the same value.
                    editor.putString("departureTime",Time);
                    editor.putString("CancellationPolicy",busList.get(position).getCancellationPolicy());
                    editor.putString("PartialCancellationAllowed",busList.get(position).getPartialCancellationAllowed());
                    editor.putString("Provider",busList.get(position).getProvider());
                    editor.putString("JourneyDate",busList.get(position).getJourneydate());
                    editor.putString("ObiboAPIProvider",busList.get(position).getObiboAPIProvider());
                    // String.valueOf turns a null into the text null instead of throwing.
                    editor.putString("Amenities", String.valueOf(busList.get(position).getAmenities()));
                    editor.putString("HotelName", String.valueOf(busList.get(position).getHotelName()));
                    editor.putString("IsPackage", String.valueOf(busList.get(position).getIspackage()));
                    // IsCOD is the one boolean entry, so the code that reads it must use
                    // getBoolean.
                    editor.putBoolean("IsCOD",busList.get(position).isCOD());
                    System.out.println("ISCOD " + busList.get(position).isCOD());

                    // apply writes to disk in the background but updates the in-memory preferences
                    // at once, so the activity started next already sees these values.
                    editor.apply();

                    // The boarding and dropping arrays also travel as intent extras; the dropping
                    // one goes under DropingTimes, not the DroppingTimes preference key.
                    intent.putExtra("BoardingTimes", BoardingPointTimes);
                    intent.putExtra("DropingTimes", DroppingTimesForlist);
                    System.out.println("Boarding"+busList.get(position).getObiboAPIProvider());

                    // Started from the adapter's context, which here is this activity, so no
                    // new-task flag is needed.
                    context.startActivity(intent);
                }
            });

            return convertView;
        }



    }
}
