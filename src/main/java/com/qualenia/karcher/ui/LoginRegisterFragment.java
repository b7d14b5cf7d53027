/*
 * Keeps a typed reference to the host activity and forwards two navigation requests to it.
 * captureActivity must run before either forwarder.
 */
package com.qualenia.karcher.ui;

import androidx.fragment.app.Fragment;

import com.qualenia.karcher.activity.LoginRegisterActivity;

public class LoginRegisterFragment extends Fragment {
  private LoginRegisterActivity loginActivity;

  void finishWithLogin() {
    loginActivity.showRegisterStep1();
  }

  void showInfo() {
    loginActivity.resetToLogin(0);
  }

  void captureActivity() {
    // Throws ClassCastException if the host is not a LoginRegisterActivity.
    loginActivity = (LoginRegisterActivity) getActivity();
  }
}
