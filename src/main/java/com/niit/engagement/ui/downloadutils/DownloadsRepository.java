/*
 * Lists a student's ebooks, asks the server for download details, runs each file download and
 * keeps every book's download state in the local database. Web calls go through ObserverCallBack
 * with this object as the listener, and onSuccess dispatches on the request tag. A book-list reply
 * is merged with the stored rows and saved. A download-detail reply stores the distribution and
 * organization IDs and then goes through downloadFile into downloadMedia. downloadMedia runs a
 * GetFileAsync on the thread pool, and its callbacks write status changes through the DAO and
 * announce them as "action_downloading" local broadcasts.
 */
package com.niit.engagement.ui.downloadutils;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.support.v4.content.LocalBroadcastManager;

import com.niit.engagement.EngagementApplication;
import com.niit.engagement.R;
import com.niit.engagement.network.retrofit.ObserverCallBack;
import com.niit.engagement.network.retrofit.WebServiceCallHelper;
import com.niit.engagement.roomdatabase.AppDatabase;
import com.niit.engagement.sharedpreference.MySharePreference;
import com.niit.engagement.ui.model.BookListRequest;
import com.niit.engagement.ui.model.BookStatusUpdateRequest;
import com.niit.engagement.ui.model.DeviceHandlerRequest;
import com.niit.engagement.ui.model.DownloadBookRequest;
import com.niit.engagement.ui.model.DownloadBookResponse;
import com.niit.engagement.ui.model.GenericApiResponse;
import com.niit.engagement.ui.model.HideDownloadProgressEvent;
import com.niit.engagement.utils.ApiConstants;
import com.niit.engagement.utils.AppConstants;
import com.niit.engagement.utils.CommonUtils;
import com.niit.engagement.utils.ConnectionManager;
import com.niit.engagement.utils.OpenLocalPDF;

import java.io.File;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Receives the replies of every web call it starts, since each observer's listener is set to this;
 * onSuccess and onError tell the calls apart by request tag.
 */
public class DownloadsRepository implements ObserverCallBack.ServiceCallback<GenericApiResponse> {
    private static DownloadsRepository sInstance;

    private final MyDownloadDao downloadDao;
    /**
     * Overwritten by each downloadMedia call, so stopDownload can reach only the most recently
     * started task.
     */
    private GetFileAsync fileAsync;
    /**
     * Context used for preferences, toasts, database lookups and connectivity checks; it is
     * whatever the first getInstance caller passed, which in DownloadsViewModel is the application
     * context.
     */
    private Context context;

    private DownloadsRepository(Context context, MyDownloadDao downloadDao) {
        this.context = context;
        this.downloadDao = downloadDao;
    }

    /**
     * Only the first call builds the instance, so the context and DAO given then stay in use, and
     * arguments passed on later calls are ignored.
     */
    public static DownloadsRepository getInstance(Context context, MyDownloadDao downloadDao) {
        if (sInstance == null) {
            synchronized (DownloadsRepository.class) {
                sInstance = new DownloadsRepository(context, downloadDao);
            }

        }
        return sInstance;
    }

    /**
     * The BookListRequest is set as the request object so that onSuccess can read its registration
     * and semester codes when the reply carries no books.
     */
    public void callEBookApi(BookListRequest ebookRequest, Context context) {
        ObserverCallBack<GenericApiResponse> webServiceObserver = new ObserverCallBack<>(context);
        webServiceObserver.setLoading(false);
        webServiceObserver.setListener(this);
        webServiceObserver.setRequestObj(ebookRequest);
        webServiceObserver.setRequestTag(ApiConstants.WebApiTags.GET_EBOOK_API);
        WebServiceCallHelper.getEBooksApi(webServiceObserver, ebookRequest);
    }

