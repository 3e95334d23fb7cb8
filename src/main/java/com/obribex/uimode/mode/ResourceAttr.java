/*
 * Immutable value that record() builds for each matching attribute and hands to the handler named
 * by attrName. resType is "attr" for '?' references; otherwise it is the type name the Resources
 * return for the id.
 */
package com.obribex.uimode.mode;

/**
 * One view attribute that refers to a resource: the attribute name, the resource (or theme
 * attribute) id and its type name.
 */
public class ResourceAttr {
    private final String attrName;
    private final int resId;
    private final String resType;

    public ResourceAttr(String attrName, int resId, String resType) {
        this.attrName = attrName;
        this.resId = resId;
        this.resType = resType;
    }

    public String getAttrName() {
        return attrName;
    }

    public int getResId() {
        return resId;
    }

    public String getResType() {
        return resType;
    }
}
