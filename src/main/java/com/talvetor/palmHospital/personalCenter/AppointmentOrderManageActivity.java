/*
 * Screen showing an order list for the order type passed in its intent. createIntent stores the
 * type as an extra. onCreate sets the layout, then places an OrderListFragment for that type in
 * the container, or after recreation picks up the one the fragment manager restored.
 */
package com.talvetor.palmHospital.personalCenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.talvetor.common.baseclass.CoreActivity;
import com.talvetor.common.util.IntentBuilder;
import com.talvetor.palm.shanxizhongyiyuan.R;

import roboguice.inject.InjectExtra;

public class AppointmentOrderManageActivity extends CoreActivity implements
      View.OnClickListener {

   private Fragment orderListFragment;

   /**
    * Optional, so an intent without this extra leaves the type at 0.
    */
   @InjectExtra(value = "orderType", optional = true)
   private int orderType;

   public static Intent createIntent(Activity activity, int orderType) {

      Intent i = new IntentBuilder(activity,
            AppointmentOrderManageActivity.class).getIntent();
      i.putExtra("orderType", orderType);
      return i;
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {

      super.onCreate(savedInstanceState);

      initView();
      
      initData();

      // 初始化Fragment
      initFragment(savedInstanceState);
   }
   
   private void initView() {

      setContentView(R.layout.personal_contact_activity_contact_choose);

   }

   private void initData() {

   }

   private void initFragment(Bundle savedInstanceState) {

      // First creation builds the fragment. After recreation the fragment manager has already
      // restored it, so only the reference is looked up by the tag used here.
      if (savedInstanceState == null) {

         orderListFragment = OrderListFragment.newInstance(orderType);

         getSupportFragmentManager().beginTransaction()
               .replace(R.id.container, orderListFragment, "contact")
               .commit();
      } else {

         orderListFragment = (OrderListFragment) getSupportFragmentManager()
               .findFragmentByTag("contact");
      }
   }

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
