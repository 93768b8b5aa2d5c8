/*
 * Plain holder for one search-history entry, which DataManager reads back through the getters.
 */
package com.galvedex.busrodaegu.model;

import android.text.TextUtils;

/**
 * One search-history entry: the sub-tab type ("station" or "bus") and the text searched. Each
 * getter turns a null back into "".
 */
public class CurrentSearchItem {
    public String searchType = "";
    public String searchText = "";

    public String getSearchType() {
        // The getter writes "" back into the field, so after one call the field itself is no
        // longer null; the setters still store null as given.
        if (TextUtils.isEmpty(searchType)) searchType = "";
        return searchType;
    }

    public String getSearchText() {
        if (TextUtils.isEmpty(searchText)) searchText = "";
        return searchText;
    }

    public void setSearchType(String searchType) {
        this.searchType = searchType;
    }

    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }
}
