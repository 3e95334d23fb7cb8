/*
 * Three reasons a list can load, told apart by the code that loads it.
 */
package com.torvavel.press.biz.core.loading;

/**
 * Why a list loads: the first time, a pull to refresh, or the next page.
 */
public enum LoadType {
    FIRST_LOAD, REFRESH, LOAD_MORE
}
