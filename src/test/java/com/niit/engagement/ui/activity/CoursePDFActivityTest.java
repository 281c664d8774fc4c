package com.niit.engagement.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleRegistry;
import android.arch.lifecycle.ProcessLifecycleOwner;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.folioreader.FolioActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.niit.engagement.R;
import com.niit.engagement.TestServer;
import com.niit.engagement.roomdatabase.AppDatabase;
import com.niit.engagement.sharedpreference.MySharePreference;
import com.niit.engagement.ui.downloadutils.EBookResponseModel;
import com.niit.engagement.ui.downloadutils.MyDownloadDao;
import com.niit.engagement.ui.model.BookTrackTime;
import com.niit.engagement.ui.model.MyCoursesModel;
import com.niit.engagement.utils.PdfViewerUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipFile;

import stubserver.StubServer;

/** My Books (CoursePDFActivity with its three tabs) against the server stand-in, as S1001 on R1001/SEM1. */
@RunWith(RobolectricTestRunner.class)
public class CoursePDFActivityTest {

    /**
     * Titles of BK101 (the PDF) and BK102 (the EPUB), used to find their rows in the lists.
     */
    private static final String PDF = "Java Programming Handbook", EPUB = "Streams in Practice";
    private StubServer server;
    private MySharePreference prefs;
    private MyDownloadDao dao;
    private String device;

    @Before
    public void setUp() {
        server = TestServer.get();
        // Unique per test, so download statuses and reading times on the server can be filtered to
        // this run.
        device = "i6-device-" + System.nanoTime();
        prefs = MySharePreference.getInstance(RuntimeEnvironment.getApplication());
        prefs.setStringInPref("user_name", "S1001");
        prefs.setStringInPref("name", "Asha Verma");
        prefs.setStringInPref("customer_id", "C1001");
        prefs.setStringInPref("android_device_id", device);
        // What MyCoursesActivity stores from the mobile configuration's EBookDownloadURL.
        prefs.setStringInPref("pref_ebook_download_url", server.url() + "ebook");
        dao = AppDatabase.getAppDatabase(RuntimeEnvironment.getApplication()).getMyDownloadDao();
        // Ensures the tab counts and stored() see only rows created during this test.
        dao.deleteAllEbooks();
    }

    @After
    public void tearDown() {
        // JsonArray.remove matches by equality, so a JsonPrimitive of the same string removes the
        // added id; if the test never added it, nothing is removed.
        devices().remove(new JsonPrimitive(device));
    }

    /** The server's registered devices of S1001 (device limit 1: the tests put theirs and take it away). */
    private JsonArray devices() {
        for (JsonElement e : server.data().getAsJsonArray("students")) {
            if (e.getAsJsonObject().get("id").getAsString().equals("S1001"))
                return e.getAsJsonObject().getAsJsonArray("devices");
        }
        throw new IllegalStateException("no S1001");
    }

    private CoursePDFActivity openMyBooks() {
        // setup runs the full lifecycle; settle then lets the server's answers reach the lists.
        CoursePDFActivity activity = myBooks().get();
        TestServer.settle();
        return activity;
    }

