package com.zaldevex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ListView;

import com.zaldevex.BeanClasses.AvailableBusDetailsBean;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class SearchTest extends Screens {

    @Test
    public void aSearchListsTheRoutesBusesByDepartureWithRoundedFares() {
        // FRIDAY's date shows as 08 January 2027 and the four trips come back in departure order.
        // Row 0 is trip 103, whose 80.5 fare (see SeatTest) shows rounded to 81. Row 1 is the
        // two-deck trip 102, whose two fares show joined by a slash.
        SearchActivity search = search(0, 1, FRIDAY, "");
        assertEquals("Riyadh TO Jeddah", search.getSupportActionBar().getTitle());
        assertEquals("08 January 2027", shown(search, R.id.date_of_journey));
        assertEquals(Arrays.asList("103", "102", "104", "101"), listed(search));
        assertEquals("81 SAR", text(row(search, 0), R.id.NetFares));
        assertEquals("121/100 SAR", text(row(search, 1), R.id.NetFares));
    }

    @Test
    public void aWrongDateOrTheSameCityTwiceIsRefused() {
        // 31 February does not exist, so no activity starts and a format toast shows. A return
        // date with month 13 is refused the same way, and picking the same city index twice gets
        // its own toast.
        assertNull(shadowOf(main(0, 1, "31-02-2027", "")).getNextStartedActivity());
        assertEquals("Please enter dates as dd-MM-yyyy", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main(0, 1, FRIDAY, "1-13-2027")).getNextStartedActivity());
        assertNull(shadowOf(main(2, 2, FRIDAY, "")).getNextStartedActivity());
        assertEquals("From and To should not be the same", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRouteWithNoTripsOffersToSearchAgain() {
        SearchActivity search = search(0, 4, FRIDAY, "");
        AlertDialog dialog = dialog();
        assertEquals("No Travels found!", text(dialog.getWindow().getDecorView(), R.id.alertTitle));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        next(search, MainActivity.class);

        // An answer that is not the trips' JSON: the stand-in serves a bus picture instead.
        System.setProperty("zaldevex.service", SERVICE.url() + "/images/bus-red.png?");
        try {
            search(0, 1, FRIDAY, "");
        } finally {
            System.setProperty("zaldevex.service", SERVICE.url());
        }
        assertEquals("No Travels found!", text(dialog().getWindow().getDecorView(), R.id.alertTitle));
    }

    @Test
    public void aNewSearchDropsTheShownBusesAndTheNoBusesLabel() throws InterruptedException {
        SearchActivity search = search(0, 1, "09-01-2027", "");
        View label = search.findViewById(R.id.No_buses_found);
        ListView list = search.findViewById(R.id.search_list);
        // No answer at all: the stand-in knows no such address.
        System.setProperty("zaldevex.service", SERVICE.url() + "/none?");
        try {
            search.findViewById(R.id.arrow_right_date).performClick();
            settle();
        } finally {
            System.setProperty("zaldevex.service", SERVICE.url());
        }
        // After the failed search the label is shown and no trip from the earlier search stays
        // listed.
        assertEquals(View.VISIBLE, label.getVisibility());
        assertEquals(0, listed(search).size());

        search.findViewById(R.id.arrow_right_date).performClick();
        // The list is laid out again after the worker has refilled the results, before they are shown.
        while (BACKGROUND.getCompletedTaskCount() < BACKGROUND.getTaskCount()) Thread.sleep(5);
        list.layout(0, 0, list.getWidth() + 1, list.getHeight());
        settle();
        assertEquals(3, listed(search).size());
        assertEquals(View.GONE, label.getVisibility());
    }

    @Test
    public void withoutAConnectionTheScreenSaysSoAndSearchesOnTheBroadcast() {
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        // A null active network means no connection; the saved info is put back further down so
        // the later search can succeed.
        shadowOf(manager).setActiveNetworkInfo(null);
        SearchActivity search = search(0, 1, FRIDAY, "");
        assertEquals("Sorry! Not connected to internet", message(dialog()));
        assertEquals(0, listed(search).size());

        shadowOf(manager).setActiveNetworkInfo(network);
        // The connectivity broadcast is what makes the waiting screen search again, which is why
        // the network must be restored before it is sent.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        settle();
        assertEquals(4, listed(search).size());
    }

    @Test
    public void theDateArrowsStepTheDateTheLabelAndTheSearch() {
        // With a null departure date the search lands on today, so the back arrow starts invisible
        // because no earlier day is offered.
        SearchActivity search = search(0, 1, null, "");
        View back = search.findViewById(R.id.arrow_left_date);
        assertEquals(View.INVISIBLE, back.getVisibility());

        search.findViewById(R.id.arrow_right_date).performClick();
        settle();
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        // The month name is formatted in English to match the label's wording.
        assertEquals(new SimpleDateFormat("dd MMMM yyyy", Locale.ENGLISH).format(tomorrow.getTime()),
                shown(search, R.id.date_of_journey));
        assertEquals(View.VISIBLE, back.getVisibility());
        ListView list = search.findViewById(R.id.search_list);
        assertEquals(new SimpleDateFormat("dd-MM-yyyy").format(tomorrow.getTime()),
                ((AvailableBusDetailsBean) list.getAdapter().getItem(0)).getJourneydate());

        back.performClick();
        settle();
        // Stepping back to today hides the back arrow again and resets Journey_Date to today in
        // dd-MM-yyyy.
        assertEquals(View.INVISIBLE, back.getVisibility());
        assertEquals(new SimpleDateFormat("dd-MM-yyyy").format(Calendar.getInstance().getTime()), search.Journey_Date);
    }

    @Test
    public void tappingABusOpensItsSeats() {
        // Trip 101's plan gives twelve seat views, each labelled with its seat number.
        SelectSeatActivity seats = seats(search(0, 1, FRIDAY, ""), "101");
        assertEquals(12, children(seats));
        assertEquals("12", ((android.widget.Button) seat(seats, "12")).getText().toString());
    }
}
