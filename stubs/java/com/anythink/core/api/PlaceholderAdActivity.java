// Stand-in for the AnyThink (TopOn) ads SDK, which no registry serves: the ad activity its
// full-screen ads (rewarded video, interstitial) play in, here a plain screen naming the placement
// with a Close button. The SDK declares it in its manifest; the app's manifest does so here.
// Whoever finishes it (its button, back, or the app) closes the ad: onClosed runs once.
package com.anythink.core.api;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class PlaceholderAdActivity extends Activity {
    private static final AtomicInteger ids = new AtomicInteger();
    private static final Map<Integer, Runnable[]> pending = new HashMap<>();
    private Runnable[] callbacks;

    /** Starts the ad activity over [host]; onShown runs when it shows, onClosed when it closes. */
    public static void start(Activity host, String label, Runnable onShown, Runnable onClosed) {
        int id = ids.incrementAndGet();
        synchronized (pending) {
            pending.put(id, new Runnable[] {onShown, onClosed});
        }
        host.startActivity(new Intent(host, PlaceholderAdActivity.class).putExtra("label", label).putExtra("id", id));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setBackgroundColor(Color.DKGRAY);
        TextView text = new TextView(this);
        text.setText(getIntent().getStringExtra("label"));
        text.setTextColor(Color.WHITE);
        text.setGravity(Gravity.CENTER);
        root.addView(text);
        Button close = new Button(this);
        close.setText("Close");
        close.setOnClickListener(v -> finish());
        root.addView(close);
        setContentView(root);
        synchronized (pending) {
            callbacks = pending.remove(getIntent().getIntExtra("id", 0));
        }
        if (callbacks != null) callbacks[0].run();
    }

    @Override
    public void finish() {
        super.finish();
        Runnable[] c = callbacks;
        callbacks = null;
        if (c != null) c[1].run();
    }
}
