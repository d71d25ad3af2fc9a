/*
 * Uploads an avatar bitmap in the background and returns the refreshed personal info. call()
 * writes the bitmap to a JPEG file, sends it with ServerStub.uploadHeadImage and, if the server
 * accepts it, fetches PersonalInfo. The overridden onSuccess and onException run the base handling
 * first and then forward to the optional PersonalInfoResultListener.
 */
package com.talvetor.palmHospital.me;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;

import com.google.inject.Inject;
import com.talvetor.common.baseclass.DialogAsyncTask;
import com.talvetor.common.util.FileUtil;
import com.talvetor.palm.shanxizhongyiyuan.R;
import com.talvetor.server.api.ServerStub;
import com.talvetor.server.entity.PersonalInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

public class HeadImageUploadTask extends DialogAsyncTask {
    private Activity activity;
    private Bitmap avatar;
    private PersonalInfoResultListener resultCallback;
    @Inject
    private ServerStub mStub;

    @Override
    public Object call() throws Exception {
        return uploadAvatar();
    }

    @Override
    protected void onSuccess(Object info) throws PackageManager.NameNotFoundException {
        onUploadSuccess((PersonalInfo) info);
    }

    protected HeadImageUploadTask(Activity activity, Bitmap avatar, PersonalInfoResultListener resultCallback) {
        super(activity);
        this.activity = activity;
        this.avatar = avatar;
        this.resultCallback = resultCallback;
    }

    /**
     * A rejected upload yields null rather than an exception.
     */
    public PersonalInfo uploadAvatar() throws Exception {
        // Each upload overwrites the same fixed file name.
        File file = FileUtil.getFileForCategory("head_img_zoom.jpg", 1);
        saveBitmapToFile(file, avatar);
        if (mStub.uploadHeadImage(file)) {
            return mStub.getPersonalInfo();
        }
        return null;
    }

    protected void onUploadSuccess(PersonalInfo info) throws PackageManager.NameNotFoundException {
        super.onSuccess(info);
        if (resultCallback != null) {
            resultCallback.onSuccess(info);
        }
    }

    @Override
    protected void onException(Exception e) {
        super.onException(e);
        if (resultCallback != null) {
            resultCallback.onError(e);
        }
    }

    /**
     * A missing bitmap throws with a localized message instead of writing anything; an existing
     * file is deleted before the full-quality JPEG is written.
     */
    private void saveBitmapToFile(File file, Bitmap bitmap) throws Exception {
        if (bitmap == null) {
            String string = activity.getString(R.string.image_not_find);
            throw new Exception(string);
        } else {
            if (file.exists()) {
                file.delete();
            }

            OutputStream stream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            stream.close();
            return;
        }
    }


}
