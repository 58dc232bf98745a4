/*
 * Shows a result message with Retry, Next and Done buttons and forwards each click to the host
 * activity through OnResultListener. The message and the retry flag travel in the fragment
 * arguments, so onCreate restores them when the system recreates the fragment. onAttach takes the
 * activity as the listener only if it implements the interface.
 */
package com.zenvelio.basicmath;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

public class ResultDialogFragment extends DialogFragment implements OnClickListener {

	private Button btnNext;
	private Button btnDone;
	private OnResultListener resultListener;
	private Button btnRetry;
	/**
	 * Defaults to hidden, so a fragment built without arguments shows no Retry button.
	 */
	private boolean hideretry = true;
	private String message;
	private TextView txtMessage;
	public ResultDialogFragment() {
	    super();
	}
    
	/**
	 * skipRetry true hides Retry. Both are kept in the arguments, so a fragment that the system
	 * recreates through the no-argument constructor gets them back in onCreate; a fragment built
	 * with that constructor leaves message null and Retry hidden.
	 */
	public ResultDialogFragment(String msg, boolean skipRetry) {
	    super();
	    message = msg;
	    hideretry = skipRetry;
	    Bundle args = new Bundle();
	    args.putString("message", msg);
	    args.putBoolean("hideretry", skipRetry);
	    setArguments(args);
	}
	
    /**
     * Otherwise resultListener stays null, and onClick relies on it being set.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            if(activity instanceof OnResultListener){
                resultListener = (OnResultListener) activity;
            }else{
                System.out.println("Must implement OnResultListener");
            }
        } catch (Exception e) {
             e.printStackTrace();
        }
    }
      
    /**
     * Maps each button id to one listener call; other ids are ignored.
     */
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.btn_retry:
            //retry
            resultListener.onRetry();
            break;
        case R.id.btn_next:
            //next
            resultListener.onNext();
            break;
        case R.id.btn_done:
            //done
            resultListener.onDone();
            break;
        }
    }
    
    /**
     * Arguments, when present, override the field defaults, which keeps the message and flag after
     * recreation.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            message = getArguments().getString("message");
            hideretry = getArguments().getBoolean("hideretry");
        }
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
        // Inflated without a parent; Retry is hidden when flagged, and the window background is
        // made transparent so only the layout's own drawing shows.
        View v = inflater.inflate(R.layout.result_page, null);
  
        btnDone = (Button)v.findViewById(R.id.btn_done);
        btnNext = (Button)v.findViewById(R.id.btn_next);
        btnRetry = (Button)v.findViewById(R.id.btn_retry);
        txtMessage = (TextView) v.findViewById(R.id.tv1);
       
        btnDone.setOnClickListener(this);
        btnNext.setOnClickListener(this);
        btnRetry.setOnClickListener(this);
        if (hideretry == true) {
            btnRetry.setVisibility(View.GONE);
        }
        txtMessage.setText(message);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            
        return v;
    }
    
    /**
     * Implemented by the host activity; each method matches one button of the dialog.
     */
    public interface OnResultListener {
        public void onRetry();
        public void onNext();
        public void onDone();
    }

}
