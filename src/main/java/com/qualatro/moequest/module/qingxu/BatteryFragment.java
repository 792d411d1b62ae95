/*
 * Shows the device's battery readings on a tab and keeps them current. initViews copies eight
 * strings held statically on AppService into the text views, then registers a receiver on the host
 * activity for one action. Each matching broadcast copies the same strings again, and
 * onDestroyView unregisters the receiver. Tapping the tips row opens EssayDetailActivity with a
 * fixed id and summary.
 */
package com.qualatro.moequest.module.qingxu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualatro.moequest.base.RxBaseFragment;
import com.qualatro.moequest.module.commonality.AppService;
import com.qualatro.moequest.module.commonality.AppSplashActivity;
import com.qualatro.moequest.module.essay.EssayDetailActivity;
import com.qualatro.moequest.network.RetrofitHelper;
import com.qualatro.moequest.utils.SPUtil;
import com.msc.tasker.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class BatteryFragment extends RxBaseFragment implements View.OnClickListener
{
    TextView titleTv;
    TextView health1Tv;
    TextView health2Tv;
    TextView health3Tv;
    TextView health4Tv;
    TextView health5Tv;
    TextView health6Tv;
    TextView health7Tv;
    TextView health8Tv;
    LinearLayout health_tips_ll;
    /** Registered while the tab's views exist, so that a rebuilt view has one receiver. */
    MyBroadCastReceiver myBroadCastReceiver;

    /**
     * Takes no arguments; everything the tab shows comes from AppService's static fields.
     */
    public static BatteryFragment newInstance()
    {
        return new BatteryFragment();
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.fragment_battery;
    }

    @Override
    public void initViews()
    {
        if (AppSplashActivity.isshowad != 0) {
            RetrofitHelper.membertype = (String) SPUtil.get(getActivity(), "sp_member_type", "");
            if (!RetrofitHelper.membertype.equals("1") && !RetrofitHelper.membertype.equals("2")) {
                if (RetrofitHelper.membertype.equals("3")) {

                }
            }
        }
        titleTv.setText(R.string.menu_3);
       health_tips_ll.setOnClickListener(this);
        health_tips_ll.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(getActivity(),EssayDetailActivity.class);
                intent.putExtra("id","136330");
                intent.putExtra("summary","电池小贴士");
               startActivity(intent);
            }
        });

        // These are whatever AppService holds at this moment; they are not refreshed until a
        // broadcast arrives.
        health1Tv.setText(AppService.healthStr);
        health2Tv.setText(AppService.levelStr);
        health3Tv.setText(AppService.temperatureStr);
        health4Tv.setText(AppService.batteryVoltStr);
        health5Tv.setText(AppService.statusStr);
        health6Tv.setText(AppService.healthStr);
        health7Tv.setText(AppService.batteryTechnologyDescript);
        health8Tv.setText(AppService.pluggedStr);
        // refreshes the battery values whenever this action is broadcast
        myBroadCastReceiver=new MyBroadCastReceiver();
        IntentFilter intentFilter=new IntentFilter();
        intentFilter.addAction("com.qualatro.moequest.module.qingxu.BatteryFragment");
        // Registered on the activity, not on the fragment, so it must be unregistered on that same
        // activity, which onDestroyView does.
        getActivity().registerReceiver(myBroadCastReceiver,intentFilter);
    }






    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Must follow exactly one registration, because the framework throws when asked to
        // unregister a receiver that is not registered.
        getActivity().unregisterReceiver(myBroadCastReceiver);
    }

    public String getNowDate()
    {
        // Formats the current day in the default time zone as a four-digit year, then two-digit
        // month and day, joined by hyphens.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(new Date());
    }

    @Override
    public void onClick(View v)
    {
    }
    /**
     * Ignores the intent's contents and reads only AppService's fields, so a sender has to update
     * those fields before broadcasting.
     */
    public class MyBroadCastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            health1Tv.setText(AppService.healthStr);
            health2Tv.setText(AppService.levelStr);
            health3Tv.setText(AppService.temperatureStr);
            health4Tv.setText(AppService.batteryVoltStr);
            health5Tv.setText(AppService.statusStr);
            health6Tv.setText(AppService.healthStr);
            health7Tv.setText(AppService.batteryTechnologyDescript);
            health8Tv.setText(AppService.pluggedStr);
        }
    }
}
