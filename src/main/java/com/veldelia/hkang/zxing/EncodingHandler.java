package com.veldelia.hkang.zxing;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.view.View;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.EnumMap;
import java.util.Map;

/**
 * 二维码生成 and 保存控件图片
 */
public class EncodingHandler {

    /**
     * Draws a black-on-white QR code of size x size pixels for the UTF-8 text.
     */
    public static Bitmap create2Code(String content, int size) throws WriterException, UnsupportedEncodingException {
        // Byte mode carries the UTF-8 bytes; ISO-8859-1 maps each byte to one char unchanged.
        String text = new String(content.getBytes("UTF-8"), "ISO-8859-1");
        // The charset hint must stay ISO-8859-1 to match the string built above. With UTF-8 here,
        // every byte above 0x7F would be encoded a second time.
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "ISO-8859-1");
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.M);
        // A quiet zone of one module instead of ZXing's default of four, so more of size goes to
        // the code itself.
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size, hints);
        // The matrix can come out larger than size when the code needs more modules than size
        // pixels. The bitmap follows the matrix, not size.
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Row-major index: in a 100-wide code, module (3, 2) lands at 2 * 100 + 3 = 203.
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /**
     * Draws the view into a bitmap, saves it as a JPEG under the app's Pictures folder and returns
     * the bitmap; null when the view has not been laid out.
     */
    public static Bitmap viewSaveToImage(View view) {
        // A view that has not been measured has zero size, and createBitmap throws on a zero width
        // or height.
        if (view == null || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // JPEG has no alpha, so transparent parts of the view are painted white first instead of
        // being left to the encoder.
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);

        File dir = view.getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // getExternalFilesDir returns null when shared storage is unavailable; internal storage is
        // used instead.
        if (dir == null) {
            dir = view.getContext().getFilesDir();
        }
        // The millisecond timestamp keeps earlier saves. Two saves in the same millisecond
        // overwrite each other.
        File file = new File(dir, "invite_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
        } catch (IOException e) {
            // A failed write is only logged, and the drawn bitmap is still returned.
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return bitmap;
    }
}
