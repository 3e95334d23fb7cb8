/*
 * Request body with name, phone, psd, company, cid and the two device fields.
 */
package com.torvavel.press.user.center.bean.params;

public class RegRequestParams {

    public String name;
    public String phone;
    public String psd;
    public String company;
    public String cid;
    public int device_type;
    public String device_id;
}
