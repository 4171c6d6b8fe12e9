/*
 * Wraps a five-column GridView over a fixed set of emoji shown in simple list rows. A tap passes
 * the emoji at that position to the OnTextInsertListener, and the caller places getPanelView in
 * its own layout.
 */
package com.valnonor.sdk.view;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;

// A grid of emotions; a tapped emotion goes to the listener
public class EmotionPanel {
    /**
     * Ten entries, so the grid shows two rows of five.
     */
    private static final String[] EMOTIONS = {"😀", "😂", "😍", "😭", "😡", "😎", "👍", "👏", "🎉", "🙏"};
    private final GridView panelView;

    public EmotionPanel(Context context, final OnTextInsertListener listener) {
        panelView = new GridView(context);
        panelView.setNumColumns(5);
        panelView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, EMOTIONS));
        panelView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes EMOTIONS directly, which holds because the adapter is built
                // over that same array.
                listener.onInsert(EMOTIONS[position]);
            }
        });
    }

    public View getPanelView() {
        return panelView;
    }
}
