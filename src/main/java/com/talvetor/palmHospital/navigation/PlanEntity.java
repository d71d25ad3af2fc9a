package com.talvetor.palmHospital.navigation;

import android.graphics.Matrix;
import android.view.MotionEvent;

import com.talvetor.palmHospital.view.ZoomImageView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Floor plan of the hospital site: building outlines and centres are kept in coordinates
 * normalised to the plan's pixel width and height, plus a flat list of every department.
 */
public class PlanEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private int width;
    private int height;
    private Map<PlanEntity$Building, PlanEntity$BuildingPosition> buildingPositions = new HashMap<PlanEntity$Building, PlanEntity$BuildingPosition>();
    private List<PlanEntity$Building> buildings = new ArrayList<PlanEntity$Building>();

    private List<PlanEntity$Dept> depts = new ArrayList<PlanEntity$Dept>();

    public PlanEntity() {

    }

    public PlanEntity(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * Converts plan pixels to fractions of the plan size, for example (300, 150) on a 600x300 plan
     * becomes (0.5, 0.5); throws if the size is 0.
     */
    public com.geometry.polygon.Point toNormalizedPoint(int x, int y) {
        if (this.width == 0 || this.height == 0)
            throw new RuntimeException("width or height not init.");
        return new com.geometry.polygon.Point(x * 1.0f / width, y * 1.0f / height);
    }

    /**
     * Converts the building's pixel centre and outline to normalised coordinates when it is added;
     * the same building object is the map key.
     */
    public void addBuilding(PlanEntity$Building building) {
        PlanEntity$BuildingPosition pos = new PlanEntity$BuildingPosition(this);
        pos.setCenterFromPixel(building.centerX, building.centerY);
        pos.setPolygonFromPixels(building.position);

        this.buildings.add(building);
        this.buildingPositions.put(building, pos);
    }

    public List<PlanEntity$Building> getBuildings() {
        return buildings;
    }

    public List<PlanEntity$Building> getBuildingsByNames(String... names) {
        List<PlanEntity$Building> list = new ArrayList<PlanEntity$Building>();
        for (String name : names) {
            PlanEntity$Building b = getBuildingByName(name);
            if (b != null) list.add(b);
        }
        return list;
    }

    public PlanEntity$Building getBuildingByName(String name) {
        for (PlanEntity$Building b : this.buildings) {
            // Returns the first building with exactly that name, or null.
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
    public List<PlanEntity$Building> findBuildingsAt(ZoomImageView celi, MotionEvent ev) {
        // The result is empty when the touch hits no building, and holds several buildings where
        // outlines overlap.
        com.geometry.polygon.Point p = mapTouchToImage(celi, ev);
        List<PlanEntity$Building> r = new ArrayList<PlanEntity$Building>();
        for (PlanEntity$Building b : buildings) {
            PlanEntity$BuildingPosition pos = this.buildingPositions.get(b);
            if (pos.polygon.contains(p)) {
                r.add(b);
            }
        }
        return r;
    }

    /**
     * Undoes the view's image matrix to get image pixels, then divides by the image size so the
     * point is in the same 0..1 space as the building outlines. If the matrix cannot be inverted,
     * the raw view coordinates are used.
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
    public com.geometry.polygon.Point getBuildingPosition(PlanEntity$Building building) {
        // Throws NullPointerException for a building that was never added.
        return this.buildingPositions.get(building).center;
    }

    /**
     * 获取指定名称的楼的位置
     *
     * @param name 楼名称
     * @return
     */
    public com.geometry.polygon.Point getBuildingPositionByName(String name) {
        for (PlanEntity$Building b : this.buildingPositions.keySet()) {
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
        // The department list is derived from the floors, so it has to be rebuilt after buildings
        // or floors change.
        this.depts.clear();
        for (PlanEntity$Building b : this.buildingPositions.keySet()) {
            for (PlanEntity$Floor f : b.floors) {
                List<PlanEntity$Dept> ds = f.getDepts();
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
    public List<PlanEntity$Dept> findDeptsByName(String deptName) {
        List<PlanEntity$Dept> deptList = new ArrayList<PlanEntity$Dept>();
        // An empty name matches nothing, rather than every department.
        if (deptName.length() > 0) {
            for (PlanEntity$Dept dept : this.depts) {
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
    public PlanEntity$Dept findDeptInFloor(String deptName, String floorName) {
        for (PlanEntity$Dept dept : this.depts) {
            // Returns the first department whose name contains deptName on a floor with exactly
            // that name; floors of different buildings that share a name are not told apart.
            if (dept.name.contains(deptName) && dept.getFloor().getName().equals(floorName))
                return dept;
        }
        return null;
    }

    public static PlanEntity fromJson(JSONObject jo) throws JSONException {
        PlanEntity entity = new PlanEntity(jo.getInt("width"), jo.getInt("height"));
        JSONArray buildings = jo.getJSONArray("buildings");
        for (int i = 0; i < buildings.length(); i++) {
            PlanEntity$Building building = PlanEntity$Building.fromJson(buildings.getJSONObject(i));
            entity.addBuilding(building);
        }
        // Departments are gathered once all buildings have been added.
        entity.rebuildDepts();
        return entity;
    }
}
