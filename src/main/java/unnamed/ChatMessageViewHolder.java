/*
 * Caches one chat row's child views so ChatMessageAdapter looks them up once per inflated row.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 消息holder
 */
class ChatMessageViewHolder {
    public TextView nameView;
    public TextView timeView;
    public TextView contentView; // 内容为文字
    public ImageView contentImage; // 内容为图片
    public ImageView avatarView;

    /**
     * Records which layout the row was inflated from; defaults to true.
     */
    public boolean mine = true;
}
