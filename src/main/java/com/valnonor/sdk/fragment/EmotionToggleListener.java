package com.valnonor.sdk.fragment;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

// Toggles the emotion panel below the comment input
class EmotionToggleListener implements View.OnClickListener {
    final CommentFragment fragment;

    EmotionToggleListener(CommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Used to hide the soft keyboard when the panel is shown
        InputMethodManager imm = (InputMethodManager) fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

        // Emotion keyboard is shown currently, hide it
        if (fragment.isEmotionShown()) {
            fragment.setEmotionShown(false);
            // The panel view is removed rather than hidden. A view that still has a parent cannot
            // be added again on the next show.
            fragment.getEmotionContainer().removeAllViews();

            // setImageTintList exists only from API 21, so on older devices the icon keeps its
            // untinted look in both states.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                fragment.getEmotionIcon().setImageTintList(ColorStateList.valueOf(Color.parseColor("#686868")));
            }
        }
        // Emotion keyboard is hidden currently, show it
        else {
            fragment.getEmotionContainer().addView(fragment.getEmotionPanel().getPanelView());
            fragment.setEmotionShown(true);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                fragment.getEmotionIcon().setImageTintList(ColorStateList.valueOf(Color.parseColor("#7048F1")));
            }

            // getCurrentFocus is null when no view has focus. In that case the keyboard is left as
            // it is.
            if (fragment.getActivity().getCurrentFocus() != null) {
                imm.hideSoftInputFromWindow(fragment.getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }
}
