/*
 * Fills a city list from two parallel string arrays and prefills today's date. On Search, it
 * checks the dates and cities, writes the journey to "JourneyDetails" and starts SearchActivity.
 * Spinner positions index into Cities, so the spinner entries must follow the same order as
 * city_names and city_ids. Every search resets the return-leg state that BoardingPointActivity
 * later moves forward.
 */
package com.zaldevex;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.zaldevex.BeanClasses.TopCities;
import com.zaldevex.Enums.Months;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Start screen: From and To among the cities, a journey date and an optional return date. Search
 * saves the journey in the "JourneyDetails" preferences and opens SearchActivity.
 */
public class MainActivity extends AppCompatActivity {
    Spinner From, To;
    EditText Journey_Date, Return_Date;
    List<TopCities> Cities = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        String[] names = getResources().getStringArray(R.array.city_names);
        String[] ids = getResources().getStringArray(R.array.city_ids);
        // Names and ids are paired by index; if ids has fewer entries than names, this throws.
        for (int i = 0; i < names.length; i++) {
            Cities.add(new TopCities(names[i], ids[i]));
        }
        From = findViewById(R.id.From);
        To = findViewById(R.id.To);
        // To starts on the second city, so it differs from From, which starts at position 0.
        To.setSelection(1);
        Journey_Date = findViewById(R.id.Journey_Date);
        Return_Date = findViewById(R.id.Return_Date);
        Journey_Date.setText(new SimpleDateFormat("dd-MM-yyyy").format(Calendar.getInstance().getTime()));

        findViewById(R.id.Search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TopCities from = Cities.get(From.getSelectedItemPosition());
                TopCities to = Cities.get(To.getSelectedItemPosition());
                String ReturnDate = Return_Date.getText().toString().trim();
                SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
                // Strict parsing refuses a day such as 32 instead of rolling it into the next
                // month.
                sdf.setLenient(false);
                Calendar c = Calendar.getInstance();
                try {
                    c.setTime(sdf.parse(Journey_Date.getText().toString().trim()));
                    if (ReturnDate.length() != 0) {
                        // Parsing and formatting again makes the return date uniform; a one-digit
                        // day such as 8 is stored as 08.
                        ReturnDate = sdf.format(sdf.parse(ReturnDate));
                    }
                } catch (ParseException e) {
                    Toast.makeText(MainActivity.this, "Please enter dates as dd-MM-yyyy", Toast.LENGTH_SHORT).show();
                    // Returning here saves nothing, so a bad date leaves the earlier preferences
                    // untouched.
                    return;
                }
                // Comparing references works because both cities come from the same Cities list:
                // equal positions give the same object.
                if (from == to) {
                    Toast.makeText(MainActivity.this, "From and To should not be the same", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Formatting the parsed date gives a two-digit day, which the substring below
                // relies on.
                String JourneyDate = sdf.format(c.getTime());
                SharedPreferences.Editor editor = getSharedPreferences("JourneyDetails", MODE_PRIVATE).edit();
                editor.putString("ARRIVAL_ID", from.getTopCitiesId());
                editor.putString("DESTINATION_ID", to.getTopCitiesId());
                editor.putString("FROMNAME", from.getTopCitiesName());
                editor.putString("TONAME", to.getTopCitiesName());
                editor.putString("JOURNEY_DATE", JourneyDate);
                // The day's two characters, then the month name picked by Calendar.MONTH (0 is
                // January), then the year; day 8 of month 0 gives "08 January" followed by the
                // year.
                editor.putString("DAY_OF_JOURNEY", JourneyDate.substring(0, 2) + " " + Months.values()[c.get(Calendar.MONTH)] + " " + c.get(Calendar.YEAR));
                // The cities are swapped for the return title: To first, then From.
                editor.putString("ReturnTripTITLE_BAR", to.getTopCitiesName() + " TO " + from.getTopCitiesName());
                // An empty string here means there is no return leg; BoardingPointActivity tests
                // it with TextUtils.isEmpty.
                editor.putString("PassengerRETURN_DATE", ReturnDate);
                // Resetting these makes each new search start on the forward leg, even after an
                // earlier return search.
                editor.putString("IsReturnYes", "No");
                editor.remove("ReturnNumberOfSeats");
                // Written synchronously before SearchActivity starts, so that screen reads the new
                // journey.
                editor.commit();
                startActivity(new Intent(MainActivity.this, SearchActivity.class));
            }
        });
    }
}
