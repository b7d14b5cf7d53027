package com.qualenia.karcher.ui;

/**
 * When run, it calls ProcessingFragment2.accessPauseProgress for its owner.
 */
class ChangerPauseProgressRunnable implements Runnable {
  final ProcessingFragment2 owner;

  ChangerPauseProgressRunnable(ProcessingFragment2 owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    ProcessingFragment2.accessPauseProgress(owner);
  }
}
