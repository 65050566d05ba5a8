package com.zaldevex;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Starts the app in its host here: the booking-service stand-in up, MainActivity launched with
 * the setting pointing at it, and what the start screen shows printed. The plain test run leaves
 * it out; the README runs it by name.
 */
public class StartApp extends Screens {

    @Test
    public void startTheApp() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        System.out.println("Booking service stand-in: " + SERVICE.url());
        System.out.println("Title: " + main.getSupportActionBar().getTitle());
        print(main.findViewById(android.R.id.content));
    }

    static void print(View view) {
        if (view instanceof Spinner) {
            System.out.println("Spinner: " + ((Spinner) view).getSelectedItem());
        } else if (view instanceof TextView) {
            TextView text = (TextView) view;
            System.out.println(view.getClass().getSimpleName() + ": " + (text.length() > 0 ? text.getText() : "(" + text.getHint() + ")"));
        }
        for (int i = 0; view instanceof ViewGroup && !(view instanceof Spinner) && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i));
        }
    }
}
