/*
 * Decodes the image file named by the "path" extra, cuts out its centred square and shows it.
 * Confirming saves it as "crop_image.jpg" through saveImage and returns the saved path under
 * "path" with RESULT_OK. Cancel finishes without a result, and a file that cannot be decoded
 * finishes straight away with a toast.
 */
package com.quavanor.maimaifang.widget.imagecrop;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;

import com.quavanor.core.util.ViewUtils;
import com.quavanor.maimaifang.R;
import com.quavanor.maimaifang.ui.base.BaseActivity;

/**
 * Crops the centred square of the image at extra "path" and returns the cropped file's "path".
 */
public class CropImageActivity extends BaseActivity {

    /**
     * Kept from initViews so the confirm click saves the same bitmap that is shown.
     */
    Bitmap cropped;

    @Override
    public int getLayoutId() {
        return R.layout.crop_image_layout;
    }

    @Override
    public void initTitle() {
        super.initTitle();
        titleText.setText("裁剪图片");
    }

    @Override
    public void initViews() {
        super.initViews();
        // A null path or an undecodable file gives null here.
        cropped = cropCenter(getIntent().getStringExtra("path"));
        if (cropped == null) {
            showToast("图片没找到");
            finish();
            return;
        }
        ((ImageView) ViewUtils.findView(this, R.id.crop_image)).setImageBitmap(cropped);
        findViewById(R.id.crop_cancel).setOnClickListener(this);
        findViewById(R.id.crop_ok).setOnClickListener(this);
    }

    static Bitmap cropCenter(String path) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return null;
        }
        // The square's side is the shorter edge: a 400x300 image gives size 300, x offset 50 and y
        // offset 0.
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        return Bitmap.createBitmap(bitmap, (bitmap.getWidth() - size) / 2,
                (bitmap.getHeight() - size) / 2, size, size);
    }

    @Override
    public void onClickListener(View v) {
        switch (v.getId()) {
            case R.id.crop_cancel:
                finish();
                break;
            case R.id.crop_ok:
                String path = saveImage(cropped, "crop_image.jpg");
                // A failed save keeps the screen open, so the user can try again or cancel.
                if (path == null) {
                    showToast("图片保存失败");
                    return;
                }
                Intent data = new Intent();
                data.putExtra("path", path);
                setResult(RESULT_OK, data);
                finish();
                break;
        }
    }
}
