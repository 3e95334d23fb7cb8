/*
 * Request body carrying the phone number that LoginActivity requests a code for.
 */
package com.torvavel.press.user.center.bean.params;

public class GetVCodeRequestParams {

    public String phone;
}
