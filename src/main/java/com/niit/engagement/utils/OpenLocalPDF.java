/*
 * Turns a downloaded encrypted e-book into a readable file in the app's private files directory
 * and records the result through the download DAO. execute starts a chain of AsyncTasks, each
 * started from the previous one's onPostExecute on the main thread: decryption, then extraction,
 * then for PDFs a copy of the book's PDF, and for EPUBs a re-zip of the extracted folder followed
 * by a rename and copy. All stages share this instance's book model, derived fileName and context
 * reference. Any stage that ends with an empty string calls setDefaultData, which shows an error
 * toast and resets the book to IDLE. Both copy stages also delete the temporary downloads folder.
 */
package com.niit.engagement.utils;

import android.content.Context;
import android.os.AsyncTask;

import com.niit.engagement.EngagementApplication;
import com.niit.engagement.R;
import com.niit.engagement.roomdatabase.AppDatabase;
import com.niit.engagement.sharedpreference.MySharePreference;
import com.niit.engagement.ui.downloadutils.AppFileManager;
import com.niit.engagement.ui.downloadutils.EBookResponseModel;
import com.niit.engagement.ui.downloadutils.MyDownloadDao;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;

public class OpenLocalPDF {
    private static String TAG = OpenLocalPDF.class.getSimpleName();
    private EBookResponseModel eBookResponseModel;
    private MyDownloadDao downloadDao;
    private File fileRoot;
    private String assetsFileName;
    /**
     * Base name shared by every stage: it names the downloads folder, the extraction folder and
     * the final file in the private files directory.
     */
    private String fileName;
    /**
     * execute does nothing if the context is already gone, and each later stage reads the
     * reference again when it runs.
     */
    private WeakReference<Context> contextWeakReference;


    public OpenLocalPDF(Context context, MyDownloadDao downloadDao, EBookResponseModel eBookResponseModel, String assetFile, File fileRoot) {
        super();
        this.contextWeakReference = new WeakReference<>(context);

        this.assetsFileName = assetFile;
        if (!this.assetsFileName.endsWith("NIIT")) {
            this.assetsFileName = this.assetsFileName + ".NIIT";
        }
        // fileName comes from the assetFile argument, not the suffixed assetsFileName; for
        // "12.pdf" it is "12".
        fileName = getFileNameWithoutExtension(assetFile);
        this.downloadDao = downloadDao;
        this.eBookResponseModel = eBookResponseModel;
        this.fileRoot = fileRoot;
    }

    /**
     * Cuts at the last dot only when that dot is past the first character: "book.v2.pdf" gives
     * "book.v2", while both "book" and ".pdf" fall back to "pdfFile".
     */
    private String getFileNameWithoutExtension(String assetFile) {
        String fileNameWithoutExtension = "pdfFile";
        int lastIndexOf = assetFile.lastIndexOf('.');
        if (lastIndexOf > 0) {
            fileNameWithoutExtension = assetFile.substring(0, lastIndexOf);
        }
        return fileNameWithoutExtension;
    }

    /**
     * decrypts the downloaded file and stores the extracted book
     */
    public void execute() {
        if (contextWeakReference.get() != null) {
            new DecryptFileAsyncTask(this.fileRoot).execute();
        }
    }

