/*
 * Gives the download screens access to the shared DownloadsRepository, which the constructor
 * obtains with the application context and the database's download DAO. Download progress reaches
 * observers through one MediatorLiveData that init creates. init must be called before
 * downloadMedia, since downloadMedia adds sources to that mediator. The other methods pass
 * straight through to the repository.
 */
package com.niit.engagement.ui.downloadutils;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MediatorLiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.niit.engagement.roomdatabase.AppDatabase;
import com.niit.engagement.ui.model.BookListRequest;
import com.niit.engagement.utils.AppConstants;

import java.util.List;

public class DownloadsViewModel extends AndroidViewModel {
    /**
     * These three are set in the constructor, but the getters below return new LiveData from the
     * repository instead of these fields.
     */
    private LiveData<List<EBookResponseModel>> pendingList;
    private LiveData<List<EBookResponseModel>> downloadedList;
    private LiveData<List<EBookResponseModel>> allBookList;
    private MediatorLiveData<DownloadMedia> mDownloadEntity;
    private DownloadsRepository downloadsRepository;
    private AppDatabase appDatabase;

    public DownloadsViewModel(@NonNull Application application) {
        super(application);
        pendingList = new MutableLiveData<>();
        downloadedList = new MutableLiveData<>();
        allBookList = new MutableLiveData<>();
        appDatabase = AppDatabase.getAppDatabase(application.getApplicationContext());
        // The first view model created decides which context and DAO the shared repository keeps.
        downloadsRepository = DownloadsRepository.getInstance(application.getApplicationContext(),
          appDatabase.getMyDownloadDao());
    }
    /**
     * Creates the mediator only once, so repeated calls return the same instance that observers
     * already hold.
     */
    public MediatorLiveData<DownloadMedia> init() {
        if (this.mDownloadEntity == null)
            this.mDownloadEntity = new MediatorLiveData<>();
        return this.mDownloadEntity;
    }

    /**
     * Each call adds the new download's LiveData as another source and forwards its value with
     * postValue. If init has not run, mDownloadEntity is null here.
     */
    public void downloadMedia(EBookResponseModel eBookResponseModel) {
        LiveData<DownloadMedia> liveData = downloadsRepository.downloadMedia(eBookResponseModel);
        mDownloadEntity.addSource(liveData, new Observer<DownloadMedia>() {
            @Override
            public void onChanged(@Nullable DownloadMedia downloadMedia) {
                mDownloadEntity.postValue(downloadMedia);
            }
        });
    }

    public void getBookDetailApi(EBookResponseModel bookResponseModel, String batchCode, String deliveryMode, Context context) {
        downloadsRepository.getDownloadInfoApi(bookResponseModel, batchCode, deliveryMode, context);
    }

    public boolean isDownloadingMedia() {
        return downloadsRepository.isDownloadingInProcess();
    }

    /**
     * Has the same effect as the repository's own addToDownloadQueue: it only stores PENDING and
     * starts no download.
     */
    public void addToDownloadQueue(final EBookResponseModel eBookResponseModel) {
        eBookResponseModel.setDownloadStatus(AppConstants.DBConstants.PENDING);
        downloadsRepository.saveMediaInfo(eBookResponseModel);
    }

    public void saveEbookData(final List<EBookResponseModel> eBookResponseModelList) {
        downloadsRepository.saveMediaInfo(eBookResponseModelList);
    }

    public void continueDownload() {
        downloadsRepository.continueDownload();
    }

    public void deleteAllEBooks() {
        downloadsRepository.deleteAllEBooks();
    }

    public void deleteCourseEBooks(String regCode, String semCode) {
        downloadsRepository.deleteCourseEBooks(regCode, semCode);
    }

    public void callEBooksApi(BookListRequest bookListRequest, Context context) {
        downloadsRepository.callEBookApi(bookListRequest, context);
    }

    public LiveData<List<EBookResponseModel>> getPendingBooks(String regCode, String semCode) {
        return downloadsRepository.getPendingBooks(regCode, semCode);
    }

    public LiveData<List<EBookResponseModel>> getCompletedBooks(String regCode, String semCode) {
        return downloadsRepository.getCompletedBooks(regCode, semCode);
    }

    public LiveData<List<EBookResponseModel>> getAllDownloads(String regCode, String semCode) {
        return downloadsRepository.getAllDownloads(regCode, semCode);
    }

    public LiveData<List<EBookResponseModel>> getAllEBooks() {
        return downloadsRepository.getAllBooks();
    }

    public int getEBookCount(String regCode, String semCode) {
        return downloadsRepository.getEBookCount(regCode, semCode);
    }

    public int getDownloadedEBookCount() {
        return downloadsRepository.getDownloadedEBookCount();
    }
}
