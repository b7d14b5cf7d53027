package com.qualenia.karcher.ui;

/**
 * When run, it calls ProcessingFragment2.accessResetProgress for its owner.
 */
class ChangerResetProgressRunnable implements Runnable {
  final ProcessingFragment2 owner;

  ChangerResetProgressRunnable(ProcessingFragment2 owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    ProcessingFragment2.accessResetProgress(owner);
  }
}
