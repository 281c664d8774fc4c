package com.niit.engagement.ui.downloadutils;

/**
 * What GetFileAsync reports about one download; DownloadsRepository.downloadMedia implements it.
 */
public interface DownloadListener {

    /**
     * The task ended with downloadedByte bytes counted (or a negative code) of contentLength.
     */
    void onDownloadComplete(Long downloadedByte, Long contentLength);

    /**
     * errorCode 0 to 3 reset the book to not downloaded; 4 marks it interrupted.
     */
    void onDownloadError(int errorCode, EBookResponseModel eBookResponseModel);

    void onDownloadCancel(Long downloadedByte, Long contentLength);

    void publishProgress(int percentage);

    void downloadStarted();

    /**
     * The server refused the download (-99) or storage is full (-49).
     */
    void revertDownload(EBookResponseModel eBookResponseModel, long lengthWrote);
}
