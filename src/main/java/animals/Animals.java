/*
 * A counting game screen: each round shows one to ten buttons with the same randomly chosen
 * animal, and each first tap on a button plays the next number sound and swaps its picture for
 * that numeral. When every button in the round has been tapped, the animal count rises by one,
 * wrapping from ten back to one, and a new round is drawn a second later. The number sounds live
 * in a SoundPool that loadSounds builds; onPause, onBackPressed and onDestroy release it and
 * onResume rebuilds it when null, refreshing the sound id fields with it. loadAnimals and the
 * click listener share the two counters, which drive both the layout and the number played.
 */
package animals;

import android.app.Activity;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.mygdx.game.android.R;

import ellanix.kids.game.launcher.SharedPreference;

import java.util.Random;

public class Animals extends Activity {

	/**
	 * Buttons in the current round, kept in 1..10: it starts at 1, the click listener raises it
	 * and wraps 10 to 1, and loadAnimals reads it to size and lay out the round.
	 */
	private int numberOfAnimals=1;
	/**
	 * Distinct buttons tapped this round; loadAnimals resets it, and its new value picks which
	 * number sound and image the tapped button gets.
	 */
	private int numberOfAnimalsClicked=0;
	/**
	 * Sound ids returned by soundPool.load, valid only for the pool that produced them, so each
	 * loadSounds call reassigns all ten.
	 */
	private int one,two,three,four,five,six,seven,eight,nine,ten;
	/**
	 * Null from a release in onPause, onBackPressed or onDestroy until onResume calls loadSounds
	 * again.
	 */
	SoundPool soundPool;
	/**
	 * Incremented once per completed load in the listener, which shows a Toast on the first and
	 * tenth completions; loadSounds starts it again at 0 for each new pool.
	 */
	private int numberOfSoundsLoaded=0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {	   
		super.onCreate(savedInstanceState);  

		loadSounds();


		setContentView(R.layout.threelinearlayoutrows); 

		new SharedPreference(getApplicationContext());


		// Must come after setContentView, since loadAnimals looks up the background and row
		// layouts by id.
		loadAnimals();
	}  



