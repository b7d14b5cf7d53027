/*
 * Keeps a reference to one ProcessingFragment2, fixed at construction, and forwards clicks from
 * any view the listener is set on to that fragment.
 */
package com.qualenia.karcher.ui;

import android.view.View;

/**
 * Each click calls finishActivity on the fragment.
 */
final class ChangerDoneClickListener implements View.OnClickListener {
  final ProcessingFragment2 fragment;

  ChangerDoneClickListener(ProcessingFragment2 fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    this.fragment.finishActivity();
  }
}
