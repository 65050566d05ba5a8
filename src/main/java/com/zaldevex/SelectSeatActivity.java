/*
 * Shows a bus trip's seat map one deck at a time, lets the user pick up to six seats, keeps
 * running fare, tax and optional service-charge totals, and passes the choice to
 * BoardingPointActivity through the JourneyDetails preferences. onCreate reads the login and
 * journey preferences, wires the buttons, parses the cancellation policy and, when connected,
 * starts Availablebuses. Its background step fetches the trip and stores the seat array in
 * results, and onPostExecute then draws the lower deck with seatCreation. Each seat button's click
 * handler adds or removes the seat in five parallel lists and recomputes totals into the dialogbox
 * fields, which the fare dialog opened from DoneLayout reads. The string flags isShown, ISCHECKED
 * and Point decide whether the service charge is part of the shown net fare, and Done joins the
 * lists with "~" before saving them.
 */
package com.zaldevex;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.zaldevex.ConnectionStatus.ConnectivityReceiver;
import com.zaldevex.ConnectionStatus.MyApplication;
import com.zaldevex.ServicesClasses.ServiceHandler;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SelectSeatActivity extends AppCompatActivity  implements ConnectivityReceiver.ConnectivityReceiverListener {
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private Toolbar toolbar;
    /**
     * polcy holds the text of the policy entry just parsed, and cancalpolicy collects each entry
     * line by line, starting from the empty string. partailCancellation holds the
     * partial-cancellation sentence. The policy menu item shows the last two together.
     */
    String polcy,partailCancellation, cancalpolicy = "";


    ProgressDialog mProgressDialog;

    /**
     * myButton is reassigned for every seat drawn, so after seatCreation it refers only to the
     * last button; each click handler works on the view it receives instead.
     */
    Button myButton;
    LinearLayout DeckLayout;
    RelativeLayout DoneLayout;
    Button Aminites, BusImages;
     Button Done, upper, lower;
     /**
      * Seat objects from the last successfully parsed TripDetails response. The background step of
      * Availablebuses fills it and seatCreation reads it on the UI thread; it stays null until a
      * response parses.
      */
     JSONArray results;

    /**
     * Journey, login and provider values read from preferences in onCreate. Most become query
     * parameters of the trip request. ZindexString selects which deck seatCreation draws, and
     * IsReturnYes with ReturnNumberOfSeats ties the seat count to the return journey.
     */
    String BusTypeID, Journey_Date, userLogin, agentLogin,
            Arrival_id, Destination_id, cancellationPolicy, PartialCancellation, ZindexString,
            ObiboAPIProvidrer, Provider, Operator, IsReturnYes, RETURNDate, UserId, User_agentid, ReturnNumberOfSeats;

    Boolean selectseat = false;

    /**
     * arList holds the chosen seat numbers in click order. netfare, ServiceTaxList,
     * ServiceChargeList and PriceArray get one entry per chosen seat, added and removed together
     * in the seat click handler so their sums match the selection. OperatorserviceCharge,
     * ServiceTaxes and Fares are the "~"-joined strings saved when Done is pressed. Hotel is
     * HotelName or empty, depending on the service-charge choice.
     */
    String OperatorserviceCharge, ServiceTaxes, Fares, Hotel,HotelName; ArrayList<String> arList = new ArrayList<>();
    ArrayList<String> netfare = new ArrayList<>(); ArrayList<String> ServiceTaxList = new ArrayList<>();
    ArrayList<String> ServiceChargeList = new ArrayList<>(); ArrayList<String> PriceArray = new ArrayList<>();

    /**
     * x, y, SeatWidth and SeatHeaight are scratch values, overwritten for each seat in
     * seatCreation before that seat's layout params are built.
     */
    SharedPreferences pref; SharedPreferences.Editor editor; int SeatWidth, SeatHeaight, x, y;

    /**
     * NetTotalAmount holds the last computed total as text and is copied into dialogboxnetfare;
     * the value saved on Done comes from the Net_fares label instead.
     */
    String NoOperatorserviceCharge,NetTotalAmount;
    String TotalAmount;

    TextView Seats;TextView Net_fares;String[] scripts;ScrollView scrollView;

    /**
     * Dialogfare is the total the fare dialog settles on; closing the dialog writes it to
     * Net_fares.
     */
    Dialog dialog; double Dialogfare;
    /** Rounds the fare dialog's amounts to two places with English digits and point, so they parse back. */
    final DecimalFormat fareFormat = new DecimalFormat("##.##", DecimalFormatSymbols.getInstance(Locale.ENGLISH));

    /**
     * The dialogbox fields hold the latest results of the seat click handler: the comma-separated
     * seat list, the summed fare, summed tax, summed service charge and the shown net fare as
     * text. The fare dialog reads them each time it opens.
     */
    final Context context = this; String dialogboxseats="";double dialogboxamount,dialogboxservicetax,dialogboxservicecharge;
    /**
     * String flags used as booleans. isShown turns "true" once the fare dialog has been opened and
     * back to "false" when the selection empties. ISCHECKED records whether the service-charge box
     * was ticked when the dialog was last closed. Point turns "false" on the first toggle of that
     * box and is not reset in this class.
     */
    String dialogboxnetfare;String Point = "true";String ISCHECKED = "false";String isShown = "false";
    /**
     * Holds the amenities and bus-images buttons; a seat click within the six-seat limit hides it,
     * and an empty selection shows it again.
     */
    LinearLayout LinearAminites_Layout;
    /**
     * Screen size in raw pixels from the default display; seatCreation picks its layout constants
     * by exact match on Screenwidth.
     */
    int Screenheight,Screenwidth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seatlayout);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        Screenheight = displayMetrics.heightPixels;
        Screenwidth = displayMetrics.widthPixels;
        System.out.println("Device width :"+ Screenwidth + " Device Height :"+ Screenheight);

        // Clear the saved filter selections
        SharedPreferences filterPreferences = getApplicationContext()
                .getSharedPreferences("Filter", Context.MODE_PRIVATE);
        filterPreferences.edit().remove("ACSELECTED").apply();
        filterPreferences.edit().remove("NonACSELECTED").apply();

        filterPreferences.edit().remove("SleeperSELECTED").apply();
        filterPreferences.edit().remove("NonSleeperSELECTED").apply();

