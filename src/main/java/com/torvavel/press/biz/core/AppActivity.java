package com.torvavel.press.biz.core;

/**
 * Empty subclass, so all behaviour comes from BaseActivity.
 */
public class AppActivity extends com.selrovel.core.base.BaseActivity {


}
