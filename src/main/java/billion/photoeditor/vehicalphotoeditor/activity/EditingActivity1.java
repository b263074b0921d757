/*
 * Last editing step: shows the picture composed in EditingActivity (its static resultBitmap) and
 * lets the user put text stickers over it. The text dialog's done button is an
 * AddTextStickerListener, which renders the text into textBitmap and adds a StickerView to
 * stickerContainer. Save draws the picture with its stickers into savedBitmap, writes it into the
 * AppUtils.appName folder on external storage (the folder MyCreationActivity lists) and opens
 * SaveWithShareActivity; RESULT_OK then closes EditingActivity too.
 */
package billion.photoeditor.vehicalphotoeditor.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import billion.photoeditor.vehicalphotoeditor.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import unnamed.AppUtils;
import unnamed.BaseActivity;
import unnamed.StickerView;
import unnamed.TextSticker;

public class EditingActivity1 extends BaseActivity {
    public static Bitmap savedBitmap;
    public static String savedImagePath;
    RelativeLayout editorFrame;
    FrameLayout stickerContainer;
    ImageView pictureImage;
    TextView backButton, saveButton, addTextButton;
    EditText textInput;
    Bitmap textBitmap;
    ArrayList<TextSticker> textStickers = new ArrayList<>();
    ArrayList<StickerView> stickerViews = new ArrayList<>();
    StickerView currentSticker;
    GestureDetector gestureDetector;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_editing1);

        editorFrame = (RelativeLayout) findViewById(R.id.rl_editor);
        stickerContainer = (FrameLayout) findViewById(R.id.fl_stickers);
        pictureImage = (ImageView) findViewById(R.id.iv_picture);
        pictureImage.setImageBitmap(EditingActivity.resultBitmap);

        // A double tap on the stickers hides every frame and handle, to see the picture as it
        // will be saved; touching a sticker brings its frame back.
        gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                prepareEdit();
                return true;
            }
        });

        backButton = (TextView) findViewById(R.id.tv_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        addTextButton = (TextView) findViewById(R.id.tv_add_text);
        addTextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTextDialog();
            }
        });

        saveButton = (TextView) findViewById(R.id.tv_save);
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveImage();
            }
        });
    }

    private void showTextDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_text);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textInput = (EditText) dialog.findViewById(R.id.et_text);
        // The preview is the view rendered into the sticker, so it follows the typing and has the
        // text's size when done is pressed.
        final TextView previewText = (TextView) dialog.findViewById(R.id.tv_preview);
        textInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                previewText.setText(s.toString());
            }
        });
        dialog.findViewById(R.id.tv_done).setOnClickListener(new AddTextStickerListener(this, previewText, dialog));
        dialog.show();
    }

    // Draws the view, laying it out at its own size first when it has none yet
    static Bitmap viewToBitmap(View view) {
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            view.measure(unspecified, unspecified);
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    // Cuts away the transparent margin around the text, so the sticker's frame fits the letters
    Bitmap adjustBitmap(Bitmap bitmap) {
        int width = bitmap.getWidth(), height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        int left = width, top = height, right = -1, bottom = -1;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if ((pixels[y * width + x] >>> 24) != 0) {
                    left = Math.min(left, x);
                    right = Math.max(right, x);
                    top = Math.min(top, y);
                    bottom = Math.max(bottom, y);
                }
            }
        }
        if (right < 0) {
            return bitmap;
        }
        return Bitmap.createBitmap(bitmap, left, top, right - left + 1, bottom - top + 1);
    }

    // Takes every sticker out of edit mode
    void prepareEdit() {
        for (StickerView stickerView : stickerViews) {
            stickerView.setInEdit(false);
        }
    }

    static void editTextSticker(EditingActivity1 activity, StickerView stickerView) {
        activity.currentSticker = stickerView;
    }

    // Called by AddTextStickerListener once a new sticker is in the container
    void addSticker(StickerView stickerView) {
        stickerViews.add(stickerView);
        if (currentSticker != null) {
            currentSticker.setInEdit(false);
        }
        currentSticker = stickerView;
        currentSticker.setInEdit(true);
    }

    private void saveImage() {
        prepareEdit();
        savedBitmap = Bitmap.createBitmap(editorFrame.getWidth(), editorFrame.getHeight(), Bitmap.Config.ARGB_8888);
        editorFrame.draw(new Canvas(savedBitmap));

        File folder = new File(Environment.getExternalStorageDirectory(), AppUtils.appName);
        folder.mkdirs();
        File file = new File(folder, "IMG_" + System.currentTimeMillis() + ".jpg");
        try {
            FileOutputStream out = new FileOutputStream(file);
            savedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();
        } catch (IOException e) {
            Toast.makeText(this, "Image not saved", Toast.LENGTH_SHORT).show();
            return;
        }
        savedImagePath = file.getAbsolutePath();

        startActivity(new Intent(EditingActivity1.this, SaveWithShareActivity.class));
        setResult(RESULT_OK);
        finish();
    }
}
