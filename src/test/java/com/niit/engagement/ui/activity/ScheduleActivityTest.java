/*
 * Checks the schedule screen for student S1001 against the TestServer data. setUp resets the
 * server and stores the signed-in preferences. Each test then does one of three things: follows
 * the learning-plan link from the in-progress course card into ScheduleActivity, binds
 * ScheduleListAdapter directly, or starts ScheduleActivity with a hand-built course. The helpers
 * page, rows and text find a page's view by its fragment class, force a layout of its list and
 * read row texts, so assertions can count laid-out children. TestServer.settle follows every
 * screen start, so server replies have arrived before anything is read.
 */
package com.niit.engagement.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.niit.engagement.R;
import com.niit.engagement.TestServer;
import com.niit.engagement.ui.adapter.ScheduleListAdapter;
import com.niit.engagement.ui.fragment.CompletedFragment;
import com.niit.engagement.ui.fragment.CurrentFragment;
import com.niit.engagement.ui.fragment.InProgressCoursesFragment;
import com.niit.engagement.ui.fragment.InProgressCoursesFragmentTest;
import com.niit.engagement.ui.fragment.UpcomingFragment;
import com.niit.engagement.ui.model.MyCoursesModel;
import com.niit.engagement.ui.model.ScheduleActivitiesModel;
import com.niit.engagement.ui.viewmodel.HomeViewModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The learning plan (code 6 of an in-progress card) of S1001's running course, from the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleActivityTest {

    @Before
    public void setUp() throws Exception {
        // signIn is documented to run after TestServer.get, so these two calls must stay in this
        // order.
        TestServer.get();
        InProgressCoursesFragmentTest.signIn();
    }

    /**
     * Matches on the exact class rather than instanceof, so a subclass of the requested page type
     * is not returned. An AssertionError carrying the type's simple name marks a page that is not
     * attached.
     */
    private static View page(ScheduleActivity screen, Class<? extends Fragment> type) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f.getClass() == type) return f.getView();
        }
        throw new AssertionError(type.getSimpleName());
    }

    private static RecyclerView rows(View page) {
        RecyclerView rv = page.findViewById(R.id.rvCourses);
        // RecyclerView creates child views only during layout, and Robolectric does not lay views
        // out by itself. Measuring 1080 px wide with up to 20000 px of height gives short lists
        // room for all their rows, so getChildCount then counts the bound rows.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        return rv;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void learningPlanListsCurrentUpcomingAndCompletedSessions() {
        // setup runs the activity through create, start and resume. settle then lets the course
        // list arrive before the card is read.
        MyCoursesActivity home = Robolectric.buildActivity(MyCoursesActivity.class).setup().get();
        TestServer.settle();
        Fragment inProgress = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) if (f instanceof InProgressCoursesFragment) inProgress = f;
        // Takes the first card of the in-progress list. In the server data, S1001 has one
        // in-progress course.
        View card = rows(inProgress.getView()).getChildAt(0);
        assertTrue(card.findViewById(R.id.llLearningPlanView).isShown());
        card.findViewById(R.id.llLearningPlanView).performClick();
        // The intent recorded by the click is reused unchanged to start ScheduleActivity, so
        // whatever extras the card attached reach the schedule screen.
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(ScheduleActivity.class.getName(), intent.getComponent().getClassName());

        ScheduleActivity screen = Robolectric.buildActivity(ScheduleActivity.class, intent).setup().get();
        TestServer.settle();
        View current = page(screen, CurrentFragment.class);
        // The heading carries the programme name and tvSemester carries the course name.
        assertEquals("Software Engineering", text(current, R.id.tvHeading));
        assertEquals("Java Programming", text(current, R.id.tvSemester));
        RecyclerView currentRows = rows(current);
        // The server data for this course yields one current session, two upcoming and two
        // completed.
        assertEquals(1, currentRows.getChildCount());
        assertEquals("Session 11: Streams", text(currentRows.getChildAt(0), R.id.tvActivityName));
        assertEquals("10:00 - 12:00", text(currentRows.getChildAt(0), R.id.tvActivityTime));
        assertEquals(2, rows(page(screen, UpcomingFragment.class)).getChildCount());
        RecyclerView completed = rows(page(screen, CompletedFragment.class));
        assertEquals(2, completed.getChildCount());

        // The Completed tab is selected before the row is clicked. Idling the main looper
        // afterwards runs the posted work that shows the dialog.
        screen.findViewById(R.id.tabCompleted).performClick();
        completed.getChildAt(0).findViewById(R.id.containerLayout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The row's description must appear among the texts that textsOf gathers from the dialog's
        // whole view tree, so the test does not depend on which view in the dialog holds it.
        String description = text(completed.getChildAt(0), R.id.tvActivityDescription);
        assertTrue(InProgressCoursesFragmentTest.textsOf(dialog.getWindow().getDecorView()).contains(description));

        // A page whose view is gone (the fragment kept) no longer observes its sessions.
        Fragment completedPage = null;
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) if (f instanceof CompletedFragment) completedPage = f;
        // The view model is obtained for the fragment itself, so it survives the detach. commitNow
        // destroys the page's view synchronously, and the assertion requires the observer to be
        // gone once the view is, even though the fragment stays.
        HomeViewModel sessions = ViewModelProviders.of(completedPage).get(HomeViewModel.class);
        screen.getSupportFragmentManager().beginTransaction().detach(completedPage).commitNow();
        assertFalse(sessions.getCompletedScheduleActivitiesList().hasObservers());
    }

    @Test
    public void aRowBoundAgainForASessionWithoutTextsShowsNoneOfTheRowBefore() {
        // full sets every text field and bare sets only a status, so bare's text fields keep
        // whatever the model leaves unset.
        ScheduleActivitiesModel full = new ScheduleActivitiesModel(), bare = new ScheduleActivitiesModel();
        full.setSessionActivityDate("05 Jan 2026");
        full.setSessionStartTime("10:00");
        full.setSessionEndTime("12:00");
        full.setSessionCode("Session 1: Basics");
        full.setActivityDescription("Variables and types");
        full.setActivityStatus("Upcoming");
        bare.setActivityStatus("Upcoming");
        RecyclerView.Adapter adapter = new ScheduleListAdapter(RuntimeEnvironment.getApplication(), java.util.Arrays.asList(full, bare));
        // A bare FrameLayout serves as the parent for inflation, with view type 0.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(new android.widget.FrameLayout(RuntimeEnvironment.getApplication()), 0);
        // Binding full and then bare into the same holder reproduces a recycled row. All four text
        // views must end empty, so the adapter has to clear fields the model lacks rather than
        // skip them.
        adapter.bindViewHolder(holder, 0);
        adapter.bindViewHolder(holder, 1);
        for (int id : new int[]{R.id.tvActivityDate, R.id.tvActivityTime, R.id.tvActivityName, R.id.tvActivityDescription})
            assertEquals("", text(holder.itemView, id));
    }

    @Test
    public void aCourseWithoutSessionsShowsTheEmptyText() {
        // Course R1002, Web Design. Started with this course, each schedule page must show its
        // empty state.
        MyCoursesModel course = new MyCoursesModel();
        course.setRegistrationNo("R1002");
        course.setSummaryValue("SEM1");
        course.setCourseName("Web Design");
        course.setProgramName("Software Engineering");
        // "CourseData" is the extra key the screen reads the course from, here carrying a
        // hand-built MyCoursesModel.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScheduleActivity.class).putExtra("CourseData", course);
        ScheduleActivity screen = Robolectric.buildActivity(ScheduleActivity.class, intent).setup().get();
        TestServer.settle();
        for (Class<? extends Fragment> type : java.util.Arrays.asList(CurrentFragment.class, UpcomingFragment.class, CompletedFragment.class)) {
            View page = page(screen, type);
            // The type's simple name is the failure message, so a failure names the page whose
            // empty text was not shown.
            assertTrue(type.getSimpleName(), page.findViewById(R.id.tvNoDataFound).getVisibility() == View.VISIBLE);
            assertEquals(screen.getString(R.string.no_schedule_found), text(page, R.id.tvNoDataFound));
            assertEquals(0, rows(page).getChildCount());
        }
    }
}
