/* Stand-in for the polygon hit-test library (not served by any registry): a point; the app also reads it under the
   short name com.e.a.b (fields a = x, b = y). */
package com.geometry.polygon;

public class Point extends com.e.a.b {
    private static final long serialVersionUID = 1L;

    public Point(float x, float y) {
        super(x, y);
    }
}
