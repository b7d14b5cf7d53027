/*
 * Runnable that stores a MyPhonesActivity_ and a list position, then passes both to the static
 * bridge callSuperRemovePhoneAt when run.
 */
package com.qualenia.karcher.activity;

class MyPhonesPositionRunnable2
    implements Runnable
{

    final MyPhonesActivity_ activity;
    final int position;

    MyPhonesPositionRunnable2(MyPhonesActivity_ activity1, int i)
    {
        activity = activity1;
        position = i;
    }

    @Override
    public void run()
    {
        MyPhonesActivity_.callSuperRemovePhoneAt(activity, position);
    }
}