// Get User Logged Preferences
        pref = getSharedPreferences("LoginPreference", Context.MODE_PRIVATE);
        editor = pref.edit();

         // Both flags are compared to the exact text "Yes"; a missing key reads as null and falls
         // through to the next case.
         userLogin = pref.getString("UserLOGIN", null);
        agentLogin = pref.getString("AgentLOGIN", null);

        // UserId and User_agentid become the userType and user query parameters. A logged-in user
        // is checked first, then an agent; anyone else gets "5", with the "SuperAdmin" preference
        // as the user value.
        if(userLogin!=null&&userLogin.equals("Yes")) {

            UserId = "6";
            User_agentid = pref.getString("User_agentid", null);
        }
        else  if(agentLogin!=null && agentLogin.equals("Yes")){
            UserId = "4";
            User_agentid = pref.getString("User_agentid", null);
        }
        else
        {  UserId = "5";

            User_agentid = pref.getString("SuperAdmin", null);
        }
        LinearAminites_Layout=findViewById(R.id.Aminites_Layout);

        Aminites = findViewById(R.id.Aminites);
        // Both this button and BusImages open AminitesActivity; only the "id" extra differs, 0
        // here and 1 below.
        Aminites.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent=new Intent(SelectSeatActivity.this,AminitesActivity.class);
                intent.putExtra("id",0);
                startActivity(intent);
            }
        });
        BusImages = findViewById(R.id.Bus_Images);
        BusImages.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent=new Intent(SelectSeatActivity.this,AminitesActivity.class);
                intent.putExtra("id",1);
                startActivity(intent);
            }
        });

        scrollView = findViewById(R.id.SeatScrollView);

        // Seats shows the chosen seat numbers and Net_fares the running total with a " SAR"
        // suffix. Done later reads Net_fares back and strips that suffix, so the suffix text must
        // stay the same in both places.
        Seats = findViewById(R.id.No_of_seats);Net_fares = findViewById(R.id.Net_Fare);

        DoneLayout = findViewById(R.id.Done_layout);
        // Opens a fare dialog built from the dialogbox fields on every tap. Amount and tax are
        // shown rounded; the service charge and the total depend on the checkbox, whose state is
        // restored from ISCHECKED.
        DoneLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new Dialog is created per tap, so its views and listeners never carry over
                // between openings; only the activity fields keep state.
                dialog = new Dialog(context);
                dialog.setContentView(R.layout.custemalertdialogbox);
                dialog.setTitle("Fare Details ");
                // Not cancellable, so the dialog closes only through cancel_dialog, where the
                // checkbox choice is committed to ISCHECKED, OperatorserviceCharge and Hotel.
                dialog.setCancelable(false);
                final TextView Noofseats = dialog.findViewById(R.id.Noofseats);
                final TextView amount = dialog.findViewById(R.id.amount);
                TextView servicetax = dialog.findViewById(R.id.servicetax);
                final TextView servicecharge = dialog.findViewById(R.id.servicecharge);
                final TextView total = dialog.findViewById(R.id.total);
                final CheckBox mcheck =dialog.findViewById(R.id.hotelswitch);

                Noofseats.setText("" + dialogboxseats);
                // amount
                String finalPricecount = fareFormat.format(dialogboxamount);
                // Formatting and then parsing back gives a double rounded to at most two places:
                // 220.456 becomes "220.46" and then 220.46. The totals below are summed from these
                // rounded values.
                final double Price = Double.parseDouble(finalPricecount);
                amount.setText("" + Price);
                //service tax
                String finalServiceTax = fareFormat.format(dialogboxservicetax);
                final double ServiceTax = Double.parseDouble(finalServiceTax);
                servicetax.setText("" + ServiceTax);
                ///servicecharge
                final double doubleServicecharge[] = new double[1];
                ///total
                final double dobletotal[] = new double[1];

                ///switch checked or not
                mcheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    // Registered before the checkbox state is restored, so the setChecked(true)
                    // call further down runs this code when it changes the state. Ticked, the
                    // total is the rounded amount plus the rounded charge plus the rounded tax;
                    // unticked, the charge is 0. With amount 220.0, tax 11.0 and charge 22.0,
                    // ticking shows 253.0 SAR and unticking shows 231.0 SAR. Dialogfare follows
                    // the total either way.
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Marks that the box has been toggled at least once. The close handler
                        // then keeps Dialogfare from this listener instead of taking
                        // dialogboxnetfare.
                        Point = "false";
                        if (mcheck.isChecked()) {
                            doubleServicecharge[0] = dialogboxservicecharge;
                            String finalServicecharge = fareFormat.format(doubleServicecharge[0]);
                            doubleServicecharge[0] = Double.parseDouble(finalServicecharge);
                            servicecharge.setText(doubleServicecharge[0] + "");
                            dobletotal[0] = Price + doubleServicecharge[0] + ServiceTax;
                            total.setText(dobletotal[0] + " SAR");
                            Dialogfare = dobletotal[0];

                        } else {

                            doubleServicecharge[0] = 0;
                            servicecharge.setText(doubleServicecharge[0] + "");
                            dobletotal[0] = Price + doubleServicecharge[0] + ServiceTax;
                            total.setText(dobletotal[0] + " SAR");
                            Dialogfare = dobletotal[0];
                        }
                    }
                });
                 // If the charge was accepted last time, ticking the box (when it starts unticked)
                 // replays the listener, so the charge and total come from the current selection.
                 // The two setText calls then show what the listener stored in the one-element
                 // arrays. Those arrays exist so the anonymous listener can write results this
                 // method reads.
                 if (ISCHECKED.equals("true")) {
                     mcheck.setChecked(true);

                     servicecharge.setText(doubleServicecharge[0] + "");
                     total.setText(dobletotal[0] + " SAR");
                        }
                    else{

                     // Without the charge, the total shown is the dialogboxnetfare text stored by
                     // the last seat click, which is the unrounded fare plus tax.
                     total.setText(dialogboxnetfare + " SAR");

                 }
                // From now on, seat clicks consult ISCHECKED to decide whether the net fare
                // includes the service charge.
                isShown = "true";
                Button cancel_dialog = dialog.findViewById(R.id.cancel_dialog);
                cancel_dialog.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Commits the choice. Ticked keeps each seat's charge in the "~"-joined
                        // OperatorserviceCharge and sets Hotel to HotelName. Unticked records
                        // ISCHECKED as "false", clears Hotel, and keeps the charge string's shape
                        // with every number turned to 0.
                        if (mcheck.isChecked()) {
                            mcheck.setChecked(true);
                            ISCHECKED = "true";
                            OperatorserviceCharge = TextUtils.join("~", ServiceChargeList);
                            Hotel=HotelName;
                        } else {

                            ISCHECKED = "false";
                            // Dialogfare comes from dialogboxnetfare only while the box has never
                            // been toggled, so an untouched dialog leaves the shown total at fare
                            // plus tax.
                            if (Point.equals("true")) {
                                Dialogfare = Double.parseDouble(dialogboxnetfare);
                            }

                            String StringServiceCharge = TextUtils.join("~", ServiceChargeList);
                            // Each run of digits becomes a single 0, so "12.5~10" turns into
                            // "0.0~0" and the list keeps one entry per seat.
                            OperatorserviceCharge =StringServiceCharge.replaceAll("[0-9]+", "0");
                            Hotel="";

                        }
                        // Net_fares is what Done saves as NetFare, so the dialog's result reaches
                        // the next screen through this label.
                        Net_fares.setText(Dialogfare + " SAR");
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });

        ////ZINDEX///Tabs//
        DeckLayout = findViewById(R.id.UppearLayout);
        upper = findViewById(R.id.Upper);

        // The deck buttons swap highlight colours and redraw the map for their deck. Upper sets
        // ZindexString to "1" and Lower to "0", and seatCreation keeps only seats whose Zindex
        // text equals it.
        upper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                upper.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                upper.setTextColor(getResources().getColor(R.color.colorWhite));
                lower.setBackgroundColor(getResources().getColor(R.color.colorWhite));
                lower.setTextColor(getResources().getColor(R.color.colorPrimary));

                try {

                    ZindexString = "1";
                    seatCreation();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        lower = findViewById(R.id.Lower);
        lower.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lower.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                lower.setTextColor(getResources().getColor(R.color.colorWhite));
                upper.setBackgroundColor(getResources().getColor(R.color.colorWhite));
                upper.setTextColor(getResources().getColor(R.color.colorPrimary));

                try {
                    ZindexString = "0";
                    seatCreation();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        // These values come from the JourneyDetails preferences. They must be read before
        // checkConnection, because the background request builds its query from them.
        SharedPreferences preferences = getApplicationContext().getSharedPreferences("JourneyDetails", Context.MODE_PRIVATE);
        cancellationPolicy = preferences.getString("CancellationPolicy", null);
        BusTypeID = preferences.getString("BusTypeID", null);
        Arrival_id = preferences.getString("ARRIVAL_ID", null);
        Destination_id = preferences.getString("DESTINATION_ID", null);
        Journey_Date = preferences.getString("JourneyDate", null);
        PartialCancellation = preferences.getString("PartialCancellationAllowed", null);
        ObiboAPIProvidrer = preferences.getString("ObiboAPIProvider", null);
        Provider = preferences.getString("Provider", null);
        Operator = preferences.getString("Operator", null);
        IsReturnYes = preferences.getString("IsReturnYes", null);
         RETURNDate = preferences.getString("PassengerRETURN_DATE", null);
         ReturnNumberOfSeats = preferences.getString("ReturnNumberOfSeats", null);
        HotelName = preferences.getString("HotelName", null);

        System.out.println("Date :" + Journey_Date + "JourneyDateJourneyDetails");

        // Starts the seat fetch when connected; the map appears later, in onPostExecute.
        checkConnection();
        //Done
        Done = findViewById(R.id.Done);
        // Saves the selection to JourneyDetails and opens BoardingPointActivity. Seats, taxes and
        // fares are joined with "~" in selection order, for example seats "3~7" with fares
        // "100.0~120.0". NetFare is the Net_fares text without " SAR", such as "231.0". For a
        // return trip, the seat count must first equal ReturnNumberOfSeats.
        Done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // IsReturnYes has to be present in the preferences; it is compared to the exact
                // text "Yes".
                if (IsReturnYes.equals("Yes")) {
             String numberofseats = arList.size()+"";
                    // The count is compared as text, so 2 seats pass only when the stored value is
                    // exactly "2"; a missing ReturnNumberOfSeats never matches and shows the
                    // toast.
                    if (numberofseats.equals(ReturnNumberOfSeats)) {

                        String stringarrayList = TextUtils.join("~", arList);
                        ServiceTaxes = TextUtils.join("~", ServiceTaxList);

                        String Number_of_Seats = arList.size()+"";
                        Fares = TextUtils.join("~", PriceArray);
                         System.out.println("STax" + ServiceTaxes+ "OperatorserviceCharge" + OperatorserviceCharge+ "Fares" + Fares);
                        System.out.println("numberof seats" + NetTotalAmount + "");
                        final Intent Done = new Intent(SelectSeatActivity.this, BoardingPointActivity.class);
                        SharedPreferences preferences = getApplicationContext().getSharedPreferences("JourneyDetails", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = preferences.edit();

                        editor.putString("NumberOfSeats", Number_of_Seats);
                        editor.putString("SelectedSeats", stringarrayList);
                        editor.putString("HotelName", Hotel);
                        editor.putString("NetFare", Net_fares.getText().toString().replace(" SAR", ""));
                        editor.putString("ServiceTaxes", ServiceTaxes);
                        editor.putString("OperatorserviceCharge", OperatorserviceCharge);
                        editor.putString("Fares", Fares);
                        editor.apply();
                        startActivity(Done);
                    } else {
                        Toast.makeText(getApplicationContext(), "No of seats should be same for forward and return journeys", Toast.LENGTH_LONG).show();
                    }

                } else {

                    // One-way trips skip the count check and save the same keys in the same form.
                    String stringarrayList = TextUtils.join("~", arList);
                    ServiceTaxes = TextUtils.join("~", ServiceTaxList);
                    String Number_of_Seats = arList.size()+"";
                    Fares = TextUtils.join("~", PriceArray);
                    System.out.println("STax" + ServiceTaxes+ "OperatorserviceCharge" + OperatorserviceCharge+ "Fares" + Fares);
                    System.out.println("numberof seats" + NetTotalAmount + "");
                    final Intent Done = new Intent(SelectSeatActivity.this, BoardingPointActivity.class);
                    SharedPreferences preferences = getApplicationContext().getSharedPreferences("JourneyDetails", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = preferences.edit();

                    editor.putString("NumberOfSeats", Number_of_Seats);
                    editor.putString("SelectedSeats", stringarrayList);
                    editor.putString("HotelName", Hotel);
                    editor.putString("NetFare", Net_fares.getText().toString().replace(" SAR",""));
                    editor.putString("ServiceTaxes", ServiceTaxes);
                    editor.putString("OperatorserviceCharge", OperatorserviceCharge);
                    editor.putString("Fares", Fares);
                    editor.apply();
                    startActivity(Done);

                }
            }
        });

        // The policy is a ";"-separated list of ":"-separated fields. An empty policy splits into
        // a single empty string, which the check below catches.
        String arr[] = cancellationPolicy.split(";");

        System.out.println("split" + arr[0]);

        if (!arr[0].equals("")) {

            for (int k = 0; k < arr.length; k++) {
                // temp[0] and temp[1] are shown as hour figures, temp[2] is the deduction and
                // temp[3] its unit: "1" shows the amount in SAR and anything else as a percentage.
                // "12:-1:10:0" reads "12 hours before journey time" followed by "10 .0 %".
                // "24:12:100:1" reads "12 hours before journey time 24" followed by "100 SAR".
                String[] temp = arr[k].split(":");
                if (temp.length > 1) {

                    String SFromPercent, STohours;
                     if (temp[1].equals("-1")) {
                        STohours = temp[0] + "   hours before journey time          ";

                    } else {

                        STohours = temp[1] + "   hours before journey time          " + temp[0];
                    }

                    if (temp[3].equals("1")) {
                        SFromPercent = temp[2] + "  SAR";
                    } else {
                        SFromPercent = temp[2] + " .0 %";
                    }

                    polcy = (STohours + "" + SFromPercent);
                    System.out.println("data" + STohours + "" + SFromPercent);
                }
                // Each entry adds one line to cancalpolicy, which the policy menu item shows
                // later.
                cancalpolicy = cancalpolicy + polcy + "\n";

            }

            // PartialCancellation is compared to the exact text "true"; any other value reads as
            // not allowed.
            if (PartialCancellation.equals("true")) {
                partailCancellation = "Partial Cancellation is Allowed";
            } else {
                partailCancellation = "Partial Cancellation is not Allowed";
            }
        } else {
            cancalpolicy = "No cancellation Policy Found";
        }

        System.out.println("data*****" + scripts);

    }



    /**
     * Draws the seats of the deck named by ZindexString into the setlayout container, one
     * absolutely positioned Button per seat, and attaches the click handler that maintains the
     * selection. It needs results to be non-null, which onPostExecute checks before calling it.
     * Seats already in arList are drawn as selected, so switching decks keeps the selection
     * visible.
     */
    public void seatCreation() throws JSONException {
        // Drawing a deck replaces the seats of the deck drawn before.
        ((RelativeLayout) findViewById(R.id.setlayout)).removeAllViews();

        List Row = new ArrayList();

        for (int l = 0; l < results.length(); l++) {
            Row.add(results.getJSONObject(l).getString("Row"));
        }
        Collections.sort(Row);
         JSONArray array = new JSONArray(Row);
        System.out.println("RowArray" + array);

        List<Object> Column = new ArrayList<Object>();
        for (int j = 0; j < results.length(); j++) {

            Column.add(results.getJSONObject(j).getString("Column"));
        }
        Collections.sort(Row);
        JSONArray array1 = new JSONArray(Column);
        System.out.println("RowArray" + array);


        for (int seats = 0; seats < results.length(); seats++) {
            JSONObject c = results.getJSONObject(seats);

            // Zindex is compared as text; seats on the other deck are skipped entirely.
            if (c.getString("Zindex").equals(ZindexString)) {

                String colume = c.getString("Column");
                String Rows = c.getString("Row");
                final String number = c.getString("Number");
                final String NetFare = c.getString("Fare");
                String OriginalFare = c.getString("NetFare");
                final String IsAvailableSeat = c.getString("IsAvailableSeat");
                String IsLadiesSeat = c.getString("IsLadiesSeat");
                final String IsFamily = c.getString("IsFamilyQuota");
                // Row, Column, Length and Width must be integer text for parseInt.
                int Dcolumn = Integer.parseInt(colume);
                int Drow = Integer.parseInt(Rows);

                ///////////////////Length //////////////////////////////////////////////////////////////////////

                final int Length = Integer.parseInt(c.getString("Length"));




                /////.......//Set Width//////////////////////////////////////////
                int Width = Integer.parseInt(c.getString("Width"));

                final String Servicetax = c.getString("Servicetax");

              final  String OperatorServiceCharge=c.getString("OperatorServiceCharge");


                System.out.println("Device width :"+ Screenwidth + " Device Height :"+ Screenheight);
                // Layout constants are chosen by exact pixel width, and any width not listed uses
                // the last branch. Higher Row values move a seat left from the right edge, and
                // higher Column values move it down. At width 1080, a seat in row 2, column 3 with
                // Width 1 and Length 2 lands at x = 1080 - 2*215 = 650 and y = 3*160 - 10 = 470,
                // sized 120 by 280 pixels.
                if(String.valueOf(Screenwidth).equals("320")){

                    System.out.println("Device width 320:"+ Screenwidth + " Device Height :"+ Screenheight);

                    x = Screenwidth - (Drow * 53);
                    y = (Dcolumn * 100) - 70;

                    SeatWidth = (Width * 40);
                    SeatHeaight = (Length * 60);

                }
                else if(String.valueOf(Screenwidth).equals("360")){
                    System.out.println("Device width 360 :"+ Screenwidth + " Device Height :"+ Screenheight);
                    x = Screenwidth - (Drow * 70);
                    y = (Dcolumn * 100) - 60;

                    SeatWidth = (Width * 70);
                    SeatHeaight = (Length * 70);

                }
                else if(String.valueOf(Screenwidth).equals("480")){

                    System.out.println("Device width 480 :"+ Screenwidth + " Device Height :"+ Screenheight);
                    x = Screenwidth - (Drow * 80);
                    y = (Dcolumn * 100) - 60;

                    SeatWidth = (Width * 70);
                    SeatHeaight = (Length * 70);

                }
               else  if(String.valueOf(Screenwidth).equals("540")){

                   System.out.println("Device width 540 :"+ Screenwidth + " Device Height :"+ Screenheight);
                   x = Screenwidth - (Drow * 90);
                   y = (Dcolumn * 100) - 60;

                   SeatWidth = (Width * 70);
                   SeatHeaight = (Length * 70);

                }
                else  if(String.valueOf(Screenwidth).equals("720")){
                   System.out.println("Device width 720 :"+ Screenwidth + " Device Height :"+ Screenheight);
                   x = Screenwidth - (Drow * 120);
                   y = (Dcolumn * 100) - 60;

                   SeatWidth = (Width * 70);
                   SeatHeaight = (Length * 80);

                }

                else  if(String.valueOf(Screenwidth).equals("768")){

                    System.out.println("Device width 768 :"+ Screenwidth + " Device Height :"+ Screenheight);
                    x = Screenwidth - (Drow * 120);
                    y = (Dcolumn * 100) - 60;

                    SeatWidth = (Width * 70);
                    SeatHeaight = (Length * 70);

                }

                else  if(String.valueOf(Screenwidth).equals("800")){
                    System.out.println("Device width 800 :"+ Screenwidth + " Device Height :"+ Screenheight);
                    x = Screenwidth - (Drow * 155);
                    y = (Dcolumn * 100) - 60;

                    SeatWidth = (Width * 80);
                    SeatHeaight = (Length * 80);

                }


                else if(String.valueOf(Screenwidth).equals("1080")){
                    System.out.println("Device width 1080 :"+ Screenwidth + " Device Height :"+ Screenheight);
                    x = Screenwidth - (Drow * 215);
                    y = (Dcolumn * 160) - 10;

                    SeatWidth = (Width * 120);
                    SeatHeaight = (Length * 140);

                }

                else if(String.valueOf(Screenwidth).equals("1440")){
                    System.out.println("Device width 1440 :"+ Screenwidth + " Device Height :"+ Screenheight);
                    x = Screenwidth - (Drow * 240);
                    y = (Dcolumn * 160) - 10;

                    SeatWidth = (Width * 120);
                    SeatHeaight = (Length * 140);

                }

                else {
                    // Fallback for other widths: 1200 pixels with row 2 and column 3 gives x =
                    // 1200 - 180 = 1020 and y = 240.
                    x = Screenwidth - (Drow * 90);
                    y = (Dcolumn * 100) - 60;

                    SeatWidth = (Width * 70);
                    SeatHeaight = (Length * 70);

                }

                final RelativeLayout layout = findViewById(R.id.setlayout);


                // The tag and the text both carry the seat number. The click handler captures
                // number, fares and flags from this loop iteration through final locals.
                myButton = new Button(this);
                myButton.setTag(number);
                System.out.println("*****" + number);
                // Length 2 is drawn with sleeper images and reveals the deck switch; other lengths
                // use seat images. Availability, ladies and family flags are matched as exact
                // text: "False", "True" and "TRUE".
                if (Length == 2) {
                    DeckLayout.setVisibility(View.VISIBLE);
                    if (IsAvailableSeat.equals("False")) {

                        if (IsLadiesSeat.equals("True")) {
                            myButton.setBackgroundResource(R.drawable.notavailableleadiessleeperseat);

                            myButton.setClickable(false);
                        } else {
                            myButton.setBackgroundResource(R.drawable.notavailblesleeperseat);
                            myButton.setClickable(false);
                        }
                    } else {

                        if (IsLadiesSeat.equals("True")) {
                            myButton.setBackgroundResource(R.drawable.availbleleadiessleeperseat);

                        } else {
                            myButton.setBackgroundResource(R.drawable.availblesleeperseat);
                        }
                    }
                    // Seats already chosen are redrawn as selected, so leaving and returning to a
                    // deck keeps the highlight.
                    if (arList.contains(number)) {
                        myButton.setBackgroundResource(R.drawable.selectedsleeper);
                    }

                } else {

                    if (IsAvailableSeat.equals("False")) {

                        if (IsLadiesSeat.equals("True")) {
                            myButton.setBackgroundResource(R.drawable.notavailableladiesseat);
                            myButton.setClickable(false);
                        } else {

                            myButton.setBackgroundResource(R.drawable.notavailble_seat_icon);

                        }
                        myButton.setClickable(false);

                        if (IsFamily.equals("TRUE")) {

                            myButton.setBackgroundResource(R.drawable.notavailble_seat_icon);
                            myButton.setClickable(false);
                        }
                        myButton.setClickable(false);
                    } else {

                        if (IsLadiesSeat.equals("True")) {
                            myButton.setBackgroundResource(R.drawable.ladiesseat);

                        } else {
                            myButton.setBackgroundResource(R.drawable.availble_seat_icon);
                        }

                        // The family image is set last, so it overrides the ladies or plain image.
                        if (IsFamily.equals("TRUE")) {

                            myButton.setBackgroundResource(R.drawable.familyseats);

                        }
                        if (arList.contains(number)) {
                            myButton.setBackgroundResource(IsFamily.equals("TRUE") ? R.drawable.familyseatavialable : R.drawable.selected_seat);
                        }

                    }
                }


                // Width, height and margins are overwritten below, so the seat's size and position
                // come from SeatWidth, SeatHeaight, x and y within the RelativeLayout.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(50, 50);
                params.addRule(RelativeLayout.ALIGN_RIGHT, 0);

                params.width = SeatWidth;
                params.height = SeatHeaight;
                params.leftMargin = x;
                params.topMargin = y;
                myButton.setLayoutParams(params);

                layout.addView(myButton, params);

                myButton.setText(number + "");
                System.out.println("seat" + x + y + "number" + number);

                // Toggles this seat in the selection. An unselected seat is added only while fewer
                // than 6 are chosen and, when ReturnNumberOfSeats is set, fewer than that number;
                // a selected seat is removed. Either way, the seat list and the sums of fare, tax
                // and service charge are rebuilt from the lists, and the net fare shown depends on
                // isShown and ISCHECKED.
                myButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        Double dNetFare = Double.parseDouble(NetFare);

                       double doublenet = Double.parseDouble(NetFare);
                        System.out.println("Math.round(" + dNetFare + ")=" + Math.round(dNetFare) + doublenet);

                        // The fare is stored as String.valueOf of the parsed double, so "100"
                        // becomes "100.0". This happens both when adding and here when removing,
                        // so remove finds the same text that was added.
                        String NetFare1 = String.valueOf(doublenet);

                        System.out.println("seats***" + number);

                        // For unavailable seats, only clickability is switched off; the selection
                        // is untouched.
                        if (IsAvailableSeat.equals("False")) {


                            view.setClickable(false);


                        } else {


                            if (arList.contains(number)) {

                                    // remove(Object) drops the first equal entry from each list.
                                    // Equal entries have equal values, so the sums below stay
                                    // right even when two seats share a price.
                                    arList.remove(number);
                                netfare.remove(NetFare1);
                                PriceArray.remove(NetFare1);
                                ServiceTaxList.remove(Servicetax);
                                ServiceChargeList.remove(OperatorServiceCharge);
                                    Seats.setText("");

                                // The deselected seat returns to its unselected image: sleeper or
                                // seat first, then ladies, then family, each overriding the one
                                // before.
                                if (Length == 2) {

                                    view.setBackgroundResource(R.drawable.availblesleeperseat);

                                } else {

                                    view.setBackgroundResource(R.drawable.availble_seat_icon);
                                }
                                if (IsLadiesSeat.equals("True")) {
                                    view.setBackgroundResource(Length == 2 ? R.drawable.availbleleadiessleeperseat : R.drawable.ladiesseat);
                                }
                                if (IsFamily.equals("TRUE")) {
                                    view.setBackgroundResource(R.drawable.familyseats);
                                }

                                // An empty selection hides the Done bar, shows the amenities
                                // buttons again and resets isShown and ISCHECKED. The next
                                // selection then starts without the service charge until the
                                // dialog is opened.
                                if (arList.size() == 0) {
                                    DoneLayout.setVisibility(View.GONE);
                                    LinearAminites_Layout.setVisibility(View.VISIBLE);
                                     isShown = "false";
                                    ISCHECKED = "false";
                                }
                                    // Builds the comma-separated seat list in click order:
                                    // ["3","7"] gives "3,7", and an empty list gives an empty
                                    // string.
                                    String comma = "";
                                    for (int m = 0; m < arList.size(); m++) {
                                        String s = arList.get(m );
                                        if (m == (arList.size() - 1)) {
                                            comma = comma + s;
                                        } else {
                                            comma = comma +s + ",";
                                        }
                                    }
                                    Seats.setText("" + comma);

                                // The three sums are recomputed from the full lists rather than
                                // adjusted. With fares 100.0 and 120.0, taxes 5 and 6, and charges
                                // 10 and 12, the sums are amount 220.0, tax 11.0 and charge 22.0.
                                float finalAmount_Count = 0;

                                    for (int j = 0; j < netfare.size(); j++) {
                                        finalAmount_Count = finalAmount_Count + Float.parseFloat(netfare.get(j));


                                    }

                                System.out.println("service Tax :***"+ServiceTaxList);
                                float servicetax = 0;
                                for (int j = 0; j < ServiceTaxList.size(); j++) {
                                    servicetax = servicetax + Float.parseFloat(ServiceTaxList.get(j));


                                }

                                 System.out.println("OperatorServiceCharge***"+ServiceChargeList);
                                float servivecharge = 0;
                                for (int j = 0; j < ServiceChargeList.size(); j++) {
                                    servivecharge = servivecharge + Float.parseFloat(ServiceChargeList.get(j));

                                }

                                dialogboxseats = comma;
                                dialogboxamount = finalAmount_Count;
                                dialogboxservicetax = servicetax;
                                dialogboxservicecharge = servivecharge;
                                // totalamount is fare plus tax (231.0 in the example); Netfare
                                // adds the service charge (253.0).
                                float  totalamount = (finalAmount_Count + servicetax);
                                float  Netfare = (finalAmount_Count + servicetax + servivecharge);

                                // Before the dialog has been opened, or after it was closed
                                // unticked, Net_fares shows fare plus tax and the saved service
                                // charges are zeroed. After it was closed ticked, the charge is
                                // included.
                                if (isShown.equals("true")) {


                                    if (ISCHECKED.equals("true")) {

                                        Net_fares.setText(Netfare + " SAR");
                                        NetTotalAmount = String.valueOf(Netfare);
                                        dialogboxnetfare = NetTotalAmount;
                                        dialogboxservicecharge = servivecharge;
                                    } else if (ISCHECKED.equals("false")) {
                                        Net_fares.setText(totalamount + " SAR");
                                        NetTotalAmount = String.valueOf(totalamount);
                                        dialogboxnetfare = NetTotalAmount;
                                        String StringServiceCharge = TextUtils.join("~", ServiceChargeList);
                                         OperatorserviceCharge =StringServiceCharge.replaceAll("[0-9]+", "0");


                                    }

                                } else if (isShown.equals("false")) {
                                    Net_fares.setText(totalamount + " SAR");
                                    NetTotalAmount = String.valueOf(totalamount);
                                    dialogboxnetfare = NetTotalAmount;

                                    String StringServiceCharge = TextUtils.join("~", ServiceChargeList);
                                    OperatorserviceCharge =StringServiceCharge.replaceAll("[0-9]+", "0");
                                }

                        } else {

                                // Six is the most seats the selection can hold; a seventh click
                                // shows a toast and changes nothing.
                                if (arList.size() < 6) {

                                    // On a return trip the count is also capped at
                                    // ReturnNumberOfSeats: with "2", the third click shows the
                                    // toast. The value must be integer text for parseInt.
                                    if (ReturnNumberOfSeats != null) {

                                        int ReturnSeats = Integer.parseInt(ReturnNumberOfSeats);

                                        if (arList.size() < ReturnSeats) {

                                            DoneLayout.setVisibility(View.VISIBLE);


                                            if (Length == 2) {

                                                view.setBackgroundResource(R.drawable.selectedsleeper);

                                            } else {

                                                view.setBackgroundResource(R.drawable.selected_seat);
                                            }


                                            // The seat is appended to every list in step: the
                                            // number to arList, the normalised fare to netfare and
                                            // PriceArray, and its tax and charge strings to the
                                            // other two lists.
                                            arList.addAll(Arrays.asList(number));

                                            System.out.println("seats***" + arList);
                                             String       comma = "";
                                            for (int m = 0; m < arList.size(); m++) {
                                                String s = arList.get(m );
                                                if (m == (arList.size() - 1)) {
                                                    comma = comma + s;
                                                } else {
                                                    comma = comma +s + ",";
                                                }
                                            }
                                            Seats.setText("" + comma);
                                            System.out.println(comma);
                                            // netfare feeds the sums, while PriceArray is joined
                                            // into Fares on Done; both receive the same text.
                                            netfare.addAll(Arrays.asList(String.valueOf(doublenet)));
                                            System.out.println("NetFare" + netfare);

                                            float finalAmount_Count = 0;

                                            for (int j = 0; j < netfare.size(); j++) {
                                                finalAmount_Count = finalAmount_Count + Float.parseFloat(netfare.get(j));


                                            }
                                            System.out.println(finalAmount_Count);
                                            NetTotalAmount = String.valueOf(finalAmount_Count);

                                            PriceArray.addAll(Arrays.asList(String.valueOf(doublenet)));

                                            ServiceTaxList.addAll(Arrays.asList(Servicetax));

                                            System.out.println("seats***" + ServiceTaxList);


                                            float servicetax = 0;
                                            for (int j = 0; j < ServiceTaxList.size(); j++) {
                                                servicetax = servicetax + Float.parseFloat(ServiceTaxList.get(j));


                                            }



                                            ServiceChargeList.addAll(Arrays.asList(OperatorServiceCharge));
                                            System.out.println("OperatorServiceCharge***"+ServiceChargeList);

                                            float servivecharge = 0;
                                            for (int j = 0; j < ServiceChargeList.size(); j++){
                                               servivecharge = servivecharge +  Float.parseFloat(ServiceChargeList.get(j));

                                            }


                                            dialogboxseats = comma;
                                            dialogboxamount = finalAmount_Count;
                                            dialogboxservicetax = servicetax;
                                            float  totalamount = (finalAmount_Count + servicetax);
                                            float  Netfare = (finalAmount_Count + servicetax + servivecharge);
                                            dialogboxservicecharge = servivecharge;
                                            if (isShown.equals("true")) {


                                                if (ISCHECKED.equals("true")) {

                                                    Net_fares.setText(Netfare + " SAR");
                                                    NetTotalAmount = String.valueOf(Netfare);
                                                    dialogboxnetfare = NetTotalAmount;
                                                    dialogboxservicecharge = servivecharge;
                                                } else if (ISCHECKED.equals("false")) {
                                                    Net_fares.setText(totalamount + " SAR");
                                                    NetTotalAmount = String.valueOf(totalamount);
                                                    dialogboxnetfare = NetTotalAmount;

                                                    String StringServiceCharge = TextUtils.join("~", ServiceChargeList);
                                                    OperatorserviceCharge =StringServiceCharge.replaceAll("[0-9]+", "0");
                                                    // Hotel is cleared whenever the charge is left out;
                                                    // it is set to HotelName only when the dialog closes
                                                    // ticked.
                                                    Hotel="";



                                                }

                                            } else  if (isShown.equals("false")) {
                                                Net_fares.setText(totalamount + " SAR");
                                                NetTotalAmount = String.valueOf(totalamount);
                                                dialogboxnetfare = NetTotalAmount;

                                                String StringServiceCharge = TextUtils.join("~", ServiceChargeList);
                                                OperatorserviceCharge =StringServiceCharge.replaceAll("[0-9]+", "0");
                                                Hotel="";


                                            }

                                        }
                                            else {
                                            // Shown when the forward selection already holds as
                                            // many seats as the return count allows.
                                            Toast.makeText(getApplicationContext(), "No of seats should be same for forward and return journey", Toast.LENGTH_SHORT).show();
                                            }
                                    }

                                     else {

                                        // Branch for when no return seat count is stored: the same
                                        // steps as the return branch, except that a family seat
                                        // gets its own selected image.
                                        DoneLayout.setVisibility(View.VISIBLE);


                                        if (Length == 2) {

                                            view.setBackgroundResource(R.drawable.selectedsleeper);

                                        } else {

                                            view.setBackgroundResource(R.drawable.selected_seat);
                                        }

                                        if (IsFamily.equals("TRUE")) {
                                            view.setBackgroundResource(R.drawable.familyseatavialable);
                                        }


                                        arList.addAll(Arrays.asList(number));
                                        System.out.println("seats***" + arList);
                                        String comma = "";
                                        for (int m = 0; m < arList.size(); m++) {
                                            String s = arList.get(m );
                                            if (m == (arList.size() - 1)) {
                                                comma = comma + s;
                                            } else {
                                                comma = comma +s + ",";
                                            }
                                        }
                                        Seats.setText("" + comma);
                                        System.out.println(comma);
                                        netfare.addAll(Arrays.asList(String.valueOf(doublenet)));
                                        System.out.println("NetFare" + netfare);

                                        float finalAmount_Count = 0;

                                        for (int j = 0; j < netfare.size(); j++) {
                                            finalAmount_Count = finalAmount_Count + Float.parseFloat(netfare.get(j));


                                        }
                                        System.out.println(finalAmount_Count);

                                        PriceArray.addAll(Arrays.asList(String.valueOf(doublenet)));


                                        ServiceTaxList.addAll(Arrays.asList(Servicetax));

                                        System.out.println("seats***" + ServiceTaxList);


                                        float servicetax = 0;
                                        for (int j = 0; j < ServiceTaxList.size(); j++) {
                                            servicetax = servicetax + Float.parseFloat(ServiceTaxList.get(j));


                                        }

                                        ServiceChargeList.addAll(Arrays.asList(OperatorServiceCharge));
                                        System.out.println("OperatorServiceCharge***"+ServiceChargeList);

                                        float servivecharge = 0;
                                        for (int j = 0; j < ServiceChargeList.size(); j++){
                                            servivecharge = servivecharge +  Float.parseFloat(ServiceChargeList.get(j));

                                        }

                                        dialogboxseats = comma;
                                        dialogboxamount = finalAmount_Count;
                                        dialogboxservicetax = servicetax;
                                        float  totalamount = (finalAmount_Count + servicetax);
                                        float  Netfare = (finalAmount_Count + servicetax + servivecharge);
                                        dialogboxservicecharge = servivecharge;
                                        if (isShown.equals("true")) {


                                            if (ISCHECKED.equals("true")) {

                                                Net_fares.setText(Netfare + " SAR");
                                                NetTotalAmount = String.valueOf(Netfare);
                                                dialogboxnetfare = NetTotalAmount;
                                                dialogboxservicecharge = servivecharge;
                                            } else if (ISCHECKED.equals("false")) {
                                                Net_fares.setText(totalamount + " SAR");
                                                NetTotalAmount = String.valueOf(totalamount);
                                                dialogboxnetfare = NetTotalAmount;

                                                String StringServiceCharge = TextUtils.join("~", ServiceChargeList);
                                                OperatorserviceCharge =StringServiceCharge.replaceAll("[0-9]+", "0");
                                                Hotel="";

                                            }

                                        } else  if (isShown.equals("false")) {
                                            Net_fares.setText(totalamount + " SAR");
                                            NetTotalAmount = String.valueOf(totalamount);
                                            dialogboxnetfare = NetTotalAmount;

                                            String StringServiceCharge = TextUtils.join("~", ServiceChargeList);
                                            OperatorserviceCharge =StringServiceCharge.replaceAll("[0-9]+", "0");
                                            Hotel="";

                                        }

                                    }

                                    // Reached after any click within the six-seat limit, including
                                    // the case that shows the return-count toast.
                                    LinearAminites_Layout.setVisibility(View.INVISIBLE);

                                } else {

                                Toast.makeText(getApplicationContext(), "Cant select more than 6 seats", Toast.LENGTH_SHORT).show();
                            }



                        }

                    }

                    }
                });
            }
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the menu that holds the cancellation-policy item.
        getMenuInflater().inflate(R.menu.cancel, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {

            case R.id.action_policy:


                AlertDialog.Builder builder = new AlertDialog.Builder(SelectSeatActivity.this);
                builder.setTitle("Cancellation policy");
                // Shows the policy text built in onCreate, followed by the partial-cancellation
                // sentence.
                builder.setMessage(cancalpolicy + "  \n" + partailCancellation).setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });

                AlertDialog alertDialog = builder.create();
                alertDialog.show();
                return true;


            default:
                return super.onOptionsItemSelected(item);
        }
    }


    /**
     * Checks connectivity once through ConnectivityReceiver and passes the result to showSnack.
     */
    private void checkConnection() {
        boolean isConnected = ConnectivityReceiver.isConnected();
        showSnack(isConnected);
    }

    private void showSnack(boolean isConnected) {
        // When connected, a new Availablebuses task starts each time, so a reconnect fetches the
        // seats again and seatCreation redraws the lower deck. Otherwise a non-cancellable alert
        // asks for a connection.
        if (isConnected) {
            new Availablebuses().execute();
        } else {

            AlertDialog.Builder builder = new AlertDialog.Builder(SelectSeatActivity.this);
            builder.setMessage("Sorry! Not connected to internet").setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });

            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        }
    }

        // register connection status listener
    @Override
    protected void onResume() {
        super.onResume();
        // Registers this activity with MyApplication as the connectivity listener on every resume,
        // so network changes reach onNetworkConnectionChanged.
        MyApplication.getInstance().setConnectivityListener(this);
    }

    /**
     * Callback will be called when there is change
     * in network connectivity
     */
    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        // Each change repeats the connection check: reconnecting starts another fetch, and losing
        // the connection shows the alert.
        showSnack(isConnected);
    }



    /**
     * Fetches the trip's seat data off the UI thread and draws it afterwards. doInBackground
     * builds the TripDetails query, asks ServiceHandler for the response with GET and stores its
     * Seats array in results. onPostExecute draws the lower deck, or offers a new search when
     * there are no seats.
     */
    public class Availablebuses extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected String doInBackground(String... args) {

            String url;
            // tripType is 2 for a return journey and 1 otherwise; every other parameter,
            // returnDate included, is the same in both branches.
            if (IsReturnYes.equals("Yes")) {

                url = "http://webapi.seatbooking.example/Buses/TripDetails?tripId=" + BusTypeID
                        + "&sourceId=" + Arrival_id
                        + "&destinationId=" + Destination_id
                        + "&journeyDate=" + Journey_Date
                        + "&tripType=" + 2 + "&provider=" + Provider
                        + "&travelOperator=" + Operator + "&userType="
                        + UserId + "&user=" + User_agentid + ""
                        + "&returnDate=" + RETURNDate + "&obiboProvider=" + ObiboAPIProvidrer;

                // Records in JourneyDetails that this fetch was for a return trip.
                SharedPreferences preferences = getApplicationContext().getSharedPreferences("JourneyDetails", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString("PassengerIsReturnselected", "ReturnSelected");
                editor.apply();
            } else {
                url = "http://webapi.seatbooking.example/Buses/TripDetails?tripId=" + BusTypeID
                        + "&sourceId=" + Arrival_id
                        + "&destinationId=" + Destination_id
                        + "&journeyDate=" + Journey_Date
                        + "&tripType=" + 1 + "&provider=" + Provider
                        + "&travelOperator=" + Operator + "&userType="
                        + UserId + "&user=" + User_agentid + ""
                        + "&returnDate=" + RETURNDate + "&obiboProvider=" + ObiboAPIProvidrer;
            }

            System.out.println("url"+url);

            ServiceHandler sh = new ServiceHandler();
            String jsonStr = sh.makeServiceCall(url, ServiceHandler.GET);

            // A null response leaves results unchanged. A response that fails to parse, or lacks
            // "TripId" or "Seats", is logged and also leaves results unchanged.
            if (jsonStr != null) {
                try {
                    JSONObject jsonObj = new JSONObject(jsonStr);

                    String TripId = jsonObj.getString("TripId");
                    results = jsonObj.getJSONArray("Seats");
                    System.out.println("Seats" + "   " + results);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }


            // The return value is not used; onPostExecute reads the results field instead.
            return null;
        }

    @Override
    protected void onPostExecute(String jsonStr) {
        super.onPostExecute(jsonStr);

        try {
            // The first draw shows the lower deck, ZindexString "0".
            ZindexString = "0";
            // A null or empty seat array shows a non-cancellable alert whose button opens
            // SearchActivity.
            if (results != null && results.length() != 0) {
                seatCreation();
            }else {
                AlertDialog.Builder builder = new AlertDialog.Builder(SelectSeatActivity.this);
                builder.setTitle("");
                builder.setMessage("No Seats Available!").setCancelable(false).setPositiveButton("Search Again", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        Intent i = new Intent(SelectSeatActivity.this, SearchActivity.class);

                        startActivity(i);

                    }
                });

                AlertDialog alertDialog = builder.create();
                alertDialog.show();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}


}
