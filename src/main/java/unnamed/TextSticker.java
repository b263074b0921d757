package unnamed;

import android.graphics.Typeface;

/**
 * A text sticker as it was made: its font (null for the default one), the view that shows it,
 * whether it was made in edit mode, and its text.
 */
public class TextSticker {
    private final Typeface typeface;
    private final StickerView stickerView;
    private final boolean inEdit;
    private final String text;

    public TextSticker(Typeface typeface, StickerView stickerView, boolean inEdit, String text) {
        this.typeface = typeface;
        this.stickerView = stickerView;
        this.inEdit = inEdit;
        this.text = text;
    }

    public StickerView getStickerView() {
        return stickerView;
    }
}
