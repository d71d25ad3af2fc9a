/*
 * Handles the update button of the new-version dialog by showing a DownloadDialogFragment built
 * from the held VersionInfo's download link on the settings fragment's FragmentManager.
 */
package com.talvetor.palmHospital.me.setting;

import android.content.DialogInterface;

import com.talvetor.palmHospital.updateVersion.DownloadDialogFragment;
import com.talvetor.server.entity.VersionInfo;

class UpdateClickListener implements DialogInterface.OnClickListener {
    final SettingFragment fragment;
    private final VersionInfo versionInfo;
    UpdateClickListener(SettingFragment fragment, VersionInfo versionInfo) {
        this.fragment = fragment;
        this.versionInfo = versionInfo;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        DownloadDialogFragment.newInstance(
                versionInfo.getDownloadLink())
                .show(fragment.getFragmentManager(),null);
    }
}