    /**
     * The book model itself is the request object, so onSuccess gets the same instance back as
     * param, fills in the distribution data and starts the download from it.
     */
    public void getDownloadInfoApi(EBookResponseModel bookResponseModel, String batchCode, String deliveryMode, Context context) {
        ObserverCallBack<GenericApiResponse> webServiceObserver = new ObserverCallBack<>(context);
        webServiceObserver.setLoading(false);
        webServiceObserver.setListener(this);
        webServiceObserver.setRequestObj(bookResponseModel);
        webServiceObserver.setRequestTag(ApiConstants.WebApiTags.BOOK_DOWNLOAD_DETAIL);
        DownloadBookRequest request = getApiRequest(bookResponseModel, batchCode, deliveryMode, context);
        WebServiceCallHelper.callDownloadDetailApi(webServiceObserver, request);
    }

    /**
     * Student ID, name, device ID and customer ID come from shared preferences and default to
     * empty strings when unset; the name is read through the repository's own context, while the
     * other preferences use the context passed in. All other fields come from the book and the
     * caller.
     */
    private DownloadBookRequest getApiRequest(EBookResponseModel bookResponseModel, String batchCode, String deliveryMode, Context context) {
        DownloadBookRequest request = new DownloadBookRequest();
        request.setStudentID(MySharePreference.getInstance(context).getStringInPref("user_name", ""));
        request.setStudentName(MySharePreference.getInstance(this.context).getStringInPref("name", ""));
        request.setCenterCode(bookResponseModel.getSourceCode());
        request.setBatchCode(batchCode);
        request.setBookId(bookResponseModel.getBookId());
        request.setDeviceID(MySharePreference.getInstance(context).getStringInPref("android_device_id", ""));
        request.setItemCode(bookResponseModel.getItemCode());
        request.setRegistrationCode(bookResponseModel.getRegCode());
        request.setSemesterCode(bookResponseModel.getSemCode());
        request.setBookType(bookResponseModel.getBookType());
        request.setDeliveryMode(deliveryMode);
        request.setCustomerID(MySharePreference.getInstance(context).getStringInPref("customer_id", ""));
        return request;
    }

    /**
     * No request object is set, and onSuccess has no case for this tag, so a successful reply
     * changes nothing locally.
     */
    public void callUpdateStatusApi(String distributionId, Context context) {
        ObserverCallBack<GenericApiResponse> webServiceObserver = new ObserverCallBack<>(context);
        webServiceObserver.setLoading(false);
        webServiceObserver.setListener(this);
        webServiceObserver.setRequestTag(ApiConstants.WebApiTags.DOWNLOAD_COMPLETE_STATUS);
        BookStatusUpdateRequest statusUpdateRequest = getUpdateStatusRequest(distributionId);
        WebServiceCallHelper.updateStatusApi(webServiceObserver, statusUpdateRequest);
    }

    private BookStatusUpdateRequest getUpdateStatusRequest(String distributionId) {
        BookStatusUpdateRequest updatePojo = new BookStatusUpdateRequest();
        updatePojo.setStudentId(MySharePreference.getInstance(context).getStringInPref("user_name", ""));
        updatePojo.setDeviceId(MySharePreference.getInstance(context).getStringInPref("android_device_id", ""));
        // The status code is fixed; only the distribution ID varies from book to book.
        updatePojo.setStatus("D");
        updatePojo.setDistributionId(distributionId);
        return updatePojo;
    }

