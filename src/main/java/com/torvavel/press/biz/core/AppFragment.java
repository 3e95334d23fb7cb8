package com.torvavel.press.biz.core;

/**
 * Empty base of the app's support fragments.
 */
public class AppFragment extends android.support.v4.app.Fragment {


}
