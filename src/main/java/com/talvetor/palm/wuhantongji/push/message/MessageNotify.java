/*
 * Displayable notification whose body carries a message text and a target id. parseBody uses the
 * envelope's module, which parse sets before calling it, to choose a numeric type and the body
 * field that holds the id.
 */
package com.talvetor.palm.wuhantongji.push.message;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageNotify extends AbsInstantMessage {

    private static final long serialVersionUID = 2239815504143902176L;

    private int type ;

    private String message;

    private String targetId;

    private String url;

    @Override
    public int getType() {
        return type;
    }

    @Override
    public String getMessage() {
        return message;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public boolean isDisplayable() {
        return true;
    }

    @Override
    protected void parseBody(String json) throws JSONException {
        JSONObject object = new JSONObject(json);
        message = object.optString("message");
        // push_report_notify gives type 2 with reportId, and push_hospital_order_notify gives type
        // 3 with orderNo. Any other module leaves type at its field default of 0 on a fresh
        // object.
        if("push_report_notify".equals(getModule())){
            type = 2;
            targetId = object.optString("reportId");
        }else if("push_hospital_order_notify".equals(getModule())){
            type = 3;
            targetId = object.optString("orderNo");
        }else if("broadcast".equals(getModule())){
            url = object.optString("url");
            targetId = object.optString("id");
            // A broadcast body type of 2 becomes 4 and 3 becomes 5. A missing type reads as -1
            // and, like any other value, leaves type unchanged.
            switch (object.optInt("type",-1)){
                case 2:
                    type = 4;
                    break;
                case 3:
                    type = 5;
                    break;
            }
        }
    }

}
