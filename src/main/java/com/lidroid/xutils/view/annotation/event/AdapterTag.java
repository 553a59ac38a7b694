/*
 * Runtime-retained method annotation holding one required int, which reflection can read from the
 * annotated method at run time.
 */
package com.lidroid.xutils.view.annotation.event;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 为<code>ViewHolder</code>中的某个<code>View</code>标注一个方法
 */
@Target({ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface AdapterTag {

    int value();
}
