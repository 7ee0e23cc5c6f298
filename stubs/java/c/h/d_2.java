// Stand-in for LikeButton's OnLikeListener (obfuscated c.h.d_2): b(button) = liked, a(button) = unliked.
package c.h;

import com.like.LikeButton;

public interface d_2 {
    void a(LikeButton button);

    void b(LikeButton button);
}
