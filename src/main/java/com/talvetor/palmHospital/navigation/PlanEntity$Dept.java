package com.talvetor.palmHospital.navigation;

import java.io.Serializable;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 该类用于描述楼层里的一个科室
 */
public class PlanEntity$Dept implements Serializable {

    private static final long serialVersionUID = 1L;

    final String name;
    private final PlanEntity$Floor floor;

    public PlanEntity$Dept(String name, PlanEntity$Floor floor) {
        this.floor = floor;
        this.name = name;
    }

    public PlanEntity$Floor getFloor() {
        return floor;
    }

    public String getName() {
        return this.name;
    }

    /**
     * Gives the building and floor, e.g. "Main-3F"; the department's own name is not included.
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

    public static PlanEntity$Dept fromJson(JSONObject jo, PlanEntity$Floor floor)
            throws JSONException {
        return new PlanEntity$Dept(jo.getString("name"), floor);
    }

}
