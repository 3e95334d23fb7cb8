/*
 * A single public journal list that callers must check for null.
 */
package com.torvavel.press.home.ui.bean;

import java.util.List;

/**
 * Public list with no default, so it stays null until assigned.
 */
public class JournalListBean {

    public List<JournalBean> journals;
}