    /**
     * The folder key and file name come from book ID, registration code and semester code. For
     * example, book 12, registration R1 and semester S2 give the key "12_R1_S2" and the file
     * "12_R1_S2.NIIT", so the same book always maps to the same path. The returned LiveData is
     * posted once, with an empty DownloadMedia. Only the cancel callback later fills that same
     * holder, and it does not post it again.
     */
    public LiveData<DownloadMedia> downloadMedia(final EBookResponseModel eBookResponseModel) {
        final DownloadMedia downloadMedia = new DownloadMedia();
        String appStorage = eBookResponseModel.getBookId() + "_" + eBookResponseModel.getRegCode() + "_" + eBookResponseModel.getSemCode();
        final String downloadPath = new AppFileManager(EngagementApplication.getInstance().getApplicationContext()).getDownloadsPath(appStorage);
        final String fileName = appStorage + ".NIIT";

        CommonUtils.logD("dwonloading start", eBookResponseModel.getBookId() + "");
        fileAsync = new GetFileAsync(context, eBookResponseModel, downloadPath, fileName,
          new DownloadListener() {
              // The byte count is compared with the callback's contentLength even when that is 0
              // or less and the stored length was left unchanged. With 500 of 1000 bytes the book
              // is saved as PENDING with its path. With 1000 of 1000, the steps run in order: save
              // as DOWNLOADED, broadcast "1", report completion to the server, then start
              // decryption.
              @Override
              public void onDownloadComplete(Long downloadedByte, Long contentLength) {
                  CommonUtils.logD("dwonloading complete", contentLength + ":  : " + downloadedByte);
                  eBookResponseModel.setDownloadedSize(downloadedByte);
                  if (contentLength > 0)
                      eBookResponseModel.setContentLength(contentLength);
                  if (eBookResponseModel.getDownloadedSize() < contentLength) {
                      eBookResponseModel.setDownloadStatus(AppConstants.DBConstants.PENDING);
                      eBookResponseModel.setFilePath(downloadPath + File.separator + fileName);
                      eBookResponseModel.setTimeStamp(Calendar.getInstance().getTimeInMillis() / 1000L);
                      saveMediaInfo(eBookResponseModel);
                  } else {
                      eBookResponseModel.setDownloadStatus(AppConstants.DBConstants.DOWNLOADED);
                      try {
                          String filePath = downloadPath + File.separator + fileName;
                          if (!filePath.isEmpty()) {
                              eBookResponseModel.setFilePath(filePath);
                              eBookResponseModel.setDownloadStatus(AppConstants.DBConstants.DOWNLOADED);
                              eBookResponseModel.setTimeStamp(Calendar.getInstance().getTimeInMillis() / 1000L);
                              saveMediaInfo(eBookResponseModel);
                              sendDownloadingBroadcast("1", eBookResponseModel);
                              callUpdateStatusApi(eBookResponseModel.getDistributionId(), context);
                              decryptDownloadedFile(eBookResponseModel);
                          }
                      } catch (Exception e) {
                          // Any exception in the completion steps is only logged; steps that ran
                          // before it, such as the save, are not undone.
                          CommonUtils.printStackTrace(e);
                      }

                  }
              }

              // Codes 0 to 3 reset the row to IDLE through saveDefaultValue, and only code 0 also
              // shows a toast with the title. Code 4 zeroes the size and URL but stores
              // PARTIAL_DOWNLOAD, and it broadcasts "5" instead of "0". Codes outside 0 to 4 store
              // nothing and still broadcast "0". The broadcast carries the model passed to
              // downloadMedia, not errorModel.
              @Override
              public void onDownloadError(int errorCode, EBookResponseModel errorModel) {
                  String errorMessage = "";
                  switch (errorCode) {
                      case 0:
                          errorMessage = "Something went wrong!";
                          if (errorModel.getBookTitle() != null)
                              showDownloadBookError(context, errorModel.getBookTitle());
                          saveDefaultValue(errorModel);
                          break;
                      case 1:
                          errorMessage = "Something went wrong!";
                          saveDefaultValue(errorModel);
                          break;
                      case 2:
                          errorMessage = "Something went wrong!";
                          saveDefaultValue(errorModel);
                          break;
                      case 3:
                          errorMessage = "Something went wrong!";
                          saveDefaultValue(errorModel);
                          break;
                      case 4:
                          errorModel.setDownloadedSize(0l);
                          errorModel.setDownloadUrl("");
                          errorModel.setDownloadStatus(AppConstants.DBConstants.PARTIAL_DOWNLOAD);
                          saveMediaInfo(errorModel);
                          break;
                  }
                  // The message is only logged, never shown to the user.
                  CommonUtils.logD("dwonloading error", errorMessage);
                  if (errorCode == 4) {
                      sendDownloadingBroadcast("5", eBookResponseModel);
                  } else {
                      sendDownloadingBroadcast("0", eBookResponseModel);
                  }
              }

              // This path sets no status itself; updateMediaInfo picks PENDING or DOWNLOADED from
              // the sizes. The file path and timestamp set here reach the holder and the broadcast
              // but are not among the fields updateMediaInfo writes.
              @Override
              public void onDownloadCancel(Long downloadedByte, Long contentLength) {
                  CommonUtils.logD("dwonloading cancel", contentLength + ":  : " + downloadedByte);
                  // On cancel, the length goes into totalSize as a string and into contentLength,
                  // which updateMediaInfo compares with the byte count that was reached.
                  eBookResponseModel.setDownloadedSize(downloadedByte);
                  if (contentLength > 0) {
                      eBookResponseModel.setTotalSize(String.valueOf(contentLength));
                      eBookResponseModel.setContentLength(contentLength);
                  }
                  eBookResponseModel.setFilePath(downloadPath + File.separator + fileName);
                  eBookResponseModel.setTimeStamp(Calendar.getInstance().getTimeInMillis() / 1000L);
                  updateMediaInfo(eBookResponseModel);
                  downloadMedia.setEBookResponseModel(eBookResponseModel);
                  downloadMedia.setMyDownloadEntity(eBookResponseModel);
                  // Receivers get "5" both here and for error code 4.
                  sendDownloadingBroadcast("5", eBookResponseModel);

              }

              // The progress intent carries only the percentage under "data", where the other
              // broadcasts put the book model.
              @Override
              public void publishProgress(int percentage) {
                  sendDownloadingProgress(eBookResponseModel, percentage);
              }

              // DOWNLOADING is the status isDownloadingInProcess looks for, so while this row
              // keeps it, continueDownload starts nothing.
              @Override
              public void downloadStarted() {
                  CommonUtils.logD("dwonloading started", "started");
                  eBookResponseModel.setDownloadStatus(AppConstants.DBConstants.DOWNLOADING);
                  eBookResponseModel.setTimeStamp(Calendar.getInstance().getTimeInMillis() / 1000L);
                  saveMediaInfo(eBookResponseModel);
              }

              // The memory-full text comes from the resource-message table with "%1$s" replaced by
              // the title, and falls back to a string resource when the table has none. Any other
              // length shows the generic download error. In both cases the row goes back to IDLE.
              // The parameter shadows the model captured from downloadMedia.
              @Override
              public void revertDownload(EBookResponseModel eBookResponseModel, long lengthWrote) {
                  // -49 signals that the storage is full
                  if (lengthWrote == -49L) {
                      String memoryErrorMsg = AppDatabase.getAppDatabase(context).getScheduleActivitiesDAO().
                        getResourceMessage("MemoryFullMessage");
                      if (memoryErrorMsg != null)
                          memoryErrorMsg = memoryErrorMsg.replace("%1$s",
                            eBookResponseModel.getBookTitle());

                      CommonUtils.showShortToast(context,
                        memoryErrorMsg == null ? context.getString(R.string.memory_error_msg,
                          eBookResponseModel.getBookTitle()) : memoryErrorMsg);
                  } else {
                      if (eBookResponseModel.getBookTitle() != null)
                          showDownloadBookError(context, eBookResponseModel.getBookTitle());
                  }
                  saveDefaultValue(eBookResponseModel);
              }
          });
        // This is to run downloader on multi-thread
        fileAsync.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);

