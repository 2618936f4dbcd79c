/*
 * Holds a title, an icon and a subtitle from a layout rooted in a nested scroll view; the
 * constructor takes the title before the icon and stores each in its final field, without holding
 * the root.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;

public final class TextImageTextBinding {
    
    @NonNull
    public final AppCompatImageView iconView;
    
    @NonNull
    public final AppCompatTextView subtitleText;
    
    @NonNull
    public final AppCompatTextView titleText;
    
    public TextImageTextBinding(@NonNull NestedScrollView root, @NonNull AppCompatTextView titleText, @NonNull AppCompatImageView iconView, @NonNull AppCompatTextView subtitleText) {
        this.iconView = iconView;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }
    
}