    private ActivityController<CoursePDFActivity> myBooks() {
        // Registration R1001 and summary value SEM1 are the parts that appear in stored file names
        // such as BK101_R1001_SEM1.
        MyCoursesModel course = new MyCoursesModel();
        course.setRegistrationNo("R1001");
        course.setSummaryValue("SEM1");
        course.setCurrentBatchCode("B-JAVA-01");
        course.setCurrentCenterCode("CEN01");
        course.setDeliveryMode("ILT");
        course.setCourseName("Java Programming");
        course.setProgramName("Software Engineering");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CoursePDFActivity.class).putExtra("CourseData", course);
        return Robolectric.buildActivity(CoursePDFActivity.class, intent).setup();
    }

    /** Lets the server, the download tasks and the main thread work until the condition holds (20 s at most). */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Each round sleeps 100 ms of real time for background threads and moves the main looper's
        // clock 20 ms so its delayed posts run.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        // Checked once more after the loop, so a timeout fails with a message instead of returning
        // silently.
        assertTrue("condition not reached", condition.getAsBoolean());
    }

    /** The row of the book with this title in tab 0 (All), 1 (Pending) or 2 (Downloaded), laid out as the screen shows it. */
    private static View row(CoursePDFActivity activity, int tab, String title) {
        // Takes the fragment index as the tab index, so this relies on the fragments being added
        // in tab order.
        RecyclerView list = activity.getSupportFragmentManager().getFragments().get(tab).getView().findViewById(R.id.rvDownloadList);
        // A fixed 480 × 800 layout makes the RecyclerView create its child views; only rows that
        // fit in that area can be found.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (((TextView) row.findViewById(R.id.tvPdfName)).getText().toString().equals(title)) return row;
        }
        throw new AssertionError("no row " + title);
    }

    private static int rows(CoursePDFActivity activity, int tab) {
        RecyclerView list = activity.getSupportFragmentManager().getFragments().get(tab).getView().findViewById(R.id.rvDownloadList);
        // Counts the adapter's items rather than laid-out children, so rows off screen are
        // included.
        return list.getAdapter().getItemCount();
    }

    private EBookResponseModel stored(String bookId) {
        // The DAO is queried one status at a time, so every status from 0 to 4 is scanned for the
        // book.
        for (int status = 0; status <= 4; status++) {
            for (EBookResponseModel m : dao.getFilesByStatus(status))
                if (m.getBookId().equals(bookId)) return m;
        }
        throw new AssertionError("no row for " + bookId);
    }

    /** Status 4 and the decrypted book in app storage. */
    private boolean downloaded(String bookId) {
        EBookResponseModel row = stored(bookId);
        // Status 4 alone is not enough; the path must also name an existing file.
        return row.getDownloadStatus() == 4 && row.getDownloadedPDFFilePath() != null && new File(row.getDownloadedPDFFilePath()).isFile();
    }

    @Test
    public void registeredDeviceDownloadsThePdfAndTheEpub() throws Exception {
        devices().add(device);
        CoursePDFActivity activity = openMyBooks();
        // Before any click, both books are listed under All and Pending and none under Downloaded.
        assertEquals(2, rows(activity, 0));
        assertEquals(2, rows(activity, 1));
        assertEquals(0, rows(activity, 2));

        row(activity, 0, PDF).findViewById(R.id.ivDownloadIcon).performClick();
        row(activity, 0, EPUB).findViewById(R.id.ivDownloadIcon).performClick();
        waitFor(() -> downloaded("BK101") && downloaded("BK102"));

        File pdf = new File(stored("BK101").getDownloadedPDFFilePath());
        // ISO-8859-1 maps each byte to one char, so the header check works on binary data.
        assertTrue(new String(Files.readAllBytes(pdf.toPath()), StandardCharsets.ISO_8859_1).startsWith("%PDF-"));
        // An EPUB is a ZIP that must contain META-INF/container.xml, so this shows the stored file
        // is a readable EPUB.
        try (ZipFile epub = new ZipFile(stored("BK102").getDownloadedPDFFilePath())) {
            assertTrue(epub.getEntry("META-INF/container.xml") != null);
        }
        // The intermediate copy under downloads/ is expected to be gone once the book is stored.
        assertFalse(new File(activity.getFilesDir(), "downloads/BK101_R1001_SEM1").exists());
        // One download status per book is expected to reach the server for this device.
        assertEquals(2, server.downloadStatuses().stream().filter(s -> s.get("Device_ID").getAsString().equals(device)).count());
        waitFor(() -> rows(activity, 2) == 2 && rows(activity, 1) == 0);

        // The EPUB opens in the reader (once the list shows the stored path).
        waitFor(() -> {
            // Clicked again on each round because the row only opens the reader once the list
            // holds the stored path; peek leaves the intent in place for getNextStartedActivity
            // below.
            row(activity, 2, EPUB).performClick();
            return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
        });
        Intent reader = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FolioActivity.class.getName(), reader.getComponent().getClassName());
        assertEquals("Streams in Practice", reader.getStringExtra("title"));
    }

    @Test
    public void wrongKeyLeavesTheBookNotDownloadedWithItsMessage() throws Exception {
        devices().add(device);
        CoursePDFActivity activity = openMyBooks();
        // Replaces the stored decryption key after the screen has loaded. The test expects the
        // download to fail: the book stays at status 0 with an empty path and no file.
        prefs.setStringInPref("unique_decryp_key", "0123456789abcdef");

        row(activity, 0, PDF).findViewById(R.id.ivDownloadIcon).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);

        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("Java Programming Handbook"));
        assertEquals(0, stored("BK101").getDownloadStatus());
        assertEquals("", stored("BK101").getDownloadedPDFFilePath());
        assertFalse(new File(activity.getFilesDir(), "BK101_R1001_SEM1").exists());
    }

    @Test
    public void serverErrorInsteadOfTheBookLeavesItNotDownloadedWithItsMessage() throws Exception {
        devices().add(device);
        prefs.setStringInPref("pref_ebook_download_url", server.url() + "?_r=no_such_download");
        CoursePDFActivity activity = openMyBooks();

        row(activity, 0, PDF).findViewById(R.id.ivDownloadIcon).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);

        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("Java Programming Handbook"));
        assertEquals(0, stored("BK101").getDownloadStatus());
        waitFor(() -> server.exceptionLogs().stream().anyMatch(l -> l.toString().contains("Unknown route no_such_download")));

        // An error status (404) is refused the same way, its body logged.
        prefs.setStringInPref("pref_ebook_download_url", server.url() + "no_such_path");
        // Cleared so the next wait only sees the toast of the second attempt.
        ShadowToast.reset();
        // The icon must be visible again before the retry can be clicked.
        waitFor(() -> row(activity, 0, PDF).findViewById(R.id.ivDownloadIcon).getVisibility() == View.VISIBLE);
        row(activity, 0, PDF).findViewById(R.id.ivDownloadIcon).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("Java Programming Handbook"));
        assertEquals(0, stored("BK101").getDownloadStatus());
        waitFor(() -> server.exceptionLogs().stream().anyMatch(l -> l.toString().contains("No route")));
    }

    @Test
    public void lostConnectionLeavesAnInterruptedDownloadThatResumes() throws Exception {
        devices().add(device);
        prefs.setStringInPref("pref_ebook_download_url", "http://127.0.0.1:9/ebook");
        CoursePDFActivity activity = openMyBooks();

        row(activity, 0, PDF).findViewById(R.id.ivDownloadIcon).performClick();
        waitFor(() -> stored("BK101").getDownloadStatus() == 2);
        assertEquals(0, stored("BK101").getDownloadedSize());

        // The connection is back: the home screen resumes what was interrupted.
        prefs.setStringInPref("pref_ebook_download_url", server.url() + "ebook");
        // With the URL restored, opening the home screen is expected to carry the download on to
        // status 4.
        Robolectric.buildActivity(MyCoursesActivity.class).setup();
        waitFor(() -> downloaded("BK101"));
    }

    @Test
    public void revokedDeviceWipesTheBooks() throws Exception {
        // An id never added to S1001's devices, so the server does not list this device.
        device = "retired-device-01";
        prefs.setStringInPref("android_device_id", device);
        File book = new File(RuntimeEnvironment.getApplication().getFilesDir(), "BK101_R1001_SEM1");
        // Only a PDF header is written; the file and its status-4 row exist only to be deleted.
        Files.write(book.toPath(), "%PDF-1.4".getBytes(StandardCharsets.ISO_8859_1));
        dao.saveDownloadFile(downloadedRow(book));

        CoursePDFActivity activity = openMyBooks();

        assertFalse(book.exists());
        assertEquals(0, dao.getEBookCount("R1001", "SEM1"));
        // "D" is the access status the screen is expected to store for a device the server does
        // not list.
        assertEquals("D", prefs.getStringInPref("ebook_access_status", ""));
        android.app.Dialog alert = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) alert.findViewById(R.id.tvDialogDescription)).getText().toString().contains("de-registered"));
        alert.findViewById(R.id.tvRight).performClick();
        // Confirming the alert closes the screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void readingADownloadedPdfShowsItsPagesAndSendsTheReadingTime() throws Exception {
        devices().add(device);
        File book = new File(RuntimeEnvironment.getApplication().getFilesDir(), "BK101_R1001_SEM1");
        // A minimal PDF whose page tree has a Count of 2 and two page objects, giving the viewer
        // two pages to report.
        Files.write(book.toPath(), ("%PDF-1.4\n1 0 obj << /Type /Pages /Count 2 >> endobj\n"
                + "2 0 obj << /Type /Page /Parent 1 0 R >> endobj\n3 0 obj << /Type /Page /Parent 1 0 R >> endobj\n%%EOF\n")
                .getBytes(StandardCharsets.ISO_8859_1));
        dao.saveDownloadFile(downloadedRow(book));
        CoursePDFActivity activity = openMyBooks();

        row(activity, 2, PDF).performClick();
        // The viewer is started for a result; the test builds that activity itself from the
        // recorded intent.
        ShadowActivity.IntentForResult open = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(PdfViewerUtils.class.getName(), open.intent.getComponent().getClassName());
        PdfViewerUtils viewer = Robolectric.buildActivity(PdfViewerUtils.class, open.intent).setup().get();
        assertEquals("Java Programming Handbook", ((TextView) viewer.findViewById(R.id.tvTitle)).getText().toString());
        assertTrue(hasText(viewer.findViewById(R.id.pdfView), "Page 1 of 2"));

        // Advancing the main looper 7 s accrues reading time without waiting in real time; the
        // duration sent is expected to be at least 6.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        viewer.findViewById(R.id.ivCrossIcon).performClick();
        // Hands the viewer's result code and intent back to My Books, as happens when a
        // started-for-result activity finishes.
        shadowOf(activity).receiveResult(open.intent, shadowOf(viewer).getResultCode(), shadowOf(viewer).getResultIntent());
        waitFor(() -> server.readingTimes().stream().anyMatch(t -> t.get("Device_ID").getAsString().equals(device)));

        JsonObject time = server.readingTimes().stream().filter(t -> t.get("Device_ID").getAsString().equals(device)).findFirst().get();
        assertEquals("BK101", time.get("Book_ID").getAsString());
        assertTrue(time.toString(), time.get("Book_Duration").getAsLong() >= 6);
    }

    @Test
    public void aClosedScreenCountsNoReadingTimeWhenTheAppComesBack() {
        ActivityController<CoursePDFActivity> c = myBooks();
        TestServer.settle();
        BookTrackTime book = new BookTrackTime();
        book.setBookId("BK101");
        book.setDeviceID(device);
        // Starts a reading timer for BK101, then takes the screen through its full teardown.
        c.get().startCountDown(book);
        c.pause().stop().destroy();

        // The process lifecycle is driven by hand (resume, 5 s on the main looper, then pause) as
        // if the app came back to the foreground; nothing may be reported for this device.
        LifecycleRegistry app = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        app.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        app.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        TestServer.settle();
        assertTrue(server.readingTimes().stream().noneMatch(t -> t.get("Device_ID").getAsString().equals(device)));
    }

    private static boolean hasText(View view, String text) {
        // Depth-first search for an exact text match in the view or any descendant.
        if (view instanceof TextView) return ((TextView) view).getText().toString().equals(text);
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++)
                if (hasText(((android.view.ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    /** BK101 as the app stores it once downloaded: status 4 and the path of the decrypted PDF. */
    private static EBookResponseModel downloadedRow(File book) {
        // Uses the same registration, semester and center codes as the course that myBooks opens.
        EBookResponseModel row = new EBookResponseModel();
        row.setBookId("BK101");
        row.setItemCode("IT101");
        row.setRegCode("R1001");
        row.setSemCode("SEM1");
        row.setBookTitle("Java Programming Handbook");
        row.setBookType("PDF");
        row.setSourceCode("CEN01");
        row.setDownloadStatus(4);
        row.setDownloadedPDFFilePath(book.getAbsolutePath());
        return row;
    }
}