	public void loadAnimals()
	{  



		//Load a background
		int minbg = 1;
		Random npbg = new Random();
		// nextInt(5) yields 0..4, so rbg is 1..5 and exactly one of the five background branches
		// runs.
		int rbg=minbg + npbg.nextInt(5);

		if (rbg==1)
		{
			LinearLayout ll = (LinearLayout)findViewById(R.id.bg);
			ll.setBackgroundResource(R.drawable.bg1);
		}

		if (rbg==2)
		{
			LinearLayout ll = (LinearLayout)findViewById(R.id.bg);
			ll.setBackgroundResource(R.drawable.bg2);
		}

		if (rbg==3)
		{
			LinearLayout ll = (LinearLayout)findViewById(R.id.bg);
			ll.setBackgroundResource(R.drawable.bg3);
		}

		if (rbg==4)
		{
			LinearLayout ll = (LinearLayout)findViewById(R.id.bg);
			ll.setBackgroundResource(R.drawable.bg4);
		}

		if (rbg==5)
		{
			LinearLayout ll = (LinearLayout)findViewById(R.id.bg);
			ll.setBackgroundResource(R.drawable.bg5);
		}


		((LinearLayout)findViewById(R.id.row1)).removeAllViews();
		((LinearLayout)findViewById(R.id.row2)).removeAllViews();
		((LinearLayout)findViewById(R.id.row3)).removeAllViews(); 
		// Reset before new buttons exist; the old buttons were just removed, so the new round's
		// count starts from zero.
		numberOfAnimalsClicked=0;
		int min = 1;
		Random np = new Random();
		// r is 1..32 and is drawn once per round, so every button in the round shows the same
		// animal.
		int r=min + np.nextInt(32);

		// Sized to the current numberOfAnimals; the fixed layouts below read indices up to
		// numberOfAnimals minus one.
		final ImageButton[] btn = new ImageButton[numberOfAnimals];


		for (int i = 0; i < numberOfAnimals; i++) { 
			// Each button is created fresh with no tag, which is what lets the click listener
			// count it exactly once.
			btn[i] = new ImageButton(getApplicationContext());
			LinearLayout.LayoutParams btnParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT,1.0f);
			btn[i].setLayoutParams(btnParams);


			if (r==1) {

				btn[i].setImageResource(R.drawable.ant);
			}


			if (r==2) {
				btn[i].setImageResource(R.drawable.bear);
			}


			if (r==3) {
				btn[i].setImageResource(R.drawable.bee);
			}


			if (r==4) {
				btn[i].setImageResource(R.drawable.butterfly);
			} 


			if (r==5) {
				btn[i].setImageResource(R.drawable.cat);
			}


			if (r==6) {
				btn[i].setImageResource(R.drawable.chicken);
			}



			if (r==7) {
				btn[i].setImageResource(R.drawable.cow);
			}



			if (r==8) {
				btn[i].setImageResource(R.drawable.dinosaur);
			}


			if (r==9) {
				btn[i].setImageResource(R.drawable.dog);
			}


			if (r==10) {
				btn[i].setImageResource(R.drawable.duck);
			}


			if (r==11) {
				btn[i].setImageResource(R.drawable.elephant);
			}


			if (r==12) {
				btn[i].setImageResource(R.drawable.giraffe);
			}


			if (r==13) {
				btn[i].setImageResource(R.drawable.hippo);
			}


			if (r==14) {
				btn[i].setImageResource(R.drawable.horse);
			}


			if (r==15) {
				btn[i].setImageResource(R.drawable.ladybird);
			}


			if (r==16) {
				btn[i].setImageResource(R.drawable.lion);
			}

			if (r==17) {
				btn[i].setImageResource(R.drawable.mole);
			}

			if (r==18) {
				btn[i].setImageResource(R.drawable.monkey);
			}

			if (r==19) {
				btn[i].setImageResource(R.drawable.mouse);
			}

			if (r==20) {
				btn[i].setImageResource(R.drawable.owl);
			}

			if (r==21) {
				btn[i].setImageResource(R.drawable.panda);
			}

			if (r==22) {
				btn[i].setImageResource(R.drawable.parrot);
			}

			if (r==23) {
				btn[i].setImageResource(R.drawable.penguin);
			}

			if (r==24) {
				btn[i].setImageResource(R.drawable.pig);
			}

			if (r==25) {
				btn[i].setImageResource(R.drawable.polar_bear);
			}

			if (r==26) {
				btn[i].setImageResource(R.drawable.rabbit);
			}

			if (r==27) {
				btn[i].setImageResource(R.drawable.seal);
			}

			if (r==28) {
				btn[i].setImageResource(R.drawable.sheep);
			}

			if (r==29) {
				btn[i].setImageResource(R.drawable.snail);
			}

			if (r==30) {
				btn[i].setImageResource(R.drawable.snake_animal);
			}
			if (r==31) {
				btn[i].setImageResource(R.drawable.worm);
			}
			if (r==32) {
				btn[i].setImageResource(R.drawable.zebra);
			}


			// Clearing the default background leaves the focus listener's translucent color as the
			// only highlight.
			btn[i].setBackgroundResource(0);
			btn[i].setPadding(6, 5, 6, 5);


			// Focusable so key or D-pad focus can land on the buttons and fire the focus
			// highlight.
			btn[i].setFocusable(true);
			btn[i].setAdjustViewBounds(true);
			btn[i].setScaleType(ImageView.ScaleType.FIT_XY);

			setOnclickListner(btn[i]); 

			setOnFocusListner(btn[i]);




			// Counts 1 to 3 go straight into row1 inside the loop; counts 4 to 10 skip this and
			// use the fixed row splits after the loop.
			if (numberOfAnimals<4)
			{	
				((LinearLayout)findViewById(R.id.row1)).setVisibility(View.VISIBLE);	
				((LinearLayout)findViewById(R.id.row2)).setVisibility(View.GONE);
				((LinearLayout)findViewById(R.id.row3)).setVisibility(View.GONE);
				((LinearLayout)findViewById(R.id.row1)).addView( btn[i] );}
		}

		// Four buttons are split two and two across the first two rows, with row3 hidden.
		if (numberOfAnimals == 4)
		{	
			((LinearLayout)findViewById(R.id.row1)).setVisibility(View.VISIBLE);	
			((LinearLayout)findViewById(R.id.row2)).setVisibility(View.VISIBLE);
			((LinearLayout)findViewById(R.id.row3)).setVisibility(View.GONE);

			((LinearLayout)findViewById(R.id.row1)).addView( btn[0] );
			((LinearLayout)findViewById(R.id.row1)).addView( btn[1] );
			((LinearLayout)findViewById(R.id.row2)).addView( btn[2] );
			((LinearLayout)findViewById(R.id.row2)).addView( btn[3] );

		}

