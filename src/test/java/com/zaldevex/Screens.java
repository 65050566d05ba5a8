/*
 * Shared base for the Robolectric screen tests. It points ServiceHandler at a BookingService from
 * stubs by setting "zaldevex.service" when the class loads, and runs AsyncTask work on one real
 * background thread. Helpers drive MainActivity into a search, follow each started intent into a
 * newly built activity, and read ids, texts and dialogs back. next calls settle, so when it
 * returns, the new screen's background and posted main-thread work has finished.
 */
package com.zaldevex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zaldevex.BeanClasses.AvailableBusDetailsBean;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import stubs.BookingService;

/** Runs the app's screens under Robolectric against the booking-service stand-in. */
@RunWith(RobolectricTestRunner.class)
public abstract class Screens {
    /**
     * The date every search uses, in the dd-MM-yyyy form that MainActivity parses.
     */
    static final String FRIDAY = "08-01-2027";
    /**
     * Started when the class loads, so the property is set before any screen calls the service; a
     * start failure stops class loading.
     */
    static final BookingService SERVICE = start();
    /**
     * One thread and an unbounded queue run tasks one at a time, in order, and its task counts let
     * settle tell when the work is done.
     */
    static final ThreadPoolExecutor BACKGROUND = new ThreadPoolExecutor(1, 1, 0, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());

    static BookingService start() {
        try {
            BookingService service = new BookingService();
            System.setProperty("zaldevex.service", service.url());
            return service;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Before
    public void backgroundTasksOnARealThread() {
        // Set before each test so that every AsyncTask runs on BACKGROUND, where settle can watch
        // it.
        ShadowPausedAsyncTask.overrideExecutor(BACKGROUND);
    }

    /** Waits for the background tasks, then runs the main looper, until both are idle. */
    static void settle() {
        // Up to 2000 rounds of 5 ms sleeps bound the waiting at about 10 seconds before the test
        // fails.
        for (int i = 0; i < 2000; i++) {
            // Background work is checked first because a finished task posts its result to the
            // main looper, which must then run.
            if (BACKGROUND.getCompletedTaskCount() < BACKGROUND.getTaskCount()) {
                try {
                    Thread.sleep(5);
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
            } else if (shadowOf(Looper.getMainLooper()).isIdle()) {
                return;
            } else {
                // Running the looper can start new tasks, so the loop checks both again instead of
                // returning.
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
        fail("the app is still busy");
    }

    /** Opens the screen that the given one started. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        // If nothing was started, the intent is null and the next line throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Building the activity from the real intent lets the new screen read its extras.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    static MainActivity main(int from, int to, String date, String returnDate) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.From.setSelection(from);
        main.To.setSelection(to);
        // A null date keeps today's date, which MainActivity prefills.
        if (date != null) main.Journey_Date.setText(date);
        main.Return_Date.setText(returnDate);
        main.findViewById(R.id.Search).performClick();
        return main;
    }

    static SearchActivity search(int from, int to, String date, String returnDate) {
        return next(main(from, to, date, returnDate), SearchActivity.class);
    }

    /** The ids of the listed trips, in the list's order. */
    static List<String> listed(SearchActivity search) {
        ListAdapter adapter = ((ListView) search.findViewById(R.id.search_list)).getAdapter();
        List<String> ids = new ArrayList<>();
        // A null adapter, when nothing is listed yet, gives an empty list instead of failing.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            ids.add(((AvailableBusDetailsBean) adapter.getItem(i)).getId());
        }
        return ids;
    }

    static View row(SearchActivity search, int position) {
        ListView list = search.findViewById(R.id.search_list);
        return list.getAdapter().getView(position, null, list);
    }

    static SelectSeatActivity seats(SearchActivity search, String trip) {
        // The row is found by trip id; an id that is not listed gives position -1.
        row(search, listed(search).indexOf(trip)).performClick();
        return next(search, SelectSeatActivity.class);
    }

    static View seat(SelectSeatActivity seats, String number) {
        // Seats are looked up by their tag, which is the seat number as a string.
        return seats.findViewById(R.id.setlayout).findViewWithTag(number);
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The text of a view on the screen. */
    static String shown(Activity screen, int id) {
        // Searches the whole window, so views in the content and in the action bar are both found.
        return text(screen.getWindow().getDecorView(), id);
    }

    static AlertDialog dialog() {
        // Only the most recent dialog is returned; an earlier one cannot be reached here.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static String message(Dialog dialog) {
        return text(dialog.getWindow().getDecorView(), android.R.id.message);
    }

    static int children(SelectSeatActivity seats) {
        return ((ViewGroup) seats.findViewById(R.id.setlayout)).getChildCount();
    }
}
