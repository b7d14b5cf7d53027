/*
 * Hosts the subscribe form and reports its completion: showSubscribeFragment builds the form
 * through SubscribeFragment's builder with userType, and notifyUpdateAndFinish tells the app and
 * the caller that data changed.
 */
package com.qualenia.karcher.activity;

import android.content.Intent;

import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.qualenia.karcher.R;
import com.qualenia.karcher.ui.SubscribeFormFragment;
import com.qualenia.karcher.ui.SubscribeFragment;
import com.qualenia.karcher.util.DialogHelper;

public class SubscribeActivity extends BaseActivity {

    int userType;

    DialogHelper dialogHelper;

    void showSubscribeFragment(){
        SubscribeFragment.Builder builder = SubscribeFragment.builder();
        builder.userType(userType);
        SubscribeFormFragment subscribeFragment = builder.build();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // replace without a back stack entry, so back leaves the activity instead of removing the
        // form.
        ft.replace(R.id.activity_subscribe, subscribeFragment);
        ft.commit();
    }

    void notifyUpdateAndFinish(){
        LocalBroadcastManager.getInstance(SubscribeActivity.this).sendBroadcast(new Intent("UPDATE_MAIN"));
        // setResult precedes finish so the caller receives RESULT_OK.
        setResult(RESULT_OK, new Intent());
        finish();
    }
}
