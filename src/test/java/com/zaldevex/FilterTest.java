/*
 * Robolectric tests of the filter flow. Each test searches from city 0 to city 1 on FRIDAY with no
 * return date and checks which trip ids SearchActivity lists afterwards. pick drives a full round
 * trip through the filter screen and one picker. filtered skips the screens and writes the
 * "Filter" preferences directly, to test how SearchActivity combines saved filters. Expected
 * labels and ids come from the trips that the stubs' BookingService returns.
 */
package com.zaldevex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class FilterTest extends Screens {

    /**
     * The filter screen is reached only through the menu item, so this also checks that
     * action_filter starts FilterActivity.
     */
    static FilterActivity filter() {
        SearchActivity search = search(0, 1, FRIDAY, "");
        shadowOf(search).clickMenuItem(R.id.action_filter);
        return next(search, FilterActivity.class);
    }

    static List<String> labels(ListView list) {
        List<String> labels = new ArrayList<>();
        // getView is given no view to reuse, so each label comes from a newly built row's
        // Filter_Operater text.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            labels.add(text(list.getAdapter().getView(i, null, list), R.id.Filter_Operater));
        }
        return labels;
    }

    /** Opens a picker from the filter screen, taps the rows, Done, then Apply. */
    static SearchActivity pick(int button, Class<? extends FilterDropingpoint> picker, List<String> rows, String... chosen) {
        FilterActivity filter = filter();
        filter.findViewById(button).performClick();
        FilterDropingpoint screen = next(filter, picker);
        ListView list = screen.findViewById(R.id.Filter_listView);
        // The picker's rows must match exactly and in order before any tap, which also lets rows
        // turn a chosen label into its position.
        assertEquals(rows, labels(list));
        for (String row : chosen) {
            // Each chosen label is turned into its position in rows, so chosen labels must be
            // among rows.
            list.getAdapter().getView(rows.indexOf(row), null, list).performClick();
        }
        // Done returns to a new FilterActivity, and only that screen's Apply starts the filtered
        // search.
        screen.Done.performClick();
        FilterActivity back = next(screen, FilterActivity.class);
        back.Applay.performClick();
        return next(back, SearchActivity.class);
    }

    /** Searches with the given "Filter" preferences, as the filter screens save them. */
    static SearchActivity filtered(String... preferences) {
        android.content.SharedPreferences.Editor editor = RuntimeEnvironment.getApplication()
                .getSharedPreferences("Filter", Context.MODE_PRIVATE).edit().putString("FILTER", "True");
        // Arguments come as key, value pairs; an odd count makes preferences[i + 1] run past the
        // end.
        for (int i = 0; i < preferences.length; i += 2) {
            editor.putString(preferences[i], preferences[i + 1]);
        }
        // Committed before the search starts, so SearchActivity reads these values.
        editor.commit();
        return search(0, 1, FRIDAY, "");
    }

    @Test
    public void theFilterMenuOpensTheFilterScreenWithTheDate() {
        // The filter screen must carry the same date the search ran on.
        assertEquals(FRIDAY, filter().JourneyDate);
    }

    @Test
    public void aBusTypeIsAppliedShownAgainAndCleared() {
        FilterActivity filter = filter();
        filter.ACButton.performClick();
        filter.Applay.performClick();
        assertEquals(Arrays.asList("102", "101"), listed(next(filter, SearchActivity.class)));

        // A FilterActivity built without an intent still shows AC in colorPrimary, so the applied
        // choice is kept in preferences and not only in the screen.
        ActivityController<FilterActivity> screen = Robolectric.buildActivity(FilterActivity.class).setup();
        FilterActivity again = screen.get();
        assertEquals(again.getResources().getColor(R.color.colorPrimary), again.ACButton.getCurrentTextColor());
        // Another type tapped without Apply, then back from a picker: the saved type is shown alone.
        again.Sleeper_Button.performClick();
        // This pause-to-resume cycle must redraw the buttons from the saved type, so the Sleeper
        // tap that was never applied shows as colorBlock again.
        screen.pause().stop().restart().start().resume();
        assertEquals(again.getResources().getColor(R.color.colorBlock), again.Sleeper_Button.getCurrentTextColor());
        again.ClearFilter.performClick();
        // Clearing removes the saved type, so all 4 trips are listed again.
        assertEquals(4, listed(next(again, SearchActivity.class)).size());
    }

    @Test
    public void theOperatorPickerListsEachOperatorOnceAndFiltersByIt() {
        SearchActivity search = pick(R.id.filter_Travels, FilterTravels.class,
                Arrays.asList("Desert Line", "Red Sea Coaches", "Oasis Travels"), "Red Sea Coaches");
        // Choosing one operator leaves only trip 102.
        assertEquals(Arrays.asList("102"), listed(search));
        // Done with no operator chosen leaves the operators unfiltered.
        assertEquals(4, listed(pick(R.id.filter_Travels, FilterTravels.class,
                Arrays.asList("Desert Line", "Red Sea Coaches", "Oasis Travels"))).size());
    }

    @Test
    public void theBoardingPointPickerFiltersByBoardingPoint() {
        SearchActivity search = pick(R.id.filter_boarding_point, FilterBoardingPoint.class,
                Arrays.asList("Olaya", "Batha", "Malaz"), "Batha");
        // Only trips 102 and 101 board at Batha, so they are listed in that order.
        assertEquals(Arrays.asList("102", "101"), listed(search));
    }

    @Test
    public void theDroppingPointPickerFiltersByDroppingPoint() {
        SearchActivity search = pick(R.id.filter_droping_point, FilterDropingpoint.class,
                Arrays.asList("Corniche", "Balad"), "Corniche");
        assertEquals(Arrays.asList("102", "101"), listed(search));
    }

    @Test
    public void theDroppingPointSearchBoxNarrowsTheList() {
        FilterActivity filter = filter();
        filter.findViewById(R.id.filter_droping_point).performClick();
        FilterDropingpoint screen = next(filter, FilterDropingpoint.class);
        ListView list = screen.findViewById(R.id.Filter_listView);
        // Row 0 is built before filtering so the same view can be passed back after the query.
        View corniche = list.getAdapter().getView(0, null, list);
        corniche.performClick();
        ((TextView) screen.findViewById(R.id.search_src_text)).setText("BAL");
        assertEquals(Arrays.asList("Balad"), labels(list));
        // Corniche's row is used again for Balad, which is not chosen.
        assertFalse(((CheckBox) list.getAdapter().getView(0, corniche, list).findViewById(R.id.Filter_CheckBox)).isChecked());
    }

    @Test
    public void withNoSavedResponseThePickerSaysSoAndGoesBack() {
        // Built directly, with no search in this test, so the picker finds no saved response.
        FilterTravels picker = Robolectric.buildActivity(FilterTravels.class).setup().get();
        AlertDialog dialog = dialog();
        assertEquals("Sorry! No Operator points available", message(dialog));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The OK tap's work must run before the picker's next started screen can be read.
        settle();
        next(picker, FilterActivity.class);
    }

    @Test
    public void aTripBoardingAtAChosenPointThatIsNotItsLastIsListed() {
        // Only saved filters are set, with no screens, so this checks SearchActivity's boarding
        // match on its own.
        assertEquals(Arrays.asList("103"), listed(filtered("FilterBoadingId", "P3")));
    }

    @Test
    public void theDroppingPointFilterListsEachMatchingTripOnceWithOrWithoutABusType() {
        // Several ids are joined by commas; each matching trip must appear once, however many of
        // the ids it matches.
        assertEquals(Arrays.asList("103", "102", "104", "101"), listed(filtered("FilterDropingId", "D1,D2")));
        assertEquals(Arrays.asList("102", "101"), listed(filtered("FilterDropingId", "D1,D2", "ACSELECTED", "true")));
    }

    @Test
    public void anOperatorsTripThatDoesNotBoardAtAChosenPointIsLeftOut() {
        // The operator and the boarding point must both match, which leaves only 103.
        assertEquals(Arrays.asList("103"), listed(filtered("Filter_OperaterId", "11", "FilterBoadingId", "P3")));
    }
}
