/*
 * Extracts zip archives into a local directory, either through ZipFile's entry table or by
 * streaming with ZipInputStream. Every extraction method checks each entry with _checkInside,
 * which compares canonical paths so no entry is written outside the target. The public methods
 * print and rethrow failures, while the private unzip reports them as a false result. Creating an
 * instance only makes sure the location directory exists; the extraction methods are static and
 * need no instance.
 */
package com.niit.engagement.utils;

import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

public class Decompress {
    private String _zipFile;
    private String _location;

    /**
     * Passing an empty suffix makes _dirChecker create _location itself, so constructing an
     * instance prepares the output directory.
     */
    public Decompress(String zipFile, String location) {
        _zipFile = zipFile;
        _location = location;

        _dirChecker("");
    }

    /**
     * Extracts every entry of zipFile under targetDirectory. Any exception is printed and
     * rethrown, and entries written before the failure stay on disk.
     */
    public static void unzipEPub(File zipFile, File targetDirectory) throws IOException {
        ZipFile zfile = null;
        try {
            targetDirectory.mkdirs();
            zfile = new ZipFile(zipFile);
            Enumeration<? extends ZipEntry> entries = zfile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                // Backslash separators become forward slashes, so an entry named "OEBPS\ch1.html"
                // lands in an OEBPS subfolder rather than a file with a backslash in its name.
                String name = entry.getName().replace("\\", "/");
                File target = new File(targetDirectory, name);
                _checkInside(targetDirectory, target);
                File dir = target.getParentFile();
                // Parents come from each file's own path, so files still extract when the archive
                // has no separate directory entries.
                if (dir != null && !dir.exists()) dir.mkdirs();
                if (!entry.isDirectory()) {

                    BufferedInputStream bis = new BufferedInputStream(zfile.getInputStream(entry));
                    int size;
                    byte[] buffer = new byte[1024];
                    FileOutputStream fos = new FileOutputStream(target);
                    BufferedOutputStream bos = new BufferedOutputStream(fos, buffer.length);
                    try {
                        while ((size = bis.read(buffer, 0, buffer.length)) > 0) {
                            bos.write(buffer, 0, size);
                        }
                        bos.flush();
                    } finally {
                        bos.close();
                        bis.close();
                    }
                }
            }
        } catch (Exception ioe) {
            ioe.printStackTrace();
            throw ioe;
        } finally {
            // A failure while closing is ignored, so it cannot replace an exception already
            // propagating from the try block.
            if (zfile != null) {
                try {
                    zfile.close();
                } catch (IOException eio) {
                }
            }
        }
    }

    /**
     * Streams the archive one entry at a time. Exceptions are logged and rethrown.
     */
    public static void unzip(String f, String decompressDir) throws IOException {
        try {
            File dir = new File(decompressDir);
            if (!dir.isDirectory()) {
                dir.mkdirs();
            }
            ZipInputStream zipInput = new ZipInputStream(new FileInputStream(f));
            try {
                ZipEntry entry = null;
                // Entries are visited in stored order; read returns -1 at the end of the current
                // entry, not of the archive, so the inner loop copies exactly one entry byte by
                // byte.
                while ((entry = zipInput.getNextEntry()) != null) {
                    String filenames = decompressDir + File.separator
                            + entry.getName();
                    // Unlike unzipEPub, entry names keep any backslashes here, and the containment
                    // check runs before anything is created for the entry.
                    _checkInside(new File(decompressDir + File.separator), new File(filenames));
                    File desfile = null;
                    if (entry.isDirectory()) {
                        desfile = new File(filenames);
                        if (!desfile.isDirectory()) {
                            desfile.mkdirs();
                        }
                        continue;
                    }
                    FileOutputStream fileout = new FileOutputStream(filenames, false);
                    try {
                        int b = 0;
                        while (true) {
                            b = zipInput.read();
                            if (b == -1) {
                                break;
                            }
                            fileout.write(b);
                        }
                        zipInput.closeEntry();
                    } finally {
                        fileout.close();
                    }
                }
            } finally {
                zipInput.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("ZIP STU", "Unzip exception", e);
            throw e;
        }
    }

    /**
     * getCanonicalPath resolves "..", "." and symbolic links first. The trailing separator on the
     * prefix matters: with base "/data/book", "/data/book2/a" shares the text "/data/book" but
     * fails against "/data/book/", while "/data/book/a" passes and the base itself passes through
     * equals.
     */
    private static void _checkInside(File baseDir, File target) throws IOException {
        String basePath = baseDir.getCanonicalPath();
        String targetPath = target.getCanonicalPath();
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        if (!targetPath.equals(basePath) && !targetPath.startsWith(prefix)) {
            throw new IOException("Zip entry is outside of the target directory: " + target.getPath());
        }
    }

    /**
     * Appends dir to _location as plain text with no separator, and logs at error level only when
     * it had to create the folder.
     */
    private void _dirChecker(String dir) {
        File f = new File(_location + dir);
        if (!f.isDirectory()) {
            f.mkdirs();
            Log.e("Decompress dir created", dir);
        }
    }

    /**
     * Same extraction as unzipEPub but without separator conversion and with verbose logging; any
     * exception, including one from _checkInside, yields false instead of propagating.
     */
    private static boolean unzip(File zipFile, File targetDirectory) {
        ZipFile zfile = null;
        try {
            targetDirectory.mkdirs();
            zfile = new ZipFile(zipFile);
            Enumeration<? extends ZipEntry> entries = zfile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                String name = entry.getName();
                File target = new File(targetDirectory, name);
                _checkInside(targetDirectory, target);
                File dir = target.getParentFile();
                if (dir != null && !dir.exists()) {
                    dir.mkdirs();
                    Log.v("Decompress", "Unzipping folder " + dir);
                }
                if (!entry.isDirectory()) {
                    // is it a file instead?
                    Log.v("Decompress", "reading file " + dir);
                    BufferedInputStream bis = new BufferedInputStream(zfile.getInputStream(entry));
                    int size;
                    byte[] buffer = new byte[1024];
                    FileOutputStream fos = new FileOutputStream(target);
                    BufferedOutputStream bos = new BufferedOutputStream(fos, buffer.length);
                    while ((size = bis.read(buffer, 0, buffer.length)) != -1) {
                        bos.write(buffer, 0, size);
                    }
                    bos.flush();
                    bos.close();
                    bis.close();
                }
            }
            zfile.close();
            return true;
        } catch (Exception ioe) {
            return false;
        }
    }

}
