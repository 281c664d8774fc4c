package com.niit.engagement.ui.downloadutils;

/**
 * The state of one download as DownloadsRepository.downloadMedia hands it to DownloadsViewModel.
 */
public class DownloadMedia {
    private EBookResponseModel eBookResponseModel;
    private EBookResponseModel myDownloadEntity;

    public void setEBookResponseModel(EBookResponseModel eBookResponseModel) {
        this.eBookResponseModel = eBookResponseModel;
    }

    public void setMyDownloadEntity(EBookResponseModel myDownloadEntity) {
        this.myDownloadEntity = myDownloadEntity;
    }
}
