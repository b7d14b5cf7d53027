package com.qualenia.karcher.ui;

import android.view.View;

/**
 * Forwards every click to the fragment's retry and ignores the view.
 */
final class ChangerRetryClickListener implements View.OnClickListener {
  final ProcessingFragment2 fragment;

  ChangerRetryClickListener(ProcessingFragment2 fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    this.fragment.retry();
  }
}
