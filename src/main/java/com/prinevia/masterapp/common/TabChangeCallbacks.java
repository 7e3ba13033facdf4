/*
 * Lets a caller ask its host to show the tab at a zero-based index.
 */
package com.prinevia.masterapp.common;

public interface TabChangeCallbacks {
    void onChangeTab(int tabNumber);
}
