/*
 * Lets the user pick one bus type and hands that choice to the search screen through the "Filter"
 * preferences file. Taps on the four type buttons recolour them and set four string flags.
 * onResume rebuilds the same flags and colours from the file, so reopening the screen shows the
 * last applied choice. Apply writes the flags, a "FILTER" marker and the journey date from the
 * launching intent, then opens SearchActivity. Clear removes the type, operator, boarding,
 * dropping and marker keys, then does the same.
 */
package com.zaldevex;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

/**
 * Filter screen for bus search: one single choice among AC, non-AC, sleeper and non-sleeper, plus
 * links to the travels, boarding point and dropping point pickers. Choices are kept in the "Filter" preferences
 * file and read by SearchActivity.
 */
public class FilterActivity extends AppCompatActivity {
    /**
     * Both buttons finish by starting SearchActivity rather than returning a result to a caller.
     */
    Button ClearFilter,Applay;
    Button ACButton, Non_AC_Button, Sleeper_Button, NonSleeper_Button,Travels, filter_droping_point, filter_boarding_point;
    /**
     * The type flags hold "true", "false" or null, and they stay null until a type is tapped or
     * restored in onResume. Apply writes whatever they hold at that moment.
     */
    String AC,NONAC,Sleeper,NonSleeper, JourneyDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter);
        ACButton = findViewById(R.id.AC_Button);
        Non_AC_Button = findViewById(R.id.Non_AcButton);
        Sleeper_Button = findViewById(R.id.Sleeper_Button);
        NonSleeper_Button = findViewById(R.id.Non_Sleeper);
        filter_boarding_point = findViewById(R.id.filter_boarding_point);
        filter_droping_point = findViewById(R.id.filter_droping_point);
        Travels = findViewById(R.id.filter_Travels);
        Applay = findViewById(R.id.Apply);
        ClearFilter = findViewById(R.id.Clear_filter);
        // Read once at creation and null when the extra is absent; Apply copies it into
        // preferences so the date is stored next to the filter choice.
        JourneyDate = getIntent().getStringExtra("JourneyDate");

    }
    @Override
    protected void onStart() {
        // Listeners are attached on every start, and setOnClickListener replaces the previous
        // listener, so restarting the screen does not stack handlers.
        super.onStart();
        ACButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tapped button turns colorPrimary and the other three turn colorBlock, and
                // all four flags are rewritten together, so exactly one is "true" after any tap;
                // the next three handlers follow the same pattern.
                ACButton.setTextColor(getResources().getColor(R.color.colorPrimary));
                Non_AC_Button.setTextColor(getResources().getColor(R.color.colorBlock));
                Sleeper_Button.setTextColor(getResources().getColor(R.color.colorBlock));
                NonSleeper_Button.setTextColor(getResources().getColor(R.color.colorBlock));
                AC = "true";
                NONAC = "false";
                Sleeper = "false";
                NonSleeper = "false";
            }
        });
        Non_AC_Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Non_AC_Button.setTextColor(getResources().getColor(R.color.colorPrimary));
                ACButton.setTextColor(getResources().getColor(R.color.colorBlock));
                Sleeper_Button.setTextColor(getResources().getColor(R.color.colorBlock));
                NonSleeper_Button.setTextColor(getResources().getColor(R.color.colorBlock));

                // Nothing is saved yet; these flags reach preferences only when Apply is tapped,
                // so leaving without applying discards the tap.
                NONAC = "true";
                Sleeper = "false";
                AC = "false";
                NonSleeper = "false";
            }
        });
        Sleeper_Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Sleeper_Button.setTextColor(getResources().getColor(R.color.colorPrimary));
                ACButton.setTextColor(getResources().getColor(R.color.colorBlock));
                Non_AC_Button.setTextColor(getResources().getColor(R.color.colorBlock));
                NonSleeper_Button.setTextColor(getResources().getColor(R.color.colorBlock));
                Sleeper = "true";
                NONAC = "false";
                AC = "false";
                NonSleeper = "false";
            }
        });
        NonSleeper_Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NonSleeper_Button.setTextColor(getResources().getColor(R.color.colorPrimary));
                Non_AC_Button.setTextColor(getResources().getColor(R.color.colorBlock));
                Sleeper_Button.setTextColor(getResources().getColor(R.color.colorBlock));
                ACButton.setTextColor(getResources().getColor(R.color.colorBlock));
                NonSleeper = "true";
                AC = "false";
                NONAC = "false";
                Sleeper = "false";
            }
        });
        Travels.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the travels picker with no extras and no result request; this screen reads
                // nothing back from it directly.
                Intent i = new Intent(FilterActivity.this,FilterTravels.class);
                startActivity(i);

            }
        });

        filter_boarding_point.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same pattern as the travels button, for the boarding point picker.
                Intent i = new Intent(FilterActivity.this,FilterBoardingPoint.class);
                startActivity(i);

            }
        });

        filter_droping_point.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same pattern again, for the dropping point picker.
                startActivity(new Intent(FilterActivity.this,FilterDropingpoint.class));
            }
        });

        ClearFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(FilterActivity.this,SearchActivity.class);
                // Each remove runs through its own editor and its own synchronous commit before
                // the next begins. JourneyDate is not removed, so the last applied date stays in
                // the file.
                SharedPreferences sharedPreferencesfilter = getApplicationContext().getSharedPreferences("Filter", MODE_PRIVATE);
                sharedPreferencesfilter.edit().remove("ACSELECTED").commit();
                sharedPreferencesfilter.edit().remove("NonACSELECTED").commit();
                sharedPreferencesfilter.edit().remove("SleeperSELECTED").commit();
                sharedPreferencesfilter.edit().remove("NonSleeperSELECTED").commit();
                sharedPreferencesfilter.edit().remove("Filter_OperaterId").commit();
                sharedPreferencesfilter.edit().remove("Filter_OperaterName").commit();

                sharedPreferencesfilter.edit().remove("FilterBoadingId").commit();
                sharedPreferencesfilter.edit().remove("FilterBoadingLocation").commit();

                sharedPreferencesfilter.edit().remove("FilterDropingId").commit();
                sharedPreferencesfilter.edit().remove("FilterDropinglocation").commit();

                // Removing FILTER drops the marker that Apply sets alongside the type choices.
                sharedPreferencesfilter.edit().remove("FILTER").commit();
                // The local flags and button colours are not reset, and finish() is not called, so
                // this screen stays beneath SearchActivity with its old highlighting.
                startActivity(i);

            }
        });

        Applay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(FilterActivity.this,SearchActivity.class);
                SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("Filter", MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                // FILTER is stored as "True" with a capital T, while the type flags use lowercase
                // "true"; any equals check must match the exact spelling.
                editor.putString("FILTER","True");
                // If no type was tapped or restored, these four values are null when written.
                editor.putString("ACSELECTED",AC);
                editor.putString("NonACSELECTED",NONAC);
                editor.putString("SleeperSELECTED",Sleeper);
                editor.putString("NonSleeperSELECTED",NonSleeper);
                editor.putString("JourneyDate",JourneyDate);
                // Debug output only; it does not affect what is saved.
                System.out.println("ACCLicked"+AC+NONAC+NONAC);
                // commit writes synchronously before SearchActivity starts, so the next screen
                // reads the new values.
                editor.commit();
                startActivity(i);
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onStart on each return to this screen, including coming back from one of the
        // picker screens.
        SharedPreferences sharedPreferencesfilter = getApplicationContext().getSharedPreferences("Filter", MODE_PRIVATE);
        String ACSELECTED = sharedPreferencesfilter.getString("ACSELECTED", null);
        String NONACSELECTED = sharedPreferencesfilter.getString("NonACSELECTED", null);
        String SleeperSELECTED = sharedPreferencesfilter.getString("SleeperSELECTED", null);
        String NonSleeperSELECTED = sharedPreferencesfilter.getString("NonSleeperSELECTED", null);
        String opratorname = sharedPreferencesfilter.getString("Filter_OperaterName", null);
        String bordingName = sharedPreferencesfilter.getString("FilterBoadingLocation", null);
        String dropingname = sharedPreferencesfilter.getString("FilterDropinglocation", null);
        // Saved types are checked in a fixed order: AC, non-AC, sleeper, then non-sleeper. A later
        // key is consulted only when every earlier key is present and not "true", so a missing
        // earlier key stops the restore. A saved choice first greys all four buttons, so a tap
        // that was not applied no longer shows beside the restored one.
        if (ACSELECTED != null){
            ACButton.setTextColor(getResources().getColor(R.color.colorBlock));
            Non_AC_Button.setTextColor(getResources().getColor(R.color.colorBlock));
            Sleeper_Button.setTextColor(getResources().getColor(R.color.colorBlock));
            NonSleeper_Button.setTextColor(getResources().getColor(R.color.colorBlock));
            if (ACSELECTED.equals("true")){
                ACButton.setTextColor(getResources().getColor(R.color.colorPrimary));
                AC = "true";
                NONAC = "false";
                Sleeper = "false";
                NonSleeper = "false";
            }
            else {
                // Example: with ACSELECTED "false" and NonACSELECTED "true", all four buttons
                // grey, non-AC turns colorPrimary and NONAC becomes "true", so tapping Apply
                // without a new tap rewrites the same choice.
                if (NONACSELECTED != null){
                    if (NONACSELECTED.equals("true")){
                        Non_AC_Button.setTextColor(getResources().getColor(R.color.colorPrimary));
                        NONAC = "true";
                        Sleeper = "false";
                        AC = "false";
                        NonSleeper = "false";
                    }
                    else {
                        if (SleeperSELECTED != null){
                            if (SleeperSELECTED.equals("true")){
                                Sleeper_Button.setTextColor(getResources().getColor(R.color.colorPrimary));
                                Sleeper = "true";
                                NONAC = "false";
                                AC = "false";
                                NonSleeper = "false";

                            }
                            else{
                                if (NonSleeperSELECTED != null) {
                                    // If all four keys are present but none is "true", every
                                    // button stays grey and the flags keep whatever values they
                                    // already held.
                                    if (NonSleeperSELECTED.equals("true")) {
                                        NonSleeper_Button.setTextColor(getResources().getColor(R.color.colorPrimary));
                                        NonSleeper ="true";
                                        AC = "false";
                                        NONAC = "false";
                                        Sleeper = "false";
                                    }

                                }
                            }

                        }
                    }
                }
            }

    }
    }
    @Override
    protected void onPause() {
        // Pause, stop and destroy only delegate to the superclass; applied selections persist
        // because they live in the preferences file, not in instance state.
        super.onPause();
    }
    @Override
    protected void onStop() {
        super.onStop();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
