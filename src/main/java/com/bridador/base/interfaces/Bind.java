/*
 * Class annotation kept at runtime and inherited by subclasses. It gives a layout resource id and
 * a flag, true by default, for enabling ButterKnife binding.
 */
package com.bridador.base.interfaces;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 布局注解
 */
@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Bind {
    int layoutId();

    /**
     * 是否开启黄油刀
     *
     * @return
     */
    boolean bindToButterKnife() default true;
}
