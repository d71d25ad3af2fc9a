/* Stand-in for the polygon hit-test library (not served by any registry): collects the vertices of a polygon in order. */
package com.geometry.polygon;

import java.util.ArrayList;
import java.util.List;

public class PolygonBuilder {
    private final List<Point> vertices = new ArrayList<Point>();

    public PolygonBuilder addVertex(Point point) {
        vertices.add(point);
        return this;
    }

    public Polygon build() {
        return new Polygon(vertices.toArray(new Point[vertices.size()]));
    }
}
