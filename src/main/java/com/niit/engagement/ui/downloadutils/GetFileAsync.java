/*
 * Downloads one e-book file on a background thread, resuming from the size of a partly written
 * file, and reports the outcome to a DownloadListener. onPreExecute signals the start.
 * doInBackground reads the URL from shared preferences and runs downloadFile, which posts a JSON
 * request, checks the response and streams the body to disk while publishing percentages.
 * onProgressUpdate passes each positive percentage to the listener and stores it on the book's
 * database row. onPostExecute turns the long returned by downloadFile, a byte count or a negative
 * code, into one listener call, while a cancelled task reports through the onCancelled callbacks
 * using the connection and streams held in fields.
 */
package com.niit.engagement.ui.downloadutils;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ProgressBar;

import com.niit.engagement.EngagementApplication;
import com.niit.engagement.roomdatabase.AppDatabase;
import com.niit.engagement.sharedpreference.MySharePreference;
import com.niit.engagement.utils.CommonUtils;
import com.niit.engagement.utils.LogExceptionApiUtil;
import com.niit.engagement.utils.LogManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import javax.net.ssl.SSLException;

import org.json.JSONObject;

public class GetFileAsync extends AsyncTask<String, Integer, Long> {
    /**
     * Equals 1024 * 1024, so the read buffer holds one mebibyte, although a single read may fill
     * less of it.
     */
    private static final int MB = 1048576;
    private Context context;
    private DownloadListener downloadListener;
    private String fileName;
    private ProgressBar progressBar;
    private HttpURLConnection urlConnection;
    private String dirPath = "";
    /**
     * Expected total: bytes already on disk plus the response's Content-Length. It is volatile so
     * the UI-thread callbacks see the value written on the background thread.
     */
    private volatile long contentLength = 0;
    /**
     * Running byte count. It starts at the existing file size when resuming, and downloadFile
     * replaces it with a negative code on failure; this value becomes the task's result.
     */
    private long downloaded = 0;
    private EBookResponseModel eBookResponseModel;
    private InputStream inputStream;
    private FileOutputStream fileOutputStream;

    /**
     * Only stores its arguments. The target file is dirPath + "/" + fileName, and
     * eBookResponseModel supplies the ids for the request body and the key for progress updates.
     */
    public GetFileAsync(Context context, EBookResponseModel eBookResponseModel, String dirPath, String fileName, DownloadListener downloadListener) {
        this.context = context;
        this.eBookResponseModel = eBookResponseModel;
        this.dirPath = dirPath;
        this.fileName = fileName;
        this.downloadListener = downloadListener;
    }

    @Override
    protected Long doInBackground(String... urls) {
        String downloadUrl = MySharePreference.getInstance(this.context).getStringInPref("pref_ebook_download_url", "");
        return downloadFile(downloadUrl);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        this.downloadListener.downloadStarted();
        if (this.progressBar != null) {
            this.progressBar.setMax(100);
        }
    }


    @Override
    protected void onPostExecute(Long result) {
        super.onPostExecute(result);
        Log.d("AsyncTask", "Inside post execute");
        try {
            Log.d("BYTES", result + " content-length: " + this.contentLength);
            if (result == -99) {
                this.downloadListener.revertDownload(this.eBookResponseModel, result);
            } else if (result == -49) {
                this.downloadListener.revertDownload(this.eBookResponseModel, result);
            } else if (this.downloadListener == null) {
                this.downloadListener.onDownloadError(0, this.eBookResponseModel);
            } else if (result == null || result == -1) {
                this.downloadListener.onDownloadError(1, this.eBookResponseModel);
            } else if (result == -2) {
                this.downloadListener.onDownloadError(2, this.eBookResponseModel);
            } else if (result == -8 || result == -9 || result == -10) {
                this.downloadListener.onDownloadError(4, this.eBookResponseModel);
            } else {
                this.downloadListener.onDownloadComplete(result, this.contentLength);
            }
        } catch (Exception e) {
            CommonUtils.printStackTrace(e);
            this.downloadListener.onDownloadError(3, this.eBookResponseModel);
        }
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        try {
            CommonUtils.logD("AsyncTask", "Inside onCancelled.");
            this.downloadListener.onDownloadCancel(this.downloaded, this.contentLength);
            this.fileOutputStream.close();
            this.inputStream.close();
            this.urlConnection.disconnect();
        } catch (Exception e) {
            CommonUtils.printStackTrace(e);
        }
    }

