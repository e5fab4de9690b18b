/*
 * A small stand-in for the TextDrawable library (com.amulyakhare.textdrawable), written from the
 * app's callers (the complaints screens, DiaryAdapter, SelectTeacherAdapter), which all build it as
 * TextDrawable.builder().beginConfig() [.textColor(int) .fontSize(int) .withBorder(int) .bold()]
 * .endConfig().buildRound(text, color). It draws the text centred on a circle filled with the
 * colour, with a darker ring when a border is asked for.
 */
package com.amulyakhare.textdrawable;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;

public class TextDrawable extends ShapeDrawable {

    private final String text;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int fontSize;
    private final int borderThickness;

    private TextDrawable(Builder builder, String text, int color) {
        super(new OvalShape());
        this.text = text;
        this.fontSize = builder.fontSize;
        this.borderThickness = builder.borderThickness;
        getPaint().setColor(color);
        textPaint.setColor(builder.textColor);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTypeface(builder.bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(borderThickness);
        borderPaint.setColor(Color.rgb((int) (Color.red(color) * 0.9f), (int) (Color.green(color) * 0.9f),
                (int) (Color.blue(color) * 0.9f)));
    }

    public static Builder builder() {
        return new Builder();
    }

    /** No intrinsic size (-1), so the badge fills the view that shows it. */
    @Override
    public int getIntrinsicWidth() {
        return -1;
    }

    @Override
    public int getIntrinsicHeight() {
        return -1;
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        Rect bounds = getBounds();
        if (borderThickness > 0) {
            RectF ring = new RectF(bounds);
            ring.inset(borderThickness / 2f, borderThickness / 2f);
            canvas.drawOval(ring, borderPaint);
        }
        // Without a font size the text takes half the smaller side.
        textPaint.setTextSize(fontSize > 0 ? fontSize : Math.min(bounds.width(), bounds.height()) / 2f);
        canvas.drawText(text, bounds.exactCenterX(),
                bounds.exactCenterY() - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
    }

    /**
     * Collects the settings between beginConfig() and endConfig(), then builds the drawable.
     */
    public static class Builder {
        private int textColor = Color.WHITE;
        private int fontSize = -1;
        private int borderThickness = 0;
        private boolean bold = false;

        public Builder beginConfig() {
            return this;
        }

        public Builder textColor(int color) {
            this.textColor = color;
            return this;
        }

        public Builder fontSize(int size) {
            this.fontSize = size;
            return this;
        }

        public Builder withBorder(int thickness) {
            this.borderThickness = thickness;
            return this;
        }

        public Builder bold() {
            this.bold = true;
            return this;
        }

        public Builder endConfig() {
            return this;
        }

        public TextDrawable buildRound(String text, int color) {
            return new TextDrawable(this, text, color);
        }
    }
}