    // eBook download removed in case of some exception
    private void setDefaultData() {
        String messageFromDB = null;
        try {
            Context context = contextWeakReference.get();
            // The error text is a stored resource message with the book title substituted for
            // "%1$s"; when none is stored, the app's string resource is formatted with the title
            // instead.
            messageFromDB = AppDatabase.getAppDatabase(context).getScheduleActivitiesDAO().getResourceMessage("DownloadBookError");
            if (null != messageFromDB) {
                messageFromDB = messageFromDB.replace("%1$s", eBookResponseModel.getBookTitle());
            }
            CommonUtils.showShortToast(context, messageFromDB != null ? messageFromDB : context.getString(R.string.download_error_msg, eBookResponseModel.getBookTitle()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // These lines run outside the try, so the record is cleared and saved as IDLE even when
        // the message lookup or the toast fails.
        eBookResponseModel.setDownloadedPDFFilePath("");
        eBookResponseModel.setDownloadedSize(0L);
        eBookResponseModel.setDownloadUrl("");
        eBookResponseModel.setDownloadStatus(AppConstants.DBConstants.IDLE);
        downloadDao.saveDownloadFile(eBookResponseModel);
    }

    /**
     * Replaces the text after the last dot of the name and joins with "/": "newzipped_12.zip"
     * becomes "newzipped_12.epub" in the same folder. The name must contain a dot, otherwise
     * substring(0, -1) throws StringIndexOutOfBoundsException.
     */
    public static File changeExtension(File f, String newExtension) {
        int i = f.getName().lastIndexOf('.');
        String name = f.getName().substring(0, i);
        return new File(f.getParent() + "/" + name + newExtension);
    }

    /**
     * Recurses through folders, creating each target folder as needed, and copies plain files with
     * copyFile. With a single file as the source, as in the EPUB stage, it amounts to one copyFile
     * call.
     */
    public void copyDirectory(File sourceLocation, File targetLocation)
            throws IOException {

        if (sourceLocation.isDirectory()) {
            if (!targetLocation.exists()) {
                targetLocation.mkdirs();
            }

            String[] children = sourceLocation.list();
            for (int i = 0; i < children.length; i++) {

                copyDirectory(new File(sourceLocation, children[i]),
                        new File(targetLocation, children[i]));
            }
        } else {
            copyFile(sourceLocation, targetLocation);
        }
    }

    /**
     * Overwrites destFile through a 1 KB buffer, and both streams are closed in finally even when
     * a read or write fails.
     */
    public static void copyFile(File sourceFile, File destFile) throws FileNotFoundException, IOException {
        InputStream inputStream = new FileInputStream(sourceFile);
        OutputStream outputStream = new FileOutputStream(destFile);
        int bytesRead = 0;
        byte[] buffer = new byte[1024];
        try {
            while ((bytesRead = inputStream.read(buffer)) > 0) {
                outputStream.write(buffer,0,bytesRead);
            }
        } finally {
            inputStream.close();
            outputStream.close();
        }
    }


    /**
     * Second stage: extracts the decrypted archive into an "unzipped_" folder under the book's
     * downloads path and returns that folder path, or "" on failure.
     */
    private class UnzipFolderAsync extends AsyncTask<Void, Void, String> {
        private String decryptedFilePath;

        public UnzipFolderAsync(String decryptedFilePath) {
            this.decryptedFilePath = decryptedFilePath;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Void... voids) {
            String localFilePath = new AppFileManager(EngagementApplication.getInstance().getApplicationContext()).getDownloadsPath(fileName);
            // For a downloads path "/d/12" and fileName "12", this gives "/d/12/unzipped_12/".
            String unZippedFile = localFilePath + "/" + "unzipped_" + fileName + "/";
            try {
                if (eBookResponseModel.getBookType().equalsIgnoreCase("PDF")) {
                    // For PDF books, an empty result from ZipUtility.extractMedia counts as
                    // failure.
                    if (ZipUtility.extractMedia(new File(decryptedFilePath), unZippedFile).isEmpty()) {
                        return "";
                    }
                }
                else if(eBookResponseModel.getBookType().equalsIgnoreCase("EPUB")){
                    // The instance is discarded; constructing it creates the extraction folder
                    // before unzipEPub fills it.
                    new Decompress(decryptedFilePath,unZippedFile);
                    Decompress.unzipEPub(new File(decryptedFilePath),new File(unZippedFile));
                }
                else{
                    // onPostExecute resets the book, on the main thread.
                    return "";
                }
                return unZippedFile;
            } catch (Exception e) {
                // Any exception, including an entry that Decompress rejects as lying outside the
                // folder, ends as "" below.
                e.printStackTrace();

            }
            return "";
        }

        @Override
        protected void onPostExecute(String unZippedFile) {
            super.onPostExecute(unZippedFile);
            if (unZippedFile.trim().length() > 0) {
                if (eBookResponseModel.getBookType().equalsIgnoreCase("PDF")) {
                    new CopyFileToAnotherLocation(unZippedFile).execute();
                }
                else if(eBookResponseModel.getBookType().equalsIgnoreCase("EPUB")){
                    new ZipFolderAsync(unZippedFile).execute();
                }
                else{
                    setDefaultData();
                }
            } else {
                setDefaultData();
            }
        }
    }

    /**
     * EPUB-only stage: packs the top-level entries of the extracted folder into a "newzipped_"
     * archive under the downloads path and returns its path.
     */
    private class ZipFolderAsync extends AsyncTask<Void, Void, String> {
        private String unzippedFolderPath;

        public ZipFolderAsync(String unzippedFolderPath) {
            this.unzippedFolderPath = unzippedFolderPath;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Void... voids) {
            String localFilePath = new AppFileManager(EngagementApplication.getInstance().getApplicationContext()).getDownloadsPath(fileName);
            // java.io.File drops the trailing "/" when it normalises this path, so the next stage
            // sees a file named "newzipped_12.zip" for fileName "12".
            String newZippedFile = localFilePath + "/"+"newzipped_"+fileName+".zip" + "/";
            File unzippedFile = new File(unzippedFolderPath);
            ArrayList<File> files = new ArrayList<>(Arrays.asList(unzippedFile.listFiles()));
            ZipUtility.zip(files, newZippedFile);

            return newZippedFile;
        }

        @Override
        protected void onPostExecute(String zippedFile) {
            super.onPostExecute(zippedFile);
            if (zippedFile.trim().length() > 0) {
                new CopyEPubFileToAnotherLocation(zippedFile).execute();
            } else {
                setDefaultData();
            }
        }
    }

    private class CopyFileToAnotherLocation extends AsyncTask<Void, Void, String> {
        private String unzipLocation;

        public CopyFileToAnotherLocation(String unZippedFile) {
            this.unzipLocation = unZippedFile;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Void... voids) {
            Context context = contextWeakReference.get();
            ArrayList<String> pdfExtensions = new ArrayList<>();
            pdfExtensions.add(".PDF");
            pdfExtensions.add(".pdf");
            pdfExtensions.add(".pdF");
            pdfExtensions.add(".pDf");
            pdfExtensions.add(".pDF");
            pdfExtensions.add(".Pdf");
            pdfExtensions.add(".PdF");
            pdfExtensions.add(".PDf");

            File pdfFile = null;
            // exists matches the exact name, so all eight upper and lower case spellings of the
            // extension are tried in turn. If none matches, pdfFile is left at the last candidate,
            // which does not exist, and the task returns "".
            for(String extension : pdfExtensions){
                pdfFile = new File(unzipLocation, eBookResponseModel.getBookId() + extension);
                if(pdfFile.exists()){
                    break;
                }
            }
            // Any earlier copy is deleted and an empty file is created. openFileOutput with
            // MODE_PRIVATE then writes the same name in getFilesDir, so the returned absolute path
            // points at the copied book.
            File pdfFileLocal = new File(context.getFilesDir(), fileName);
            if (pdfFileLocal.exists()) {
                pdfFileLocal.delete();
            }
            try {
                pdfFileLocal.createNewFile();
            } catch (IOException e) {
                CommonUtils.printStackTrace(e);
            }
            try {
                if (pdfFile != null && pdfFile.exists()) {
                    InputStream is = new FileInputStream(pdfFile);

                    OutputStream os = context.openFileOutput(fileName, Context.MODE_PRIVATE);
                    byte[] buffer = new byte[1024];
                    int length;
                    try {
                        while ((length = is.read(buffer)) > 0) {
                            os.write(buffer, 0, length);
                        }
                        os.flush();
                    } finally {
                        is.close();
                        os.close();
                    }
                } else {
                    return "";
                }
            } catch (IOException e) {
                CommonUtils.printStackTrace(e);
                return "";
            }
            return pdfFileLocal.getAbsolutePath();
        }

        @Override
        protected void onPostExecute(String pdfFileLocal) {
            super.onPostExecute(pdfFileLocal);
            if (pdfFileLocal.trim().length() > 0) {
                eBookResponseModel.setDownloadedPDFFilePath(pdfFileLocal);
                downloadDao.saveDownloadFile(eBookResponseModel);
            } else {
                setDefaultData();
            }
            String localFilePath = new AppFileManager(EngagementApplication.getInstance().getApplicationContext()).getDownloadsPath(fileName);
            CommonUtils.deleteRecursive(new File(localFilePath));
        }
    }

    private class CopyEPubFileToAnotherLocation extends AsyncTask<Void, Void, String> {
        private String zippedFile;

        public CopyEPubFileToAnotherLocation(String zippedFile) {
            this.zippedFile = zippedFile;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Void... voids) {
            Context context = contextWeakReference.get();

            File file = new File(zippedFile);
            File newFile = changeExtension(file,".epub");
            file.renameTo(newFile);
            File epubFileLocal = new File(context.getFilesDir(), fileName+".epub");

            try {

                copyDirectory(newFile,epubFileLocal);

            } catch (IOException e) {
                CommonUtils.printStackTrace(e);
                return "";
            }
            return epubFileLocal.getAbsolutePath();
        }

        @Override
        protected void onPostExecute(String epubFileLocal) {
            // The EPUB path is stored through the same setter as PDFs, so the saved record holds
            // one file path whatever the book type.
            super.onPostExecute(epubFileLocal);
            if (epubFileLocal.trim().length() > 0) {
                eBookResponseModel.setDownloadedPDFFilePath(epubFileLocal);
                downloadDao.saveDownloadFile(eBookResponseModel);
            } else {
                setDefaultData();
            }
            String localFilePath = new AppFileManager(EngagementApplication.getInstance().getApplicationContext()).getDownloadsPath(fileName);
            CommonUtils.deleteRecursive(new File(localFilePath));
        }
    }

    /**
     * First stage: decrypts the downloaded file on a background thread, using two keys read from
     * shared preferences that default to "" when absent.
     */
    private class DecryptFileAsyncTask extends AsyncTask<Void, Void, String> {

        private File inputFile;

        public DecryptFileAsyncTask(File inputFile) {
            this.inputFile = inputFile;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Void... voids) {
            String decryptedFilePath;
            Context context = contextWeakReference.get();
            String unique_decryp_key = MySharePreference.getInstance(context).getStringInPref("unique_decryp_key", "");
            String decryption_four_key = MySharePreference.getInstance(context).getStringInPref("decryption_four_key", "");
            try {
                decryptedFilePath = EncryptionUtility.decryptFile(this.inputFile, fileName, unique_decryp_key, decryption_four_key);
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
            // EncryptionUtility already maps failures to "", so null is the only other failed
            // result that must be normalised before onPostExecute calls trim.
            if (decryptedFilePath != null) {
                return decryptedFilePath;
            } else {
                return "";
            }
        }

        @Override
        protected void onPostExecute(String decryptedFilePath) {
            super.onPostExecute(decryptedFilePath);
            // A non-empty path starts extraction; an exception while starting it is only printed.
            if (decryptedFilePath.trim().length() > 0) {
                try {
                    new UnzipFolderAsync(decryptedFilePath).execute();
                } catch (Exception exception) {
                    CommonUtils.printStackTrace(exception);
                }
            } else {
                setDefaultData();
            }
        }
    }
}
