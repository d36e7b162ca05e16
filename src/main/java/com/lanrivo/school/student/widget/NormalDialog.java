/*
 * Builds an AlertDialog around a custom two-button view and controls how it is shown. cereate must
 * run first: it inflates the view, sets the title and message, hides the requested buttons and
 * creates the dialog, and the other methods use the fields it fills. showView opens the dialog in
 * immersive full-screen mode, setTypeAndShow opens it as a system alert window, and each button
 * dismisses the dialog before calling onCallBack.
 */
package com.lanrivo.school.student.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.lanrivo.school.student.R;

/**
 * 自定义dialog
 */
 public class NormalDialog implements View.OnClickListener{
    private onCallBack callBack;
    private TextView mTVtitle,mTVmessage,mTVleftBtn,mTVrightBtn;
    private View view,dveLines;
    private AlertDialog dialog;
    private AlertDialog.Builder builder;

    public NormalDialog cereate(Context context, String title, String message, boolean RBtnShow, boolean LBtnShow,@Nullable onCallBack callBack){
        view = LayoutInflater.from(context).inflate(R.layout.view_normal_dialog,null);
        mTVtitle = (TextView) view.findViewById(R.id.title);
        mTVmessage = (TextView) view.findViewById(R.id.message);
        mTVleftBtn = (TextView) view.findViewById(R.id.lbtn);
        mTVrightBtn = (TextView) view.findViewById(R.id.rbtn);
        dveLines = (View) view.findViewById(R.id.dve_lines);
        mTVtitle.setText(title);
        mTVmessage.setText(message);
        mTVleftBtn.setOnClickListener(this);
        mTVrightBtn.setOnClickListener(this);

        // The divider between the buttons is hidden whenever either button is hidden, so a single
        // visible button stands alone.
        if(RBtnShow)
            mTVrightBtn.setVisibility(View.VISIBLE);
        else{
            mTVrightBtn.setVisibility(View.GONE);
            dveLines.setVisibility(View.GONE);
        }
        if(LBtnShow) {
            mTVleftBtn.setVisibility(View.VISIBLE);
        }else{
            mTVleftBtn.setVisibility(View.GONE);
            dveLines.setVisibility(View.GONE);
        }

        // A null callBack keeps any earlier callback when the instance is reused.
        if(callBack != null) {
            this.callBack = callBack;
        }
        builder = new AlertDialog.Builder(context,R.style.Theme_Transparent);
        dialog = builder.create();
        dialog.setView(view,0,0,0,0);
        return this;
    }

    public void setBtnText(String leftText,String rightText){
        mTVleftBtn.setText(leftText);
        mTVrightBtn.setText(rightText);
    }

    public void showView(){
        if( dialog!=null && !dialog.isShowing() )
        {
			// The window is made unfocusable before show so that gaining focus does not bring the
			// system bars back. Once the dialog is shown, the immersive flags are applied to the
			// decor view, and the flag is then cleared so the dialog can take focus and key input
			// again.
			dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,  
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            dialog.show();
			fullScreenImmersive(dialog.getWindow().getDecorView());
			dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }
    }

    public void setTypeAndShow(){
        try{
            if( dialog!=null && !dialog.isShowing() )
            {
                // TYPE_SYSTEM_ALERT shows the dialog above other windows but needs overlay
                // permission; an exception from setType or show is caught and only printed,
                // leaving the dialog hidden.
                dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                dialog.show();
            } 
        }catch(Exception e){
            e.printStackTrace();
        }

    }

    public void dismissView(){
		// dialog is null until cereate has run.
		if(dialog.isShowing()) {
            dialog.dismiss();
		}
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.lbtn:
                // The dialog closes before the callback runs; with no callback, the button only
                // closes it.
                dialog.dismiss();
                if(callBack != null) {
                    callBack.onCancelBtn();
                }
                break;
            case R.id.rbtn:
                dialog.dismiss();
                if(callBack != null) {
                    callBack.onSureBtn();
                }
                break;
        }
    }

    private void fullScreenImmersive(View view) { 
        // The immersive flags need API 19; on older versions the decor view is left unchanged.
        if (Build.VERSION.SDK_INT >= 19) { 
            int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION 
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY; 
            view.setSystemUiVisibility(uiOptions); 
        } 
    } 

    public interface onCallBack{
        void onCancelBtn();
        void onSureBtn();
    }
}
