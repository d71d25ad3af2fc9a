/*
 * Server-side download service binder; register and unregister go straight to the service's
 * RemoteCallbackList, which the download loop walks to broadcast progress and results.
 */
package com.talvetor.palmHospital.updateVersion;

class DownloadServiceImpl extends DownloadServiceStub {
    final NewVersionDownloadService service;

    DownloadServiceImpl(NewVersionDownloadService newVersionDownloadService) {
        this.service = newVersionDownloadService;
    }

    @Override
    public void unregisterCallback(DownloadCallback callback) {
        this.service.callbacks.unregister(callback);
    }

    @Override
    public void registerCallback(DownloadCallback callback) {
        this.service.callbacks.register(callback);
    }
}
