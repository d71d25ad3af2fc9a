/*
 * Models a hospital floor plan image as buildings placed on it, each building holding floors and
 * each floor its departments, with lookups by name and by touch position. Building outlines and
 * centers arrive as image pixels and are stored as fractions of the plan's width and height, so
 * both must be nonzero before addBuilding runs. A touch is mapped back through the inverse of the
 * image view's matrix and divided by the image size into the same 0 to 1 space for polygon hit
 * tests. fromJson builds the whole tree, then rebuildDepts flattens every floor's departments into
 * the list that the department searches scan.
 */
package com.talvetor.palmHospital.navigation;

import android.graphics.Matrix;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;

import com.talvetor.palmHospital.view.ZoomImageView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlanEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Plan size in pixels; both must be nonzero before any point is normalized, and the
     * no-argument constructor leaves them 0.
     */
    private int width;
    private int height;
    /**
     * Building defines no equals or hashCode, so entries are found by instance. The map's
     * iteration order is unspecified and drives getBuildingPositionByName and rebuildDepts.
     */
    private Map<Building, BuildingPosition> buildingPositions = new HashMap<Building, BuildingPosition>();
    /**
     * Insertion-ordered list used by the name lookups and by hit testing.
     */
    private List<Building> buildings = new ArrayList<Building>();

    /**
     * Derived index of every floor's departments; it is stale until rebuildDepts runs again after
     * buildings or floors change.
     */
    private List<Dept> depts = new ArrayList<Dept>();

    public PlanEntity() {

    }

    public PlanEntity(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * Divides by the plan size, so with width 800 and height 600 the pixel (400, 150) becomes
     * (0.5, 0.25); throws when either size is 0.
     */
    public com.geometry.polygon.Point toNormalizedPoint(int x, int y) {
        if (this.width == 0 || this.height == 0)
            throw new RuntimeException("width or height not init.");
        return new com.geometry.polygon.Point(x * 1.0f / width, y * 1.0f / height);
    }

    /**
     * Normalizes the center and outline first, so a missing size or a null position throws before
     * anything is stored. The department index is not updated here. Adding the same instance twice
     * lists it twice but keeps one map entry.
     */
    public void addBuilding(Building building) {
        BuildingPosition pos = new BuildingPosition(this);
        pos.setCenterFromPixel(building.centerX, building.centerY);
        pos.setPolygonFromPixels(building.position);

        this.buildings.add(building);
        this.buildingPositions.put(building, pos);
    }

    public List<Building> getBuildings() {
        return buildings;
    }

    /**
     * Results follow the order of names; unknown names are skipped, and repeated names repeat the
     * building.
     */
    public List<Building> getBuildingsByNames(String... names) {
        List<Building> list = new ArrayList<Building>();
        for (String name : names) {
            Building b = getBuildingByName(name);
            if (b != null) list.add(b);
        }
        return list;
    }

    /**
     * A linear scan that returns the first building with exactly that name, or null if none
     * matches.
     */
    public Building getBuildingByName(String name) {
        for (Building b : this.buildings) {
            if (b.name.equals(name)) return b;
        }
        return null;
    }

    /**
     * 找到处于指定触控位置的楼.当触控点位于多个楼重叠部分时, 返回多个楼的集合.
     *
     * @param celi 导航界面
     * @param ev 指定的MotionEvent
     * @return
     */
    public List<Building> findBuildingsAt(ZoomImageView celi, MotionEvent ev) {
        // Returns every building whose outline contains the point, in insertion order. Overlapping
        // outlines give several buildings, and a miss gives an empty list.
        com.geometry.polygon.Point p = mapTouchToImage(celi, ev);
        List<Building> r = new ArrayList<Building>();
        for (Building b : buildings) {
            BuildingPosition pos = this.buildingPositions.get(b);
            if (pos.polygon.contains(p)) {
                r.add(b);
            }
        }
        return r;
    }

    /**
     * Inverts the view's image matrix to turn view coordinates into image pixels, then divides by
     * the image size. With a matrix that scales by 2 and shifts x by 100, a touch at (500, 300)
     * maps to (200, 150); on an 800 by 600 image that is (0.25, 0.25). A null or non-invertible
     * matrix leaves the raw view coordinates in place.
     */
    private com.geometry.polygon.Point mapTouchToImage(ZoomImageView imageView, MotionEvent e) {
        float[] points = new float[2];
        points[0] = e.getX();
        points[1] = e.getY();

        Matrix m = imageView.getImageMatrix();
        if (m != null) {
            Matrix im = new Matrix();
            if (m.invert(im)) {
                im.mapPoints(points);
            }
        }

        points[0] /= imageView.getImageWidth();
        points[1] /= imageView.getImageHeight();

        return new com.geometry.polygon.Point(points[0], points[1]);
    }

    /**
     * 获取指定楼的位置
     *
     * @param building
     * @return
     */
    public com.geometry.polygon.Point getBuildingPosition(Building building) {
        // Returns the normalized center; a building never passed to addBuilding has no entry and
        // causes a NullPointerException.
        return this.buildingPositions.get(building).center;
    }

    /**
     * 获取指定名称的楼的位置
     *
     * @param name 楼名称
     * @return
     */
    public com.geometry.polygon.Point getBuildingPositionByName(String name) {
        // Scans the map keys, whose order is unspecified, so with duplicate names any one of them
        // may win; returns null if none matches.
        for (Building b : this.buildingPositions.keySet()) {
            if (b.name.equals(name)) {
                return getBuildingPosition(b);
            }
        }
        return null;
    }

    /**
     * 根据所有楼层重新构建科室表
     */
    public void rebuildDepts() {
        // Clears the list, then refills it from every building's floors; department order follows
        // map iteration, not insertion.
        this.depts.clear();
        for (Building b : this.buildingPositions.keySet()) {
            for (Floor f : b.floors) {
                List<Dept> ds = f.getDepts();
                if (ds != null) {
                    this.depts.addAll(ds);
                }
            }
        }
    }

    /**
     * 根据科室名查询所有相关科室
     *
     * @param deptName 科室名称
     * @return 找到科室列表, 可能为空.
     */
    public List<Dept> findDeptsByName(String deptName) {
        // Uses a substring match, so part of a name finds every department containing it; an empty
        // query returns nothing rather than everything.
        List<Dept> deptList = new ArrayList<Dept>();
        if (deptName.length() > 0) {
            for (Dept dept : this.depts) {
                if (dept.name.contains(deptName)) {
                    deptList.add(dept);
                }
            }
        }
        return deptList;
    }

    /**
     * 在指定的楼层上找指定名称的科室
     *
     * @param deptName 科室名称
     * @param floorName 楼层名称
     * @return 找到的科室, 若未找到, 则返回为null
     */
    public Dept findDeptInFloor(String deptName, String floorName) {
        // Department names match by substring but floor names must match exactly. The first match
        // in depts order wins, which may belong to any building with a floor of that name.
        for (Dept dept : this.depts) {
            if (dept.name.contains(deptName) && dept.getFloor().getName().equals(floorName))
                return dept;
        }
        return null;
    }

    public static PlanEntity fromJson(JSONObject jo) throws JSONException {
        // The width, height and buildings keys are required, and their getters throw when one is
        // missing. rebuildDepts runs last so the department searches see every floor.
        PlanEntity entity = new PlanEntity(jo.getInt("width"), jo.getInt("height"));
        JSONArray buildings = jo.getJSONArray("buildings");
        for (int i = 0; i < buildings.length(); i++) {
            Building building = Building.fromJson(buildings.getJSONObject(i));
            entity.addBuilding(building);
        }
        entity.rebuildDepts();
        return entity;
    }

    /**
     * Raw pixel data for one building: position is a flat list of x, y pairs for its outline, and
     * each floor points back to it.
     */
    public static class Building implements Serializable {
        private static final long serialVersionUID = 1L;
        public String name;
        public List<Floor> floors = new ArrayList<Floor>();
        public int centerX;
        public int centerY;
        public int[] position;
        public String description;

        public void setName(String name) {
            this.name = name;
        }

        public void setPosition(int... position) {
            this.position = position;
        }

        public void setCenter(int centerX, int centerY) {
            this.centerX = centerX;
            this.centerY = centerY;
        }

        public void addFloors(Floor... floors) {
            for (Floor f : floors)
                this.floors.add(f);
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        /**
         * The name, centerX, centerY and position keys are required. description falls back to an
         * empty string, and floors may be absent. Each floor is built with this building so its
         * departments can report it.
         */
        public static Building fromJson(JSONObject jo) throws JSONException {
            Building b = new Building();
            b.setName(jo.getString("name"));
            b.setDescription(jo.optString("description"));

            b.setCenter(jo.getInt("centerX"), jo.getInt("centerY"));
            JSONArray pa = jo.getJSONArray("position");
            int[] pos = new int[pa.length()];
            for (int i = 0; i < pa.length(); i++) {
                pos[i] = pa.getInt(i);
            }
            b.setPosition(pos);

            JSONArray floors = jo.optJSONArray("floors");
            if (floors != null) {
                for (int i = 0; i < floors.length(); i++) {
                    Floor floor = Floor.fromJson(floors.getJSONObject(i), b);
                    b.addFloors(floor);
                }
            }
            return b;
        }

    }

    /**
     * 该类描述一栋楼的位置
     */
    static class BuildingPosition implements Serializable {
        private static final long serialVersionUID = 1L;
        public com.geometry.polygon.Polygon polygon;
        public com.geometry.polygon.Point center;
        /**
         * Back-reference that supplies the plan size used to normalize pixels; it is set in the
         * constructor, before any setter can run.
         */
        final PlanEntity planEntity;

        BuildingPosition(PlanEntity planEntity) {
            this.planEntity = planEntity;
        }

        /**
         * @param points an array with even length that represent coordination of the 
         * points that consist a polygon.
         */
        public void setPolygonFromPixels(int... points) {
            // Reads consecutive x, y pairs, and integer division drops an odd trailing value; for
            // example, [0,0, 100,0, 100,50] gives three vertices.
            int pointCount = points.length / 2;
            com.geometry.polygon.Point[] vertices = new com.geometry.polygon.Point[pointCount];
            for (int i = 0; i < pointCount; i++) {
                int x = points[i * 2];
                int y = points[i * 2 + 1];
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

    /**
     * 该类用于描述楼层里的一个科室
     */
    public static class Dept implements Serializable {

        private static final long serialVersionUID = 1L;

        /**
         * Package-visible so that PlanEntity's searches can read it directly.
         */
        final String name;
        private final Floor floor;

        public Dept(String name, Floor floor) {
            this.floor = floor;
            this.name = name;
        }

        public Floor getFloor() {
            return floor;
        }

        public String getName() {
            return this.name;
        }

        /**
         * Gives the building and floor names joined by a hyphen; the department's own name is not
         * included.
         */
        public String getQualifiedName() {
            return String.format(Locale.getDefault(), "%s-%s",
                    floor.getBuilding().name, floor.getName());
        }

        @Override
        public String toString() {
            return String.format(Locale.getDefault(), "Dept(%s-%s)", name,
                    floor.getName());
        }

        public static Dept fromJson(JSONObject jo, Floor floor)
                throws JSONException {
            return new Dept(jo.getString("name"), floor);
        }

    }

    /**
     * 该类用于描述一个楼层
     */
    public static class Floor implements Serializable {
        private static final long serialVersionUID = 1L;

        private final Building building;

        private final List<Dept> depts = new ArrayList<Dept>();

        private String description;
        private final String name;

        public Floor(Building building, String name) {
            this.name = name;
            this.building = building;
        }

        public List<Dept> getDepts() {
            return this.depts;
        }

        public String getName() {
            return this.name;
        }

        public Building getBuilding() {
            return building;
        }

        /**
         * Falls back to the floor description when the floor has no departments. Otherwise it
         * joins the department names with an ideographic comma, so departments A and B give A、B.
         */
        public CharSequence getDisplayText() {
            if (depts.size() == 0)
                return description;
            StringBuilder builder = new StringBuilder();
            int index = 0;
            for (Dept dept : this.depts) {
                if (index++ > 0)
                    builder.append("\u3001");
                builder.append(dept.name);
            }
            return builder.toString();
        }

        public void setDescription(String description) {
            this.description = description;
        }

        /**
         * Builds the same text as getDisplayText, but colors each name that exactly equals one of
         * the given names, not a substring match.
         */
        public CharSequence getHighlightedDeptNames(int color, String... names) {
            if (depts.size() == 0)
                return description;
            SpannableStringBuilder builder = new SpannableStringBuilder();

            int index = 0;
            for (Dept dept : this.depts) {
                if (index++ > 0)
                    builder.append("\u3001");
                boolean found = false;
                for (String name : names) {
                    if (name.equals(dept.name)) {
                        found = true;
                        break;
                    }
                }
                if (!found)
                    builder.append(dept.name);
                else {
                    SpannableString str = new SpannableString(dept.name);
                    str.setSpan(new ForegroundColorSpan(color), 0, dept.name.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.append(str);
                }
            }
            return builder;
        }

        /**
         * The name key is required, description falls back to an empty string, and depts may be
         * absent. Each Dept is created with this floor as its parent.
         */
        public static Floor fromJson(JSONObject floor, Building building)
                throws JSONException {
            Floor f = new Floor(building, floor.getString("name"));
            f.setDescription(floor.optString("description"));
            JSONArray depts = floor.optJSONArray("depts");
            if (depts != null) {
                for (int k = 0; k < depts.length(); k++) {
                    f.depts.add(Dept.fromJson(depts.getJSONObject(k), f));
                }
            }
            return f;
        }

    }
}
