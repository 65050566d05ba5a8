/*
 * Builds a checkable list of dropping points from the trip search response saved in the "Filter"
 * preferences, so the user can choose which points to filter by. onCreate reads that JSON, walks
 * each trip's array named by Points, and keeps the first point seen for each PointId. Row taps add
 * or remove ids in SelectedIds, and the search box narrows the rows through the adapter's filter.
 * Done writes the comma-joined ids and the last tapped location back to the same preferences, then
 * opens FilterActivity. With no saved response, a dialog sends the user back to FilterActivity
 * instead.
 */
package com.zaldevex;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import com.zaldevex.BeanClasses.DropingPoint;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FilterDropingpoint extends AppCompatActivity {

    /**
     * PointIds already placed in the list. A point served by several trips gets one row, and the
     * first trip that lists it wins.
     */
    ArrayList<String> ListedIds = new ArrayList<>();
    String Response;
    /**
     * Location of the most recently tapped row, whether that tap added or removed it. It is null
     * until a row is tapped, and putString with null removes the key.
     */
    String Dropinglocation;
    DropingPoint Dropingpoint;
    Button Done;
    JSONArray results;
    /**
     * What this picker lists and where Done saves the choice. FilterTravels and
     * FilterBoardingPoint set their own.
     */
    String Points = "DroppingTimes", IdKey = "FilterDropingId", LocationKey = "FilterDropinglocation", Title = "Dropping";


    /**
     * The only record of what is checked. Rows read their checkbox state from it, and Done saves
     * it, in the order the points were first tapped.
     */
    ArrayList<String>SelectedIds=new ArrayList<>();
    private ListView listView;
    private DropingAdapter myAppAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.filter_operaters_list);

        Done = findViewById(R.id.OK);
        Done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Selected ids are joined in tap order, e.g. ["12","40"] becomes "12,40". No
                // selection removes the key, so SearchActivity applies no such filter.
                String joinedString = TextUtils.join(",",SelectedIds);
                System.out.println(joinedString);
                Intent in = new Intent(FilterDropingpoint.this, FilterActivity.class);

                // commit() writes synchronously, so both keys are stored before FilterActivity is
                // started on the next line.
                SharedPreferences sp = getApplication()
                        .getSharedPreferences("Filter", Context.MODE_PRIVATE);
                SharedPreferences.Editor spe = sp.edit();
                spe.putString(IdKey, SelectedIds.isEmpty() ? null : joinedString);
                spe.putString(LocationKey, Dropinglocation);
                spe.commit();
                startActivity(in);

            }
        });
        listView = findViewById(R.id.Filter_listView);

        /*Reading the saved trip response from the Filter preferences*/
        SharedPreferences OperaterResponcedata = getApplicationContext().getSharedPreferences("Filter", Context.MODE_PRIVATE);
         // A missing "JsonResponce" entry leads to the no-points dialog in the else branch below.
         Response = OperaterResponcedata.getString("JsonResponce", null);
        System.out.println("BoardingTimes" + Response);
        ArrayList<DropingPoint> listItem = new ArrayList<DropingPoint>();

        if (Response != null) {
            try {
                JSONObject jsonObject = new JSONObject(Response);
                // getJSONArray throws if "AvailableTrips" is missing. Any JSONException stops
                // parsing at that point, but the points collected so far are still shown, because
                // the adapter is set after the catch.
                results = jsonObject.getJSONArray("AvailableTrips");

                for (int i = 0; i < results.length(); i++) {
                /*parsing the arraylist of DroppingTimes*/
                    Dropingpoint = new DropingPoint();
                    JSONObject jsonObject1 = results.getJSONObject(i);
                    // With Points null, each trip object is itself read as one point. Otherwise
                    // the named array is read: two trips with three and two entries give five
                    // candidate points.
                    JSONArray array2 = Points == null ? new JSONArray().put(jsonObject1) : jsonObject1.getJSONArray(Points);
                    System.out.println("Array****" + array2);
                    for (int j = 0; j < array2.length(); j++) {
                        JSONObject object1 = array2.getJSONObject(j);
                        Dropingpoint = point(object1);
                         String pointId=Dropingpoint.getDroppingPointId();
                        // For example, if trips A and B both list PointId "7", only A's point
                        // becomes a row.
                        if (!ListedIds.contains(pointId)) {
                            ListedIds.add(pointId);
                            listItem.add(Dropingpoint);
                        }
                        }
                    }

            } catch (JSONException e) {
                e.printStackTrace();
            }
          // The adapter keeps listItem itself as its visible list, so search filtering edits this
          // same list.
          myAppAdapter = new FilterDropingpoint.DropingAdapter(listItem, FilterDropingpoint.this);
          listView.setAdapter(myAppAdapter);


        }else {
            AlertDialog.Builder builder = new AlertDialog.Builder(FilterDropingpoint.this);
            // Because the dialog can't be cancelled, only OK closes it, and OK returns to
            // FilterActivity.
            builder.setMessage("Sorry! No " + Title + " points available")
                    .setCancelable(false)
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                            Intent intent = new Intent(FilterDropingpoint.this, FilterActivity.class);
                            startActivity(intent);
                        }
                    });
            AlertDialog alert = builder.create();
            alert.show();
        }
        }

    /*Bean class for DroppingPoints*/
    DropingPoint point(JSONObject object1) throws JSONException {
        DropingPoint Dropingpoint = new DropingPoint();
        Dropingpoint.setDroppingAddress(object1.getString("Address"));
        Dropingpoint.setDroppingContactNumbers(object1.getString("ContactNumbers"));
        Dropingpoint.setDroppingContactPersons(object1.getString("ContactPersons"));
        Dropingpoint.setDroppingPointId(object1.getString("PointId"));
        Dropingpoint.setDroppingLandmark(object1.getString("Landmark"));
        Dropingpoint.setDroppingLocation(object1.getString("Location"));
        Dropingpoint.setDroppingName(object1.getString("Name"));
        return Dropingpoint;
    }
    /**
     * Shows dropingList, which search narrows, and keeps arraylist as the full set so a cleared
     * query can restore every row.
     */
    public class DropingAdapter extends BaseAdapter {

        public List<DropingPoint> dropingList;
        public Context context;
        /**
         * Snapshot taken once at construction. filter rebuilds dropingList from this list and
         * never changes it.
         */
        ArrayList<DropingPoint> arraylist;

        private DropingAdapter(List<DropingPoint> dropingList, Context context) {
            this.dropingList = dropingList;
            this.context = context;
            arraylist = new ArrayList<DropingPoint>();
            arraylist.addAll(dropingList);
        }

        @Override
        public int getCount() {
            // Counts the rows left after the current search, not every parsed point.
            return dropingList.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position index, not the point. Rows read their data straight from
            // dropingList.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, final ViewGroup parent) {

            final DropingAdapter.ViewHolder holder;
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.filter_operaters, null);
                holder = new DropingAdapter.ViewHolder();
                holder.txtTitle = convertView.findViewById(R.id.Filter_Operater);
                holder.check = convertView.findViewById(R.id.Filter_CheckBox);

                convertView.setTag(holder);

                // Added only when a row view is first inflated. It stores the checkbox state in
                // the tagged point's selected flag. Done saves SelectedIds, not this flag.
                holder.check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        ((DropingPoint) buttonView.getTag()).setSelected(buttonView.isChecked());
                    }
                });
            }else{
                holder= (DropingAdapter.ViewHolder) convertView.getTag();

            }


            // The empty-string concatenation turns a null location into the text "null".
            holder.txtTitle.setText(""+dropingList.get(position).getDroppingLocation());
            // A recycled row shows this point's own choice, and its checkbox updates this point.
            holder.check.setTag(dropingList.get(position));
            // setChecked fires the listener above, which writes to the tagged point. That is why
            // the tag must be set first, or the change would reach the point the recycled row
            // showed before.
            holder.check.setChecked(SelectedIds.contains(dropingList.get(position).getDroppingPointId()));

            /*set on click for listitem */
            convertView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                     Dropinglocation=dropingList.get(position).getDroppingLocation();
                    // v is the tapped row, so this finds that row's own checkbox.
                    CheckBox checkBox = v.findViewById(R.id.Filter_CheckBox);
                    // Tapping a row toggles its PointId in SelectedIds and sets the checkbox
                    // to match. An empty list always takes the add path.
                    if (SelectedIds.size() != 0) {

                       /*toggling the selected point id in the filter list*/
                        if (SelectedIds.contains(dropingList.get(position).getDroppingPointId())) {
                            System.out.println("row remove"+SelectedIds);
                            // remove(Object) drops the first matching string. Ids are only added
                            // when absent, so at most one copy exists.
                            SelectedIds.remove(dropingList.get(position).getDroppingPointId());
                            checkBox.setSelected(false);
                            checkBox.setChecked(false);
                            System.out.println("row remove"+SelectedIds);
                        } else {
                            SelectedIds.add(dropingList.get(position).getDroppingPointId());
                            checkBox.setSelected(true);
                            checkBox.setChecked(true);
                            System.out.println("row add"+SelectedIds + "" + dropingList.get(position).getDroppingPointId());
                        }
                    } else {
                        // Wraps the single id in a list. This has the same effect as add.
                        SelectedIds.addAll(Arrays.asList(dropingList.get(position).getDroppingPointId()));
                        System.out.println("row add"+SelectedIds + "" + dropingList.get(position).getDroppingPointId());
                        checkBox.setSelected(true);
                        checkBox.setChecked(true);
                    }
                }
            });

            return convertView;
        }

        /*Class for holding views*/
        public class ViewHolder {

            TextView txtTitle;
            /**
             * Never assigned in this adapter.
             */
            TextView txtSubTitle;
            CheckBox check;
        }


        /*Method to search from the adapter*/
        public void filter(String charText) {
            // Both the query and each location are lowercased with the default locale, so matching
            // ignores case. For example, "MUM" matches "Mumbai".
            charText = charText.toLowerCase(Locale.getDefault());
            // dropingList is cleared in place and refilled from arraylist. For points Pune and
            // Mumbai, "mu" leaves only Mumbai, and "" brings both back.
            dropingList.clear();
            if (charText.length() == 0) {
                dropingList.addAll(arraylist);
            } else {
                for (DropingPoint wp : arraylist) {
                    if (charText.length() != 0 && wp.getDroppingLocation().toLowerCase(Locale.getDefault()).contains(charText)) {
                        dropingList.add(wp);
                    }
                }
            }
            // Makes the list view call getView again. Checks survive filtering because they are
            // stored in SelectedIds.
            notifyDataSetChanged();
        }

    }






    /*Creating option menu for search*/
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);

        final MenuItem item = menu.findItem(R.id.action_search);

        final SearchView searchView = (SearchView) MenuItemCompat.getActionView(item);
        // Shows the search field expanded instead of as an icon.
        searchView.setIconifiedByDefault(false);

        searchView.setSubmitButtonEnabled(true);

        searchView.setQueryHint("Dropping Point");
        AutoCompleteTextView searchTextView = searchView.findViewById(R.id.search_src_text);
        try {
            // Uses reflection to set TextView's private cursor drawable field. Any failure is
            // swallowed, and the default cursor stays.
            Field mCursorDrawableRes = TextView.class.getDeclaredField("mCursorDrawableRes");
            mCursorDrawableRes.setAccessible(true);
            mCursorDrawableRes.set(searchTextView, R.drawable.curser); //This sets the cursor drawable of the search text field

        } catch (Exception e) {
        }
        searchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
            }
        });
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String query) {

                // Returning false leaves submit to SearchView's default handling. Filtering
                // already runs on every change below.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {


                // Trimming makes "  mu " filter the same as "mu".
                myAppAdapter.filter(newText.trim());
                listView.invalidate();
                return true;
            }
        });

        // Both callbacks return true, which lets the search item expand and collapse normally.
        MenuItemCompat.setOnActionExpandListener(item,
                new MenuItemCompat.OnActionExpandListener() {
                    @Override
                    public boolean onMenuItemActionCollapse(MenuItem item) {
                        return true; // Return true to collapse action view
                    }

                    @Override
                    public boolean onMenuItemActionExpand(MenuItem item) {

                        return true; // Return true to expand action view
                    }
                });


        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // Consumed with no action, because the SearchView in the action bar handles all search
            // input.
            case R.id.action_search:



                return true;


            default:
                return super.onOptionsItemSelected(item);
        }
    }}
