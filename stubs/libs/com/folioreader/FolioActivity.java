// Stand-in for FolioReader's reader screen (com.folioreader.FolioActivity): a plain screen showing the book's title and its reader; closing it tells FolioReader's OnClosedListener.
package com.folioreader;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class FolioActivity extends Activity {
    /**
     * Shows only the book's title and the reader's name and id as text, while FolioReader's own
     * FolioActivity renders the EPUB's pages.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("title"));
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        TextView title = new TextView(this);
        title.setText(getIntent().getStringExtra("title"));
        title.setTextSize(22);
        title.setGravity(Gravity.CENTER);
        TextView reader = new TextView(this);
        reader.setText(getIntent().getStringExtra("user_name") + " (" + getIntent().getStringExtra("user_id") + ")");
        reader.setGravity(Gravity.CENTER);
        layout.addView(title);
        layout.addView(reader);
        setContentView(layout);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isFinishing())
            FolioReader.notifyClosed();
    }
}
