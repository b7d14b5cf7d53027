/*
 * Click handler that forwards any click on its view to the sendRetry method of the
 * ProcessingFragment it was built with.
 */
package com.qualenia.karcher.ui;

import android.view.View;

class RetryClickListener2 implements View.OnClickListener {
  final ProcessingFragment owner;

  RetryClickListener2(ProcessingFragment owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View view) {
    owner.sendRetry();
  }
}
