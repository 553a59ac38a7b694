/*
 * Gson target for the server's reply envelope: respHead carries the string codes, body stays raw
 * JSON for the caller to convert, and getCode turns respCode into an int constant.
 */
package com.ralvoro.net;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class ResultInfo {

    private JsonObject respHead;
    public JsonElement body;
    /**
     * getCode() only ever returns REQ_OK, REQ_ERROR, REQ_NOTWORK, REQ_INVALID_CARD, REQ_NO_INFO or
     * REQ_NO_USER; REQ_NO_DATA is never produced by it.
     */
    public static final int REQ_OK = 0;//请求成功
    public static final int REQ_ERROR = 1;  //请求失败
    public static final int REQ_NOTWORK = 400; // 未联网
    public static final int REQ_INVALID_CARD = 608;//无效卡
    public static final int REQ_NO_DATA = 3;
    public static final int REQ_NO_INFO = 22;//找不到信息
    public static final int REQ_NO_USER = 7777;//用户不存在

    /**
     * @return 0表示成功，1表示失败
     */
    public int getCode() {
        // Codes match as exact strings: "0608" gives REQ_INVALID_CARD but "608" gives REQ_ERROR,
        // and the "400" Nets writes offline gives REQ_NOTWORK.
        String code = getRespCode();
        int result;
        if ("0000".equals(code)) {
            result = REQ_OK;    //成功
        } else if ("400".equals(code)) {
            result = REQ_NOTWORK;
        }else if("0608".equals(code)){
            result = REQ_INVALID_CARD;
        }else if("0022".equals(code)){//找不到信息
            result = REQ_NO_INFO;
        }else if("7777".equals(code)){//用户不存在
            result = REQ_NO_USER;
        }else {
            result = REQ_ERROR; //失败
        }
        return result;
    }

    public String getRespCode() {
        // A missing or null respHead gives "", which getCode treats as REQ_ERROR.
        return respHead != null && !respHead.isJsonNull() ? respHead.get("respCode").getAsString() : "";
    }

    public String getRespMsg() {
        return respHead != null && !respHead.isJsonNull() ? respHead.get("respMsg").getAsString() : "";
    }

}
