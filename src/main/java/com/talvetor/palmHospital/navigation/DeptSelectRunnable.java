/*
 * Captures a building and a department so that InternalNavigationActivity.showSearchResult can be
 * run with them later, whenever this runnable is executed.
 */
package com.talvetor.palmHospital.navigation;

class DeptSelectRunnable implements Runnable {
    final InternalNavigationActivity activity;
    private final PlanEntity.Building building;
    private final PlanEntity.Dept dept;

    DeptSelectRunnable(InternalNavigationActivity activity, PlanEntity.Building building, PlanEntity.Dept dept) {
        this.activity = activity;
        this.building = building;
        this.dept = dept;
    }

    @Override
    public void run() {
        activity.showSearchResult(building, dept);
    }
}
