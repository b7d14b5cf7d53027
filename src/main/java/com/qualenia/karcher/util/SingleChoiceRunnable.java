/*
 * Captures every argument of a single-choice dialog request: the callback, option labels,
 * preselected index, cancel flag, optional button text and optional title. Running it later
 * forwards them unchanged and in order to the owner's superShowSingleChoiceDialog.
 */
package com.qualenia.karcher.util;

import com.qualenia.karcher.callbacks.StatusCallback;

class SingleChoiceRunnable implements Runnable {
    SingleChoiceRunnable(DialogPresenter owner, StatusCallback callback, String[] options,  int selected, boolean orderMatters,
                         String activateOkOnClick, String title) {
        this.owner = owner;
        this.callback = callback;
        this.options = options;
        this.selected = selected;
        this.orderMatters = orderMatters;
        this.activateOkOnClick = activateOkOnClick;
        this.title = title;
    }

    final DialogPresenter owner;
    final StatusCallback callback;
    final String[] options;
    final int selected;
    final boolean orderMatters;
    final String activateOkOnClick;
    final String title;

    @Override
    public void run() {
        owner.superShowSingleChoiceDialog(callback, options, selected, orderMatters, activateOkOnClick, title);
    }
}
