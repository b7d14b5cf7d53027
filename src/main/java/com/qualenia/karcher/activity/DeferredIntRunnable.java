package com.qualenia.karcher.activity;

/**
 * Hands the captured int to LoginRegisterActivity_.callSuperResetToLogin (resetToLogin) when run. It does no scheduling
 * itself.
 */
class DeferredIntRunnable
    implements Runnable
{

    final LoginRegisterActivity_ activity_;
    final int code;

    DeferredIntRunnable(LoginRegisterActivity_ activity_, int code) {
        this.activity_ = activity_;
        this.code = code;
    }

    @Override
    public void run() {
        LoginRegisterActivity_.callSuperResetToLogin(activity_, code);
    }

}
