package com.bridador.base.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageInfoBean;
import com.lzy.imagepicker.ui.ImageGridActivity;

import java.io.FileNotFoundException;
import java.util.Calendar;
import java.util.List;
import java.util.regex.Pattern;

/**
 * App-wide helpers: screen names, pickers, album/camera/crop intents, phone number check,
 * browser and popup.
 */
public class AppUtils {
    /**
     * Request code of the album pick; the result comes back to the caller's onActivityResult.
     */
    public static final int REQUEST_ALBUM = 10002;
    /**
     * Request code of the crop step started by startPhotoZoom.
     */
    public static final int REQUEST_CROP = 10005;
    /**
     * Request code of the image picker's camera started by goCamera; the picker answers with
     * result code ImagePicker.RESULT_CODE_ITEMS.
     */
    public static final int REQUEST_CAMERA = 100;
    /**
     * Side of the square avatar crop, in pixels.
     */
    public static final int CROP_SIZE = 300;
    /**
     * Eleven digits: 1, then 3 to 9, then nine more. isMobile trims spaces first.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * The activity's full class name, e.g. "com.x.ui.system.AppMainActivity".
     */
    public static String getActivityName(Activity activity) {
        return activity.getClass().getName();
    }

    /**
     * Date picker limited to [min, max], opening at max; the chosen day goes to the listener.
     */
    public static TimePickerView getTimePicker(Context context, Calendar min, Calendar max, OnTimeSelectListener listener) {
        return new TimePickerBuilder(context, listener)
                .setTitleText("选择日期")
                .setRangDate(min, max)
                .setDate(max)
                .build();
    }

    /**
     * Single-column picker over items; the listener gets the chosen index as its first option.
     */
    public static OptionsPickerView<String> getOptionPicker(Context context, OnOptionsSelectListener listener, List<String> items) {
        OptionsPickerView<String> picker = new OptionsPickerBuilder(context, listener)
                .setTitleText("请选择")
                .build();
        picker.setPicker(items);
        return picker;
    }

    /**
     * Opens the image picker straight on the camera. maxCount is how many pictures the caller keeps
     * in all; those already in selected count against it. The result comes back with request code
     * REQUEST_CAMERA.
     */
    public static void goCamera(Activity activity, int maxCount, List<ImageInfoBean> selected) {
        // Free slots. For example, maxCount 9 with 3 already selected leaves 6. At zero or less a
        // hint is shown and nothing opens.
        int left = maxCount - (selected == null ? 0 : selected.size());
        if (left <= 0) {
            XUtils.hintDialog(activity, "最多选择" + maxCount + "张图片", 2);
            return;
        }
        // Set before the grid opens; EXTRAS_TAKE_PICKERS makes it start on the camera.
        ImagePicker.getInstance().setSelectLimit(left);
        Intent intent = new Intent(activity, ImageGridActivity.class);
        intent.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, true);
        activity.startActivityForResult(intent, REQUEST_CAMERA);
    }

    public static void getAvatarFormAlbum(Activity activity) {
        // ACTION_PICK on the external images table; the picked picture's Uri comes back as the
        // result's data.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        start(activity, intent, REQUEST_ALBUM, "没有可用的相册");
    }

    /**
     * Square crop of the picked picture, returned as a small bitmap in the result's extras (read it
     * with resCutImg).
     */
    public static void startPhotoZoom(Activity activity, Uri uri) {
        // A device with no app for this action gets the hint from start() instead of a crash.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // The crop app needs read access to the picked Uri.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", CROP_SIZE);
        intent.putExtra("outputY", CROP_SIZE);
        // return-data asks for the bitmap inside the result Intent, which is why the output is
        // kept at CROP_SIZE.
        intent.putExtra("return-data", true);
        start(activity, intent, REQUEST_CROP, "没有可用的裁剪工具");
    }

    /**
     * The cropped bitmap from a crop result: the "data" extra, else the picture at the result's
     * Uri; null when there is neither.
     */
    public static Bitmap resCutImg(Activity activity, Intent data) {
        if (data == null) {
            return null;
        }
        Bundle extras = data.getExtras();
        // The instanceof check keeps a non-Bitmap "data" extra from causing a ClassCastException.
        if (extras != null && extras.getParcelable("data") instanceof Bitmap) {
            return (Bitmap) extras.getParcelable("data");
        }
        if (data.getData() != null) {
            try {
                // Fallback when the crop app answers with a Uri instead of a bitmap. A Uri that
                // cannot be opened gives null.
                return BitmapFactory.decodeStream(activity.getContentResolver().openInputStream(data.getData()));
            } catch (FileNotFoundException e) {
                return null;
            }
        }
        return null;
    }

    /**
     * An 11-digit mainland mobile number starting 13 to 19.
     */
    public static boolean isMobile(String mobile) {
        return mobile != null && MOBILE.matcher(mobile.trim()).matches();
    }

    public static void openBrowser(Context context, String url) {
        // A null or blank url shows a hint instead of starting an empty intent.
        if (url == null || url.trim().isEmpty()) {
            XUtils.hintDialog(context, "链接为空", 2);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url.trim()));
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        // Starting an activity from a non-activity context needs a new task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            XUtils.hintDialog(context, "没有可用的浏览器", 2);
        }
    }

    /**
     * Shows the popup at the bottom of the screen and dims the screen behind it until it closes.
     */
    public static void showPopWindow(final Activity activity, View anchor, PopupWindow popupWindow) {
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // A background drawable is set so touches outside dismiss the popup.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        // Dims the whole activity window. The dismiss listener set next restores full alpha and
        // replaces any dismiss listener the popup had.
        setBackgroundAlpha(activity, 0.5f);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(activity, 1f);
            }
        });
        // Shown against the root view, so the popup sits at the screen bottom whichever view is
        // passed.
        popupWindow.showAtLocation(anchor.getRootView(), Gravity.BOTTOM, 0, 0);
    }

    private static void setBackgroundAlpha(Activity activity, float alpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }

    /**
     * Shared by the album and crop intents: with no app to handle the intent, the given hint is
     * shown instead of throwing.
     */
    private static void start(Activity activity, Intent intent, int requestCode, String missing) {
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            XUtils.hintDialog(activity, missing, 2);
        }
    }
}
