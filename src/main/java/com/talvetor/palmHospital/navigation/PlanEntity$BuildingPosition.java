package com.talvetor.palmHospital.navigation;

import java.io.Serializable;

/**
 * 该类描述一栋楼的位置
 */
class PlanEntity$BuildingPosition implements Serializable {
    private static final long serialVersionUID = 1L;
    public com.geometry.polygon.Polygon polygon;
    public com.geometry.polygon.Point center;
    /**
     * The owning plan, whose size is used to normalise pixel values.
     */
    final PlanEntity planEntity;

    PlanEntity$BuildingPosition(PlanEntity planEntity) {
        this.planEntity = planEntity;
    }

    /**
     * @param points an array with even length that represent coordination of the 
     * points that consist a polygon.
     */
    public void setPolygonFromPixels(int... points) {
        int pointCount = points.length / 2;
        com.geometry.polygon.Point[] vertices = new com.geometry.polygon.Point[pointCount];
        for (int i = 0; i < pointCount; i++) {
            int x = points[i * 2];
            int y = points[i * 2 + 1];
            // The plan's width and height must be set first or this throws.
            vertices[i] = planEntity.toNormalizedPoint(x, y);
        }
        setPolygon(vertices);
    }

    public void setPolygon(com.geometry.polygon.Point... points) {
        com.geometry.polygon.PolygonBuilder pg = com.geometry.polygon.Polygon.builder();
        for (com.geometry.polygon.Point pt : points)
            pg.addVertex(pt);
        polygon = pg.build();
    }

    public void setCenterFromPixel(int x, int y) {
        setCenter(planEntity.toNormalizedPoint(x, y));
    }

    public void setCenter(com.geometry.polygon.Point point) {
        center = point;
    }
}
