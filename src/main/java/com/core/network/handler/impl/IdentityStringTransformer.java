/*
 * Returns each input string unchanged, null included.
 */
package com.core.network.handler.impl;

import com.core.network.handler.StringTransformer;

/**
 * String Transformer
 */

public class IdentityStringTransformer implements StringTransformer {

    @Override
    public String transform(String in) {
        return in;
    }
}
