/*
 * Runnable that stores a MyPhonesActivity_ and a raw List, then passes both to the static bridge
 * callSuperSetPhoneNumbers when run.
 */
package com.qualenia.karcher.activity;

import java.util.List;

class MyPhonesListRunnable
    implements Runnable
{

    final MyPhonesActivity_ activity;
    final List items;

    MyPhonesListRunnable(MyPhonesActivity_ activity1, List list)
    {
        activity = activity1;
        items = list;
    }

    @Override
    public void run()
    {
        MyPhonesActivity_.callSuperSetPhoneNumbers(activity, items);
    }
}
