/*
 * Checks the paged notification list of customer C1001: the first page, unread row colouring,
 * loading more on scroll, marking a row read, and recovery from page requests that fail or are
 * refused. notifications() rebuilds the expected order from the server data, and list() lays the
 * RecyclerView out so every row has a view holder to read. Each request is answered by calling
 * TestServer.settle, and tests that change server data put it back in finally blocks.
 */
package com.niit.engagement.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.niit.engagement.R;
import com.niit.engagement.TestServer;
import com.niit.engagement.sharedpreference.MySharePreference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/** The notification list of S1001 (customer C1001) against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class NotificationActivityTest {

    private StubServer server;
    private Context app;
    private MySharePreference prefs;

    @Before
    public void setUp() {
        server = TestServer.get();
        app = RuntimeEnvironment.getApplication();
        prefs = MySharePreference.getInstance(app);
        // The customer id is set directly instead of signing in; C1001 is the customer whose
        // notifications the assertions use.
        prefs.setStringInPref("customer_id", "C1001");
    }

    private NotificationActivity open() {
        NotificationActivity activity = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        TestServer.settle();
        return activity;
    }

    private static RecyclerView list(NotificationActivity activity) {
        return list((RecyclerView) activity.findViewById(R.id.recyclerView));
    }

    /** Lays the list out tall enough to hold every row. */
    private static RecyclerView list(RecyclerView rv) {
        // Measuring at 1080 by 20000 pixels, both EXACTLY, leaves room for every row, so
        // findViewHolderForAdapterPosition returns a holder for each position rather than null for
        // rows off screen.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        return rv;
    }

    /** C1001's notifications, newest first, as the server pages them. */
    private List<JsonObject> notifications() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : server.data().getAsJsonArray("notifications")) {
            if (e.getAsJsonObject().get("customer").getAsString().equals("C1001")) out.add(e.getAsJsonObject());
        }
        // Sorts ascending by hoursAgo, so a row 2 hours old comes before one 5 hours old, which is
        // newest first.
        out.sort((a, b) -> a.get("hoursAgo").getAsInt() - b.get("hoursAgo").getAsInt());
        return out;
    }

    private static int background(View row) {
        return ((ColorDrawable) row.getBackground()).getColor();
    }

    @Test
    public void listsAPageMarksUnreadRowsAndLoadsTheNextPageOnScroll() {
        List<JsonObject> all = notifications();
        RecyclerView rv = list(open());
        // The first page holds five rows, compared one by one with the server's order.
        assertEquals(5, rv.getAdapter().getItemCount());
        for (int i = 0; i < 5; i++) {
            View row = rv.findViewHolderForAdapterPosition(i).itemView;
            assertEquals(all.get(i).get("text").getAsString(), ((TextView) row.findViewById(R.id.titleTxt)).getText().toString());
            // Read rows must have a white background and unread rows the unread colour, based on
            // each server row's read flag.
            assertEquals(app.getResources().getColor(all.get(i).get("read").getAsBoolean() ? R.color.colorWhite : R.color.notificationUnReadBg),
                    background(row));
        }
        // A 500-pixel scroll reaches the end of the laid-out list and loads the next page. The
        // second scroll must add nothing, because every row is already loaded.
        rv.smoothScrollBy(0, 500);
        TestServer.settle();
        assertEquals(all.size(), rv.getAdapter().getItemCount());
        rv.smoothScrollBy(0, 500);
        TestServer.settle();
        assertEquals(all.size(), rv.getAdapter().getItemCount());
    }

    /** Taps the first unread row, then checks the server and the stored badge count; the row is unread again afterwards. */
    private void tapFirstUnreadRow(RecyclerView rv) {
        List<JsonObject> all = notifications();
        // The loop needs at least one unread row; it stops at the first unread position, which
        // matches the adapter because both use the same order.
        int position = 0;
        while (all.get(position).get("read").getAsBoolean()) position++;
        JsonObject tapped = all.get(position);
        // The count is seeded as 4, so a successful tap must store 3.
        prefs.setStringInPref("notification_count", "4");
        try {
            rv.findViewHolderForAdapterPosition(position).itemView.performClick();
            TestServer.settle();
            assertTrue(tapped.get("read").getAsBoolean());
            assertEquals("3", prefs.getStringInPref("notification_count", ""));
            // No toast means the tap reported no error.
            assertNull(ShadowToast.getTextOfLatestToast());
            // list(rv) lays the list out again so the rebound row's new background can be read.
            assertEquals(app.getResources().getColor(R.color.colorWhite), background(list(rv).findViewHolderForAdapterPosition(position).itemView));
        } finally {
            // The server row is set back to unread so that later tests still find an unread row.
            tapped.addProperty("read", false);
        }
    }

    @Test
    public void tappingAnUnreadRowMarksItReadOnTheServerAndLowersTheCount() {
        tapFirstUnreadRow(list(open()));
    }

    @Test
    public void anOfflineRefreshLeavesTheShownRowsWorking() throws Exception {
        NotificationActivity activity = open();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the network can be restored after the offline refresh.
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        SwipeRefreshLayout swipe = activity.findViewById(R.id.swipe_refresh_layout);
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        shadowOf(cm).setActiveNetworkInfo(online);
        tapFirstUnreadRow(list(activity));
    }

    /** Scrolls to the end of the list and lets the answer arrive. */
    private static void scroll(RecyclerView rv) {
        rv.smoothScrollBy(0, 500);
        TestServer.settle();
    }

    @Test
    public void aPageRequestThatFailsOfflineWithAnErrorOrWithStatus0CanBeMadeAgain() {
        RecyclerView rv = list(open());
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // Three failed page requests come in turn: one while offline, an HTTP 500 caused by
        // removing pageSize, and an empty notifications array that the server answers with status
        // 0. After all three the list still has the five first-page rows. A fourth scroll with
        // everything restored loads the rest, so no failure left paging stuck.
        shadowOf(cm).setActiveNetworkInfo(null);
        scroll(rv);
        shadowOf(cm).setActiveNetworkInfo(online);
        JsonObject data = server.data();
        JsonElement pageSize = data.remove("pageSize"); // the server fails (HTTP 500)
        try {
            scroll(rv);
        } finally {
            data.add("pageSize", pageSize);
        }
        // The notifications are copied out before an empty array replaces them, then added back
        // into the restored array in the finally block.
        List<JsonElement> all = new ArrayList<>();
        data.getAsJsonArray("notifications").forEach(all::add);
        data.add("notifications", new JsonArray()); // the server answers status 0
        try {
            scroll(rv);
        } finally {
            all.forEach(data.getAsJsonArray("notifications")::add);
        }
        assertEquals(5, rv.getAdapter().getItemCount());
        scroll(rv);
        assertEquals(notifications().size(), rv.getAdapter().getItemCount());
    }

    @Test
    public void noNotificationsShowsTheEmptyText() {
        // C1003 has no notifications on the server, so the list is empty and the empty-state text
        // shows.
        prefs.setStringInPref("customer_id", "C1003");
        NotificationActivity activity = open();
        TextView empty = activity.findViewById(R.id.recordNotFoundTxt);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(app.getString(R.string.no_notification_found_for_you), empty.getText().toString());
    }
}
