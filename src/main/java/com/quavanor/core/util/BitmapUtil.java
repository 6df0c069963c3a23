/*
 * Makes a round avatar by centring a square crop and painting a circle with the source as its
 * shader.
 */
package com.quavanor.core.util;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

public class BitmapUtil {

    public static Bitmap makeAvatarBitmap(Bitmap source) {
        if (source == null) {
            return null;
        }
        int size = Math.min(source.getWidth(), source.getHeight());
        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        // Shifts so the centred square lands at the origin. For a 200x100 source, size is 100 and
        // the shift is (-50, 0), so the circle at (100, 50) with radius 50 fills the output.
        canvas.translate(-(source.getWidth() - size) / 2f, -(source.getHeight() - size) / 2f);
        paint.setShader(shader);
        float r = size / 2f;
        canvas.drawCircle(source.getWidth() / 2f, source.getHeight() / 2f, r, paint);
        return output;
    }
}