		// Five buttons become 2, 1, 2 over all three rows.
		if (numberOfAnimals == 5)
		{	
			((LinearLayout)findViewById(R.id.row1)).setVisibility(View.VISIBLE);	
			((LinearLayout)findViewById(R.id.row2)).setVisibility(View.VISIBLE);
			((LinearLayout)findViewById(R.id.row3)).setVisibility(View.VISIBLE);	

			((LinearLayout)findViewById(R.id.row1)).addView( btn[0] );
			((LinearLayout)findViewById(R.id.row1)).addView( btn[1] );
			((LinearLayout)findViewById(R.id.row2)).addView( btn[2] );
			((LinearLayout)findViewById(R.id.row3)).addView( btn[3] );
			((LinearLayout)findViewById(R.id.row3)).addView( btn[4] );	
		}

		// Six buttons become two rows of three, with row3 hidden.
		if (numberOfAnimals == 6)
		{	
			((LinearLayout)findViewById(R.id.row1)).setVisibility(View.VISIBLE);	
			((LinearLayout)findViewById(R.id.row2)).setVisibility(View.VISIBLE);
			((LinearLayout)findViewById(R.id.row3)).setVisibility(View.GONE);	

			((LinearLayout)findViewById(R.id.row1)).addView( btn[0] );
			((LinearLayout)findViewById(R.id.row1)).addView( btn[1] );
			((LinearLayout)findViewById(R.id.row1)).addView( btn[2] );

			((LinearLayout)findViewById(R.id.row2)).addView( btn[3] );
			((LinearLayout)findViewById(R.id.row2)).addView( btn[4] );
			((LinearLayout)findViewById(R.id.row2)).addView( btn[5] );
		}

		// Seven buttons become 3, 1, 3.
		if (numberOfAnimals == 7)
		{	
			((LinearLayout)findViewById(R.id.row1)).setVisibility(View.VISIBLE);	
			((LinearLayout)findViewById(R.id.row2)).setVisibility(View.VISIBLE);
			((LinearLayout)findViewById(R.id.row3)).setVisibility(View.VISIBLE);	

			((LinearLayout)findViewById(R.id.row1)).addView( btn[0] );
			((LinearLayout)findViewById(R.id.row1)).addView( btn[1] );
			((LinearLayout)findViewById(R.id.row1)).addView( btn[2] );

			((LinearLayout)findViewById(R.id.row2)).addView( btn[3] );

			((LinearLayout)findViewById(R.id.row3)).addView( btn[4] );
			((LinearLayout)findViewById(R.id.row3)).addView( btn[5] );
			((LinearLayout)findViewById(R.id.row3)).addView( btn[6] );	
		}

		// Eight buttons become 3, 2, 3.
		if (numberOfAnimals == 8)
		{	
			((LinearLayout)findViewById(R.id.row1)).setVisibility(View.VISIBLE);	
			((LinearLayout)findViewById(R.id.row2)).setVisibility(View.VISIBLE);
			((LinearLayout)findViewById(R.id.row3)).setVisibility(View.VISIBLE);	

			((LinearLayout)findViewById(R.id.row1)).addView( btn[0] );
			((LinearLayout)findViewById(R.id.row1)).addView( btn[1] );
			((LinearLayout)findViewById(R.id.row1)).addView( btn[2] );

			((LinearLayout)findViewById(R.id.row2)).addView( btn[3] );
			((LinearLayout)findViewById(R.id.row2)).addView( btn[4] );

			((LinearLayout)findViewById(R.id.row3)).addView( btn[5] );
			((LinearLayout)findViewById(R.id.row3)).addView( btn[6] );
			((LinearLayout)findViewById(R.id.row3)).addView( btn[7] );

		}


