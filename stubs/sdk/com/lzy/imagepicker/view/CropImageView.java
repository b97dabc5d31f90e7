/* Stand-in for the lzy ImagePicker fork (com.lzy.imagepicker, not served by any registry): only the members this app calls. */
package com.lzy.imagepicker.view;

/**
 * Only the crop frame shape is used here.
 */
public class CropImageView {
    public enum Style {
        RECTANGLE
    }
}
