package com.valnonor.sdk.view;

// Receives the text that a panel inserts, such as a tapped emotion
public interface OnTextInsertListener {
    void onInsert(String text);
}
