/*
 * Serializable holder for a month number with checked and enabled flags.
 */
package com.torvavel.press.home.ui.bean;

import java.io.Serializable;

public class DateBean implements Serializable {
    public int month;
    public boolean checked;
    public boolean enabled;
}
