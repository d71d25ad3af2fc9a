/*
 * Screen shown when contact verification fails: it sets the failure layout, gives the action bar a
 * back title, and finishes when the action-bar home button is clicked.
 */
package com.talvetor.palmHospital.personalCenter;

import android.os.Bundle;
import android.view.View;

import com.talvetor.common.baseclass.CoreActivity;
import com.talvetor.common.util.ActionBarUtil;
import com.talvetor.palm.shanxizhongyiyuan.R;

public class ContactVerifyFailedActivity extends CoreActivity implements
      View.OnClickListener {

   @Override
   public void onCreate(Bundle savedInstanceState) {

      super.onCreate(savedInstanceState);

      initView();
      initActionBar();
   }

   private void initView() {

      setContentView(R.layout.personal_contact_check_failed);

   }

   private void initActionBar() {

      ActionBarUtil.setBackTitleRes(this, getSupportActionBar(), R.string.title_contact);
   }

   /**
    * Only the action-bar home button id finishes the screen; clicks from any other view do
    * nothing.
    */
   @Override
   public void onClick(View v) {

      switch (v.getId()) {

      case R.id.actionbar_home_btn:
         finish();
         break;

      default:
         break;
      }
   }
}
