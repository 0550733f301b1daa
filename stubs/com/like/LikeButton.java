// Stand-in for com.like.LikeButton (jd-alexander LikeButton library): a star that toggles on a click, gold when liked, grey when not.
package com.like;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class LikeButton extends View {

    private final Paint pintura = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path estrella = new Path();
    private OnLikeListener listener;
    private boolean liked;

    public LikeButton(Context context) {
        this(context, null);
    }

    /**
     * The library's own XML attributes, such as its icons and icon size, are ignored here; only
     * View's attributes apply.
     */
    public LikeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public void setOnLikeListener(OnLikeListener likeListener) {
        listener = likeListener;
    }

    public void setLiked(Boolean status) {
        liked = Boolean.TRUE.equals(status);
        invalidate();
    }

    public boolean isLiked() {
        return liked;
    }

    /**
     * A click toggles the state and notifies the listener, but none of the library's like
     * animation is played.
     */
    @Override
    public boolean performClick() {
        setLiked(!liked);
        if (listener != null) {
            if (liked) {
                listener.liked(this);
            } else {
                listener.unLiked(this);
            }
        }
        return super.performClick();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int lado = (int) (40 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(lado, widthMeasureSpec), resolveSize(lado, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radio = Math.min(getWidth(), getHeight()) / 2f * 0.9f;
        estrella.reset();
        for (int i = 0; i < 10; i++) {
            double angulo = Math.PI * i / 5 - Math.PI / 2;
            float r = i % 2 == 0 ? radio : radio * 0.4f;
            float x = cx + (float) (r * Math.cos(angulo));
            float y = cy + (float) (r * Math.sin(angulo));
            if (i == 0) {
                estrella.moveTo(x, y);
            } else {
                estrella.lineTo(x, y);
            }
        }
        estrella.close();
        pintura.setColor(liked ? Color.parseColor("#FFC107") : Color.parseColor("#BDBDBD"));
        canvas.drawPath(estrella, pintura);
    }
}
