/*
 * A RelativeLayout that shows a number as centered text in a custom font and style. setNumber
 * stores the value and passes it to addText, which loads the font from the assets, builds a new
 * TextView and adds it as a child view. Only the most recently built view is kept for getTextView.
 * Each call adds another view and does not remove any earlier one.
 */
package com.valranor.modle;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valranor.activity.R;

public class BubbleImage extends RelativeLayout {

    /**
     * Kept from the constructor for loading the font asset and creating the text view.
     */
    private Context ctx;
    private int number;
    private TextView tv;

    public BubbleImage(Context context) {
        super(context);
        ctx = context;
    }

    public BubbleImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        ctx = context;
    }

    public BubbleImage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        ctx = context;
    }

	public int getNumber() {
		return number;
	}

	public void setNumber(int number) {
		this.number = number;
		String text = "" + this.number;
		this.addText(text);
	}

	public void addText(String text) {
		 
        // layout params to position the tvContent in the layout
         RelativeLayout.LayoutParams tvContentParams = new RelativeLayout.LayoutParams(
                         LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                 
 		 Typeface face=Typeface.createFromAsset(ctx.getAssets(),"CopGotBd.ttf");
 		 
         // create a textview and set all the properties
         tv = new TextView(ctx);
         tv.setText(text);
         tv.setTextAppearance(ctx, R.style.RedHUGEText);
         tv.setTypeface(face);
         tvContentParams.addRule(RelativeLayout.CENTER_IN_PARENT);
         tv.setLayoutParams(tvContentParams);
         this.addView(tv);
 	}
	
	public TextView getTextView () {
		return tv;
	}
	
}
