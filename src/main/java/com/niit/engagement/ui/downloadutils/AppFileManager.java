package com.niit.engagement.ui.downloadutils;

import android.content.Context;

import java.io.File;

/**
 * Finds the working folders of e-book downloads. Each book gets its own folder under
 * getFilesDir()/downloads, so the "D" wipe of getFilesDir() removes it too, and the finished
 * book that OpenLocalPDF copies to getFilesDir()/name never collides with it.
 */
public class AppFileManager {
    private Context context;

    public AppFileManager(Context context) {
        this.context = context;
    }

    /**
     * Returns the absolute path, with no trailing separator, of the folder for folderName. The
     * folder is created when missing, so callers may write into it at once; the same name always
     * gives the same path.
     */
    public String getDownloadsPath(String folderName) {
        File folder = new File(new File(context.getFilesDir(), "downloads"), folderName);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        return folder.getAbsolutePath();
    }
}
