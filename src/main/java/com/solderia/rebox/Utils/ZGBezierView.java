/*
 * Draws one stroked curve through a list of points in view coordinates. setPointList copies the
 * list and requests a redraw; onDraw rebuilds one reused path from neighbour pairs and strokes it
 * with one paint.
 */
package com.solderia.rebox.Utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A smooth curve through the given points (cubic Bézier pieces between neighbours).
 */
public class ZGBezierView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private List<Point> points = new ArrayList<>();

    public ZGBezierView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.rgb(92, 181, 217));
        // Two density-independent pixels: on a screen of density 3 the stroke is 6 pixels wide.
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setPointList(List<Point> points) {
        this.points = new ArrayList<>(points);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A single point or an empty list draws nothing.
        if (points.size() < 2) {
            return;
        }
        path.reset();
        path.moveTo(points.get(0).x, points.get(0).y);
        for (int i = 1; i < points.size(); i++) {
            Point from = points.get(i - 1);
            Point to = points.get(i);
            // Both control points sit at the horizontal midpoint, one at the start's height and
            // one at the end's, so each piece leaves and enters flat: from (0,10) to (10,30) the
            // controls are (5,10) and (5,30).
            float midX = (from.x + to.x) / 2f;
            path.cubicTo(midX, from.y, midX, to.y, to.x, to.y);
        }
        canvas.drawPath(path, paint);
    }
}
