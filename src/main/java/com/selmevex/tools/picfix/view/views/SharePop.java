/*
 * Shows a share sheet at the bottom of the activity with two share rows and a cancel button, and
 * dims the activity's window while it is open. Each showPopupWindow call inflates the layout and
 * builds a new PopupWindow. A share tap closes the sheet and reports a key string to the
 * DialogCallback. Every close passes through dismiss(), which restores full window alpha.
 */
package com.selmevex.tools.picfix.view.views;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.selmevex.tools.picfix.R;
import com.selmevex.tools.picfix.callback.DialogCallback;

public class SharePop {
    private Activity mContext;

    private PopupWindow mPopupWindow;

    private DialogCallback callback;

    private String mTitle;

    private int[] Colors;

    private String[] options;

    public SharePop(Activity context) {
        mContext = context;
    }

    public SharePop(Activity context,String title) {
        mContext = context;
        mTitle = title;
    }

    public SharePop(Activity context,DialogCallback callback) {
        mContext = context;
        this.callback = callback;
    }

    public interface onPopupWindowItemClickListener {
        void onItemClick(int pos);
    }

    public void setItemText(String... args) {
        options = args;
    }

    public void setColors(int... args) {
        Colors = args;
    }

    public void showPopupWindow(View view) {
        //加载弹出框布局
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.pop_share, null);

        LinearLayout fl_wechat_share = contentView.findViewById(R.id.fl_wechat_share);
        LinearLayout fl_pyq = contentView.findViewById(R.id.fl_pyq);

        TextView cancel = contentView.findViewById(R.id.cancel);
        // Only when a callback is set does a tap close the sheet and report "wechat_share";
        // callers must compare against that string as written.
        fl_wechat_share.setOnClickListener(v -> {
            if(callback!=null){
                dismiss();
                callback.onSuccess("wechat_share");
            }
            // Each tap is also passed to the Sensors Data auto-track helper, with or without a
            // callback.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // Reports the key "whchat_pyq_share"; callers must match it character for character.
        fl_pyq.setOnClickListener(v -> {
            if(callback!=null){
                dismiss();
                callback.onSuccess("whchat_pyq_share");
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });



        // Cancel closes the sheet only when a callback was given.
        cancel.setOnClickListener(v -> {
            if(callback!=null){
                dismiss();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });



        // Full screen width, with the height of its content.
        mPopupWindow = new PopupWindow(contentView,
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // 动画效果 从底部弹起
        mPopupWindow.setAnimationStyle(R.style.translate_up_down);

        // Focusable so the popup receives key input such as back; outside touches are also
        // delivered to it.
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);

        // However the popup closes, this restores the window alpha; the popup is already closed by
        // then, so dismiss() skips it.
        mPopupWindow.setOnDismissListener(()->{dismiss();});

        // 在底部显示
        show(view);
    }

    /**
     * 设置窗口背景颜色变亮或变暗
     *
     */
    public void setWindowAlpa(float alpa) {
        // Changes the alpha of the whole activity window: 0.2 while the sheet shows and 1 after it
        // closes. FLAG_DIM_BEHIND is added on every call and never cleared here.
        Window window = mContext.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = alpa;  //0.0-1.0
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setAttributes(lp);

    }

    private void show(View v) {
        // Prevents showing the same popup twice; the dim is applied either way.
        if (mPopupWindow != null && !mPopupWindow.isShowing()) {
            mPopupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        }
        setWindowAlpa(0.2f);
    }

    public void dismiss() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
        // Alpha is reset even when no popup was showing.
        setWindowAlpa(1f);
    }
}
