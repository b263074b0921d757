/*
 * Lets the user trace a free-hand outline on AppUtils.icon and cut that area out. Done replaces
 * AppUtils.icon with the cut-out and opens EditingActivity for a result. When that chain reports
 * RESULT_OK, this screen returns RESULT_OK and finishes as well.
 */
package billion.photoeditor.vehicalphotoeditor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import billion.photoeditor.vehicalphotoeditor.R;

import unnamed.AppUtils;
import unnamed.BaseActivity;
import unnamed.FreeCropView;

public class FreeCropActivity extends BaseActivity {
    FreeCropView cropView;
    TextView clearButton;
    TextView doneButton;
    TextView backButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_free_crop);

        cropView = findViewById(R.id.crop_view);
        clearButton = findViewById(R.id.tv_clear);
        doneButton = findViewById(R.id.tv_crop_done);
        backButton = findViewById(R.id.tv_crop_back);
        cropView.setImageBitmap(AppUtils.icon);

        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cropView.clearOutline();
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a traced outline, Done shows a hint and leaves AppUtils.icon untouched.
                if (!cropView.hasOutline()) {
                    Toast.makeText(FreeCropActivity.this, R.string.crop_draw_first, Toast.LENGTH_SHORT).show();
                    return;
                }
                // The intent carries no data; the cut-out stays in the shared AppUtils.icon, and
                // the original picture is overwritten.
                AppUtils.icon = cropView.cutOut();
                Intent inEdit = new Intent(FreeCropActivity.this, EditingActivity.class);
                startActivityForResult(inEdit, 101);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 101 matches the one used when starting the editor. A canceled editor leaves
        // this screen open so the user can draw a new outline.
        if (resultCode == RESULT_OK && requestCode == 101) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
