package com.talvetor.palmHospital.navigation;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One building read from plan JSON, with its centre and outline in plan pixels.
 */
public class PlanEntity$Building implements Serializable {
    private static final long serialVersionUID = 1L;
    public String name;
    public List<PlanEntity$Floor> floors = new ArrayList<PlanEntity$Floor>();
    public int centerX;
    public int centerY;
    /**
     * Flat x, y pixel pairs of the outline, for example {0,0, 10,0, 10,10} is a triangle.
     */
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

    public void addFloors(PlanEntity$Floor... floors) {
        for (PlanEntity$Floor f : floors)
            this.floors.add(f);
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public static PlanEntity$Building fromJson(JSONObject jo) throws JSONException {
        PlanEntity$Building b = new PlanEntity$Building();
        b.setName(jo.getString("name"));
        // description is optional and becomes an empty string when missing.
        b.setDescription(jo.optString("description"));

        b.setCenter(jo.getInt("centerX"), jo.getInt("centerY"));
        JSONArray pa = jo.getJSONArray("position");
        int[] pos = new int[pa.length()];
        for (int i = 0; i < pa.length(); i++) {
            pos[i] = pa.getInt(i);
        }
        b.setPosition(pos);

        // floors is optional; a building without it has no floors.
        JSONArray floors = jo.optJSONArray("floors");
        if (floors != null) {
            for (int i = 0; i < floors.length(); i++) {
                PlanEntity$Floor floor = PlanEntity$Floor.fromJson(floors.getJSONObject(i), b);
                b.addFloors(floor);
            }
        }
        return b;
    }

}
