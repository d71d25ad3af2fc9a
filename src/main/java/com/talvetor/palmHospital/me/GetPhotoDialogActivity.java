/*
 * Full-screen photo picker that returns a small square bitmap to its caller. Taking a picture
 * writes a camera image to a new file (request 0), and picking uses the gallery (request 1). Both
 * feed cropPhoto, which asks a crop activity for a 180x180 result (request 2) that
 * onActivityResult passes straight back. If the crop activity cannot be started, returnScaledPhoto
 * scales the image itself and PhotoResultCallback sets the result.
 */
package com.talvetor.palmHospital.me;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.TextView;

import com.talvetor.common.baseclass.TrackedActivity;
import com.talvetor.common.util.FileUtil;
import com.talvetor.common.util.SDCardCheckException;
import com.talvetor.common.util.ToastUtil;
import com.talvetor.common.util.UriPathResolver;
import com.talvetor.palm.shanxizhongyiyuan.R;

import java.io.File;
import java.util.UUID;

import roboguice.inject.ContentView;
import roboguice.inject.InjectView;

/**
 * 获取照片对话框，支持拍照/选择照片裁剪功能
 */
@ContentView(R.layout.popup_photo_activity)
public class GetPhotoDialogActivity extends TrackedActivity implements
        View.OnClickListener {

    @InjectView(R.id.capture_photo)
    private TextView capturePhotoView;
    @InjectView(R.id.take_photo)
    private TextView takePhotoView;
    @InjectView(R.id.cancle)
    private TextView cancelView;

    /**
     * Camera output file, kept between capturePhoto and the result so case 0 can crop it and case
     * 2 can delete it.
     */
    private File photoFile;

    public static Intent newIntent(Context context) {
        return new Intent(context, GetPhotoDialogActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        capturePhotoView.setOnClickListener(this);
        takePhotoView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        this.getWindow().setLayout(LayoutParams.FILL_PARENT,
                LayoutParams.FILL_PARENT);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.capture_photo:
            capturePhoto();
            break;
        case R.id.take_photo:
            pickPhoto();
            break;
        case R.id.cancle:
            cancel();
            break;
        }
    }

    private void cancel() {
        setResult(RESULT_CANCELED);
        finish();
    }

    public void capturePhoto() {
        // 调用拍照功能并将照片裁剪后的结果传回
        Intent intent;
        Uri originalUri;
        try {
            // A random UUID name gives each capture its own file. If the SD card check fails, the
            // user is told and no camera is launched.
            photoFile = FileUtil.getFileForCategory(UUID.randomUUID() + ".jpg", 1);
        } catch (SDCardCheckException e) {
            ToastUtil.show(this, R.string.sdcard_not_exist);
            return;
        }
        originalUri = Uri.fromFile(photoFile);
        intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // EXTRA_OUTPUT makes the camera write the full image to photoFile rather than return it in
        // the result intent.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, originalUri);
        startActivityForResult(intent, 0);
    }

    protected void pickPhoto() {
        Intent intent;
        intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, 1);
    }

    public void cropPhoto(Uri uri) {
        int photoWidth = 180;
        int photoHeight = 180;
        try {
            // Requests a square aspect and a 180x180 output. return-data asks for the cropped
            // bitmap in the result intent, which case 2 forwards unchanged.
            Intent intent = new Intent("com.android.camera.action.CROP");
            intent.setDataAndType(uri, "image/*");
            intent.putExtra("crop", "true");
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            intent.putExtra("outputX", photoWidth);
            intent.putExtra("outputY", photoHeight);
            intent.putExtra("scale", true);
            intent.putExtra("scaleUpIfNeeded", true);
            intent.putExtra("noFaceDetection", true);// no face detection
            intent.putExtra("return-data", true);
            startActivityForResult(intent, 2);
        } catch (Exception e) {
            // startActivityForResult throws ActivityNotFoundException when no activity handles the
            // crop action, and the image is then scaled in-app instead.
            returnScaledPhoto(uri);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any cancelled step returns here without finishing, so the dialog stays open for another
        // choice.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
        case 0:
            // 拍照完成，开始裁剪
            if (photoFile != null && photoFile.exists() && photoFile.length() != 0) {
                // Reached only when the file exists and is non-empty; a missing or zero-length
                // file means the camera saved nothing, so no crop starts.
                cropPhoto(Uri.fromFile(photoFile));
            }
            break;
        case 1:
            if (data == null) {
                return;
            }
            String imagePathFromGallery;
            // The gallery URI is resolved to a file path so it can be checked for readability and
            // re-wrapped as a file URI.
            imagePathFromGallery = UriPathResolver.getPathFromUri(
                    GetPhotoDialogActivity.this, data.getData());
            File newFile = new File(imagePathFromGallery);
            if (!newFile.canRead()) {
                ToastUtil.show(this, R.string.image_load_no_read);
                setResult(RESULT_CANCELED);
                finish();
                return;
            }
            cropPhoto(Uri.fromFile(newFile));
            break;
        case 2:
            // 裁剪完成，返回结果
            if (photoFile != null && photoFile.exists()) {
                // Only the camera path leaves a temporary file. On the gallery path photoFile
                // stays null unless an earlier capture in this instance set it.
                photoFile.delete();
            }
            // resultCode is RESULT_OK here, since other codes returned earlier.
            setResult(resultCode, data);
            finish();
            break;
        }
    }

    private void returnScaledPhoto(Uri uri) {
        // A null URI only shows a toast; the dialog stays open with no result set.
        if (uri == null) {
            ToastUtil.show(this, R.string.image_load_fail);
        } else {
            Intent intent = new Intent();
            String realPath;
            try {
                realPath = UriPathResolver.getPathFromUri(GetPhotoDialogActivity.this,
                        uri);
                // 180x180 matches the crop size, so both paths hand back the same bitmap size.
                new ScaleBitmapTask(this, this, realPath, 180, 180,
                        new PhotoResultCallback(this, intent)).execute();
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.show(this, R.string.image_load_fail);
                setResult(RESULT_CANCELED);
                finish();
            }
        }
    }

}
