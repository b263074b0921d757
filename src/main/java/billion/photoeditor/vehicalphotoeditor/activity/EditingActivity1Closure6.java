package billion.photoeditor.vehicalphotoeditor.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import unnamed.StickerView;
import unnamed.TextSticker;

class EditingActivity1Closure6 implements View.OnClickListener {
    final EditingActivity1 activity;
    final TextView textView;
    final Dialog dialog;

    EditingActivity1Closure6(EditingActivity1 activity, TextView textView, Dialog dialog) {
        this.activity = activity;
        this.textView = textView;
        this.dialog = dialog;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void onClick(View v) {
        if (this.activity.textInput.getText().toString().matches("")) {
            Toast.makeText(this.activity, "Please enter text First", Toast.LENGTH_SHORT).show();
            return;
        }
        String text = this.activity.textInput.getText().toString();
        if (text.isEmpty()) {
            Toast.makeText(this.activity, "text empty", Toast.LENGTH_SHORT).show();
        } else {
            // Render the styled text into a bitmap via the view's drawing cache
            this.textView.setText(text);
            this.textView.setTypeface(this.activity.textInput.getTypeface());
            this.textView.setTextColor(this.activity.textInput.getTextColors());
            this.textView.setGravity(this.activity.textInput.getGravity());
            this.textView.setDrawingCacheEnabled(true);
            final ImageView imageView = new ImageView(this.activity);
            this.textView.buildDrawingCache();
            imageView.setImageBitmap(this.textView.getDrawingCache());
            this.activity.textBitmap = EditingActivity1.viewToBitmap(imageView);
            this.activity.textBitmap = this.activity.adjustBitmap(this.activity.textBitmap);
            imageView.setLayoutParams(new FrameLayout.LayoutParams(this.activity.textBitmap.getWidth(), this.activity.textBitmap.getHeight()));
            this.textView.setDrawingCacheEnabled(false);
            ((InputMethodManager) this.activity.getSystemService("input_method")).hideSoftInputFromWindow(this.activity.textInput.getWindowToken(), 0);
        }
        final StickerView stickerView = new StickerView(this.activity);
        stickerView.setBitmap(this.activity.textBitmap);
        stickerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                return EditingActivity1Closure6.this.activity.gestureDetector.onTouchEvent(event);
            }
        });
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1, 17);
        this.activity.stickerContainer.addView(stickerView, layoutParams);
        this.activity.textStickers.add(new TextSticker(null, stickerView, true, text));
        EditingActivity1.access$400(this.activity, stickerView);
        stickerView.setOperationListener(new StickerView.OperationListener() {
            @Override
            public void onRemove() {
                EditingActivity1Closure6.this.activity.textStickers.remove(EditingActivity1Closure6.this.activity.stickerViews.indexOf(stickerView));
                EditingActivity1Closure6.this.activity.stickerViews.remove(stickerView);
                EditingActivity1Closure6.this.activity.stickerContainer.removeView(stickerView);
            }

            @Override
            public void onEdit(StickerView stickerView) {
                EditingActivity1Closure6.this.activity.prepareEdit();
                EditingActivity1Closure6.this.activity.currentSticker.setInEdit(false);
                EditingActivity1.editTextSticker(EditingActivity1Closure6.this.activity, stickerView);
                EditingActivity1Closure6.this.activity.currentSticker.setInEdit(true);
            }

            @Override
            public void bringToFront(StickerView stickerView) {
                int currentIndex = EditingActivity1Closure6.this.activity.stickerViews.indexOf(stickerView);
                if (currentIndex != EditingActivity1Closure6.this.activity.stickerViews.size() - 1) {
                    final TextSticker textSticker = (TextSticker) EditingActivity1Closure6.this.activity.textStickers.remove(currentIndex);
                    EditingActivity1Closure6.this.activity.stickerViews.add(EditingActivity1Closure6.this.activity.stickerViews.remove(currentIndex));
                    textSticker.getStickerView().setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View view, MotionEvent event) {
                            return EditingActivity1Closure6.this.activity.gestureDetector.onTouchEvent(event);
                        }
                    });
                    EditingActivity1Closure6.this.activity.textStickers.add(EditingActivity1Closure6.this.activity.textStickers.size(), textSticker);
                }
            }
        });
        this.dialog.dismiss();
    }
}
