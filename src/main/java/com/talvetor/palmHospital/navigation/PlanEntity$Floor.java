package com.talvetor.palmHospital.navigation;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 该类用于描述一个楼层
 */
public class PlanEntity$Floor implements Serializable {
    private static final long serialVersionUID = 1L;

    private final PlanEntity$Building building;

    /**
     * The departments are filled only by fromJson.
     */
    private final List<PlanEntity$Dept> depts = new ArrayList<PlanEntity$Dept>();

    private String description;
    private final String name;

    public PlanEntity$Floor(PlanEntity$Building building, String name) {
        this.name = name;
        this.building = building;
    }

    public List<PlanEntity$Dept> getDepts() {
        return this.depts;
    }

    public String getName() {
        return this.name;
    }

    public PlanEntity$Building getBuilding() {
        return building;
    }

    /**
     * Departments are joined with the ideographic comma "、"; a floor with no departments shows its
     * description instead.
     */
    public CharSequence getDisplayText() {
        if (depts.size() == 0)
            return description;
        StringBuilder builder = new StringBuilder();
        int index = 0;
        for (PlanEntity$Dept dept : this.depts) {
            if (index++ > 0)
                builder.append("\u3001");
            builder.append(dept.name);
        }
        return builder.toString();
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public CharSequence getHighlightedDeptNames(int color, String... names) {
        if (depts.size() == 0)
            return description;
        SpannableStringBuilder builder = new SpannableStringBuilder();

        int index = 0;
        for (PlanEntity$Dept dept : this.depts) {
            if (index++ > 0)
                builder.append("\u3001");
            boolean found = false;
            for (String name : names) {
                // Only exact name matches are highlighted, unlike the substring matching used by
                // PlanEntity's search.
                if (name.equals(dept.name)) {
                    found = true;
                    break;
                }
            }
            if (!found)
                builder.append(dept.name);
            else {
                SpannableString str = new SpannableString(dept.name);
                // The colour span covers exactly the appended name, so text appended later does
                // not take the colour.
                str.setSpan(new ForegroundColorSpan(color), 0, dept.name.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.append(str);
            }
        }
        return builder;
    }

    public static PlanEntity$Floor fromJson(JSONObject floor, PlanEntity$Building building)
            throws JSONException {
        PlanEntity$Floor f = new PlanEntity$Floor(building, floor.getString("name"));
        f.setDescription(floor.optString("description"));
        JSONArray depts = floor.optJSONArray("depts");
        if (depts != null) {
            for (int k = 0; k < depts.length(); k++) {
                f.depts.add(PlanEntity$Dept.fromJson(depts.getJSONObject(k), f));
            }
        }
        return f;
    }

}
