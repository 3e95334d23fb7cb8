/*
 * Serializable wrapper around one JournalBean, passed through CardFragment's arguments Bundle
 * under the key "data".
 */
package com.torvavel.press.home.ui.bean;

import java.io.Serializable;

public class JournalOutBean implements Serializable {

    private JournalBean journal;

    public JournalBean getJournal() {
        return journal;
    }

    public void setJournal(JournalBean journal) {
        this.journal = journal;
    }
}
