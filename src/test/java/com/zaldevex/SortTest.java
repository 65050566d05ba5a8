/*
 * Checks the time, operator and price sort buttons of the search list, each tapped twice on a
 * fresh Friday search. It also checks that a row recycled after sorting drops the M-ticket icon of
 * the trip it showed before.
 */
package com.zaldevex;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class SortTest extends Screens {

    /** Taps the button twice: the trips go up, then down. */
    static void sorts(int button, List<String> up, List<String> down) {
        // Each call builds its own search, so the first tap always starts from the list's default
        // order.
        SearchActivity search = search(0, 1, FRIDAY, "");
        search.findViewById(button).performClick();
        assertEquals(up, listed(search));
        search.findViewById(button).performClick();
        assertEquals(down, listed(search));
    }

    @Test
    public void theTimeButtonSortsByDepartureTimeUpThenDown() {
        sorts(R.id.time, Arrays.asList("103", "102", "104", "101"), Arrays.asList("101", "104", "102", "103"));
    }

    @Test
    public void theOperatorButtonSortsByOperatorNameUpThenDown() {
        // Desert Line (103, 101), Oasis Travels (104), Red Sea Coaches (102); equal names keep their order.
        sorts(R.id.operator, Arrays.asList("103", "101", "104", "102"), Arrays.asList("102", "104", "103", "101"));
    }

    @Test
    public void thePriceButtonSortsByFareAsANumberUpThenDown() {
        // Trip 103's 80.5 sorts below 101's 95.0, and the two-fare trip 102 comes last going up.
        sorts(R.id.price, Arrays.asList("104", "103", "101", "102"), Arrays.asList("102", "101", "103", "104"));
    }

    @Test
    public void aReusedRowHidesTheMticketIconOfTheTripItShowedBefore() {
        SearchActivity search = search(0, 1, FRIDAY, "");
        ListView list = search.findViewById(R.id.search_list);
        View reused = row(search, 0);
        assertEquals(View.VISIBLE, reused.findViewById(R.id.M_ticket_Icon).getVisibility());
        search.price.performClick();
        // Row 0 first showed trip 103 with its icon visible. After the price sort, position 0
        // holds trip 104, and passing the old row in as the recycled view must hide the icon that
        // row still had.
        list.getAdapter().getView(0, reused, list);
        assertEquals(View.GONE, reused.findViewById(R.id.M_ticket_Icon).getVisibility());
    }
}
