/*
 * Timer task that runs on the timer's thread and sets the home activity's isExit to false and
 * hasTask to true.
 */
package com.talvetor.palmHospital.home;

import java.util.TimerTask;

class ResetFlagTask extends TimerTask {
    final HomeActivity homeActivity;

    ResetFlagTask(HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public void run() {
        homeActivity.isExit = false;
        homeActivity.hasTask = true;
    }
}
