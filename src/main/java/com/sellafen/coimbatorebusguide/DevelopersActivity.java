/*
 * Shows a feedback button and an image switcher that steps through pictures. The button opens an
 * email chooser with a fixed subject. The switcher's touch listener records the x position on
 * press and on release, and on release decides from the two whether to advance to the next image.
 * makeView supplies the ImageViews that the switcher shows.
 */
package com.sellafen.coimbatorebusguide;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.ViewSwitcher;

public class DevelopersActivity extends Activity implements ViewSwitcher.ViewFactory{

	ImageSwitcher devs;
	
	/**
	 * X coordinates of the last press and release on the switcher, compared on release to decide
	 * whether to advance.
	 */
	int downX, upX;
	/**
	 * Only indices 0 to 4 are ever shown, because curIndex wraps back to 0 after 4.
	 */
	Integer[] imageList = { R.drawable.robindevfull, R.drawable.jenodevfull,R.drawable.feedback,
			R.drawable.robindevfull, R.drawable.jenodevfull,R.drawable.feedback,
			R.drawable.robindevfull, R.drawable.jenodevfull,R.drawable.feedback,
			R.drawable.robindevfull, R.drawable.jenodevfull,R.drawable.feedback,
			R.drawable.robindevfull, R.drawable.jenodevfull,R.drawable.feedback,
			R.drawable.robindevfull, R.drawable.jenodevfull,R.drawable.feedback,
			R.drawable.robindevfull, R.drawable.jenodevfull,R.drawable.feedback,
			R.drawable.robindevfull, R.drawable.jenodevfull,R.drawable.feedback,
			R.drawable.robindevfull, R.drawable.jenodevfull,R.drawable.feedback,
			R.drawable.robindevfull, R.drawable.jenodevfull,R.drawable.feedback,
			R.drawable.robindevfull, R.drawable.jenodevfull,R.drawable.feedback};
	int curIndex = 0;
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_developers);
		
		Button feed=(Button)findViewById(R.id.refreshid);
		// The pressed state is added first because a StateListDrawable uses the first state that
		// matches; the empty state set matches anything and so acts as the default.
		StateListDrawable states = new StateListDrawable();
		states.addState(new int[] {android.R.attr.state_pressed},
		getResources().getDrawable(R.drawable.feedpressed));
		states.addState(new int[] { },
		getResources().getDrawable(R.drawable.feed));
		feed.setBackgroundDrawable(states);
		feed.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri
						.fromParts("mailto", "feedback@mail.example", null));
				emailIntent.putExtra(Intent.EXTRA_SUBJECT,"Feedback - Coimbatore City Bus Guide");
				startActivity(Intent.createChooser(emailIntent, "Send Feedback"));
			}
		});
		devs = (ImageSwitcher) findViewById(R.id.imageSwitcher1);
		devs.setFactory(this);
		devs.setInAnimation(AnimationUtils.loadAnimation(this,
				android.R.anim.slide_in_left));
		devs.setOutAnimation(AnimationUtils.loadAnimation(this,
				android.R.anim.slide_out_right));
		devs.setImageResource(imageList[curIndex]);

		devs.setOnTouchListener(new View.OnTouchListener() {

			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					downX = (int) event.getX();
					Log.i("event.getX()", " downX " + downX);
					// Returning true on ACTION_DOWN claims the gesture, so the matching ACTION_UP
					// is delivered to this listener.
					return true;
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					upX = (int) event.getX();
					Log.i("event.getX()", " upX " + upX);
					// Advances unless the finger moved more than 100 pixels to the right: down
					// 300, up 350 gives -50 and advances; down 100, up 250 gives -150 and leaves
					// the image unchanged.
					if ((downX - upX) > -100) {
						curIndex++;
						// Wraps from 4 to 0, giving the sequence 0, 1, 2, 3, 4, 0.
						if (curIndex >4)
							curIndex = 0;
						// Replaces the left/right slide animations set in onCreate with top/bottom
						// slides for this and every later change.
						devs
								.setInAnimation(AnimationUtils.loadAnimation(
										DevelopersActivity.this, R.anim.abc_slide_in_top));
						devs
								.setOutAnimation(AnimationUtils.loadAnimation(
										DevelopersActivity.this, R.anim.abc_slide_out_bottom));
						devs.setImageResource(imageList[curIndex]);
					} 
					return true;
				}
				return false;
			}
		});

	}

	public View makeView() {
		ImageView i = new ImageView(this);
		// FIT_CENTER scales each image to fit inside the view while keeping its aspect ratio.
		i.setScaleType(ImageView.ScaleType.FIT_CENTER);

		return i;
	}
	
}
