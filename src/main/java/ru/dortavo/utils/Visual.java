package ru.dortavo.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.util.DisplayMetrics;

import androidx.annotation.Nullable;

import io.reactivex.Single;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Display helpers: dp conversion, density name, font scale limit and bitmap loading.
 */
public class Visual {

    /**
     * Largest font scale the app applies; a bigger system setting is reduced to this.
     */
    private static final float MAX_FONT_SCALE = 1.0f;

    /**
     * dp in whole pixels, rounded to the nearest. Null resources use the system display density.
     */
    public static int dptopx(@Nullable Resources resources, int dp) {
        Resources res = resources != null ? resources : Resources.getSystem();
        return Math.round(dp * res.getDisplayMetrics().density);
    }

    /**
     * Density bucket name of the display, e.g. "xhdpi"; see UtilSecurity.getMetric.
     */
    public static String getMetric(Context context) {
        return UtilSecurity.getMetric(context);
    }

    /**
     * Limits the font scale of configuration to MAX_FONT_SCALE and applies it to the resources of
     * context, so text does not grow past the layouts.
     */
    @SuppressWarnings("deprecation")
    public static void adjustFontScale(Configuration configuration, Context context) {
        if (configuration.fontScale <= MAX_FONT_SCALE) return;
        configuration.fontScale = MAX_FONT_SCALE;
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        metrics.scaledDensity = configuration.fontScale * metrics.density;
        resources.updateConfiguration(configuration, metrics);
    }

    /**
     * Downloads and decodes the image at url when subscribed. Fails on a null url, an HTTP error
     * or data that is not an image.
     */
    public static Single<Bitmap> getBitmapFromURL(@Nullable String url, OkHttpClient client) {
        return Single.fromCallable(() -> {
            if (url == null) throw new IllegalArgumentException("image url is null");
            Request request = new Request.Builder().url(url).build();
            try (Response response = client.newCall(request).execute()) {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    throw new IllegalStateException("can`t get image by url = " + url + ", code " + response.code());
                }
                Bitmap bitmap = BitmapFactory.decodeStream(body.byteStream());
                if (bitmap == null) throw new IllegalStateException("bitmap from url = " + url + " is null");
                return bitmap;
            }
        });
    }

    /**
     * Decodes a Base64 encoded image; null when the text is not Base64 or not an image.
     */
    @Nullable
    public static Bitmap base64ToBitmap(String base64) {
        try {
            byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
