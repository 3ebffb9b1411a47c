/*
 * A vertical strip of index letters, A to Z then # by default, each given an equal slice of the
 * view's height. A touch maps its y to a slice, highlights that letter and reports it to the
 * listener only when the slice changes; lifting or cancelling the touch clears the highlight.
 */
package cn.selrolix.ctxx_anezhu.view.view.city;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The letter index down the side of the city list; touching a letter reports it. */
public class SideBar extends View {

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    private List<String> letters = new ArrayList<>(Arrays.asList("A", "B", "C", "D", "E", "F", "G", "H",
            "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"));
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTouchingLetterChangedListener listener;
    private int choose = -1;

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setIndexText(ArrayList<String> indexText) {
        // The list itself is kept, not a copy, so later changes to it appear at the next redraw.
        letters = indexText;
        invalidate();
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (letters.isEmpty()) {
            return;
        }
        // For example, 540 pixels and 27 letters give 20-pixel cells; adding a third of the text
        // size to the cell centre lowers the baseline so the glyph sits roughly centred.
        float cell = (float) getHeight() / letters.size();
        for (int i = 0; i < letters.size(); i++) {
            paint.setColor(i == choose ? Color.BLUE : Color.DKGRAY);
            canvas.drawText(letters.get(i), getWidth() / 2f, cell * i + cell / 2 + paint.getTextSize() / 3, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Uses the same slicing as onDraw: y 45 in a 540-pixel view with 27 letters gives index 2,
        // which is C; y at or below the bottom edge gives an index out of range, which is ignored.
        int index = letters.isEmpty() ? -1 : (int) (event.getY() / getHeight() * letters.size());
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            choose = -1;
        } else if (index != choose && index >= 0 && index < letters.size()) {
            choose = index;
            if (listener != null) {
                listener.onTouchingLetterChanged(letters.get(index));
            }
        }
        invalidate();
        // Returning true keeps the rest of the gesture coming to this view.
        return true;
    }
}
