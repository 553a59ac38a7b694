/*
 * Runtime-retained field annotation listing a group of view ids, plus an optional parent id that
 * defaults to 0.
 */
package com.lidroid.xutils.view.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 *
 * 用于标注一组控件的id
 * */
@Target({ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
public @interface ViewInjects {

    int[] value(); //控件id集合

    int parentId() default 0; //根控件id
}
