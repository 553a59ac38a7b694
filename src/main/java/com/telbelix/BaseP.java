/*
 * init stores the view, registers this presenter with it, runs initSub, then returns itself so
 * start can be chained.
 */
package com.telbelix;

import com.ralvoro.UiHandler;

abstract public class BaseP<V extends BaseV> implements UiHandler.XCallback {
    protected V mBaseV;

    public BaseP<V> init(V v) {
        mBaseV = v;

        mBaseV.register(this);
        initSub();
        return this;
    }

    protected void initSub() {

    }

    abstract public void start();
}