    /**
     * super.onCancelled(result) calls onCancelled(), which already reports the cancel.
     */
    @Override
    protected void onCancelled(Long result) {
        super.onCancelled(result);
        try {
            Log.d("AsyncTask", "Inside onCancelled.");
            this.urlConnection.disconnect();
            this.fileOutputStream.close();
            this.inputStream.close();
        } catch (Exception e) {
            CommonUtils.printStackTrace(e);
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
        if (values[0] > 0) {
            this.downloadListener.publishProgress(values[0]);
            AppDatabase.getAppDatabase(this.context).getMyDownloadDao().updateDownloadProgress(values[0], this.eBookResponseModel.getBookId(), this.eBookResponseModel.getRegCode(), this.eBookResponseModel.getSemCode(), this.eBookResponseModel.getItemCode());
        }
        Log.d("Total-Progress", this.downloaded + " : " + this.contentLength);
    }

    /**
     * Reads the whole body one byte at a time and casts each byte to char, so a multi-byte UTF-8
     * character comes out as several chars. An error status gives the error body. The stream is
     * closed even if reading fails.
     */
    public static String receiveResponse(HttpURLConnection aConn) throws IOException {
        aConn.setConnectTimeout(10000);
        aConn.setReadTimeout(10000);
        InputStream stream = null;
        try {
            stream = aConn.getErrorStream() != null ? aConn.getErrorStream() : aConn.getInputStream();
            StringBuffer buffer = new StringBuffer();
            while (true) {
                int ch = stream.read();
                if (ch != -1) {
                    buffer.append((char) ch);
                } else {
                    return buffer.toString();
                }
            }
        } finally {
            if (stream != null) {
                stream.close();
            }
        }
    }

    /**
     * Runs the whole request and copy, returning the byte count or a negative code. The codes are:
     * -99 for a rejected response, -49 when the storage check fails, -1 for FileNotFoundException
     * while the count is 0 or below, -2 for a bad URL or any exception not caught separately, -8
     * for ConnectException, -9 for SSLException and -10 for other IOException.
     */
    private synchronized long downloadFile(String downloadUrl) {
        long alreadyDownloaded = 0;
        // Whether a file from an earlier attempt exists decides whether this run resumes.
        File file = new File(this.dirPath + "/" + this.fileName);
        try {
            URL url = new URL(downloadUrl);
            this.urlConnection = (HttpURLConnection) url.openConnection();
            // POST with a JSON body. Every request property, including the Range set below, must
            // be set before getOutputStream opens the connection, because HttpURLConnection
            // refuses new properties after that.
            this.urlConnection.setRequestMethod("POST");
            this.urlConnection.setDoInput(true);
            this.urlConnection.setDoOutput(true);
            this.urlConnection.setRequestProperty("dvc", "android");
            this.urlConnection.setRequestProperty("vno", "1.8");
            this.urlConnection.setRequestProperty("Content-Type", "application/json");
            JSONObject jsonobject = new JSONObject();
            jsonobject.put("Device_ID", this.eBookResponseModel.getDeviceId());
            jsonobject.put("Distribution_ID", this.eBookResponseModel.getDistributionId());
            jsonobject.put("HandlerRequest", "Download");
            jsonobject.put("Organization_ID", this.eBookResponseModel.getOrganizationId());
            jsonobject.put("Student_ID", this.eBookResponseModel.getStudentId());
            // Example: a 3,145,728-byte file left behind sets downloaded and alreadyDownloaded to
            // 3,145,728 and requests bytes=3145728- in both the Range header and
            // Start_Download_From. An empty existing file counts as 0 and is handled as a fresh
            // download below.
            if (file.exists()) {
                // resume a partial download from the current file size
                this.downloaded = file.length();
                alreadyDownloaded = file.length();
                this.urlConnection.setRequestProperty("Range", "bytes=" + file.length() + "-");
                this.urlConnection.setRequestProperty("Connection", "Close");
                jsonobject.put("Start_Download_From", String.valueOf(file.length()));
            } else {
                file.createNewFile();
                // downloaded is still 0 here, so this requests bytes=0-, the whole file.
                this.urlConnection.setRequestProperty("Range", "bytes=" + this.downloaded + "-");
                jsonobject.put("Start_Download_From", "0");
            }
            String body = jsonobject.toString();
            LogManager.printDebug(body);
            Writer writer = new OutputStreamWriter(this.urlConnection.getOutputStream(), "UTF-8");
            writer.write(body);
            writer.flush();
            writer.close();
            // The body is fully written and closed before the status is read. connect() has no
            // effect once getOutputStream has already connected.
            this.urlConnection.connect();
            int responseCode = this.urlConnection.getResponseCode();
            String contentType = this.urlConnection.getContentType();
            Log.e("Content Type Of PDF : ", contentType);
            this.fileOutputStream = null;
            // A fresh download is accepted only with status 200 and a PDF or octet-stream content
            // type. Opening the stream without append truncates an empty file that already
            // existed. A null content type throws here and ends as -2.
            if (alreadyDownloaded == 0 && responseCode == 200 && (contentType.equalsIgnoreCase("application/octet-stream") || contentType.equalsIgnoreCase("application/pdf"))) {
                this.fileOutputStream = new FileOutputStream(file);
            } else {
                // A fresh download that failed the test above always ends up here, since
                // alreadyDownloaded is 0. A resume is accepted only with status 200 and one of the
                // two content types. Any other status or type sends the response body to the
                // exception-log API, deletes the partial file and returns -99.
                if (alreadyDownloaded <= 0 || responseCode != 200
                        || !contentType.equalsIgnoreCase("application/octet-stream") && !contentType.equalsIgnoreCase("application/pdf")) {
                    try {
                        String errResp = receiveResponse(this.urlConnection);
                        new LogExceptionApiUtil(EngagementApplication.getInstance()).callExceptionLogApi(contentType, "API Exception", downloadUrl, body, errResp);
                        Log.e("RESP FILED", errResp);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    try {
                        file.delete();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    this.downloaded = -99L;
                    return this.downloaded;
                }
                // Appends after the existing bytes, so the file continues from where the last
                // attempt stopped.
                this.fileOutputStream = new FileOutputStream(file, true);
            }
            // Opened only once the response is accepted, since an error status makes it throw.
            this.inputStream = this.urlConnection.getInputStream();
            // Example: 3,145,728 bytes kept plus a Content-Length of 1,854,272 gives 5,000,000.
            // When the length is unknown, getContentLength returns -1, which lowers the total by
            // one.
            this.contentLength = alreadyDownloaded + this.urlConnection.getContentLength();
            Log.d("Content-length", "" + this.contentLength);
            // The check is given the full expected total, not only the remaining bytes. When
            // CommonUtils.isRequiredStorageAvailable returns false, the copy is skipped and the
            // result is -49.
            if (CommonUtils.isRequiredStorageAvailable(this.context, this.contentLength)) {
                byte[] buffer = new byte[MB];
                long grandTotal = this.eBookResponseModel.getContentLength();
                while (true) {
                    int bufferLength = this.inputStream.read(buffer);
                    // Stops at the end of the stream or once the count reaches contentLength. In
                    // the second case, the chunk just read is neither counted nor written.
                    if (bufferLength <= 0 || this.downloaded == this.contentLength) {
                        break;
                    }
                    // Cancellation is checked once per chunk, so it takes effect only after the
                    // current read returns. The count returned here goes to onCancelled(Long), not
                    // onPostExecute.
                    if (isCancelled()) {
                        this.fileOutputStream.close();
                        this.inputStream.close();
                        this.urlConnection.disconnect();
                        Log.d("AsyncTask", "Cancelled");
                        return this.downloaded;
                    }
                    this.downloaded += bufferLength;
                    Log.d("bufferlength", this.downloaded + " : " + this.contentLength);
                    if (this.contentLength != 0) {
                        // Integer percentage of the expected total. Example: 1,048,576 of
                        // 5,000,000 gives 20 and is published, while 2,097,152 gives 41 and is
                        // skipped. Only exact multiples of 10, or values of 100 and above, are
                        // published. The count is updated before the write below, so 100 can be
                        // published before the last chunk reaches disk.
                        int percentage = (int) ((100 * this.downloaded) / this.contentLength);
                        if (percentage >= 100) {
                            publishProgress(100);
                        } else if (percentage % 10 == 0) {
                            publishProgress(percentage);
                        }
                    }
                    this.fileOutputStream.write(buffer, 0, bufferLength);
                }
            } else {
                // The file stays as it was opened: empty for a fresh download, unchanged when
                // resuming.
                this.downloaded = -49L;
            }
            Log.d("Total-Downloaded-length", "" + file.length());
            Log.d("Total-Content-length", "" + this.eBookResponseModel.getContentLength());
            this.fileOutputStream.close();
            this.inputStream.close();
            this.urlConnection.disconnect();
        } catch (FileNotFoundException e) {
            // Replaces only a count of 0 or below. If bytes were already counted, that positive
            // count remains the result.
            if (this.downloaded <= 0) {
                this.downloaded = -1L;
            }
            CommonUtils.printStackTrace(e);
        } catch (MalformedURLException e) {
            this.downloaded = -2L;
            CommonUtils.printStackTrace(e);
        } catch (ConnectException e) {
            this.downloaded = -8L;
            CommonUtils.printStackTrace(e);
        } catch (SSLException e) {
            this.downloaded = -9L;
            CommonUtils.printStackTrace(e);
        } catch (IOException e) {
            this.downloaded = -10L;
            CommonUtils.printStackTrace(e);
        } catch (Exception e) {
            // Any exception not matched above gets the same -2 code as a malformed URL.
            this.downloaded = -2L;
            CommonUtils.printStackTrace(e);
        } finally {
            // Also released when a read or write fails; a second close does nothing. A stream not
            // opened yet is null and ends this, as in onCancelled; the input stream opens last.
            try {
                this.urlConnection.disconnect();
                this.fileOutputStream.close();
                this.inputStream.close();
            } catch (Exception e) {
                CommonUtils.printStackTrace(e);
            }
        }
        return this.downloaded;
    }
}
