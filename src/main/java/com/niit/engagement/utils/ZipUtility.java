package com.niit.engagement.utils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.model.FileHeader;
import net.lingala.zip4j.model.ZipParameters;
import net.lingala.zip4j.util.Zip4jConstants;

public class ZipUtility {
    /**
     * Size of the buffer to read/write data
     */
    private static final int BUFFER = 1024;

    /**
     * Prevents instantiation.
     */
    private ZipUtility() {
    }

    /**
     * extract zip package and return the path of extracted file
     *
     * @param srcFile the zip file, deleted after extraction
     * @param destSdCard the path to extract the file to
     * @return the destination directory of extracted file, or an empty string on failure
     */
    public static String extractMedia(File srcFile, String destSdCard) {
        try {
            ZipFile zipFile = new ZipFile(srcFile);
            File destDir = new File(destSdCard);
            String destPath = destDir.getCanonicalPath();
            // Every entry is checked before anything is written, so one entry resolving outside
            // the target, e.g. "a/../../b" under "/sdcard/out" giving "/sdcard/b", aborts the
            // whole extraction.
            for (Object header : zipFile.getFileHeaders()) {
                String entryName = ((FileHeader) header).getFileName();
                String entryPath = new File(destDir, entryName).getCanonicalPath();
                // Appending the separator stops "/sdcard/out2/x" from passing as a prefix match of
                // "/sdcard/out".
                if (!entryPath.equals(destPath) && !entryPath.startsWith(destPath + File.separator)) {
                    throw new IOException("Zip entry is outside of the target directory: " + entryName);
                }
            }
            zipFile.extractAll(destSdCard);
            // The archive is removed only after a successful extraction; the delete result is not
            // checked.
            srcFile.delete();
        } catch (Exception e) {
            CommonUtils.printStackTrace(e);
            // Callers must treat an empty string as failure.
            return "";
        }
        return destSdCard;
    }

    /**
     * Adds the given files and folders to the zip archive at the given path.
     */
    public static void zip(ArrayList<File> files, String zipFile) {
        try {
            ZipParameters parameters = new ZipParameters();
            parameters.setCompressionMethod(Zip4jConstants.COMP_DEFLATE);
            parameters.setCompressionLevel(Zip4jConstants.DEFLATE_LEVEL_NORMAL);
            ZipFile archive = new ZipFile(zipFile);
            // Paths that are neither a file nor a directory, such as missing ones, are skipped;
            // any exception is only printed.
            for (File file : files) {
                if (file.isFile()) {
                    archive.addFile(file, parameters);
                } else if (file.isDirectory()) {
                    archive.addFolder(file, parameters);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String getLastPathComponent(String filePath) {
        // Splits on "/" only; trailing empty segments are dropped, so "a/b/" gives "b" and "/"
        // gives no segments.
        String[] segments = filePath.split("/");
        if (segments.length == 0) {
            return "";
        }
        return segments[segments.length - 1];
    }
}
