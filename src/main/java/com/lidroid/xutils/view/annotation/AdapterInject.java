/*
 * Runtime-retained field annotation carrying two required ints, value and viewId, which reflection
 * can read at run time.
 */
package com.lidroid.xutils.view.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 *
 * 注入控件
 * */
@Target({ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
public @interface AdapterInject {

    int value();

    int viewId();

}
