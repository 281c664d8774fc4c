/*
 * Seeds the download table with two e-book rows and calls OnClearFromRecentService.onTaskRemoved.
 * It then reads the rows back through MyDownloadDao to check which status changed.
 */
package com.niit.engagement.ui.downloadutils;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.niit.engagement.roomdatabase.AppDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OnClearFromRecentServiceTest {

    @Test
    public void removingTheTaskMarksRunningDownloadsInterrupted() {
        MyDownloadDao dao = AppDatabase.getAppDatabase(RuntimeEnvironment.getApplication()).getMyDownloadDao();
        // Clearing the table first keeps the count at the end limited to the two rows inserted
        // here.
        dao.deleteAllEbooks();
        dao.saveDownloadFile(book("BK101", 1));
        dao.saveDownloadFile(book("BK102", 4));

        // The service is only created, not started, and onTaskRemoved is called directly with an
        // empty intent.
        Robolectric.buildService(OnClearFromRecentService.class).create().get().onTaskRemoved(new Intent());

        // The row stored with status 1 now reads 2, while the row stored with status 4 is
        // unchanged. Afterwards getDownloadableFiles returns a single row.
        assertEquals(2, dao.getDownloadStatus("BK101", "R1001", "SEM1", "IT-BK101"));
        assertEquals(4, dao.getDownloadStatus("BK102", "R1001", "SEM1", "IT-BK102"));
        assertEquals(1, dao.getDownloadableFiles().size());
    }

    /**
     * Builds a row keyed by book ID, item code "IT-" plus the ID, registration R1001 and semester
     * SEM1. These are the four values the status lookups above pass.
     */
    private static EBookResponseModel book(String id, int status) {
        EBookResponseModel book = new EBookResponseModel();
        book.setBookId(id);
        book.setItemCode("IT-" + id);
        book.setRegCode("R1001");
        book.setSemCode("SEM1");
        book.setDownloadStatus(status);
        return book;
    }
}
