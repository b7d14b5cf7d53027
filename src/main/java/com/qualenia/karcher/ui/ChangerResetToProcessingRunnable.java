package com.qualenia.karcher.ui;

/**
 * Lets an executor run the superclass resetToProcessing for its owner.
 */
class ChangerResetToProcessingRunnable implements Runnable {
  final ProcessingFragment2 owner;

  ChangerResetToProcessingRunnable(ProcessingFragment2 owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    ProcessingFragment2.accessResetToProcessing(owner);
  }
}
