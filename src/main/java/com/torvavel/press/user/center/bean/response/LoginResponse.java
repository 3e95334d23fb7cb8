/*
 * Login result: the token and user_info, which LoginActivity stores into UserSession.
 */
package com.torvavel.press.user.center.bean.response;

import com.torvavel.press.biz.core.model.AccountBean;

public class LoginResponse {

    public String zjyq_token;
    public AccountBean user_info;

}
