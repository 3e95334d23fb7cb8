/*
 * Mirrors the result of the traditional-media search as nested holders: the top object wraps one
 * page, the page carries paging counters and its records, and each record carries one article.
 * TraditionAdapter uses RecordsBean as its row type. TraditionResultHolder reads only urltitle,
 * urltime, sid and hightwords from it.
 */
package com.torvavel.press.observe.bean;

import java.util.List;

public class TraditionBean {

    private ArticlesBean articles;

    public ArticlesBean getArticles() {
        return articles;
    }

    public void setArticles(ArticlesBean articles) {
        this.articles = articles;
    }

    /**
     * One page of results, with records holding the rows. The counters are stored exactly as set,
     * and no code ties them to each other or to records.size().
     */
    public static class ArticlesBean {
        private int current;
        private boolean last_page;
        private List<RecordsBean> records;
        private int size;
        private int total;

        public int getCurrent() {
            return current;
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
         * One article row. TraditionResultHolder turns urltitle into the highlighted title, parses
         * urltime and reformats it as the time, and passes sid as the id extra when the row is
         * tapped. A field that was never set stays null.
         */
        public static class RecordsBean {
            private String sid;
            private String sitename;
            private String urlname;
            private String urltime;
            private String urltitle;
            /**
             * Public with no accessors, unlike the other fields. TraditionResultHolder reads it
             * directly: a null list skips highlighting, and empty terms are left out of the
             * pattern.
             */
            public List<String> hightwords;

            public String getSid() {
                return sid;
            }

            public String getSitename() {
                return sitename;
            }

            public String getUrlname() {
                return urlname;
            }

            public String getUrltime() {
                return urltime;
            }

            public String getUrltitle() {
                return urltitle;
            }

            public void setSid(String sid) {
                this.sid = sid;
            }

            public void setSitename(String sitename) {
                this.sitename = sitename;
            }

            public void setUrlname(String urlname) {
                this.urlname = urlname;
            }

            public void setUrltime(String urltime) {
                this.urltime = urltime;
            }

            public void setUrltitle(String urltitle) {
                this.urltitle = urltitle;
            }
        }
    }
}
