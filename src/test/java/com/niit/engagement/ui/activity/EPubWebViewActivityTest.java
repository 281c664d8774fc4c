/*
 * Checks that the EPUB reader, opened with a book whose downloaded path points at an unpacked
 * folder, shows the book title, loads that folder's table of contents through a file URL with
 * cross-file script access off, and hides its progress bar when the folder holds nothing.
 */
package com.niit.engagement.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.niit.engagement.R;
import com.niit.engagement.ui.downloadutils.EBookResponseModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

/** The EPUB web reader, started with the book_detail of an unzipped book. */
@RunWith(RobolectricTestRunner.class)
public class EPubWebViewActivityTest {

    /**
     * Builds the intent the reader expects: the book model goes under the "book_detail" extra,
     * with its downloaded-file path set to the folder rather than to a PDF. setup() runs create,
     * start and resume, so the views are ready to read.
     */
    private EPubWebViewActivity open(File folder) {
        EBookResponseModel book = new EBookResponseModel();
        book.setBookTitle("Java Streams");
        book.setDownloadedPDFFilePath(folder.getAbsolutePath());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EPubWebViewActivity.class).putExtra("book_detail", book);
        return Robolectric.buildActivity(EPubWebViewActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheBooksTableOfContents() throws Exception {
        // The folder sits under the app's files directory, and only OEBPS/Toc.html is written,
        // which is all the table-of-contents URL check needs.
        File folder = new File(RuntimeEnvironment.getApplication().getFilesDir(), "BK102");
        new File(folder, "OEBPS").mkdirs();
        Files.write(new File(folder, "OEBPS/Toc.html").toPath(), "<h1>Contents</h1>".getBytes());
        EPubWebViewActivity reader = open(folder);
        assertEquals("Java Streams", ((TextView) reader.findViewById(R.id.tvTitle)).getText().toString());
        String url = shadowOf((WebView) reader.findViewById(R.id.webView)).getLastLoadedUrl();
        // The URL is matched on its prefix and suffix because the middle holds the absolute
        // files-directory path, which varies by machine; the URL itself is the failure message.
        assertTrue(url, url.startsWith("file:///") && url.endsWith(folder.getAbsolutePath() + "/OEBPS/Toc.html"));
        // The book's scripts may not read other files of the app.
        assertFalse(((WebView) reader.findViewById(R.id.webView)).getSettings().getAllowFileAccessFromFileURLs());
    }

    @Test
    public void aBookWithoutContentsStopsTheSpinner() {
        // The "missing" folder is never created, so the reader finds no contents; the spinner must
        // still end up GONE.
        EPubWebViewActivity reader = open(new File(RuntimeEnvironment.getApplication().getFilesDir(), "missing"));
        assertEquals(View.GONE, reader.findViewById(R.id.progressBar).getVisibility());
    }
}
