package com.lordalio.app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lordalio.app.activity.NewHandGuideActivity;

/**
 * Receives "com.lordalio.app.register" (first login after signing up) and opens the new-user
 * guide in its sign-up-success state (type 1).
 */
public class RegisterBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Intent guide = new Intent(context, NewHandGuideActivity.class);
        guide.putExtra("data", 1);
        guide.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(guide);
    }
}
