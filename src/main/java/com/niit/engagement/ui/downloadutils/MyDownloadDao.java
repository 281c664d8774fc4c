/*
 * Room queries over the EBookResponseModel table that track which books are stored and how far
 * each download has progressed. Rows are selected by the regCode and semCode pair and narrowed to
 * one book by adding bookId and itemCode, which completes the four-column primary key. Status
 * values 0 to 4 are matched as plain numbers. LiveData methods run their query off the calling
 * thread and emit again whenever the table changes. The other methods run synchronously on the
 * caller's thread.
 */
package com.niit.engagement.ui.downloadutils;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import java.util.List;

@Dao
public interface MyDownloadDao {

    /**
     * Removes every row of every course. This query does not touch downloaded files on disk.
     */
    @Query("DELETE FROM EBookResponseModel")
    void deleteAllEbooks();


    @Query("DELETE FROM EBookResponseModel WHERE regCode = :regCode AND semCode = :semCode")
    void deleteCourseEbooks(String regCode, String semCode);

    @Query("SELECT * FROM EBookResponseModel")
    LiveData<List<EBookResponseModel>> getAllBooks();

    /**
     * Returns rows whose downloadStatus equals the given value exactly, in no guaranteed order.
     */
    @Query("SELECT * FROM EBookResponseModel WHERE downloadStatus = :dwonloadStatus")
    List<EBookResponseModel> getFilesByStatus(int dwonloadStatus);

    /**
     * Returns all rows of one regCode/semCode pair, whatever their status, lowest insertionOrder
     * first.
     */
    @Query("SELECT * FROM EBookResponseModel WHERE regCode = :regCode AND semCode = :semCode ORDER BY insertionOrder ASC")
    LiveData<List<EBookResponseModel>> getAllDownloads(String regCode, String semCode);

    @Query("SELECT * FROM EBookResponseModel WHERE regCode = :regCode AND semCode = :semCode AND downloadStatus = 4 ORDER BY insertionOrder ASC")
    LiveData<List<EBookResponseModel>> getDownloadedList(String regCode, String semCode);

    /**
     * Returns rows with status 1, 2 or 3 across all courses, sorted by status. All status-1 rows
     * come before status-2 rows, which come before status-3 rows; order within a status is not
     * fixed.
     */
    @Query("SELECT * FROM EBookResponseModel WHERE downloadStatus = 3 OR downloadStatus = 2 OR downloadStatus = 1 ORDER BY downloadStatus ASC")
    List<EBookResponseModel> getDownloadableFiles();

    /**
     * Uses the same statuses as getDownloadableFiles plus 0, limited to one pair and ordered by
     * insertionOrder. Together with getDownloadedList, which covers status 4, it spans statuses 0
     * to 4.
     */
    @Query("SELECT * FROM EBookResponseModel WHERE regCode = :regCode AND semCode = :semCode AND (downloadStatus = 3 OR downloadStatus = 2 OR downloadStatus = 1 OR downloadStatus = 0) ORDER BY insertionOrder ASC")
    LiveData<List<EBookResponseModel>> getPendingList(String regCode, String semCode);

    @Query("SELECT downloadStatus FROM EBookResponseModel WHERE regCode = :regCode AND semCode = :semCode AND bookId = :bookId AND itemCode = :itemCode")
    int getDownloadStatus(String regCode, String semCode, String bookId, String itemCode);

    /**
     * Returns null when the book has no row or its status is not 4.
     */
    @Query("SELECT * FROM EBookResponseModel WHERE regCode = :regCode AND semCode = :semCode AND bookId = :bookId AND itemCode = :itemCode AND downloadStatus = 4")
    EBookResponseModel getDownloadedBook(String regCode, String semCode, String bookId, String itemCode);

    /**
     * Counts all rows of the pair regardless of status; getEBookCount runs the same query.
     */
    @Query("SELECT COUNT(*) FROM EBookResponseModel WHERE regCode = :regCode AND semCode = :semCode")
    int getCourseBookCount(String regCode, String semCode);

    @Query("SELECT COUNT(*) FROM EBookResponseModel WHERE downloadStatus = 4")
    int getDownloadedEBookCount();

    @Query("SELECT COUNT(*) FROM EBookResponseModel WHERE regCode = :regCode AND semCode = :semCode")
    int getEBookCount(String regCode, String semCode);


    @Query("UPDATE EBookResponseModel SET downloadStatus = :status  WHERE regCode = :regCode AND semCode = :semCode AND bookId = :bookId AND itemCode = :itemCode")
    int updateDownloadStatus(String regCode, String semCode, String bookId, String itemCode, int status);

    /**
     * Moves every row from prevStatus to updatedStatus in one statement and returns the number of
     * rows changed. Example: updateStatus(1, 2) turns every status-2 row into status 1.
     */
    @Query("UPDATE EBookResponseModel SET downloadStatus = :updatedStatus  WHERE downloadStatus = :prevStatus")
    int updateStatus(int updatedStatus, int prevStatus);

    /**
     * Room binds arguments by :name, so the Java parameter order, with bookId before regCode,
     * matters only to callers such as GetFileAsync.onProgressUpdate.
     */
    @Query("UPDATE EBookResponseModel SET downloadProgress = :progress WHERE regCode = :regCode AND semCode = :semCode AND bookId = :bookId AND itemCode = :itemCode")
    int updateDownloadProgress(int progress, String bookId, String regCode, String semCode, String itemCode);

    @Query("UPDATE EBookResponseModel SET downloadedSize = :size WHERE regCode = :regCode AND semCode = :semCode AND bookId = :bookId AND itemCode = :itemCode")
    int updateDownloadedSize(String regCode, String semCode, String bookId,
                             String itemCode, long size);

    /**
     * REPLACE deletes and reinserts a row whose four key columns already exist. Saving a newly
     * parsed server record over a stored one therefore replaces downloadStatus, downloadProgress
     * and the other local fields with the new object's values.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void saveDownloadFile(EBookResponseModel eBookResponseModel);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void saveDownloadFile(List<EBookResponseModel> eBookResponseModel);
}
