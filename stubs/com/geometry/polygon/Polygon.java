/* Stand-in for the polygon hit-test library (not served by any registry): a closed polygon with a ray-casting
   point-in-polygon test. */
package com.geometry.polygon;

import java.io.Serializable;

public class Polygon implements Serializable {
    private static final long serialVersionUID = 1L;
    private final Point[] vertices;

    Polygon(Point[] vertices) {
        this.vertices = vertices;
    }

    public static PolygonBuilder builder() {
        return new PolygonBuilder();
    }

    /** Casts a ray from the point towards +x and counts the edges it crosses: odd means inside. */
    public boolean contains(Point p) {
        boolean inside = false;
        for (int i = 0, j = vertices.length - 1; i < vertices.length; j = i++) {
            Point vi = vertices[i], vj = vertices[j];
            if ((vi.b > p.b) != (vj.b > p.b)
                    && p.a < (vj.a - vi.a) * (p.b - vi.b) / (vj.b - vi.b) + vi.a) {
                inside = !inside;
            }
        }
        return inside;
    }
}
