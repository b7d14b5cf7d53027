package com.qualenia.karcher.ui;

class FragmentJob extends g.a.a.b_2.a_2 {
    final PaymentFragment2 fragment;

    FragmentJob(PaymentFragment2 fragment, String name, long delay, String tag) {
        super(name, delay, tag);
        this.fragment = fragment;
    }

    @Override
    public void a() {
        try {
            // Loading is skipped when the fragment has no activity. Thrown errors go to the
            // default uncaught handler.
            if (fragment.getActivity() != null) {
                fragment.loadPaymentOptions();
            }
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
