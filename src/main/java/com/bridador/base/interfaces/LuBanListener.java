/*
 * Callback that receives the list of file paths once image compression finishes.
 */
package com.bridador.base.interfaces;

import java.util.List;

/**
 * Luban压缩完成监听器
 */
public interface LuBanListener {

    void image(List<String> paths);
}
