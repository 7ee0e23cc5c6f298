// Stand-in for the LikeButton library's LikeButton: a star that toggles on tap and reports like / unlike to its
// listener (c.h.d_2: b = liked, a = unliked). setLiked only shows the state; it reports nothing.
package com.like;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import c.h.d_2;

public class LikeButton extends ImageView {
    private boolean liked;
    private d_2 listener;

    public LikeButton(Context context) {
        this(context, null);
    }

    public LikeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        show();
    }

    public void setLiked(Boolean value) {
        liked = value != null && value;
        show();
    }

    public boolean isLiked() {
        return liked;
    }

    public void setOnLikeListener(d_2 l) {
        listener = l;
    }

    @Override
    public boolean performClick() {
        super.performClick();
        liked = !liked;
        show();
        if (listener != null) {
            if (liked) listener.b(this);
            else listener.a(this);
        }
        return true;
    }

    private void show() {
        setSelected(liked);
        // Swaps the icon without the library's like animation.
        setImageResource(liked ? android.R.drawable.btn_star_big_on : android.R.drawable.btn_star_big_off);
    }
}
