// Stand-in for the FolioReader e-book reader (com.folioreader.FolioReader): openBook checks that the file is an EPUB (a zip holding META-INF/container.xml and the package file it names) and opens FolioActivity with the book's title; a missing or broken book is logged, toasted and reported as closed.
package com.folioreader;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.util.Xml;
import android.widget.Toast;

import com.folioreader.util.AppUtil;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class FolioReader {
    public interface OnClosedListener {
        void onFolioReaderClosed();
    }

    private static FolioReader singleton;
    private OnClosedListener onClosedListener;

    public static synchronized FolioReader get() {
        if (singleton == null)
            singleton = new FolioReader();
        return singleton;
    }

    public static synchronized void clear() {
        singleton = null;
    }

    public FolioReader setOnClosedListener(OnClosedListener onClosedListener) {
        this.onClosedListener = onClosedListener;
        return this;
    }

    public FolioReader setConfig(Config config, boolean overrideConfig) {
        Context appContext = appContext();
        if (overrideConfig || AppUtil.getSavedConfig(appContext) == null)
            AppUtil.saveConfig(appContext, config.allowedDirection, config.themeColorRes, config.showTts);
        return this;
    }

    /**
     * Reads only the book's title from the EPUB, while FolioReader itself passes the path on to
     * FolioActivity, which parses and renders the whole book.
     */
    public FolioReader openBook(String path, String userId, String userName) {
        Context appContext = appContext();
        String title;
        try (ZipFile zip = new ZipFile(path)) {
            String packagePath = findValue(zip, "META-INF/container.xml", "rootfile");
            title = findValue(zip, packagePath, "title");
        } catch (IOException | XmlPullParserException e) {
            Log.e("FolioReader", "cannot open book " + path, e);
            Toast.makeText(appContext, "Cannot open this book", Toast.LENGTH_SHORT).show();
            notifyClosed();
            return this;
        }
        appContext.startActivity(new Intent(appContext, FolioActivity.class)
                .putExtra("title", title).putExtra("user_id", userId).putExtra("user_name", userName)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        return this;
    }

    /** The full-path of the first "rootfile" tag, or the text of the first "title" tag, of an XML entry. */
    private static String findValue(ZipFile zip, String entryName, String tag) throws IOException, XmlPullParserException {
        ZipEntry entry = entryName == null ? null : zip.getEntry(entryName);
        if (entry == null)
            throw new IOException("missing " + entryName);
        try (InputStream in = zip.getInputStream(entry)) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, null);
            for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                String name = event == XmlPullParser.START_TAG ? parser.getName() : "";
                if (name.equals(tag) || name.endsWith(":" + tag)) {
                    String value = tag.equals("rootfile") ? parser.getAttributeValue(null, "full-path") : parser.nextText();
                    if (value != null && !value.trim().isEmpty())
                        return value.trim();
                }
            }
        }
        throw new IOException("no " + tag + " in " + entryName);
    }

    /** This process's application, found through ActivityThread as the library's calls take no context. */
    private static Context appContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no application context", e);
        }
    }

    static void notifyClosed() {
        FolioReader reader = singleton;
        if (reader != null && reader.onClosedListener != null)
            reader.onClosedListener.onFolioReaderClosed();
    }
}
