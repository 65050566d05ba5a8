/*
 * Builds one list row for each saved boarding point, labelled with its location and time, and on a
 * tap writes that point's id, location and time back to "JourneyDetails". The field BoardingTimes
 * is filled in onCreate and read by the click handler at the tapped position, so row positions and
 * array indexes must stay equal. Whether a tap opens the return search depends on
 * PassengerRETURN_DATE and IsReturnYes, which MainActivity writes.
 */
package com.zaldevex;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the boarding points of the chosen bus ("BoardingTimes" in the "JourneyDetails"
 * preferences). Tapping one saves it; on the forward leg of a journey with a return date it then
 * opens SearchActivity for the return trips, with the forward leg's number of seats.
 */
public class BoardingPointActivity extends AppCompatActivity {
    /**
     * Starts as an empty array so the field is never null; if parsing fails, the list simply has
     * no rows.
     */
    JSONArray BoardingTimes = new JSONArray();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView listView = new ListView(this);
        setContentView(listView);
        final SharedPreferences preferences = getSharedPreferences("JourneyDetails", MODE_PRIVATE);
        List<String> points = new ArrayList<>();
        try {
            BoardingTimes = new JSONArray(preferences.getString("BoardingTimes", "[]"));
            for (int i = 0; i < BoardingTimes.length(); i++) {
                // For example, Location "Olaya" and Time "08:00" make the row "Olaya  08:00", with
                // two spaces. A point missing either key throws, which stops the loop and leaves
                // only the rows before it.
                points.add(BoardingTimes.getJSONObject(i).getString("Location") + "  " + BoardingTimes.getJSONObject(i).getString("Time"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, points));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the array directly, because each entry got one row in array
                // order.
                JSONObject point = BoardingTimes.optJSONObject(position);
                SharedPreferences.Editor editor = preferences.edit();
                // optString gives "" for a missing key, so a point without PointId saves an empty
                // id instead of failing.
                editor.putString("BoardingPointId", point.optString("PointId"));
                editor.putString("BoardingPoint", point.optString("Location"));
                editor.putString("BoardingTime", point.optString("Time"));
                // Example: with a return date saved and IsReturnYes "No", as MainActivity leaves
                // it, the first tap is the forward leg. It sets "Yes" and opens the return search.
                // A tap on the return leg then finds "Yes" and takes the else branch.
                if (!TextUtils.isEmpty(preferences.getString("PassengerRETURN_DATE", null))
                        && !"Yes".equals(preferences.getString("IsReturnYes", null))) {
                    editor.putString("IsReturnYes", "Yes");
                    // Copies the forward leg's seat count into its own key, so the return leg can
                    // read it as ReturnNumberOfSeats.
                    editor.putString("ReturnNumberOfSeats", preferences.getString("NumberOfSeats", null));
                    // commit writes synchronously, so SearchActivity already sees these values
                    // when it starts.
                    editor.commit();
                    startActivity(new Intent(BoardingPointActivity.this, SearchActivity.class));
                } else {
                    editor.commit();
                    // The row is the TextView of simple_list_item_1, so the cast holds and the
                    // toast repeats the tapped label.
                    Toast.makeText(BoardingPointActivity.this, "Boarding point: " + ((TextView) view).getText(), Toast.LENGTH_LONG).show();
                }
            }
        });
    }
}
