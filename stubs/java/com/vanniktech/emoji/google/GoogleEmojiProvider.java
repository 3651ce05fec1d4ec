// Stand-in for the vanniktech emoji-google provider, which no registry serves here: the emoji set
// that EmojiManager.install needs before any EmojiTextView or EmojiEditText can show text. One
// category of common emojis, each drawn with the framework's star image (the real provider ships
// its own images).
package com.vanniktech.emoji.google;

import com.vanniktech.emoji.EmojiProvider;
import com.vanniktech.emoji.emoji.Emoji;
import com.vanniktech.emoji.emoji.EmojiCategory;

public final class GoogleEmojiProvider implements EmojiProvider {
    private static final int[] CODE_POINTS = {0x1F600, 0x1F602, 0x1F60A, 0x1F60D, 0x1F618, 0x1F622, 0x1F44D, 0x2764};

    @Override
    public EmojiCategory[] getCategories() {
        Emoji[] emojis = new Emoji[CODE_POINTS.length];
        for (int i = 0; i < emojis.length; i++) {
            emojis[i] = new Emoji(CODE_POINTS[i], android.R.drawable.btn_star_big_on, false);
        }
        return new EmojiCategory[] {new EmojiCategory() {
            @Override
            public Emoji[] getEmojis() {
                return emojis;
            }

            @Override
            public int getIcon() {
                return android.R.drawable.btn_star_big_on;
            }
        }};
    }
}
