// Stand-in for com.google.android.gms.ads.AdView (Google Mobile Ads banner): a plain box where the ad goes; no ad is fetched.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class AdView extends View {

    private final Paint relleno = new Paint();
    private final Paint borde = new Paint();
    private final Paint texto = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AdView(Context context) {
        this(context, null);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float d = getResources().getDisplayMetrics().density;
        relleno.setColor(Color.rgb(0xE0, 0xE0, 0xE0));
        borde.setColor(Color.rgb(0x9E, 0x9E, 0x9E));
        borde.setStyle(Paint.Style.STROKE);
        borde.setStrokeWidth(d);
        texto.setColor(Color.rgb(0x42, 0x42, 0x42));
        texto.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
        texto.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * The request is ignored here and no ad is fetched, unlike Google Mobile Ads, whose loadAd
     * requests and shows a banner; only the grey placeholder is ever drawn.
     */
    public void loadAd(AdRequest adRequest) {
    }

    public void destroy() {
    }

    public void pause() {
    }

    public void resume() {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float d = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (320 * d), widthMeasureSpec), resolveSize((int) (50 * d), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float m = borde.getStrokeWidth() / 2;
        canvas.drawRect(0, 0, getWidth(), getHeight(), relleno);
        canvas.drawRect(m, m, getWidth() - m, getHeight() - m, borde);
        canvas.drawText("Anuncio", getWidth() / 2f, getHeight() / 2f - (texto.ascent() + texto.descent()) / 2, texto);
    }
}
