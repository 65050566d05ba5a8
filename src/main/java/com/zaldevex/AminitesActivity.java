/*
 * Shows, in one vertical list inside a scroll view, either the chosen bus's amenities as text rows
 * or its pictures, depending on the intent extra "id". Both lists are JSON arrays read from the
 * "JourneyDetails" preferences. Amenities are added at once on the main thread. Pictures go
 * through BusImages, which downloads them on a background thread and appends one ImageView per
 * picture from onProgressUpdate. The field list is the one container that both paths append to.
 */
package com.zaldevex;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.InputStream;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * With the extra "id" 0, lists the chosen bus's amenities; with 1, shows its pictures. Both come
 * from the "JourneyDetails" preferences written by SearchActivity.
 */
public class AminitesActivity extends AppCompatActivity {
    /**
     * The only container for rows; BusImages reaches it from onProgressUpdate, which runs on the
     * main thread.
     */
    LinearLayout list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScrollView scrollView = new ScrollView(this);
        list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        // The list goes inside the ScrollView, which takes a single child, so a long set of
        // amenities or pictures can scroll.
        scrollView.addView(list);
        setContentView(scrollView);
        SharedPreferences preferences = getSharedPreferences("JourneyDetails", MODE_PRIVATE);
        try {
            // A missing extra counts as 0 and shows the amenities; any other value, not only 1,
            // shows the pictures.
            if (getIntent().getIntExtra("id", 0) == 0) {
                setTitle("Amenities");
                // A missing key falls back to "[]", which gives an empty screen with no rows
                // rather than an exception.
                JSONArray Amenities = new JSONArray(preferences.getString("Amenities", "[]"));
                for (int i = 0; i < Amenities.length(); i++) {
                    TextView amenity = new TextView(this);
                    amenity.setText(Amenities.getString(i));
                    list.addView(amenity);
                }
            } else {
                setTitle("Bus Images");
                // The array is parsed here on the main thread, so a malformed value is caught
                // below and no task is started.
                new BusImages().execute(new JSONArray(preferences.getString("BusImages", "[]")));
            }
        } catch (JSONException e) {
            // A malformed saved array is only logged; any rows added before the failure stay on
            // screen.
            e.printStackTrace();
        }
    }

    /** Loads each picture address in the background and shows each picture as it comes. */
    public class BusImages extends AsyncTask<JSONArray, Bitmap, Void> {
        @Override
        protected Void doInBackground(JSONArray... images) {
            // Addresses are fetched one after another; one that fails to open or read is logged
            // and skipped, and the loop goes on to the next.
            for (int i = 0; i < images[0].length(); i++) {
                try (InputStream in = new URL(images[0].getString(i)).openStream()) {
                    // BitmapFactory.decodeStream returns null for data it cannot decode; that null
                    // is still published and becomes an empty ImageView.
                    publishProgress(BitmapFactory.decodeStream(in));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Bitmap... bitmap) {
            // Runs on the main thread once for each published picture, so pictures appear in
            // address order as each download finishes.
            ImageView image = new ImageView(AminitesActivity.this);
            image.setImageBitmap(bitmap[0]);
            list.addView(image);
        }
    }
}
