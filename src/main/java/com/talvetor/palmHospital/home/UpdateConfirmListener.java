/*
 * Download button of the update dialog: starts NewVersionDownloadService with the version's
 * download link, using the task's home activity as context.
 */
package com.talvetor.palmHospital.home;

import android.content.DialogInterface;

import com.talvetor.palmHospital.updateVersion.NewVersionDownloadService;
import com.talvetor.server.entity.VersionInfo;

class UpdateConfirmListener implements DialogInterface.OnClickListener {
    private final VersionInfo info;
    /**
     * The parent task is kept only to reach its activity.
     */
    final UpdateCheckTask parent;

    UpdateConfirmListener(UpdateCheckTask parent, VersionInfo info) {
        this.parent = parent;
        this.info = info;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        parent.activity.startService(NewVersionDownloadService.createIntent(parent.activity, info.getDownloadLink()));
    }
}