		// Nine buttons become three rows of three.
		if (numberOfAnimals == 9)
		{	
			((LinearLayout)findViewById(R.id.row1)).setVisibility(View.VISIBLE);	
			((LinearLayout)findViewById(R.id.row2)).setVisibility(View.VISIBLE);
			((LinearLayout)findViewById(R.id.row3)).setVisibility(View.VISIBLE);	

			((LinearLayout)findViewById(R.id.row1)).addView( btn[0] );
			((LinearLayout)findViewById(R.id.row1)).addView( btn[1] );
			((LinearLayout)findViewById(R.id.row1)).addView( btn[2] );

			((LinearLayout)findViewById(R.id.row2)).addView( btn[3] );
			((LinearLayout)findViewById(R.id.row2)).addView( btn[4] );
			((LinearLayout)findViewById(R.id.row2)).addView( btn[5] );

			((LinearLayout)findViewById(R.id.row3)).addView( btn[6] );
			((LinearLayout)findViewById(R.id.row3)).addView( btn[7] );
			((LinearLayout)findViewById(R.id.row3)).addView( btn[8] );	

		}

		// Ten buttons become 4, 2, 4.
		if (numberOfAnimals == 10)
		{	
			((LinearLayout)findViewById(R.id.row1)).setVisibility(View.VISIBLE);	
			((LinearLayout)findViewById(R.id.row2)).setVisibility(View.VISIBLE);
			((LinearLayout)findViewById(R.id.row3)).setVisibility(View.VISIBLE);	

			((LinearLayout)findViewById(R.id.row1)).addView( btn[0] );
			((LinearLayout)findViewById(R.id.row1)).addView( btn[1] );
			((LinearLayout)findViewById(R.id.row1)).addView( btn[2] );
			((LinearLayout)findViewById(R.id.row1)).addView( btn[3] );

			((LinearLayout)findViewById(R.id.row2)).addView( btn[4] );
			((LinearLayout)findViewById(R.id.row2)).addView( btn[5] );

			((LinearLayout)findViewById(R.id.row3)).addView( btn[6] );
			((LinearLayout)findViewById(R.id.row3)).addView( btn[7] );
			((LinearLayout)findViewById(R.id.row3)).addView( btn[8] );	
			((LinearLayout)findViewById(R.id.row3)).addView( btn[9] );	

		}
	} 


	/**
	 * Attaches the tap handler that counts distinct buttons, plays the matching number and starts
	 * the next round once all are tapped.
	 */
	private void setOnclickListner(final ImageButton imageButton) { 
		imageButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (v.getTag()!= "clicked")
				{
					v.setTag("clicked");

					// The number follows the tap order, not the button: with 3 buttons, whichever
					// is tapped second plays "two" and shows the two image.
					numberOfAnimalsClicked=numberOfAnimalsClicked+1;

					if (numberOfAnimalsClicked==1)
					{

						soundPool.play(one, 1, 1, 0, 0, 1);

						imageButton.setImageResource(R.drawable.one);
					}

					if (numberOfAnimalsClicked==2)
					{

						soundPool.play(two, 1, 1, 0, 0, 1);

						imageButton.setImageResource(R.drawable.two);
					}

					if (numberOfAnimalsClicked==3)
					{

						soundPool.play(three, 1, 1, 0, 0, 1);

						imageButton.setImageResource(R.drawable.three);
					}

					if (numberOfAnimalsClicked==4)
					{

						soundPool.play(four, 1, 1, 0, 0, 1);

						imageButton.setImageResource(R.drawable.four);
					}

					if (numberOfAnimalsClicked==5)
					{

						soundPool.play(five, 1, 1, 0, 0, 1);

						imageButton.setImageResource(R.drawable.five);
					}

					if (numberOfAnimalsClicked==6)
					{

						soundPool.play(six, 1, 1, 0, 0, 1);

						imageButton.setImageResource(R.drawable.six);
					}

					if (numberOfAnimalsClicked==7)
					{

						soundPool.play(seven, 1, 1, 0, 0, 1);

						imageButton.setImageResource(R.drawable.seven);
					}

					if (numberOfAnimalsClicked==8)
					{

						soundPool.play(eight, 1, 1, 0, 0, 1);

						imageButton.setImageResource(R.drawable.eight);
					}

					if (numberOfAnimalsClicked==9)
					{

						soundPool.play(nine, 1, 1, 0, 0, 1);

						imageButton.setImageResource(R.drawable.nine);
					}

					if (numberOfAnimalsClicked==10)
					{

						soundPool.play(ten, 1, 1, 0, 0, 1);

						imageButton.setImageResource(R.drawable.ten);
					}


					// The round ends when taps equal buttons, e.g. the fourth distinct tap in a
					// four-button round.
					if (numberOfAnimalsClicked == numberOfAnimals )
					{
						//increase number of animals by 1, wrapping back to 1 after 10
						if (numberOfAnimals==10)
						{
							// Wrapping keeps the count inside the 1..10 range that the layout
							// blocks and number branches cover.
							numberOfAnimals=1;
						}
						else
						{numberOfAnimals=numberOfAnimals+1;}


						//load animals

						final Handler handler = new Handler();
						// The Handler is made in onClick, so on the UI thread's looper, and the
						// one-second delay lets the last number be seen and heard before
						// loadAnimals clears the rows.
						handler.postDelayed(new Runnable() {

							@Override
							public void run() {

								loadAnimals();

							}
						}, 1000);



					}


				}

			}


		});
	}

	/**
	 * Gives the focused button a faint background and clears it when focus leaves.
	 */
	private void setOnFocusListner(final ImageButton imageButton) {
		imageButton.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus){
					// The ARGB string is white with a low alpha, so the highlight only lightens
					// the picture behind it.
					imageButton.setBackgroundColor(Color.parseColor("#26FFFFFF"));
				}
				else{
					imageButton.setBackgroundColor(0); //remove back ground color
				}
			}
		});
	}

	/**
	 * Builds a new pool, resets the completion count and queues all ten number sounds; it runs
	 * from onCreate and from onResume after a release.
	 */
	public void loadSounds() {
		Toast.makeText(getApplicationContext(),"Loading Sounds", Toast.LENGTH_LONG).show();
		//Load sounds

		//Build the soundpool
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {       
			// From Lollipop on, the builder is used; older versions use the deprecated
			// constructor, and both allow four streams at once.
			soundPool  = new SoundPool.Builder().setMaxStreams(4).build();
		} else
		{
			soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 1);
		}

		// Zeroed before any load so the listener counts only completions from this pool.
		numberOfSoundsLoaded=0;
		soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
			@Override
			public void onLoadComplete(SoundPool soundPool, int sampleId,
					int status) {
				// Counts every completion whatever its status; with ten loads queued, the tenth
				// completion means all ten have reported.
				numberOfSoundsLoaded=numberOfSoundsLoaded+1;

				if (numberOfSoundsLoaded==1)
				{
					Toast.makeText(getApplicationContext(),"Loading Sounds", Toast.LENGTH_SHORT).show(); 
				}

				if (numberOfSoundsLoaded==10)
				{
					Toast.makeText(getApplicationContext(),"Loading Sounds Complete", Toast.LENGTH_SHORT).show(); 
				}

			}});



		// load returns an id at once while loading goes on in the background, which is why
		// completion is tracked in the listener.
		one = soundPool.load (this, R.raw.one, 1);
		two = soundPool.load (this, R.raw.two, 1);
		three = soundPool.load (this, R.raw.three, 1);
		four = soundPool.load (this, R.raw.four, 1);
		five = soundPool.load (this, R.raw.five, 1);
		six = soundPool.load (this, R.raw.six, 1);
		seven = soundPool.load (this, R.raw.seven, 1);
		eight = soundPool.load (this, R.raw.eight, 1);
		nine = soundPool.load (this, R.raw.nine, 1);
		// The tenth sound comes from the ten_clap resource, unlike the other nine, which match
		// their names.
		ten = soundPool.load (this, R.raw.ten_clap, 1);

	}

	@Override
	protected void onResume() { 
		super.onResume();
		// On first start onCreate has already built the pool, so this only rebuilds it after
		// onPause released it.
		if (soundPool == null)
		{
			loadSounds(); 
		}
	}

	@Override
	protected void onPause() { 
		super.onPause();
		if (soundPool != null)
		{
			// Nulling after release tells onResume to reload and makes the later release checks
			// skip the freed pool.
			soundPool.release();
			soundPool = null;
		}
	}

	@Override
	public void onBackPressed() {  
		super.onBackPressed();
		if (soundPool != null)
		{
			soundPool.release();
			soundPool = null;
		}
		// The pool is released before finishing, and onDestroy's null check then skips a second
		// release.
		finish();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (soundPool != null)
		{
			soundPool.release();
			soundPool = null;
		}
	}

}  // end of class
