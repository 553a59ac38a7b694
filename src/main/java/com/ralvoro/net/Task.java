/*
 * Runs one server request and delivers its outcome as a UiHandler message. Chained setters fill in
 * the action id, arguments, result class, file, url, cache flag and handler. start then assigns a
 * message id and schedules run on a shared pool, while getHandler does the request on the calling
 * thread. Both paths go through getResult, which hands the call to Nets, and toHandler, which
 * parses the reply into ResultInfo and converts the body into the chosen class or list.
 */
package com.ralvoro.net;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.ralvoro.Cache;
import com.ralvoro.UiHandler;
import com.ralvoro.XApp;
import com.user.Configs;

import android.os.Handler;

import java.io.File;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class Task implements Runnable {

    public static Gson gson = new Gson();
    /**
     * Cached pool: each start gets an idle or new thread, so several tasks can run at once.
     */
    public static final Executor EXECUTOR = Executors.newCachedThreadPool();

    /**
     * Message id for UiHandler; 0 means unset, and start replaces it.
     */
    private int what;
    private String url;
    private String actionId;
    private Class<?> clazz;
    private HashMap<String, Object> args = new HashMap<String, Object>();
    private boolean isArrayPojo = false;
    private boolean cache;
    private File file;
    private Handler handler;

    public static Task create() {
        return new Task();
    }

    /**
     * 将JsonObject转化为bean
     */
    public <T> T getInfo(JsonElement info, Class<T> clazz) {
        T t = null;
        if (info != null && !info.isJsonNull()) {
            try {
                if (info.isJsonObject())
                    t = gson.fromJson(info, clazz);
            } catch (Exception e) {
                // 解析失败时返回null
            }
        }
        return t;
    }

    /**
     * 将array转化为pojo列表
     */
    private <T> ArrayList<T> getInfoForList(JsonElement obj, Class<T> clazz) {
        ArrayList<T> list = new ArrayList<T>();
        if (obj != null) {
            JsonElement je;
            if (obj.isJsonObject()) {
                je = ((JsonObject) obj).get("list");
            } else {
                je = obj;
            }
            if (je != null && !je.isJsonNull() && je.isJsonArray()) {
                T t;
                JsonArray jarr = je.getAsJsonArray();
                Iterator<JsonElement> json = jarr.iterator();
                while (json.hasNext()) {
                    t = gson.fromJson(json.next(), clazz);
                    list.add(t);
                }
            }
        }
        return list;
    }

    public Task setActionId(String actionId) {
        this.actionId = actionId;
        return this;
    }

    public Task put(String key, Object value) {
        args.put(key, value);
        return this;
    }

    public Task putAll(HashMap<String, Object> args) {
        this.args.putAll(args);
        return this;
    }

    @Override
    public void run() {
        // The network call runs on the executor thread; only the resulting message goes through
        // UiHandler, or the handler given by setHandler.
        String key = cache ? "task_" + actionId + args : null;
        String cached = cache ? Cache.create().get(key) : null;
        if (cached != null)
            send(toHandler(cached));
        String result = getResult();
        UiHandler uh = toHandler(result);
        // Only successful replies are stored, so a failure never replaces the last good copy.
        if (cache && uh.getArg1() == ResultInfo.REQ_OK)
            Cache.create().put(key, result);
        else if (cached != null)
            // the cached copy is shown already: a failed refresh only reports its text
            uh.arg2(-1);
        send(uh);
    }

    private void send(UiHandler uh) {
        if (handler != null)
            uh.send(handler);
        else
            uh.send();
    }

    public UiHandler getHandler() {
        return toHandler(getResult());
    }

    private String getResult() {
        if (url == null) {
            // Filled lazily and kept, so later calls on this Task reuse the same address.
            url = Configs.getServiceUrl();
        }
        System.out.println("url = " + url);
        System.out.println("args = " + args);
        System.out.println("actionId = " + actionId);
        String result = file != null ? Nets.create(url).putAll(args).setActionId(actionId).getResult(file)
                : Nets.create(url).putAll(args).setActionId(actionId).getResult();
        System.out.println("result = " + result);
        return result;
    }

    private UiHandler toHandler(String result) {
        ResultInfo ri;
        try {
            ri = gson.fromJson(result, ResultInfo.class);
        } catch (JsonParseException e) {
            ri = null;
        }
        if (ri == null)
            // an empty or unreadable body is reported as a failure carrying the raw text
            return UiHandler.create(what).arg1(-1).obj(result);
        int code = ri.getCode();
        // On REQ_OK obj is a list (setArrayClass), a bean (setClazz) or the raw body; any other
        // code gives respMsg, and arg1 holds the code.
        Object o = code == ResultInfo.REQ_OK ? (isArrayPojo ? clazz != null ? getInfoForList(ri.body, clazz) : ri.body
                : clazz != null ? getInfo(ri.body, clazz) : ri.body) : ri.getRespMsg();
        return UiHandler.create(what).arg1(code).obj(o);
    }

    public Task setWhat(int what) {
        this.what = what;
        return this;
    }

    public Task setRes(int resId, Object... objs) {
        // Item 0 is the action id and the rest are keys paired with objs: keys ["A1","name","age"]
        // and objs ("x",3) give i=3, then age=3, name="x". Extra objs are ignored, missing ones
        // leave keys unset, and the array needs at least one item.
        String[] keys = XApp.getContext().getResources().getStringArray(resId);
        int i = Math.min(keys.length, objs.length + 1);
        while (--i > 0) {
            args.put(keys[i], objs[i - 1]);
        }
        actionId = keys[0];
        return this;
    }

    public int start() {
        // The returned what lets the caller match this task's messages.
        if (what == 0)
            what = UiHandler.generateViewId();
        EXECUTOR.execute(this);
        return what;
    }

    public Class<?> getClazz() {
        return clazz;
    }

    public Task setClazz(Class<?> clazz) {
        this.clazz = clazz;
        return this;
    }

    public Task setArrayClass() {
        isArrayPojo = true;
        return this;
    }

    /** Sends the fields of a bean as the arguments. */
    public Task setArgs(Object bean) {
        // Gson drops null fields by default, so they add no argument; primitives become Number,
        // Boolean or String, nested values stay JsonElement, and a bean that isn't a JSON object
        // throws.
        for (Map.Entry<String, JsonElement> e : gson.toJsonTree(bean).getAsJsonObject().entrySet()) {
            JsonElement v = e.getValue();
            args.put(e.getKey(), v.isJsonPrimitive() ? toValue(v.getAsJsonPrimitive()) : v);
        }
        return this;
    }

    private static Object toValue(JsonPrimitive p) {
        return p.isNumber() ? p.getAsNumber() : p.isBoolean() ? (Object) p.getAsBoolean() : p.getAsString();
    }

    /** The last good reply is shown first, then the fresh one (see run). */
    public Task setCache() {
        cache = true;
        return this;
    }

    /** Uploads the file, multipart, with the arguments in the headers. */
    public Task setFile(File file) {
        this.file = file;
        return this;
    }

    /**
     * Without a handler, messages go through UiHandler's own send.
     */
    public Task setHandler(Handler handler) {
        this.handler = handler;
        return this;
    }

    public Task setUrl(String url) {
        this.url = url;
        return this;
    }
}
