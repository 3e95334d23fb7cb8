/*
 * Holds one account's user name, company name, phone and effective date as plain strings, read and
 * replaced through getters and setters; Serializable lets it be stored or passed as a whole.
 */
package com.torvavel.press.biz.core.model;

import java.io.Serializable;

public class AccountBean implements Serializable {

    private String user_name;
    private String company_name;
    private String phone;
    /**
     * Kept as text exactly as supplied; no date format is parsed or enforced.
     */
    private String effective_date;

    public AccountBean() {
    }

    /**
     * Argument order is company, phone, user name, date, not the field order, so callers must pass
     * them in this sequence; null is kept as given.
     */
    public AccountBean(String company_name, String phone, String user_name, String effective_date){
        this.company_name=company_name;
        this.phone=phone;
        this.user_name=user_name;
        this.effective_date=effective_date;
    }

    public String getUsername() {
        return user_name;
    }

    public String getCompanyName() {
        return company_name;
    }

    public String getEffectiveDate() {
        return effective_date;
    }

    public String getPhone() {
        return phone;
    }

    public void setUsername(String username) {
        this.user_name = username;
    }

    public void setCompanyName(String companyName) {
        this.company_name = companyName;
    }

    public void setEffectiveDate(String effectiveDate) {
        this.effective_date=effectiveDate;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
