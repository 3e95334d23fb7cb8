/*
 * Declares StateMode, an annotation kept only in source.
 */
package com.selrovel.core.recycleView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface LoadMore {

    @Retention(RetentionPolicy.SOURCE)
    @interface StateMode {
    }
}
