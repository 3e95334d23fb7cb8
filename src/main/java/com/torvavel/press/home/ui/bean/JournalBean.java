/*
 * Serializable record of one journal issue, filled through paired getters and setters and carried
 * inside JournalOutBean. CardFragment reads it to fill one card. The id becomes the detail-page
 * extra, alljournals and periodical_name are shown after characters are removed, and the publisher
 * fields are shown as they are. The date shown is show_publish_time when it is non-empty,
 * otherwise publish_date.
 */
package com.torvavel.press.home.ui.bean;

import java.io.Serializable;

public class JournalBean implements Serializable {

    private String alljournals;
    private String column_id;
    private int id;
    private String main_point;
    private String periodical_name;
    /**
     * Expected to hold a date followed by a space and a time, since StringUtils.formatDate keeps
     * only the part before the first space.
     */
    private String publish_date;
    private String publisher;
    private String publishorg;
    private int relative_id;
    private int relative_type;

    public String getAlljournals() {
        return alljournals;
    }

    public void setAlljournals(String alljournals) {
        this.alljournals = alljournals;
    }

    public String getColumn_id() {
        return column_id;
    }

    public void setColumn_id(String column_id) {
        this.column_id = column_id;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMain_point() {
        return main_point;
    }

    public void setMain_point(String main_point) {
        this.main_point = main_point;
    }

    public String getPeriodical_name() {
        return periodical_name;
    }

    public void setPeriodical_name(String periodical_name) {
        this.periodical_name = periodical_name;
    }

    public String getPublish_date() {
        return publish_date;
    }

    public void setPublish_date(String publish_date) {
        this.publish_date = publish_date;
    }

    public String getPublisher() {
        return publisher;
    }

    public void setPublisher(String publisher) {
        this.publisher = publisher;
    }

    public String getPublishorg() {
        return publishorg;
    }

    public void setPublishorg(String publishorg) {
        this.publishorg = publishorg;
    }

    public int getRelative_id() {
        return relative_id;
    }

    public void setRelative_id(int relative_id) {
        this.relative_id = relative_id;
    }

    public int getRelative_type() {
        return relative_type;
    }

    public void setRelative_type(int relative_type) {
        this.relative_type = relative_type;
    }

    /**
     * Public field outside the accessor pairs; CardFragment prefers it over publish_date whenever
     * it is non-empty.
     */
    public String show_publish_time;
}
