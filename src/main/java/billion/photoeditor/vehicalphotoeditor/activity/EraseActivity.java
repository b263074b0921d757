/*
 * Lets the user erase parts of EditingActivity's shared source picture. EraseView works on a copy,
 * and only Done writes the erased copy back and returns RESULT_OK. Back leaves the source
 * unchanged and sets no result.
 */
package billion.photoeditor.vehicalphotoeditor.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import billion.photoeditor.vehicalphotoeditor.R;

import unnamed.BaseActivity;
import unnamed.EraseView;

public class EraseActivity extends BaseActivity {
    EraseView eraseView;
    TextView doneButton;
    TextView backButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_erase);

        eraseView = findViewById(R.id.erase_view);
        doneButton = findViewById(R.id.tv_erase_done);
        backButton = findViewById(R.id.tv_erase_back);
        eraseView.setPicture(EditingActivity.sourceBitmap);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result reaches the caller by replacing the static bitmap; the result intent
                // carries no data.
                EditingActivity.sourceBitmap = eraseView.getErasedBitmap();
                setResult(RESULT_OK);
                finish();
            }
        });
    }
}
