/*
 * Shows a full-width popup from the pop_fix_result layout at the bottom of the screen and dims the
 * activity window while it is open. showPopupWindow builds a new PopupWindow on each call, shows
 * it through show, and sets the window alpha to 0.5. dismiss, which is also the popup's dismiss
 * listener, closes the popup if it is still open and sets the alpha back to 1.
 */
package com.selmevex.tools.picfix.view.views;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.selmevex.tools.picfix.R;
import com.selmevex.tools.picfix.callback.DialogCallback;

public class FixResultPop {
    /**
     * Activity whose window is dimmed; every constructor takes it.
     */
    private Activity mContext;
    private PopupWindow mPopupWindow;
    private DialogCallback callback;
    private String mTitle;
    private String[] options;
    private int[] Colors;


    public FixResultPop(Activity context) {
        this.mContext = context;
    }

    public FixResultPop(Activity context,String title) {
        this.mContext = context;
        this.mTitle = title;
    }

    public FixResultPop(Activity context,DialogCallback callback) {
        this.mContext = context;
        this.callback = callback;
    }


    public void setItemText(String... strings) {
        options = strings;
    }

    public void setColors(int... colors) {
        Colors = colors;
    }

    public void showPopupWindow(View v) {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.pop_fix_result, null);
        mPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置动画
        mPopupWindow.setAnimationStyle(R.style.translate_up_down);
        // 设置可以获取焦点
        mPopupWindow.setFocusable(true);
        // 设置可以触摸弹出框以外的区域
        mPopupWindow.setOutsideTouchable(true);

        // Closing from an outside touch also runs dismiss, so the window alpha is restored however
        // the popup closes.
        mPopupWindow.setOnDismissListener(this::dismiss);

        show(v);
    }

    /**
     * 设置popupWindow显示的位置，并设置popupWindow弹出时候的背景色
     */
    private void show(View v){
        // Skips showing when this popup is already open, but still applies the dim.
        if (mPopupWindow != null && !mPopupWindow.isShowing()){
            // 显示在屏幕底部
            mPopupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        }
        // 设置背景透明度
        setWindowAlpa(0.5f);
    }

    public void dismiss(){
        if (mPopupWindow != null && mPopupWindow.isShowing()){
            mPopupWindow.dismiss();
        }
        // Runs even when the popup has already closed itself, as it has when this is called as its
        // listener.
        setWindowAlpa(1.0f);
    }


    /**
     * 设置popupWindow弹出时的背景色
     * @param bgAlpha  透明度
     */
    public void setWindowAlpa(float bgAlpha){
        Window window = mContext.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // This is the alpha of the whole activity window, so 0.5 makes it half transparent and 1.0
        // makes it opaque again.
        layoutParams.alpha = bgAlpha;
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setAttributes(layoutParams);
    }

    /**
     * item被点击的时候，需要有个回调事件，需要自定义接口
     */
    public interface onPopupWindowItemClickListener{
        void onItemClick(int positions);
    }

}
