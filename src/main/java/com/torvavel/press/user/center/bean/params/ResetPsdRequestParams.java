/*
 * Request body with phone, psd and captcha string fields.
 */
package com.torvavel.press.user.center.bean.params;

public class ResetPsdRequestParams {

    public String phone;
    public String psd;
    public String captcha;
}
