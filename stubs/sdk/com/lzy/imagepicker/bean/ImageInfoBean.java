/* Stand-in for the lzy ImagePicker fork (com.lzy.imagepicker, not served by any registry): only the members this app calls. */
package com.lzy.imagepicker.bean;

import java.io.Serializable;

/**
 * One picked picture, as a file path.
 */
public class ImageInfoBean implements Serializable {
    private final String path;

    public ImageInfoBean(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
