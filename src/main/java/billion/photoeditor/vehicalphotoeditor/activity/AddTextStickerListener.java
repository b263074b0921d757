/*
 * Handles the text dialog's done button. It renders the typed text, styled like the input, into a
 * bitmap with the transparent margin trimmed away. It then puts that bitmap in a new StickerView
 * in the activity's sticker container and records the sticker in the activity's textStickers and
 * stickerViews lists. Those two lists are kept index-aligned, and the remove and bring-to-front
 * callbacks depend on that. Touches on every sticker go to the activity's gesture detector, so a
 * double tap takes all stickers out of edit mode.
 */
package billion.photoeditor.vehicalphotoeditor.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import unnamed.StickerView;
import unnamed.TextSticker;

class AddTextStickerListener implements View.OnClickListener {
    final EditingActivity1 activity;
    final TextView textView;
    final Dialog dialog;

    AddTextStickerListener(EditingActivity1 activity, TextView textView, Dialog dialog) {
        this.activity = activity;
        this.textView = textView;
        this.dialog = dialog;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void onClick(View v) {
        // Empty input returns here with a toast, so no sticker is added and the dialog stays open
        // for another try.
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
            // The new ImageView has no size yet, so viewToBitmap measures and lays it out at the
            // cached bitmap's size before drawing. adjustBitmap then crops the transparent border.
            this.activity.textBitmap = EditingActivity1.viewToBitmap(imageView);
            this.activity.textBitmap = this.activity.adjustBitmap(this.activity.textBitmap);
            imageView.setLayoutParams(new FrameLayout.LayoutParams(this.activity.textBitmap.getWidth(), this.activity.textBitmap.getHeight()));
            this.textView.setDrawingCacheEnabled(false);
            ((InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.activity.textInput.getWindowToken(), 0);
        }
        final StickerView stickerView = new StickerView(this.activity);
        stickerView.setBitmap(this.activity.textBitmap);
        stickerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                return activity.gestureDetector.onTouchEvent(event);
            }
        });
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);
        this.activity.stickerContainer.addView(stickerView, layoutParams);
        // The TextSticker is appended just before addSticker appends the view, so both entries get
        // the same index in their lists.
        this.activity.textStickers.add(new TextSticker(null, stickerView, true, text));
        this.activity.addSticker(stickerView);
        stickerView.setOperationListener(new StickerView.OperationListener() {
            @Override
            public void onRemove() {
                // The index has to be read before the view leaves stickerViews; removing the view
                // first would make indexOf return -1.
                activity.textStickers.remove(activity.stickerViews.indexOf(stickerView));
                activity.stickerViews.remove(stickerView);
                activity.stickerContainer.removeView(stickerView);
            }

            @Override
            public void onEdit(StickerView stickerView) {
                activity.prepareEdit();
                activity.currentSticker.setInEdit(false);
                // editTextSticker makes the touched sticker current, so the next line puts only
                // that sticker back in edit mode after prepareEdit cleared them all.
                EditingActivity1.editTextSticker(activity, stickerView);
                activity.currentSticker.setInEdit(true);
            }

            @Override
            public void bringToFront(StickerView stickerView) {
                int currentIndex = activity.stickerViews.indexOf(stickerView);
                // A sticker that is already last in the list is left where it is.
                if (currentIndex != activity.stickerViews.size() - 1) {
                    final TextSticker textSticker = activity.textStickers.remove(currentIndex);
                    // Both entries move to the end of their lists together. For example, with
                    // three stickers, touching the one at index 0 gives the order 1, 2, 0 in both
                    // lists.
                    activity.stickerViews.add(activity.stickerViews.remove(currentIndex));
                    textSticker.getStickerView().setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View view, MotionEvent event) {
                            return activity.gestureDetector.onTouchEvent(event);
                        }
                    });
                    activity.textStickers.add(activity.textStickers.size(), textSticker);
                }
            }
        });
        // The dialog closes only when a sticker was actually added.
        this.dialog.dismiss();
    }
}
