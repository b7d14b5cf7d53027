/*
 * Enlarges the tappable area of the favorite icon by installing a TouchDelegate on its parent,
 * built from the icon's hit rect grown by a density-scaled margin.
 */
package com.qualenia.karcher.activity;

import android.graphics.Rect;
import android.util.TypedValue;
import android.view.TouchDelegate;
import android.view.View;
import android.widget.ImageView;

class ExpandTouchAreaRunnable implements Runnable {
  final CarwashDetailsActivity activity;

  ExpandTouchAreaRunnable(CarwashDetailsActivity activity) {
    this.activity = activity;
  }

  public void run() {
    final Rect delegateArea = new Rect();
    final ImageView icon = activity.favoriteIcon;
    icon.getHitRect(delegateArea);
    // 30dp in pixels; at density 2 this is 60, so the rect grows 30 px up and down and 60 px left
    // and right.
    int extent = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,30,activity.getResources().getDisplayMetrics());
    delegateArea.top -= extent / 2;
    delegateArea.bottom += extent / 2;
    delegateArea.left -= extent;
    delegateArea.right += extent;

    TouchDelegate delegate = new TouchDelegate(delegateArea, icon);
    if (View.class.isInstance(icon.getParent())) {
      ((View) icon.getParent()).setTouchDelegate(delegate);
    }
  }
}
