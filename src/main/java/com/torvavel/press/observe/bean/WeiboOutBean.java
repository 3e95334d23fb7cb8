/*
 * Mirrors the result of the weibo search: the top object wraps one page, the page holds paging
 * counters, a page count and its records, and each record holds one post. WeiboAdapter takes
 * RecordsBean as its row type. WeiBoResultHolder reads content, uname, createdtime, mid, url and
 * hightwords; the other record fields are only stored and returned by their accessors.
 */
package com.torvavel.press.observe.bean;

import java.util.List;

public class WeiboOutBean {


    private WeiboBean weibo;

    public WeiboBean getWeibo() {
        return weibo;
    }

    public void setWeibo(WeiboBean weibo) {
        this.weibo = weibo;
    }

    /**
     * Compared with the traditional-media page it adds pages. None of the counters is checked
     * against another or against the length of records.
     */
    public static class WeiboBean {


        private int current;
        private boolean last_page;
        private int pages;
        private List<RecordsBean> records;
        private int size;
        private int total;

        public int getCurrent() {
            return current;
        }

        public int getPages() {
            return pages;
        }

        public List<RecordsBean> getRecords() {
            return records;
        }

        public int getSize() {
            return size;
        }

        public int getTotal() {
            return total;
        }

        public boolean isLast_page() {
            return last_page;
        }

        public void setCurrent(int current) {
            this.current = current;
        }

        public void setLast_page(boolean last_page) {
            this.last_page = last_page;
        }

        public void setPages(int pages) {
            this.pages = pages;
        }

        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        public void setSize(int size) {
            this.size = size;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        /**
         * One post as drawn by WeiBoResultHolder. Every getter returns the field exactly as
         * stored, with no defaults, so a field that was never set stays null.
         */
        public static class RecordsBean {
            private String uid;
            /**
             * The holder appends mid without encoding to a custom-scheme URI, which it opens when
             * the app it checks for is installed.
             */
            private String mid;
            /**
             * Gets the same term highlighting as content and is shown in tvRealTitle.
             */
            private String uname;
            /**
             * Parsed by DateUtils.parseDateTime and shown in the pattern yyyy.MM.dd HH:mm:ss.
             */
            private String createdtime;
            private String content;
            private String location;
            private String via;
            private String sid;
            /**
             * imageurl, catalogarea and loadtime are typed Object, so they hold whatever value is
             * set, with no conversion.
             */
            private Object imageurl;
            private Object catalogarea;
            private String sitename;
            private Object loadtime;
            /**
             * Opened with ACTION_VIEW when the app checked for on click is not installed.
             */
            private String url;
            /**
             * Public and read directly by WeiBoResultHolder. A null list skips highlighting of
             * both content and uname, and empty terms are left out of the pattern.
             */
            public List<String> hightwords;

            public Object getCatalogarea() {
                return catalogarea;
            }

            public String getContent() {
                return content;
            }

            public String getCreatedtime() {
                return createdtime;
            }

            public Object getImageurl() {
                return imageurl;
            }

            public Object getLoadtime() {
                return loadtime;
            }

            public String getLocation() {
                return location;
            }

            public String getMid() {
                return mid;
            }

            public String getSid() {
                return sid;
            }

            public String getSitename() {
                return sitename;
            }

            public String getUid() {
                return uid;
            }

            public String getUname() {
                return uname;
            }

            public String getUrl() {
                return url;
            }

            public String getVia() {
                return via;
            }

            public void setCatalogarea(Object catalogarea) {
                this.catalogarea = catalogarea;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setCreatedtime(String createdtime) {
                this.createdtime = createdtime;
            }

            public void setImageurl(Object imageurl) {
                this.imageurl = imageurl;
            }

            public void setLoadtime(Object loadtime) {
                this.loadtime = loadtime;
            }

            public void setLocation(String location) {
                this.location = location;
            }

            public void setMid(String mid) {
                this.mid = mid;
            }

            public void setSid(String sid) {
                this.sid = sid;
            }

            public void setSitename(String sitename) {
                this.sitename = sitename;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }

            public void setUname(String uname) {
                this.uname = uname;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public void setVia(String via) {
                this.via = via;
            }
        }
    }
}
