/*
 * Walks the seat screen from a search result through seat taps, the fare dialog, the policy menu
 * and the boarding point, and on to a return search. The static helpers chain together: tap clicks
 * seat views in the order given, done confirms and expects the boarding screen, and board clicks
 * the first boarding point. drawable turns a view's background into the resource id it was created
 * from, so tests can compare seat states.
 */
package com.zaldevex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Arrays;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class SeatTest extends Screens {

    static SelectSeatActivity tap(SelectSeatActivity seats, String... numbers) {
        for (String number : numbers) {
            seat(seats, number).performClick();
        }
        return seats;
    }

    static BoardingPointActivity done(SelectSeatActivity seats) {
        seats.Done.performClick();
        return next(seats, BoardingPointActivity.class);
    }

    static void board(BoardingPointActivity boarding) {
        ListView list = (ListView) ((ViewGroup) boarding.findViewById(android.R.id.content)).getChildAt(0);
        // getView builds a fresh row for position 0 to serve as the clicked view, passed with
        // position 0 and row id 0.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
    }

    static int drawable(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    @Test
    public void aSleeperTripShowsTheDecksAndUpperShowsOnlyTheUpperDeck() {
        SelectSeatActivity seats = seats(search(0, 1, FRIDAY, ""), "102");
        assertEquals(View.VISIBLE, seats.findViewById(R.id.UppearLayout).getVisibility());
        assertEquals(9, children(seats));
        seats.upper.performClick();
        assertEquals(9, children(seats));
        assertNotNull(seat(seats, "10"));
        assertEquals(null, seat(seats, "1"));
    }

    @Test
    public void selectingAndDeselectingSeatsUpdatesTheSeatsAndTheFare() {
        SelectSeatActivity seats = tap(seats(search(0, 1, FRIDAY, ""), "101"), "1", "3");
        // Seat numbers join with commas in tap order, and 200.0 is two seats at the 100.0 that one
        // seat costs further down.
        assertEquals("1,3", shown(seats, R.id.No_of_seats));
        assertEquals("200.0 SAR", shown(seats, R.id.Net_Fare));
        // The connection comes back and the seats are drawn again.
        seats.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        settle();
        assertEquals(R.drawable.selected_seat, drawable(seat(seats, "1")));
        // Tapping a selected seat again deselects it, dropping it from the list and its 100.0 from
        // the fare.
        tap(seats, "1");
        assertEquals("3", shown(seats, R.id.No_of_seats));
        assertEquals("100.0 SAR", shown(seats, R.id.Net_Fare));
    }

    @Test
    public void aBookedSeatCannotBeTakenAndLeavesTheOtherSeatsFree() {
        SelectSeatActivity seats = tap(seats(search(0, 1, FRIDAY, ""), "101"), "2");
        // Seat 2 is booked, so its view is not clickable and the tap selects nothing, while free
        // seat 12 stays clickable.
        assertFalse(seat(seats, "2").isClickable());
        assertTrue(seat(seats, "12").isClickable());
        assertEquals("", shown(seats, R.id.No_of_seats));
    }

    @Test
    public void aSeventhSeatIsRefused() {
        // Seats 2 and 6 are skipped because both are booked. The seventh tap, on seat 10, is
        // refused with a toast and the first six seats stay selected.
        SelectSeatActivity seats = tap(seats(search(0, 1, FRIDAY, ""), "101"), "1", "3", "4", "5", "7", "8", "10");
        assertEquals("Cant select more than 6 seats", ShadowToast.getTextOfLatestToast());
        assertEquals("1,3,4,5,7,8", shown(seats, R.id.No_of_seats));
    }

    @Test
    public void theHotelSwitchAddsTheServiceChargeAndCloseCarriesTheTotal() {
        SelectSeatActivity seats = tap(seats(search(0, 1, FRIDAY, ""), "101"), "1");
        // Done_layout opens the fare dialog. Checking the hotel switch raises one seat's 100.0 to
        // 110.0, and cancel_dialog copies that total into the screen's Net_Fare.
        seats.findViewById(R.id.Done_layout).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("100.0 SAR", ((TextView) dialog.findViewById(R.id.total)).getText().toString());
        ((CheckBox) dialog.findViewById(R.id.hotelswitch)).setChecked(true);
        assertEquals("110.0 SAR", ((TextView) dialog.findViewById(R.id.total)).getText().toString());
        dialog.findViewById(R.id.cancel_dialog).performClick();
        assertEquals("110.0 SAR", shown(seats, R.id.Net_Fare));

        // A fare with cents, on a phone set to a language that writes a decimal comma.
        seats = tap(seats(search(0, 1, FRIDAY, ""), "103"), "2");
        // The dialog is built while Germany's decimal comma is the default, yet the amount must
        // read 80.5 with a point. The default goes back to US in finally so later tests format as
        // before.
        Locale.setDefault(Locale.GERMANY);
        try {
            seats.findViewById(R.id.Done_layout).performClick();
        } finally {
            Locale.setDefault(Locale.US);
        }
        assertEquals("80.5", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.amount)).getText().toString());
    }

    @Test
    public void thePolicyMenuShowsTheParsedCancellationPolicy() {
        SelectSeatActivity seats = seats(search(0, 1, FRIDAY, ""), "101");
        shadowOf(seats).clickMenuItem(R.id.action_policy);
        String policy = message(dialog());
        // Both checks pass the whole policy as the failure message. The expected text pins the
        // parsed rows exactly, spacing included.
        assertTrue(policy, policy.startsWith("12   hours before journey time          0100 .0 %\n12   hours before journey time          50 .0 %"));
        assertTrue(policy, policy.endsWith("Partial Cancellation is Allowed"));
    }

    @Test
    public void doneSavesTheSeatsAndABoardingPointIsConfirmed() {
        SelectSeatActivity seats = tap(seats(search(0, 1, FRIDAY, ""), "101"), "1", "3");
        BoardingPointActivity boarding = done(seats);
        SharedPreferences journey = seats.getSharedPreferences("JourneyDetails", 0);
        assertEquals("2", journey.getString("NumberOfSeats", null));
        assertEquals("1~3", journey.getString("SelectedSeats", null));
        assertEquals("95.0~95.0", journey.getString("Fares", null));
        assertEquals("200.0", journey.getString("NetFare", null));
        board(boarding);
        // Choosing the first point stores its name, Olaya, and toasts it together with its time.
        assertEquals("Olaya", journey.getString("BoardingPoint", null));
        assertEquals("Boarding point: Olaya  08:30 PM", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withAReturnDateTheBoardingPointLeadsToTheReturnTripsAndItsSeatCount() {
        // The forward trip takes one seat with a return date of 10-01-2027. After boarding, the
        // search reverses to Jeddah TO Riyadh, hides the date bar and lists only trip 201. A
        // second return seat is then refused with a toast, so both journeys keep the same seat
        // count.
        BoardingPointActivity boarding = done(tap(seats(search(0, 1, FRIDAY, "10-01-2027"), "101"), "1"));
        board(boarding);
        SearchActivity back = next(boarding, SearchActivity.class);
        assertEquals("Jeddah TO Riyadh", back.getSupportActionBar().getTitle());
        assertEquals(View.GONE, back.findViewById(R.id.DateShowingRelativelayout).getVisibility());
        assertEquals(Arrays.asList("201"), listed(back));
        SelectSeatActivity seats = tap(seats(back, "201"), "1", "2");
        assertEquals("No of seats should be same for forward and return journey", ShadowToast.getTextOfLatestToast());
        assertEquals("1", shown(seats, R.id.No_of_seats));
    }

    @Test
    public void theAmenitiesAndTheBusImagesShow() {
        SelectSeatActivity seats = seats(search(0, 1, FRIDAY, ""), "101");
        // Both buttons open AminitesActivity. The amenities give three children, the last reading
        // Charging Point, and the bus images give two, the second holding a drawable.
        seats.Aminites.performClick();
        LinearLayout list = next(seats, AminitesActivity.class).list;
        assertEquals(3, list.getChildCount());
        assertEquals("Charging Point", ((TextView) list.getChildAt(2)).getText().toString());
        seats.BusImages.performClick();
        list = next(seats, AminitesActivity.class).list;
        assertEquals(2, list.getChildCount());
        assertNotNull(((ImageView) list.getChildAt(1)).getDrawable());
    }

    @Test
    public void anEmptySeatPlanSaysNoSeatsAvailable() {
        // Route index 2 to 3 offers trip 301, whose seat plan leads to this message instead of a
        // seat layout.
        seats(search(2, 3, FRIDAY, ""), "301");
        assertEquals("No Seats Available!", message(dialog()));
    }

    @Test
    public void aLadiesSeatIsDrawnAsALadiesSeatBookedOrNotAndOnceDeselected() {
        SelectSeatActivity seats = seats(search(0, 1, FRIDAY, ""), "101");
        // Seat 3 is a free ladies seat, seat 6 a booked one and seat 1 an ordinary free seat.
        // Selecting and then deselecting seat 3 must bring back the ladies drawable, not the
        // ordinary one, and the same holds for sleeper seat 2 on trip 102.
        assertEquals(R.drawable.ladiesseat, drawable(seat(seats, "3")));
        assertEquals(R.drawable.notavailableladiesseat, drawable(seat(seats, "6")));
        assertEquals(R.drawable.availble_seat_icon, drawable(seat(seats, "1")));
        assertEquals(R.drawable.ladiesseat, drawable(seat(tap(seats, "3", "3"), "3")));
        assertEquals(R.drawable.availbleleadiessleeperseat, drawable(seat(tap(seats(search(0, 1, FRIDAY, ""), "102"), "2", "2"), "2")));
    }
}
