package com.talratra.guang.pack.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.talratra.guang.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.EventBus;
import unnamed.StringDecoder;

/** Shows why a permission is asked while the system dialog or settings screen is up; closes on {@link CloseEvent}. */
public class PermissionTipActivity extends Activity {

    /** Posted on the event bus when the permission step is over. */
    public static class CloseEvent {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shell_message_dialog);
        ((TextView) findViewById(R.id.shell_dialog_message))
                .setText(getIntent().getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{})));
        findViewById(R.id.shell_dialog_negative).setOnClickListener(v -> finish());
        findViewById(R.id.shell_dialog_positive).setOnClickListener(v -> finish());
        // Paired with unregister in onDestroy, so the bus never keeps a destroyed screen.
        EventBus.getInstance().register(this);
    }

    /**
     * MAIN makes the finish run on the main thread, whichever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClose(CloseEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        EventBus.getInstance().unregister(this);
        super.onDestroy();
    }
}
