/*
 * Login request body, filled by LoginActivity with phone, hashed password, captcha and ids.
 */
package com.torvavel.press.user.center.bean.params;

public class LoginRequestParams {

    public String phone;
    public String password;
    public String cid;
    public String captcha;
    public String deviceId;
}
