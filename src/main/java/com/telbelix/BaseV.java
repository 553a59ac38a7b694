/*
 * View side of a presenter; BaseP.init passes itself to register.
 */
package com.telbelix;

import com.ralvoro.UiHandler;

public interface BaseV {
    /**
     * 注册消息接口类
     *
     * @param api
     */
    void register(UiHandler.XCallback api);
}