        // postValue may be called from any thread and delivers later on the main thread, so
        // observers see the holder only after this method has returned.
        MutableLiveData<DownloadMedia> mutableLiveData = new MutableLiveData<>();
        mutableLiveData.postValue(downloadMedia);
        return mutableLiveData;
    }

    /**
     * Puts the book back to IDLE with zero bytes and no URL; downloadFile starts a download only
     * for IDLE rows, so the book can be requested again.
     */
    private void saveDefaultValue(EBookResponseModel eBookResponseModel) {
        eBookResponseModel.setDownloadedSize(0l);
        eBookResponseModel.setDownloadUrl("");
        eBookResponseModel.setDownloadStatus(AppConstants.DBConstants.IDLE);
        saveMediaInfo(eBookResponseModel);
    }

    /**
     * Rebuilds the same folder and file name as downloadMedia, so both places must derive them the
     * same way. OpenLocalPDF receives the DAO, the model and the file.
     */
    private void decryptDownloadedFile(EBookResponseModel eBookResponseModel) {
        String appStorage = eBookResponseModel.getBookId() + "_" + eBookResponseModel.getRegCode()
          + "_" + eBookResponseModel.getSemCode();
        String downloadPath = new AppFileManager(EngagementApplication.getInstance().
          getApplicationContext()).getDownloadsPath(appStorage);
        String fileName = appStorage + ".NIIT";
        new OpenLocalPDF(context, downloadDao, eBookResponseModel, fileName,
          new File(downloadPath, fileName)).execute();
    }

    /**
     * Writes the whole model through the DAO; the start, complete, error and queue paths use this,
     * while the cancel path uses updateMediaInfo.
     */
    public void saveMediaInfo(EBookResponseModel eBookResponseModel) {
        downloadDao.saveDownloadFile(eBookResponseModel);
    }

    public void saveMediaInfo(List<EBookResponseModel> eBookResponseModelList) {
        downloadDao.saveDownloadFile(eBookResponseModelList);
    }

    /**
     * The rows are matched by book, registration, semester and item codes; the downloaded size and
     * then the status chosen below are stored.
     */
    public void updateMediaInfo(EBookResponseModel eBookResponseModel) {
        downloadDao.updateDownloadedSize(eBookResponseModel.getBookId(), eBookResponseModel.
          getRegCode(), eBookResponseModel.getSemCode(), eBookResponseModel.getItemCode(),
          eBookResponseModel.getDownloadedSize());

        // For example, 400 of 1000 bytes gives PENDING and 1000 of 1000 gives DOWNLOADED. The
        // status is set on the model before it is written, so the caller's model matches the
        // stored one.
        if (eBookResponseModel.getDownloadedSize() < Long.valueOf(eBookResponseModel.getContentLength()))
            eBookResponseModel.setDownloadStatus(AppConstants.DBConstants.PENDING);
        else
            eBookResponseModel.setDownloadStatus(AppConstants.DBConstants.DOWNLOADED);

        downloadDao.updateDownloadStatus(eBookResponseModel.getBookId(), eBookResponseModel.
          getRegCode(), eBookResponseModel.getSemCode(), eBookResponseModel.getItemCode(),
          eBookResponseModel.getDownloadStatus());

    }

    /**
     * A null or empty result from the DAO counts as no download in progress.
     */
    public boolean isDownloadingInProcess() {
        List<EBookResponseModel> downloadInProgressList = downloadDao.
          getFilesByStatus(AppConstants.DBConstants.DOWNLOADING);
        return downloadInProgressList != null && !downloadInProgressList.isEmpty();
    }

    public void updateStatus() {
        downloadDao.updateStatus(AppConstants.DBConstants.DOWNLOADING, AppConstants.DBConstants.PARTIAL_DOWNLOAD);
    }

    /**
     * Treats the stored path as a directory and appends the name of the first entry listFiles
     * returns. For example, ".../12_R1_S2" holding "a.pdf" becomes ".../12_R1_S2/a.pdf", and an
     * empty directory leaves the path unchanged. listFiles gives no ordering, so when there are
     * several entries, which one is chosen is not fixed.
     */
    public EBookResponseModel setFilePath(EBookResponseModel eBookResponseModel) {
        String filePath = eBookResponseModel.getFilePath();
        File file = new File(filePath);
        File[] listFile = file.listFiles();
        if (listFile.length > 0) {
            eBookResponseModel.setFilePath(eBookResponseModel.getFilePath() + File.separator +
              listFile[0].getName());
        }
        return eBookResponseModel;
    }

    /**
     * Receivers tell events apart by the "message" extra: "1" for complete, "0" for error, "5" for
     * cancel or error code 4, and "progress" from sendDownloadingProgress.
     */
    private void sendDownloadingBroadcast(String message, EBookResponseModel eBookResponseModel) {
        Intent intent = new Intent("action_downloading");
        intent.putExtra("message", message);
        intent.putExtra("data", eBookResponseModel);
        LocalBroadcastManager.getInstance(EngagementApplication.getInstance()).sendBroadcast(intent);
    }

    private void sendDownloadingProgress(EBookResponseModel eBookResponseModel, int progress) {
        Intent intent = new Intent("action_downloading");
        intent.putExtra("message", "progress");
        intent.putExtra("data", progress);
        LocalBroadcastManager.getInstance(EngagementApplication.getInstance()).sendBroadcast(intent);
    }

    public int getDownloadStatus(String bookId, String regCode, String semester, String itemCode) {
        return downloadDao.getDownloadStatus(bookId, regCode, semester, itemCode);
    }

    private void setDownloadFailureStatus(EBookResponseModel eBookResponseModel) {
        continueDownload();
        sendDownloadingBroadcast("0", eBookResponseModel);
    }

    public List<EBookResponseModel> getDownloadableFiles() {
        return downloadDao.getDownloadableFiles();
    }


    public void deleteAllEBooks() {
        downloadDao.deleteAllEbooks();
    }

    public void deleteCourseEBooks(String regCode, String semCode) {
        downloadDao.deleteCourseEbooks(regCode, semCode);
    }

    /**
     * cancel(true) allows the running task's thread to be interrupted; any exception from the call
     * is only logged.
     */
    public void stopDownload() {
        if (fileAsync != null)
            try {
                fileAsync.cancel(true);
            } catch (Exception e) {
                CommonUtils.printStackTrace(e);
            }
    }

    /**
     * Runs only when online and when no row is DOWNLOADING. It then starts a task for every
     * downloadable row at once, all on the thread pool, and fileAsync is left pointing at the last
     * of them. Exceptions are only logged.
     */
    public void continueDownload() {
        try {
            if (CommonUtils.isInternetConnected(context)) {
                List<EBookResponseModel> eBookResponseModelList = getDownloadableFiles();
                if (eBookResponseModelList != null && !eBookResponseModelList.isEmpty() &&
                  !isDownloadingInProcess()) {
                    for (EBookResponseModel eBookResponseModel : eBookResponseModelList) {
                        downloadMedia(eBookResponseModel);
                    }
                }
            }
        } catch (Exception e) {
            CommonUtils.printStackTrace(e);
        }

    }

    @Override
    public void onSuccess(GenericApiResponse response, int requestTag, Object param, Object extra) {
        // A null reply shows the database's "SomethingWentWrong" text, or a string resource when
        // the table has none, and skips the handling by tag.
        if (response == null) {
            String errorMessage = AppDatabase.getAppDatabase(EngagementApplication.getInstance()).
              getScheduleActivitiesDAO().getResourceMessage("SomethingWentWrong");
            CommonUtils.showWebApiErrorAlert(context,
              errorMessage == null ? context.getString(R.string.alert_server_error_occured) : errorMessage);
            return;
        }
        switch (requestTag) {
            case ApiConstants.WebApiTags.GET_EBOOK_API:
                // A reply is processed only when isError is "N"; any other value is ignored
                // without a message.
                if (response.getIsError().equalsIgnoreCase("N")) {
                    BookListRequest requestParams = (BookListRequest) param;
                    if (response.getSmallData() != null) {
                        List<EBookResponseModel> bookResponseData = (List<EBookResponseModel>) response.getSmallData();
                        // Insertion order is the book's position in the server list counting from
                        // 1, so the third book gets 3.
                        int sequence = 1;
                        for (EBookResponseModel bookResponseModel : bookResponseData) {
                            // Books already stored keep their local status, size, URL and PDF
                            // path, so a list refresh does not reset progress; books not yet
                            // stored start as IDLE.
                            EBookResponseModel downloadedBook = AppDatabase.getAppDatabase(context).
                              getMyDownloadDao().getDownloadedBook(bookResponseModel.getRegCode(),
                              bookResponseModel.getSemCode(), bookResponseModel.getBookId(),
                              bookResponseModel.getItemCode());
                            if (downloadedBook != null) {
                                bookResponseModel.setDownloadStatus(downloadedBook.getDownloadStatus());
                                bookResponseModel.setDownloadedSize(downloadedBook.getDownloadedSize());
                                bookResponseModel.setDownloadUrl(downloadedBook.getDownloadUrl());
                                bookResponseModel.setDownloadedPDFFilePath(downloadedBook.getDownloadedPDFFilePath());
                            } else
                                bookResponseModel.setDownloadStatus(AppConstants.DBConstants.IDLE);
                            bookResponseModel.setInsertionOrder(sequence);
                            sequence++;
                        }

                        saveMediaInfo(bookResponseData);
                    } else {
                        // A successful reply without a list deletes the stored books of that
                        // course, using the codes from the original request object.
                        deleteCourseEBooks(requestParams.getRegistration_Cd(),
                          requestParams.getSemesterCode());

                    }
                }
                break;
            case ApiConstants.WebApiTags.BOOK_DOWNLOAD_DETAIL:
                // The same model that getDownloadInfoApi set as the request object.
                EBookResponseModel eBookResponseModel = (EBookResponseModel) param;
                if (response.getIsError().equalsIgnoreCase("N") && response.getData() != null) {
                    DownloadBookResponse downloadBookResponse =
                      (DownloadBookResponse) response.getData();
                    ((EBookResponseModel) param).setDistributionId(downloadBookResponse.getDistributionId());
                    ((EBookResponseModel) param).setOrganizationId(downloadBookResponse.getOrganizationId());
                    ((EBookResponseModel) param).setDeviceId(MySharePreference.getInstance(context).getStringInPref("android_device_id", ""));
                    ((EBookResponseModel) param).setStudentId(MySharePreference.getInstance(context).getStringInPref("user_name", ""));
                    // The book is saved before downloadFile, because downloadFile reads the stored
                    // status of this row to decide whether to start.
                    saveMediaInfo((EBookResponseModel) param);
                    DeviceHandlerRequest deviceHandlerRequest = new DeviceHandlerRequest();
                    deviceHandlerRequest.setDeviceId(MySharePreference.getInstance(context)
                      .getStringInPref("android_device_id", ""));
                    deviceHandlerRequest.setDistributionId(downloadBookResponse.getDistributionId());
                    deviceHandlerRequest.setHandlerRequest("Download");
                    deviceHandlerRequest.setOrganizationId(downloadBookResponse.getOrganizationId());
                    deviceHandlerRequest.setStartDownloadFrom("0");
                    deviceHandlerRequest.setStudentId(MySharePreference.getInstance(context)
                      .getStringInPref("user_name", ""));
                    downloadFile((EBookResponseModel) param);
                } else {
                    // A failed or empty reply shows the book error toast when a title exists, and
                    // posts HideDownloadProgressEvent so the UI drops its progress state.
                    if (eBookResponseModel.getBookTitle() != null)
                        showDownloadBookError(context, eBookResponseModel.getBookTitle());
                    EventBus.getDefault().post(new HideDownloadProgressEvent(true));
                }
                break;
        }
    }

    /**
     * "%1$s" in the stored message is replaced by the title; without a stored message, the string
     * resource is formatted with the title.
     */
    private void showDownloadBookError(Context context, String bookTitle) {
        String downloadError = AppDatabase.getAppDatabase(context).getScheduleActivitiesDAO().
          getResourceMessage("DownloadBookError");
        if (downloadError != null)
            downloadError = downloadError.replace("%1$s", bookTitle);

        CommonUtils.showShortToast(context,
              downloadError == null ? context.getString(R.string.download_error_msg, bookTitle) : downloadError);
    }

    /**
     * Only failures of the download-detail call are shown to the user; failures for other tags are
     * dropped.
     */
    @Override
    public void onError(String error, Throwable e, int requestTag, Object param, Object extra) {
        switch (requestTag) {
            case ApiConstants.WebApiTags.BOOK_DOWNLOAD_DETAIL:
                CommonUtils.showWebApiErrorAlert(context, error);
                EventBus.getDefault().post(new HideDownloadProgressEvent(true));
                break;
        }
    }

    public LiveData<List<EBookResponseModel>> getPendingBooks(String regCode, String semCode) {
        return downloadDao.getPendingList(regCode, semCode);
    }

    public LiveData<List<EBookResponseModel>> getCompletedBooks(String regCode, String semCode) {
        return downloadDao.getDownloadedList(regCode, semCode);
    }

    public LiveData<List<EBookResponseModel>> getAllDownloads(String regCode, String semCode) {
        return downloadDao.getAllDownloads(regCode, semCode);
    }

    public int getCourseBookCount(String regCode, String semCode) {
        return downloadDao.getCourseBookCount(regCode, semCode);
    }

    public LiveData<List<EBookResponseModel>> getAllBooks() {
        return downloadDao.getAllBooks();
    }

    public int getEBookCount(String regCode, String semCode) {
        return downloadDao.getEBookCount(regCode, semCode);
    }

    public int getDownloadedEBookCount() {
        return downloadDao.getDownloadedEBookCount();
    }

    /**
     * Only marks the row PENDING in the database; no download is started here.
     */
    public void addToDownloadQueue(final EBookResponseModel eBookResponseModel) {
        eBookResponseModel.setDownloadStatus(AppConstants.DBConstants.PENDING);
        saveMediaInfo(eBookResponseModel);
    }

    /**
     * The user ID and timestamp are set on the model before any check. Online, the download starts
     * only when the stored status is IDLE, so a PENDING or DOWNLOADING row is left alone and no
     * hide-progress event is posted. Offline, the progress is hidden and a no-connection toast is
     * shown. Exceptions are only logged.
     */
    private void downloadFile(final EBookResponseModel eBookResponseModel) {
        try {
            eBookResponseModel.setUserId(MySharePreference.getInstance(context).getStringInPref("user_name", ""));
            eBookResponseModel.setTimeStamp(Calendar.getInstance().getTimeInMillis() / 1000L);
            int downloadStatus = getDownloadStatus(eBookResponseModel.getBookId(), eBookResponseModel.getRegCode(),
              eBookResponseModel.getSemCode(), eBookResponseModel.getItemCode());
            if (ConnectionManager.isConnectionAvailable(context)) {
                if (downloadStatus == AppConstants.DBConstants.IDLE) {
                    downloadMedia(eBookResponseModel);
                }
            } else {
                EventBus.getDefault().post(new HideDownloadProgressEvent(true));
                String noInternetErrorMsg = AppDatabase.getAppDatabase(EngagementApplication.getInstance()).
                  getScheduleActivitiesDAO().getResourceMessage("NoInternetConnection");
                CommonUtils.showShortToast(context, noInternetErrorMsg == null ?
                  context.getString(R.string.please_check_internet_connection) : noInternetErrorMsg);
            }
        } catch (Exception e) {
            CommonUtils.printStackTrace(e);
        }
    }
}
