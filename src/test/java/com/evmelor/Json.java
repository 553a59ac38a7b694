package com.evmelor;

import com.google.gson.JsonObject;

/** Rows for the stand-in backend's tables, as the app would have sent them. */
final class Json {
    static JsonObject of(String... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2)
            o.addProperty(kv[i], kv[i + 1]);
        return o;
    }
}
