package com.obribex.uimode.core;

import android.util.TypedValue;
import android.view.View;

import com.obribex.uimode.mode.ResourceAttr;

/**
 * 换肤处理器: re-applies one recorded view attribute from its resource.
 */
public interface UiApplier {

    /**
     * Shared scratch value for resolving resources and theme attributes (main thread only).
     */
    TypedValue TYPED_VALUE = new TypedValue();

    /**
     * @param resourceType resource type name, e.g. "drawable", "color", "attr"
     * @return whether this handler can apply a resource of that type
     */
    boolean isSupportType(String resourceType);

    /**
     * @return whether the attribute was applied
     */
    boolean apply(View view, ResourceAttr attr);
}
