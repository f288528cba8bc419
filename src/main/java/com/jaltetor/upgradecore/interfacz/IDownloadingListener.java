package com.jaltetor.upgradecore.interfacz;

/**
 * Receives the download's progress (0-100) and its end, on the main thread.
 */
public interface IDownloadingListener {
    void setProgress(int progress);

    void closeDownloadingDialog();
}
