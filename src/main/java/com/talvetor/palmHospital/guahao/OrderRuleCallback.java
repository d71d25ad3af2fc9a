/*
 * Hands the registration rule info to OrderRuleInfoActivity and shows the rules. On failure
 * showRules still runs with whatever ruleInfo the activity already holds, so the screen renders
 * either way.
 */
package com.talvetor.palmHospital.guahao;

import com.talvetor.common.baseclass.TaskCallback;
import com.talvetor.server.entity.RegistrationEntity;

class OrderRuleCallback implements TaskCallback<RegistrationEntity> {
    final OrderRuleInfoActivity activity;

    OrderRuleCallback(OrderRuleInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(RegistrationEntity info) {
        activity.ruleInfo = info;
        activity.showRules();
    }

    @Override
    public void onException(Exception ex) {
        activity.showRules();
    }
}
