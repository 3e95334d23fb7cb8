/*
 * Lists the three request kinds the network layer tells apart.
 */
package com.core.network.api;

/**
 * 请求方式
 */
public enum ApiType {
    GET, POST, POST_UPLOAD
}
