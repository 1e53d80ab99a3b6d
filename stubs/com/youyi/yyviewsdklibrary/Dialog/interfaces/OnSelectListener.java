// Stand-in for the maker's view library (not served by a registry): only what this app calls.
package com.youyi.yyviewsdklibrary.Dialog.interfaces;

public interface OnSelectListener {
    void onSelect(int position, String text);
}
